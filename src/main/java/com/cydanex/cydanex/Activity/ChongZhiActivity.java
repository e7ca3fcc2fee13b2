/*
 * Drives a password reset by verification code for the phone number passed in the launching
 * intent. On creation it requests an SMS code and starts a 60-second countdown thread, which posts
 * ticks to a main-thread Handler that updates the resend label. The code returned by the server,
 * or by the voice request, is kept in sms. Pressing complete compares the typed code with sms
 * locally, checks the new password, and posts it. A successful reply saves the user, returns it
 * through setResult and finishes. The isRunning flag and the counter i are shared between the UI
 * thread and the countdown thread.
 */
package com.cydanex.cydanex.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.SmsBean;
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Bean.VoiceMessageBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.VRequestListener;
import com.cydanex.cydanex.PostBean.Mobile;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.PhoneUtils;
import com.cydanex.cydanex.Utils.SysHttp;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own countdown Runnable, so each new Thread(this) runs run() again from the
 * start.
 */
public class ChongZhiActivity extends BaseActivity implements View.OnClickListener, Runnable {
    private ImageView imageView_back, imageView_mingwen;//返回和闭眼
    private EditText editText_yanzheng, editText_reset;//验证码和输入重置密码
    private TextView textView, textView_send, yanzheng_voice;//验证码发送号码和发送验证码
    private Button button_complete;//完成
    /**
     * False while the new password is masked; the eye button inverts it after each switch.
     */
    private boolean flag = false;
    private Intent intent;
    private String num;//手机号
    /**
     * Code from the latest successful SMS or voice reply; stays null until one arrives, so any
     * typed code fails the equals check in onClick.
     */
    private String sms;
    /**
     * Seconds left in the countdown, written only inside run().
     */
    private int i;
    private Thread thread;
    /**
     * Built on the thread that creates the activity, so messages sent from the countdown thread
     * update views on the UI thread: what 0 carries the remaining seconds in arg1, what 1 restores
     * the resend label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Guards against messages handled before the view is bound.
                    if (textView_send != null) {
                        textView_send.setText(msg.arg1 + "s");
                    }

                    break;
                case 1:

                    if (textView_send != null) {
                        textView_send.setText("重新获取");
                        textView_send.setClickable(true);
                        textView_send.setEnabled(true);
                    }

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Stays null when the intent has no "countryCode" extra, and is then sent as null inside
     * Mobile.
     */
    private String countryCode; // 0086 国家标识

    /**
     * Starts true so the thread launched from initView runs; run() clears it at zero and onClick
     * sets it back before each restart.
     */
    private boolean isRunning = true;

    /**
     * 获取语音验证码提示
     */
    private void getVoiceMess() {
        // Sends the same Mobile JSON as postSms, but to the voice endpoint; failures are dropped
        // without a message.
        ToastUtils.showToast(ChongZhiActivity.this, "语音发送中");
        Gson g = new Gson();
        Mobile info = new Mobile(countryCode, num);
        String postJson = g.toJson(info);
        LogUtil.e("TAG", "postJson:" + postJson);
        OkHttpUtils
                .postString()
                .url("https://www.appserver.example/zcdshmobile/?url=/user/callby")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int flag) {
                    }

                    @Override
                    public void onResponseBack(String response, int flag) {

                        LogUtil.e("json", response);
                        LogUtil.e("num", num);
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // This reply counts as successful when it has a "status" object, not a
                            // "data" object as in postSms.
                            JSONObject js = jObject.optJSONObject("status");
                            if (js == null) {
                                //错误
                                ToastUtils.showToast(ChongZhiActivity.this, "验证码发送错误");

                            } else {
                                //正确
                                VoiceMessageBean v = new Gson().fromJson(response, VoiceMessageBean.class);
                                // Converted to a String so that equals in onClick can compare it
                                // with the typed text.
                                sms = String.valueOf(v.getStatus().getCode());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //初始化控件并接收传过来的号码
    private void initView() {
        intent = getIntent();
        Bundle bundle1 = intent.getExtras();
        // Requires extras with "mobile"; a launch without extras throws here.
        num = bundle1.getString("mobile");
        if (intent.getExtras().getString("countryCode") != null) {
            countryCode = intent.getExtras().getString("countryCode");// 0086 国家标识
        }


        editText_yanzheng = (EditText) findViewById(R.id.edit_yanzheng_chongzhi);
        textView = (TextView) findViewById(R.id.text_mob_forget);
        textView.setText("验证码已发送至" + num);
        editText_reset = (EditText) findViewById(R.id.edit_reset_chongzhi);
        textView_send = (TextView) findViewById(R.id.text_send_chongzhi);
        textView_send.setOnClickListener(this);
        button_complete = (Button) findViewById(R.id.chongzhi_complete);
        button_complete.setOnClickListener(this);
        imageView_mingwen = (ImageView) findViewById(R.id.mingwen_chongzhi);
        imageView_mingwen.setOnClickListener(this);
        imageView_back = (ImageView) findViewById(R.id.back_chongzhi);
        imageView_back.setOnClickListener(this);
        yanzheng_voice = (TextView) findViewById(R.id.yanzheng_voice);
        yanzheng_voice.setOnClickListener(this);
        editText_reset.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Done action hides the keyboard; returning false keeps the default
                // editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        ((InputMethodManager) editText_reset.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(
                                        editText_reset.getWindowToken(), 2);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }



        });
        // Resend stays unclickable until the handler's what 1 case enables it again.
        textView_send.setClickable(false);
        thread = new Thread(this);
        //默认发起一次短信验证
        postSms();
        thread.start();
    }

    //请求密码修改接口
    private void postData() {
        // Only the mobile and the new password are posted; the code was already matched against
        // sms in onClick.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", num);
        params.put("password", editText_reset.getText().toString().trim());
        SysHttp.getInstance().request(this, "https://www.appserver.example/zcdshmobile/?url=/user/changepwd", "login", params).
                setVolleyListener(new VRequestListener() {
                    @Override
                    public void okListener(String result, String tag) {
                        try {
                            JSONObject jObject = new JSONObject(result);
                            // A "data" object marks success; otherwise the error text from
                            // Constants.fromStringErrorDesc is shown.
                            JSONObject js = jObject.optJSONObject("data");
                            if (js == null) {
                                //错误
                                Toast.makeText(ChongZhiActivity.this, Constants.fromStringErrorDesc(result), Toast.LENGTH_LONG).show();

                            } else {
                                //正确
                                UserBean mUserBean = new Gson().fromJson(result, UserBean.class);
                                // Stores the session uid and sid first, then the whole bean
                                // through the second overload.
                                Constants.saveUserInfo(ChongZhiActivity.this, mUserBean.getData().getSession().getUid(), mUserBean.getData().getSession().getSid());
                                Constants.saveUserInfo(ChongZhiActivity.this, mUserBean);
                                Toast.makeText(ChongZhiActivity.this, "重置密码成功,自动登录", Toast.LENGTH_SHORT).show();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("user", mUserBean);
                                // Reuses the launching intent to carry the "user" extra back to
                                // the caller along with AntData.SetInfoResultRegister.
                                intent.putExtras(bundle);
                                setResult(AntData.SetInfoResultRegister, intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void errorListener(Request request, String erroe) throws IOException {

                    }


                });

    }

    //发送验证码
    private void postSms() {
        Gson gson = new Gson();
        Mobile info = new Mobile(countryCode, num);
        String postJson = gson.toJson(info);
        LogUtil.e("TAG", "postJson:" + postJson);
        OkHttpUtils
                .postString()
                .url("https://www.appserver.example/zcdshmobile/?url=/user/sms")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        LogUtil.e("TAG", "request:" + request.toString());
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int flag) {
                        ToastUtils.showToast(ChongZhiActivity.this, "验证码发送错误");
                    }

                    @Override
                    public void onResponseBack(String response, int flag) {
                        LogUtil.e("json", response);
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // Success needs a "data" object, and the code is read from data.code
                            // into sms.
                            JSONObject js = jObject.optJSONObject("data");
                            if (js == null) {
                                //错误
                                ToastUtils.showToast(ChongZhiActivity.this, "验证码发送错误");

                            } else {
                                //正确
                                SmsBean mSmsBean = new Gson().fromJson(response, SmsBean.class);
                                sms = mSmsBean.getData().getCode();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        initView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back_chongzhi:
                finish();
                break;
            //完成,验证码对比和密码重置
            case R.id.chongzhi_complete:
                // Checks run in order: code present, code equals sms, password passes
                // isLetterDigit, then postData. Example: typed " 1234 " trims to "1234" and passes
                // when sms is "1234".
                if (!TextUtils.isEmpty(editText_yanzheng.getText().toString().trim())) {
                    if (editText_yanzheng.getText().toString().trim().equals(sms)) {
                        if (PhoneUtils.isLetterDigit(editText_reset.getText().toString().trim())) {
                            //6以上字母和数字包含
                            postData();
                        } else {
                            ToastUtils.showToast(this, "必须同时包含字母和数字且最少6位数");
                        }
                    } else {
                        Toast.makeText(ChongZhiActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ChongZhiActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();

                }
                break;
            //密码显示和隐藏
            case R.id.mingwen_chongzhi:

                // With flag false the password is shown as plain text and the eye icon is set; the
                // next tap masks it and sets the close icon.
                if (!flag) {//设置密码显示

                    editText_reset.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//HideReturnsTransformationMethod的作用也仅仅只是为了不让输入的密文变成"..."
                    imageView_mingwen.setImageResource(R.mipmap.eye);

                } else {//设置密码隐藏

                    editText_reset.setTransformationMethod(PasswordTransformationMethod.getInstance());//PasswordTransformationMethod的作用就是让输入的密文变成"..."
                    imageView_mingwen.setImageResource(R.mipmap.close);
                }
                flag = !flag;
                break;
            //发送验证码，倒计时
            case R.id.text_send_chongzhi:
                // Blocks further taps during the new countdown; the what 1 message makes it
                // clickable again.
                textView_send.setClickable(false);
                thread = new Thread(this);
                // Needs resetting because the previous run() cleared it when it reached zero.
                isRunning = true;
                thread.start();

                //send sms
                postSms();
                break;

            case R.id.yanzheng_voice:
                //send voice

                getVoiceMess();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the countdown loop after its current one-second sleep, so at most one more tick is
        // posted.
        isRunning = false;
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
        MobclickAgent.onResume(this);
    }

    //倒计时
    @Override
    public void run() {
        // Reset on every start. Trace: after 1 s the label shows 60s, and so on until 1s after 60
        // s. On the next pass i is 0, so what 1 is sent at once, isRunning turns false and the
        // loop ends.
        i = 60;
        while (isRunning) {
            if (i > 0) {
                try {
                    // An interrupt only cuts this sleep short; the tick is still sent and the
                    // count goes on.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message localMessage = Message.obtain();
                localMessage.arg1 = i;
                localMessage.what = 0;
                handler.sendMessage(localMessage);
            } else {
                Message localMessage = Message.obtain();
                localMessage.what = 1;
                isRunning = false;
                handler.sendMessage(localMessage);
                // The toast is posted through the handler so it is shown on the UI thread, not the
                // countdown thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChongZhiActivity.this, "请重新获取验证码", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Also runs after the final zero case, but isRunning is already false, so the loop
            // exits.
            i--;
        }
    }
}
