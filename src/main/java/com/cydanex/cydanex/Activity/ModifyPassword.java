/*
 * Lets the user change their password. onClick reads and trims the three fields, validates them
 * locally, and only then calls postData, which shows a loading dialog and posts the session with
 * the old and new password as JSON. The callbacks dismiss the dialog first. On success they clear
 * the fields and finish; otherwise they show the reply's error description, falling back to a
 * fixed message. The single dialog instance is shared by showProgressDialog, dismissProgressDialog
 * and onDestroy.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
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

public class ModifyPassword extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.edit_modifyold)
    EditText edit_modifyold;
    @BindView(R.id.edit_modifynew)
    EditText edit_modifynew;
    @BindView(R.id.edit_modifynewagin)
    EditText edit_modifynewagin;
    @BindView(R.id.modify_bt)
    Button modify_bt;

    /**
     * Set in onCreate. The network callbacks check it and isFinishing before showing toasts,
     * because a reply may arrive after the screen has closed.
     */
    private Activity activity;

    /**
     * Created lazily on first use and reused for later requests.
     */
    private LoadingAlertDialog prog;

    @OnClick({R.id.img_back,R.id.modify_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:{
                finish();
                break;
            }
            case R.id.modify_bt:{
                // Values are trimmed, so input made only of spaces counts as empty, and leading or
                // trailing spaces are never part of the password sent.
                String old_password = edit_modifyold.getText().toString().trim();
                final String new_password = edit_modifynew.getText().toString().trim();
                String new_password_agin = edit_modifynewagin.getText().toString().trim();

                // Checks run in order and stop at the first failure with a toast: old password
                // empty, new password empty, new password rejected by PhoneUtils.isLetterDigit,
                // repeat not equal to new. The old password gets no format check.
                if (TextUtils.isEmpty(old_password)){
                    ToastUtils.showToast(this,"请输入旧密码");
                    return;
                }

                if (TextUtils.isEmpty(new_password)){
                    ToastUtils.showToast(this,"请输入新密码");
                    return;
                }
                if (!PhoneUtils.isLetterDigit(new_password)){
                    ToastUtils.showToast(this,"新密码应同时包含数字和字母且最少6位数");
                    return;
                }
                // Both values are compared after trimming, so "abc123" and " abc123 " match.
                if (!new_password.equals(new_password_agin)){
                    ToastUtils.showToast(this,"两次新密码不一致");
                    return;
                }
                postData(old_password,new_password);
                break;
            }
        }
    }
    private void initview(){
        edit_modifynewagin.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                /*判断是否是“完成”键*/
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Hiding the keyboard is wrapped so that a failure there only prints a stack
                    // trace and leaves input handling running.
                    try {
                            /*隐藏软键盘*/
                        ((InputMethodManager) edit_modifynewagin.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(
                                        edit_modifynewagin.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // done key still runs.
                return false;
            }
        });
    }

    private void postData(String old_password,String new_password){
        // Shown before the request so it covers the whole round trip; both callbacks dismiss it.
        showProgressDialog();

        ModifyPasswordPost modifyPasswordPost = new ModifyPasswordPost();
        modifyPasswordPost.setSession(Constants.session);
        modifyPasswordPost.setOld_password(old_password);
        modifyPasswordPost.setNew_password(new_password);

        String modifyPasswordPostJson = new Gson().toJson(modifyPasswordPost);

        OkHttpUtils.postString().url("https://www.shop.example/zcdshmobile/?url=/user/password").content(modifyPasswordPostJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                dismissProgressDialog();
                if (activity != null && !activity.isFinishing()){
                    ToastUtils.showToast(activity,"修改密码失败，请重试");
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("modifyPasswordPostresponse_json",response);
                dismissProgressDialog();
                // A result of 1 from Constants.fromStringSucess is treated as success; any other
                // value takes the error branch.
                int result = Constants.fromStringSucess(response);
                if (result == 1){
                    if (activity != null && !activity.isFinishing()){
                        ToastUtils.showToast(activity,"密码修改成功");
                        if (edit_modifyold != null){
                            edit_modifyold.setText("");
                        }
                        if (edit_modifynew != null){
                            edit_modifynew.setText("");
                        }
                        if (edit_modifynewagin != null){
                            edit_modifynewagin.setText("");
                        }
                        // finish() is reached only when the activity is not already finishing.
                        finish();
                    }
                }else {
                    if (activity != null && !activity.isFinishing()){
                        String desc = Constants.fromStringErrorDesc(response);
                        // Falls back to the generic failure text when the reply carries no error
                        // description.
                        if (TextUtils.isEmpty(desc)){
                            desc = "修改密码失败，请重试";
                        }
                        ToastUtils.showToast(activity,desc);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypassword);
        ButterKnife.bind(this);
        activity = this;
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }
    public void showProgressDialog() {
        if (null == prog) {
            prog = new LoadingAlertDialog(this);
        }
        // Skips showing the dialog on an activity that is closing; the instance is still kept for
        // later calls.
        if (!isFinishing()) {
            prog.show();
        }
    }

    public void dismissProgressDialog() {

        // Does nothing when no dialog was ever created or it is already hidden, so callbacks and
        // onDestroy can call it freely.
        if ((null != prog) && prog.isShowing()) {
            prog.dismiss();
        }
    }
}
