/*
 * First sign-up step: the user enters a phone number and picks a country code. The number is
 * checked locally with PhoneUtils.isMobileNO and then posted with the code to the check_mobile
 * endpoint. The response goes through handler: success opens SetInfoActivity, error 23 shows a
 * dialog leading to ChongZhiActivity, and any other error is shown as a toast. When the opened
 * screen returns SetInfoResultRegister, this activity forwards its data as RegisterResultLogin and
 * finishes.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.EasyMessageDlg;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.PhoneUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageView_back;
    private TextView back_login;
    private Button nextButton;
    private EditText editText;
    private Activity activity;
    private Intent intent;
    private Spinner spinner;
    /**
     * Holds "+86" until the spinner reports a selection; each selection replaces it with that
     * item's text.
     */
    private String countryCode = "+86";
    /**
     * Created on first use and reused for later requests.
     */
    private LoadingAlertDialog prog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        activity = this;
        initView();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void initView() {
        intent = getIntent();
        nextButton = (Button) findViewById(R.id.register_next);
        nextButton.setOnClickListener(this);
        back_login = (TextView) findViewById(R.id.register_Login);
        back_login.setOnClickListener(this);
        editText = (EditText) findViewById(R.id.edit_register);
        imageView_back = (ImageView) findViewById(R.id.back_register);
        imageView_back.setOnClickListener(this);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new OnItemSelectedListenerImpl());

    }

    private class OnItemSelectedListenerImpl implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The item's displayed text is sent as-is, so the spinner entries must be in the form
            // the server expects.
            String text = parent.getItemAtPosition(position).toString();
            countryCode = text;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_Login:
                finish();
                break;
            case R.id.register_next:
                checkMobile();
                break;
            case R.id.back_register:
                finish();
                break;
        }
    }

    private void checkMobile() {
        // Trimmed so surrounding spaces don't fail the format check.
        String phoneNumber = editText.getText().toString().trim();
        if (PhoneUtils.isMobileNO(phoneNumber)) {
            getData(phoneNumber);
        } else {
            Toast.makeText(RegisterActivity.this, "手机号有误，请重新输入", Toast.LENGTH_SHORT).show();
        }
    }

    private void getData(final String mobile) {
        // The dialog is dismissed on both the error and the response path.
        showProgressDialog();
        // The body is a flat JSON object with the keys "mobile" and "country_code".
        Map<String, String> mapPost = new HashMap<>();
        mapPost.put("mobile", mobile);
        mapPost.put("country_code", countryCode);
        Gson gson = new Gson();
        String postJson = gson.toJson(mapPost);
        LogUtil.e("mobilepostJson", postJson);
        OkHttpUtils.postString().url("https://api.example/mobile/?url=/user/check_mobile").
                content(postJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                // A network failure only closes the dialog; the user gets no message.
                dismissProgressDialog();
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("mobileresponse_json", response);
                dismissProgressDialog();
                // A success code of 1 continues sign-up. Otherwise error code 23 leads to the
                // password-reset dialog, and any other code leads to a toast.
                int code = Constants.fromStringSucess(response);
                if (code == 1) {
                    // Acting through handler keeps navigation and dialogs on the thread that
                    // created the activity, because the field's Handler binds to that thread's
                    // looper.
                    handler.sendEmptyMessage(0);
                } else {
                    if (Constants.fromStringError(response) == 23) {
                        handler.sendEmptyMessage(1);
                    } else {
                        String error_desc = Constants.fromStringErrorDesc(response);
                        // Shows a toast only while the activity is alive; an empty error_desc
                        // falls back to a fixed message.
                        if (activity != null && !activity.isFinishing())
                            ToastUtils.showToast(RegisterActivity.this, TextUtils.isEmpty(error_desc) ? "手机号异常，请重试" : error_desc);
                    }
                }
            }
        });

    }

    /**
     * Message 0 opens SetInfoActivity and message 1 shows the already-registered dialog; both pass
     * the number and country code under "mobile" and "countryCode".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(RegisterActivity.this, SetInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", editText.getText().toString().trim());
                    bundle.putString("countryCode", countryCode);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, AntData.RegisterRequestSetInfo);
                    break;
                case 1:
                    if (activity != null && !activity.isFinishing()) {
                        new EasyMessageDlg(activity, true, "该手机号已注册，如果忘记密码可进行密码修改", "修改密码", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(RegisterActivity.this, ChongZhiActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("mobile", editText.getText().toString().trim());
                                bundle.putString("countryCode", countryCode);
                                intent.putExtras(bundle);
                                // Uses the same request code as SetInfoActivity, so
                                // onActivityResult treats a result from the reset screen the same
                                // way.
                                startActivityForResult(intent, AntData.RegisterRequestSetInfo);
                            }
                        }).show();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a SetInfoResultRegister result closes this screen; any other result leaves the user
        // here.
        if (requestCode == AntData.RegisterRequestSetInfo)//若是进入setInfo出来的请求
        {
            if (resultCode == AntData.SetInfoResultRegister) {
                intent = data;
                // Passes the returned data unchanged to this screen's caller.
                setResult(AntData.RegisterResultLogin, intent);
                finish();
            }
        }
    }
    /**
     * 显示进度框
     */
    public void showProgressDialog() {
        if (prog == null) prog = new LoadingAlertDialog(this);
        // Skips showing while finishing so a dialog isn't attached to a closing window.
        if (!isFinishing()) prog.show();
    }

    /**
     * 关闭进度
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or none is showing.
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        // Closes the dialog before the window is torn down.
        dismissProgressDialog();
        super.onDestroy();
    }
}
