/*
 * Verifies a phone number with a six-digit code and logs the user in. On creation it reads the
 * phone number and optional country code from the launching intent, starts a 60-second countdown
 * thread and requests an SMS code. The code in the server response, or in the voice-call response,
 * is stored in sms. Once six characters are typed they are compared with sms; on a match a
 * fast-login request is posted, and its success saves the session and user, returns the user to
 * the caller and finishes. The countdown thread reaches the UI only through handler, and the
 * shared isRunning flag stops it.
 */
package com.cydanex.cydanex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.SmsBean;
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Bean.VoiceMessageBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.VerificationCodeEditText;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.FastLoginPost;
import com.cydanex.cydanex.PostBean.Mobile;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.PhoneUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class YanZhengCodeActivity extends BaseActivity implements View.OnClickListener ,Runnable{

    private TextView textView_time;
    private VerificationCodeEditText editText_sms;
    private TextView tv_phone;
    /**
     * Read by the countdown loop in run() and written from the UI thread. It is set true before
     * each new thread starts, and false in onDestroy or when the count reaches zero, so the loop
     * exits after at most its current one-second sleep.
     */
    private boolean isRunning = true;
    private Thread thread;
    private Button button;
    private TextView yanzheng_voice;

    private ImageView ic_close;


    /**
     * Receives countdown messages from run() on the main thread: what 0 shows the remaining
     * seconds from arg1, and what 1 turns the label back into a clickable resend control. The null
     * checks cover messages that arrive before initView has bound the view.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (textView_time != null) {
                        textView_time.setText(msg.arg1 + "s");
                    }
                    break;
                case 1:
                    if (textView_time != null) {
                        textView_time.setText("重新获取");
                        textView_time.setClickable(true);
                        textView_time.setEnabled(true);
                    }
                    break;
            }
        }
    };
    /**
     * Expected code, filled by the SMS or voice response. It starts empty, so a six-character
     * entry cannot match before a response arrives.
     */
    private String sms = "";

    /*
    * 获取语音信息
    * */
    private void getVoiceMess() {
        ToastUtils.showToast(this, "语音发送中");
        // Same request body as postSms, built from countryCode and phoneNum as they stand when the
        // voice label is tapped.
        String postJson = new Gson().toJson(new Mobile(countryCode, phoneNum));
        LogUtil.e("TAG", "postJson:" + postJson);
        OkHttpUtils.postString().url("https://www.bookapp.example/zcdshmobile/?url=/user/callby").content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("json", response);
                        LogUtil.e("num", phoneNum);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A response without a "status" object is reported as a send error.
                            // Otherwise the status code becomes the expected code, replacing any
                            // earlier SMS code.
                            JSONObject jsonObject1 = jsonObject.optJSONObject("status");
                            if (jsonObject1 == null) {
                                ToastUtils.showToast(YanZhengCodeActivity.this, "验证码发送错误");
                            } else {
                                VoiceMessageBean voiceMessageBean = new Gson().fromJson(response, VoiceMessageBean.class);
                                sms = String.valueOf(voiceMessageBean.getStatus().getCode());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
    * 初始化布局
    * */
    private void initView() {
        // Kept so postFastLogin can attach the logged-in user to it and return it through
        // setResult.
        intent = getIntent();
        editText_sms = (VerificationCodeEditText) findViewById(R.id.am_et);
        editText_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            // The check runs only when exactly six characters are present: typing the sixth digit
            // triggers the comparison, and deleting back to five does nothing.
            if(s.toString().length()==6){
                LogUtil.e("验证码----->",s.toString() );
                //统计代码
                MobclickAgent.onEvent(YanZhengCodeActivity.this,"YZMLogin");

                // On a match the login button is dimmed and made unclickable until the login
                // request answers, so no second fast-login post starts in the meantime.
                if(sms.equals(editText_sms.getText().toString().trim())){
                    button.setAlpha(0.5f);
                    button.setClickable(false);
                    postFastLogin();
                }else{
                    ToastUtils.showToast(YanZhengCodeActivity.this, "验证码输入错误，请重新输入");
                }
            }
            }
        });

        textView_time = (TextView) findViewById(R.id.text_get_mess);
        textView_time.setOnClickListener(this);
        button = (Button) findViewById(R.id.login_Login);
        button.setOnClickListener(this);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        // phoneNum is still null here because onCreate reads it after initView; onCreate sets the
        // text again once the extra is read.
        tv_phone.setText(phoneNum);
        yanzheng_voice = (TextView) findViewById(R.id.yanzheng_voice);
        ic_close = (ImageView) findViewById(R.id.ic_close);
        yanzheng_voice.setOnClickListener(this);
        ic_close.setOnClickListener(this);

    }

    /*
    * 快速登录
    * */
    private void postFastLogin() {
        FastLoginPost fastLoginPost = new FastLoginPost();
        fastLoginPost.setMobile(phoneNum);
        fastLoginPost.setCountry_code(countryCode);
        fastLoginPost.setUuid(MyAppLication.uuid);
        String post = new Gson().toJson(fastLoginPost);
        LogUtil.e("post--->",post);
        OkHttpUtils.postString().url("https://www.bookapp.example/zcdshmobile/?url=/user/fast_login").content(post).build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Both callbacks restore the button, so a failed login leaves it usable
                        // again.
                        button.setAlpha(1f);
                        button.setClickable(true);
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        button.setAlpha(1f);
                        button.setClickable(true);
                        // Constants.fromStringSucess decides success. Any other result shows the
                        // server's error description from Constants.fromStringErrorDesc and keeps
                        // the screen open.
                        if (Constants.fromStringSucess(response) == 1) {
                            UserBean userBean = new Gson().fromJson(response, UserBean.class);
                            Constants.saveUserInfo(YanZhengCodeActivity.this, userBean.getData().getSession().getUid(), userBean.getData().getSession().getSid());
                            Constants.saveUserInfo(YanZhengCodeActivity.this, userBean);
                            Toast.makeText(YanZhengCodeActivity.this, "登录成功", Toast.LENGTH_SHORT).show();


                            //统计代码
                            Map<String,String> map=new HashMap<>();
                            // The analytics user id comes from getId when present, else from
                            // getUser_id; if both are null the event is sent with an empty map.
                            if(userBean.getData().getUser().getId()!=null){
                                map.put("userid",userBean.getData().getUser().getId());
                            }else if(userBean.getData().getUser().getUser_id()!=null){
                                map.put("userid",userBean.getData().getUser().getUser_id());
                            }
                            MobclickAgent.onEvent(YanZhengCodeActivity.this,"__login",map);


                            // These flags are left set for other screens to read. The user bean
                            // then goes back in the intent under "user", with
                            // AntData.LoginACtivityResult as the result code.
                            AntData.isHomeReloadForLogin = true;
                            AntData.isZCReloadForLogin = true;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("user", userBean);
                            intent.putExtras(bundle);
                            setResult(AntData.LoginACtivityResult, intent);
                            finish();
                        } else {
                            Toast.makeText(YanZhengCodeActivity.this, Constants.fromStringErrorDesc(response), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_close:
                finish();
                break;
            case R.id.text_get_mess:
                // Resending repeats the onCreate sequence: block the label, start a fresh
                // 60-second countdown thread, then request a new SMS.
                if (PhoneUtils.isMobileNO(phoneNum)) {
                    textView_time.setClickable(false);
                    thread = new Thread(this);
                    isRunning = true;
                    thread.start();
                    postSms();
                } else {
                    Toast.makeText(this, "手机号有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.yanzheng_voice:
                getVoiceMess();
                break;
        }
    }

    private Intent intent;
    private String phoneNum;
    private String  countryCode="+86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_zheng_code);
        // initView runs first so that textView_time and tv_phone exist before the countdown and
        // the phone display below use them.
        initView();

        // countryCode keeps its "+86" default unless the intent carries a countryCode extra.
        if (getIntent().getStringExtra("countryCode") != null) {
            countryCode = getIntent().getStringExtra("countryCode");
        }

        phoneNum = getIntent().getStringExtra("phoneNum");
        tv_phone.setText(phoneNum);
        // With no phone number, no countdown or SMS request starts; only a toast is shown.
        if (phoneNum == null || TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(this, "请重新输入正确的手机号");
        } else {
            textView_time.setClickable(false);
            thread = new Thread(this);
            isRunning = true;
            thread.start();
            postSms();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop. The thread may still post one message after its current sleep,
        // and the handler's null checks let that pass.
        isRunning = false;
    }

    /**
     * 请求发送短信验证码
     */
    private void postSms() {
        String postJson = new Gson().toJson(new Mobile(countryCode, phoneNum));
        LogUtil.e("TAG", "postJson:" + postJson);
        OkHttpUtils.postString().url("https://www.bookapp.example/zcdshmobile/?url=/user/sms").content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        LogUtil.e("TAG", "request:" + request.toString());
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(YanZhengCodeActivity.this, "验证码发送错误");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("json", response);
                        LogUtil.e("num", phoneNum);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is judged by the presence of a "data" object; its code field
                            // becomes the expected code checked in afterTextChanged.
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data == null) {
                                ToastUtils.showToast(YanZhengCodeActivity.this, "验证码发送错误");
                            } else {
                                SmsBean smsBean = new Gson().fromJson(response, SmsBean.class);
                                sms = smsBean.getData().getCode();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //统计页面时长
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

    @Override
    public void run() {
        // Counts down from 60, sleeping one second before each message. The label therefore shows
        // 60s after the first second and 1s after sixty seconds. On the next pass i is 0: the
        // reset message and a toast go to the main thread, and isRunning is cleared to end the
        // loop.
        int i = 60;
        while (isRunning) {
            if (i > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = Message.obtain();
                msg.arg1 = i;
                msg.what = 0;
                handler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.what = 1;
                isRunning = false;
                handler.sendMessage(msg);
                // A Toast has to be shown on the main thread, so it is posted through handler
                // rather than created directly on this worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(YanZhengCodeActivity.this, "请重新获取验证码", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            i--;
        }
    }
}
