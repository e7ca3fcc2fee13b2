/*
 * Runs the second step of a password change for the phone number and country code passed in by
 * ChangePassword1Activity. onClick checks the two new-password fields and, when they pass,
 * postData posts the session, country code, number and new password as JSON while a loading dialog
 * shows. On success it clears the fields and finishes both this screen and the first step. On
 * failure it shows the server's error text or a generic message. The two eye icons switch each
 * field between plain and masked text.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.ModifyPasswordPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.PhoneUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ChangePassword2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate; the request callbacks check it and isFinishing so no toast is shown
     * once the screen is closing.
     */
    private Activity activity;
    private EditText edit_modifynew;
    private EditText edit_modifynewagin;
    private LoadingAlertDialog prog;
    private ImageView imageView_mingwen, imageView_mingwen_again;
    /**
     * False means the first field is masked, and each tap on its eye icon flips it; again_flag
     * does the same for the second field.
     */
    private boolean flag;
    private boolean again_flag;

    /**
     * Overwritten in initView by the mobile extra, which is null if the extra is missing.
     */
    private String mobile="";//手机号
    private String countryCode="+86";

    private void initView() {

        mobile = getIntent().getStringExtra("mobile");
       // countryCode keeps "+86" when the extra is absent.
       if (getIntent().getStringExtra("countryCode")!=null){
           countryCode = getIntent().getStringExtra("countryCode");
       }


        // 左键
        ((ImageView) this.findViewById(R.id.img_back)).setOnClickListener(this);
        imageView_mingwen = (ImageView) findViewById(R.id.pass_mingwen);
        imageView_mingwen.setOnClickListener(this);
        imageView_mingwen_again = (ImageView) findViewById(R.id.pass_again_mingwen);
        imageView_mingwen_again.setOnClickListener(this);
        edit_modifynew = (EditText) findViewById(R.id.edit_modifynew);
        edit_modifynewagin = (EditText) findViewById(R.id.edit_modifynewagin);
        ((Button) findViewById(R.id.modify_bt)).setOnClickListener(this);
    }

    // 提交新密码
    private void postData(String phone, final String code) {

        // The dialog is shown before the request is built, and both callbacks dismiss it first.
        showProgressDialog();
        ModifyPasswordPost modifyPasswordPost = new ModifyPasswordPost();
        // The session comes from the shared Constants, not from this screen or its intent.
        modifyPasswordPost.setSession(Constants.session);
        modifyPasswordPost.setCountry_code(countryCode);
        modifyPasswordPost.setMobile(phone);
        modifyPasswordPost.setNew_password(code);
        String modifyPasswordPostJson = new Gson().toJson(modifyPasswordPost);
        OkHttpUtils
                .postString()
                .url("https://www.shop.example/zcdshmobile/?url=/user/password")
                .content(modifyPasswordPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (activity != null && !activity.isFinishing()) {
                            ToastUtils.showToast(activity, "修改密码失败，请重试");
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("modifyPasswordPostresponse_json",response);
                        dismissProgressDialog();
                        // Only a result of 1 from Constants.fromStringSucess counts as success;
                        // any other value goes to the error branch.
                        if (Constants.fromStringSucess(response) == 1) {

                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, "密码修改成功");
                                if (edit_modifynew != null) {
                                    edit_modifynew.setText("");
                                }
                                if (edit_modifynewagin != null) {
                                    edit_modifynewagin.setText("");
                                }
                                finish();

                                // Finishing the first step through its static field closes both
                                // screens of the flow; this relies on
                                // ChangePassword1Activity.onCreate having set it.
                                ChangePassword1Activity.activity.finish();
                            }

                        } else {
                            if (activity != null && !activity.isFinishing()) {
                                String error = Constants.fromStringErrorDesc(response);
                                // An empty or missing server description falls back to the generic
                                // failure message.
                                ToastUtils.showToast(activity, TextUtils.isEmpty(error) ? "修改密码失败，请重试" : error);
                            }
                        }
                    }
                });

    }


    /**
     * Does nothing when the dialog was never created or is already hidden, so it can be called
     * from both callbacks and from onDestroy.
     */
    public void dismissProgressDialog() {
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: // 返回
                this.finish();
                break;
            case R.id.modify_bt: // 修改密码
                String password_new = edit_modifynew.getText().toString().trim();
                String password_new_again = edit_modifynewagin.getText().toString().trim();

                // Checks run in order: empty, then PhoneUtils.isLetterDigit on the trimmed text,
                // then equality with the second field; only the first failure is shown.
                if (TextUtils.isEmpty(password_new)) {
                    ToastUtils.showToast(this, "请输入新密码");
                } else if (!PhoneUtils.isLetterDigit(password_new)) {
                    ToastUtils.showToast(this, "新密码应同时包含数字和字母且最少6位数");

                } else if (!password_new.equals(password_new_again)) {
                    ToastUtils.showToast(this, "两次新密码不一致");
                } else {
                    postData(mobile, password_new);

                }
                break;

            case R.id.pass_mingwen:
                // While flag is false the field is masked, so this tap reveals it and shows the
                // eye icon; the next tap masks it again with the close icon.
                if (!flag) {
                    //明文显示

                    edit_modifynew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    imageView_mingwen.setImageResource(R.mipmap.eye);
                } else {
                    //暗文显示
                    edit_modifynew.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    imageView_mingwen.setImageResource(R.mipmap.close);
                }
                flag = !flag;
                break;
            case R.id.pass_again_mingwen:
                if (!again_flag) {
                    //明文显示

                    edit_modifynewagin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    imageView_mingwen_again.setImageResource(R.mipmap.eye);
                } else {
                    //暗文显示
                    edit_modifynewagin.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    imageView_mingwen_again.setImageResource(R.mipmap.close);
                }
                again_flag = !again_flag;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password2);
        activity = this;
        initView();
    }



    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is destroyed so it is not left attached to a
        // closed window.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //  Activity 统计时长代码
        MobclickAgent.onResume(this);
    } //用户行为分析


    /**
     * The dialog is created once and reused; it is not shown while the activity is finishing.
     */
    public void showProgressDialog() {
        if (prog == null) {
            prog = new LoadingAlertDialog(this);
        }
        if (!isFinishing()) {
            prog.show();
        }
    }
}
