/*
 * Second step of a phone-number sign-up: it reads the mobile number and an optional country code
 * from the launching intent, and asks the server to send a verification code by SMS as soon as the
 * screen opens. A background countdown thread reports each second to a main-thread Handler that
 * drives the resend label. The code returned by the SMS or voice request is kept in the sms field,
 * and the register button compares the typed code against it and checks the password before
 * posting the sign-up. The isRunning flag is shared between the countdown thread and the UI thread
 * and must be true before each countdown starts.
 */
package com.cydanex.cydanex.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.SmsBean;
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Bean.VoiceMessageBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.Mobile;
import com.cydanex.cydanex.PostBean.Register_uion;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.DeviceUUidFactory;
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

/**
 * Handles its own clicks for the visibility toggle, register button, resend label and voice link,
 * and is itself the Runnable that each countdown thread runs.
 */
public class SetInfoActivity extends BaseActivity implements View.OnClickListener, Runnable {

    private Button button;
    private EditText editText_sms, editText_pwd;
    private ImageView imageView_mingwen, back_register;
    /**
     * Whether the password is currently shown as plain text; false at start and flipped on each
     * tap of the eye icon.
     */
    private boolean flag;
    private TextView yanzheng_voice;
    private TextView textView_mob;
    private Intent intent;
    private String number;
    /**
     * Built during construction on the main thread, so handleMessage runs on the UI thread even
     * though the messages come from the countdown thread; what 0 carries the remaining seconds in
     * arg1, and what 1 ends the countdown.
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
                        // Restores the label as a tappable resend link once the count reaches
                        // zero.
                        textView_time.setText("重新获取");
                        textView_time.setClickable(true);
                        textView_time.setEnabled(true);
                    }
                    break;

            }
        }
    };
    private Thread thread;
    private TextView textView_time;
    /**
     * Used when the intent has no countryCode extra; it is sent with the number in the SMS, voice
     * and sign-up requests.
     */
    private String countryCode = "+86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_info);
        initView();
    }

    /**
     * Loop condition of run(); onDestroy clears it, run() clears it when the count hits zero, and
     * the resend click sets it again.
     */
    private boolean isRunning = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets a running countdown thread leave its loop at its next check, which can come up to
        // one second later because of the sleep.
        isRunning = false;
    }

    private void initView() {
        intent = getIntent();
        // Requires the launching intent to carry extras with a mobile entry; the number is shown
        // in the prompt and sent in every request.
        number = getIntent().getExtras().getString("mobile");
        if (intent.getExtras().getString("countryCode")!= null){
            countryCode = intent.getExtras().getString("countryCode");
        }
        button = (Button) findViewById(R.id.setinfo_register);
        textView_mob = (TextView) findViewById(R.id.text_sms_info);
        textView_mob.setText("验证码短信已发送至" + number);
        editText_sms = (EditText) findViewById(R.id.edit_yanzheng_setinfo);
        editText_pwd = (EditText) findViewById(R.id.edit_setinfo_pwd);
        textView_time = (TextView) findViewById(R.id.text_send_chongzhi);
        textView_time.setOnClickListener(this);
        imageView_mingwen = (ImageView) findViewById(R.id.mingwen_setinfo);
        imageView_mingwen.setOnClickListener(this);
        back_register = (ImageView) findViewById(R.id.back_register);
        back_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        yanzheng_voice = (TextView) findViewById(R.id.yanzheng_voice);
        yanzheng_voice.setOnClickListener(this);
        editText_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {// 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) editText_pwd.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        // The label stays untappable until the first countdown sends what 1, so no new code can be
        // requested during the first 60 seconds.
        textView_time.setClickable(false);
        thread = new Thread(this);
        thread.start();
        // 设置按钮的监听
        button.setOnClickListener(this);
        // The code request goes out after the countdown has started, so the label counts down
        // while the server is still answering.
        postSms();
    }

    // 用于设置完成之后进行注册的网络交互
    private void postRegsiter() {
        Gson gson = new Gson();
        String postJson = gson.toJson(new Register_uion(null, new DeviceUUidFactory(this).getDeviceUuid(),
                editText_pwd.getText().toString().trim(), number, countryCode));
        OkHttpUtils
                .postString()
                .url("https://www.bookapp.example/mobile/?url=/user/signup")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonDATA = jsonObject.optJSONObject("data");
                            // A response counts as a success only when it has a data object;
                            // otherwise the server's error description is shown.
                            if (jsonDATA != null) {
                                UserBean userBean = new Gson().fromJson(response, UserBean.class);
                                // Stores the session uid and sid first and then the whole user.
                                Constants.saveUserInfo(SetInfoActivity.this, userBean.getData().getSession().getUid(), userBean.getData().getSession().getSid());
                                Constants.saveUserInfo(SetInfoActivity.this, userBean);

                                Toast.makeText(SetInfoActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                //友盟统计用户注册
                                Map map = new HashMap();
                                // The analytics event uses id when present and falls back to
                                // user_id; if both are null, the event is still sent with an empty
                                // map.
                                if (userBean.getData().getUser().getId() !=null) {
                                    map.put("userid", userBean.getData().getUser().getId());
                                } else if (userBean.getData().getUser().getUser_id() != null){
                                    map.put("userid", userBean.getData().getUser().getUser_id());
                                }
                                MobclickAgent.onEvent(SetInfoActivity.this, "__register", map);

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("user", userBean);
                                // The user goes back inside the same intent that launched this
                                // screen, under the key user, with the result code for a completed
                                // registration.
                                intent.putExtras(bundle);
                                setResult(AntData.SetInfoResultRegister, intent);
                                finish();
                            } else {
                                String errDesc = Constants.fromStringErrorDesc(response);
                                Toast.makeText(SetInfoActivity.this, errDesc, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON only prints the stack trace, so
                            // the user sees no message and stays on this screen.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(SetInfoActivity.this, "网络错误，注册失败");
                    }
                });
    }

    private void getVoiceMess() {
        ToastUtils.showToast(this, "语音发送中");
        Gson gson = new Gson();
        String postJson = gson.toJson(new Mobile(countryCode, number));
        LogUtil.e("TAG", "postJson:" + postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookapp.example/mobile/?url=/user/callby")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("json", response);
                        LogUtil.e("num", number);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonDATA = jsonObject.optJSONObject("status");
                            if (jsonDATA != null) {
                                VoiceMessageBean voiceMessageBean = new Gson().fromJson(response, VoiceMessageBean.class);
                                // When the response has a status object, its code is turned into
                                // text and replaces sms, and the register button compares against
                                // this value from then on.
                                sms = voiceMessageBean.getStatus().getCode() + "";
                            } else {
                                ToastUtils.showToast(SetInfoActivity.this, "验证码发送错误");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Empty until a code request succeeds; because onClick rejects an empty entry before
     * comparing, the code check cannot pass until a response has filled this in.
     */
    private String sms = "";

    private void postSms() {
        Gson gson = new Gson();
        String postJson = gson.toJson(new Mobile(countryCode, number));
        LogUtil.e("TAG", "postJson:" + postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookapp.example/mobile/?url=/user/sms")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        LogUtil.e("TAG", "request:" + request.toString());
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("json", response);
                        LogUtil.e("num", number);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonDATA = jsonObject.optJSONObject("data");
                            if (jsonDATA != null) {
                                SmsBean smsBean = new Gson().fromJson(response, SmsBean.class);
                                // Keeps the code from data so onClick can check the entry locally;
                                // a later resend or voice request replaces it.
                                sms = smsBean.getData().getCode();
                            } else {
                                ToastUtils.showToast(SetInfoActivity.this, "验证码发送错误");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(SetInfoActivity.this, "验证码发送错误");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mingwen_setinfo:
                // The first tap (flag false) shows the password as plain text with the open-eye
                // icon; the next tap masks it again with the closed icon.
                if (!flag) {
                    editText_pwd
                            .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageView_mingwen.setImageResource(R.mipmap.eye);
                } else {
                    editText_pwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    imageView_mingwen.setImageResource(R.mipmap.close);
                }
                flag = !flag;
                break;
            case R.id.setinfo_register:
                // The checks run in order: code entered, code equal to the stored sms value, then
                // the password rule; only the first failing check is reported.
                if (!editText_sms.getText().toString().trim().equals("")) {
                    if (sms.equals(editText_sms.getText().toString().trim())) {
                        // PhoneUtils.isLetterDigit decides the password rule; the toast says the
                        // password needs both letters and digits and at least six characters.
                        if (PhoneUtils.isLetterDigit(editText_pwd.getText().toString().trim())) {
                            postRegsiter();
                        } else {
                            ToastUtils.showToast(SetInfoActivity.this, "必须同时包含字母和数字且最少6位数");
                        }
                    } else {
                        ToastUtils.showToast(this, "验证码错误");
                    }
                } else {
                    ToastUtils.showToast(this, "请输入验证码");
                }
                break;
            case R.id.text_send_chongzhi:
                // Disables the label again until the new countdown's what 1 message restores it.
                textView_time.setClickable(false);
                thread = new Thread(this);
                // The previous countdown left isRunning false when it reached zero, so without
                // this reset the new thread would leave its loop at once.
                isRunning = true;
                thread.start();
                postSms();
                break;

            case R.id.yanzheng_voice:
                getVoiceMess();
                break;


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent can time this screen's
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 60 秒倒计时，结束后提示重新获取验证码
    @Override
    public void run() {
        // The sleep comes before each message: after the first second the label reads 60s, and
        // after sixty seconds it reads 1s. On the next pass i is 0, so the resend message and the
        // toast follow with no further sleep.
        int i = 60;
        while (isRunning) {
            if (i > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = Message.obtain();
                message.arg1 = i;
                message.what = 0;
                handler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                message.what = 1;
                // Clearing isRunning here ends the loop after the decrement below, so what 1 and
                // the toast are sent once per countdown.
                isRunning = false;
                handler.sendMessage(message);
                // A toast must be shown on the main thread, so it is posted to the handler instead
                // of being shown from this worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SetInfoActivity.this, "请重新获取验证码", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            i--;
        }
    }
}
