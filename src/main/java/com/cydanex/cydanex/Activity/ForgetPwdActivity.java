/*
 * Screen where a user enters a phone number to start resetting a password. A click on the next
 * button validates the number and posts it, with the selected country code, as JSON to the
 * server's mobile-check endpoint. The response callback then hands an outcome code to the Handler:
 * code 0 opens ChongZhiActivity, and code 1 offers to open SetInfoActivity instead. Both are
 * started with the same request code. A register result returned from either is forwarded to this
 * screen's caller before this screen finishes.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private LoadingAlertDialog prog;
    private EditText editText;
    private Button button;
    private ImageView imageView;
    private Intent intent;
    /**
     * Stays "+86" until the spinner reports a selection. After that, whatever string the selected
     * item yields is sent unchanged.
     */
    private String countryCode = "+86";
    /**
     * The Handler is built on the thread that constructs the activity, so messages sent from the
     * network callback are handled on that thread's looper. That is where starting activities and
     * showing dialogs can happen. getData picks the code: 1 when Constants.fromStringSucess
     * returns 1, and 0 for anything else.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(ForgetPwdActivity.this, ChongZhiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", editText.getText().toString().trim());
                    bundle.putString("countryCode", countryCode);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, AntData.RegisterRequestSetInfo);
                    break;
                case 1:
                    // The dialog is skipped when the activity is null or finishing, so no window
                    // is attached to an activity that is going away.
                    if (activity != null && !activity.isFinishing()) {
                        // The message says the number is not registered yet and asks whether to
                        // register. Its button opens SetInfoActivity with the same trimmed mobile
                        // and country code.
                        new EasyMessageDlg(activity, true, "该手机号尚未注册，是否注册账号", "去注册", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ForgetPwdActivity.this, SetInfoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("mobile", editText.getText().toString().trim());
                                bundle.putString("countryCode", countryCode);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, AntData.RegisterRequestSetInfo);
                            }
                        }).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private Spinner spinner;
    /**
     * Set in onCreate and read by the Handler to check isFinishing before showing a dialog.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        intent = getIntent();
        activity = this;
        initView();
    }

    //初始化视图
    private void initView() {
        editText = (EditText) findViewById(R.id.edit_forget);
        button = (Button) findViewById(R.id.forget_next);
        imageView = (ImageView) findViewById(R.id.back_forget);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button.setOnClickListener(this);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new OnItemSelectedListenerImpl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a register result for the shared request code is forwarded. A cancelled or
        // different result leaves this screen open.
        if (requestCode == AntData.RegisterRequestSetInfo && resultCode == AntData.SetInfoResultRegister) {
            intent = data;
            setResult(AntData.RegisterResultLogin, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed before validation, and the Handler re-reads and trims the field
        // again when it opens the next screen.
        String mobile = editText.getText().toString().trim();
        if (PhoneUtils.isMobileNO(mobile)) {
            getData(mobile);
        } else {
            Toast.makeText(ForgetPwdActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void getData(String mobile) {
        // Shows the loading dialog, then sends {"mobile": ..., "country_code": ...} as a JSON
        // string body. On error the dialog is only dismissed, with no message to the user, so the
        // button can simply be pressed again.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("country_code", countryCode);
        String json = new Gson().toJson(map);
        LogUtil.e("mobilepostJson", json);
        OkHttpUtils.postString().url("https://www.server.example/mobile/?url=/user/check_mobile").content(json)
                .build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("mobileresponse_json", response);
                dismissProgressDialog();
                if (Constants.fromStringSucess(response) == 1) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    public void showProgressDialog() {
        // Creates the dialog lazily and reuses the same instance on later calls. Showing is
        // skipped while the activity is finishing.
        if (prog == null)
            prog = new LoadingAlertDialog(this);
        if (!isFinishing())
            prog.show();
    }

    public void dismissProgressDialog() {
        AlertDialog prog = this.prog;
        // Dismisses only when showing, so a call from onDestroy or an error path without an open
        // dialog does nothing.
        if (prog != null && prog.isShowing())
            this.prog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity that owns
        // its window.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired: resumed here and paused in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private class OnItemSelectedListenerImpl implements AdapterView.OnItemSelectedListener {

        /**
         * Called on every selection, including the one the spinner reports when first laid out. So
         * countryCode is normally replaced by the spinner's initial item before any click.
         */
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //parent为下拉框对象
            //position为选中项的索引
            //得到下拉框中选择的值
            countryCode = parent.getItemAtPosition(position).toString();
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

}
