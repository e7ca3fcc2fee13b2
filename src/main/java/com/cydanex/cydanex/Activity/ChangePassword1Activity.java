/*
 * Runs the first step of a password change: the user enters a phone number, requests a
 * verification code by SMS or by voice call, and types it back. postSms and getVoiceMess post the
 * selected country code and number as JSON and keep the code the server returns in sms. onClick
 * compares that value with the typed code before opening ChangePassword2Activity with the same
 * country code and number. Tapping the SMS link also starts a background thread running run(),
 * which sends handler one message per second so it can show a countdown and re-enable the link
 * afterwards. The static activity field lets the second step finish this screen.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.cydanex.cydanex.Bean.SmsBean;
import com.cydanex.cydanex.Bean.VoiceMessageBean;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.Mobile;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.PhoneUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码第一步
 */

public class ChangePassword1Activity extends BaseActivity implements View.OnClickListener, Runnable {
    /**
     * Phone input; its text watcher turns the submit button on or off.
     */
    private EditText editText_acc;
    private String acc;
    private Button button;
    private Spinner spinner;
    private EditText editText_sms;
    private TextView textView_time;
    private Thread thread;
    private boolean flag;
    /**
     * Phone number captured when a code is requested; it is sent to the server and passed to the
     * next step, not whatever the field holds at submit time.
     */
    private String number;
    private TextView yanzheng_voice;

    /**
     * Bound to the main looper because the field is created on the activity's thread; the
     * countdown thread changes textView_time only through it, with what 0 carrying the remaining
     * seconds in arg1 and what 1 ending the countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    if (textView_time != null) {
                        textView_time.setText(msg.arg1+"s");
                    }

                    break;
                case 1:
                    if (textView_time != null) {
                        // Restores the link so a new code can be requested; it was made
                        // unclickable when the countdown started.
                        textView_time.setText("重新获取");
                        textView_time.setClickable(true);
                        textView_time.setEnabled(true);
                    }
                    break;
            }

        }
    };
    /**
     * Default prefix until the spinner reports a selection; sent with every code request and
     * passed to the second step.
     */
    private String countryCode = "+86";
    /**
     * Code from the last successful SMS or voice response; it stays empty until one arrives, so
     * before that any non-empty typed code fails the check in onClick.
     */
    private String sms = "";
    /**
     * Loop condition of run(); set true before each new thread starts and cleared by the thread
     * itself when the count reaches zero.
     */
    private boolean isRunning = true;
    /**
     * Set in onCreate so ChangePassword2Activity can finish this screen after a successful change.
     */
    public static Activity activity;
    private String TAG = "ChangePassword1Activity";

    //开启验证码提示
    private void getVoiceMess() {


        // Requests the code by voice call for number; unlike the SMS path it starts no countdown,
        // and network errors produce no message.
        ToastUtils.showToast(this, "语音发送中");
        Mobile mobile = new Mobile(countryCode, number);

        Gson gson = new Gson();
        String postJson = gson.toJson(mobile);
        LogUtil.e("TAG", "postJson:" + postJson);


        OkHttpUtils
                .postString()
                .url("https://www.shop.example/zcdshmobile/?url=/user/callby")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {


                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("json", response);
                        LogUtil.e("num", number);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A voice response carries the code under status, while the SMS
                            // response carries it under data; if status is absent the user is told
                            // sending failed and sms keeps its previous value.
                            JSONObject status = jsonObject.optJSONObject("status");
                            if (status == null) {
                                ToastUtils.showToast(ChangePassword1Activity.this, "验证码发送错误");
                            } else {
                                Gson gson = new Gson();

                                VoiceMessageBean messageBean = gson.fromJson(response, VoiceMessageBean.class);
                                // The status code is turned into text so it can be compared with
                                // the typed string.
                                sms = String.valueOf(messageBean.getStatus().getCode());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds views and listeners; the submit button starts half-transparent and unclickable until
     * the phone field has text.
     */
    private void initview() {
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(this);
        editText_acc = (EditText) findViewById(R.id.phone_acc);
        editText_sms = (EditText) findViewById(R.id.editText_sms);
        textView_time = (TextView) findViewById(R.id.text_send_chongzhi);
        yanzheng_voice = (TextView) findViewById(R.id.yanzheng_voice);

        yanzheng_voice.setOnClickListener(this);
        textView_time.setOnClickListener(this);
        button = (Button) findViewById(R.id.login_Login);
        button.setOnClickListener(this);
        button.setAlpha(0.5f);
        button.setClickable(false);
        spinner = (Spinner) findViewById(R.id.spinner);

        spinner.setOnItemSelectedListener(new OnItemSelectedListenerImpl());
        editText_acc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Tests the untrimmed text, so a field holding only spaces enables the button;
                // onClick then rejects it after trimming.
                if ("".equals(editText_acc.getText().toString())) {
                    button.setAlpha(0.5f);
                    button.setClickable(false);
                } else {

                    button.setAlpha(1f);
                    button.setClickable(true);

                }
            }
        });
    }

    /**
     * Sends the same Mobile JSON as getVoiceMess to the SMS endpoint; here an HTTP error does show
     * a toast.
     */
    private void postSms() {
        Mobile mobile = new Mobile(countryCode, number);

        Gson gson = new Gson();
        String postJson = gson.toJson(mobile);
        LogUtil.e("TAG", "postJson:" + postJson);
        OkHttpUtils
                .postString()
                .url("https://www.shop.example/zcdshmobile/?url=/user/sms")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {

                    @Override
                    public void onBefore(Request request, int id) {
                        LogUtil.e("TAG", "request:" + request.toString());
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(ChangePassword1Activity.this, "验证码发送错误");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("json", response);
                        LogUtil.e("num", number);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is judged by the presence of a data object; its code then
                            // replaces sms, so a later response overwrites the code from an
                            // earlier one.
                            JSONObject status = jsonObject.optJSONObject("data");
                            if (status == null) {
                                ToastUtils.showToast(ChangePassword1Activity.this, "验证码发送错误");
                            } else {
                                Gson gson = new Gson();

                                SmsBean smsBean = gson.fromJson(response, SmsBean.class);
                                sms = smsBean.getData().getCode();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.login_Login:
                // Checks run in order: empty account, empty code, then code mismatch; only when
                // all pass does the next step open.
                acc = editText_acc.getText().toString().trim();
                if (TextUtils.isEmpty(acc)) {
                    ToastUtils.showToast(this, "账号不可为空");

                } else if (
                        (editText_sms.getText().toString().trim()).equals("")) {
                    ToastUtils.showToast(this, "请输入验证码");
                } else {
                    if (!sms.equals(editText_sms.getText().toString().trim())) {
                        ToastUtils.showToast(this, "验证码错误");
                        return;
                    }


                    Intent intent = new Intent(this, ChangePassword2Activity.class);
                    intent.putExtra("countryCode", countryCode);
                    // The number captured when the code was requested is passed on, not acc.
                    intent.putExtra("mobile", number);
                    startActivity(intent);
                }
                break;
            case R.id.text_send_chongzhi:
                // The untrimmed text is validated by PhoneUtils.isMobileNO and, if valid, kept in
                // number for the request.
                number = editText_acc.getText().toString();
                if (PhoneUtils.isMobileNO(number)) {
                    // The link is made unclickable before the countdown thread starts, to keep
                    // taps from starting a second thread; handler's what 1 re-enables it.
                    textView_time.setClickable(false);
                    thread = new Thread(this);
                    // Must be reset here because the previous countdown cleared it when it
                    // finished.
                    isRunning = true;
                    thread.start();
                    postSms();
                } else {
                    Toast.makeText(this, "手机号有误，请重新输入", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.yanzheng_voice:
                number = editText_acc.getText().toString();
                if (PhoneUtils.isMobileNO(number)) {


                    getVoiceMess();
                } else {
                    Toast.makeText(this, "手机号有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private class OnItemSelectedListenerImpl implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The selected item's text is used as-is as the country code.
            countryCode = parent.getItemAtPosition(position).toString();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password1);
        activity = this;
        initview();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Reports page end and pause to the Umeng analytics agent, paired with the start and
        // resume calls in onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    } //用户行为分析

    @Override
    public void run() {
        int i = 60;
        while (isRunning) {
            if (i > 0) {

                try {
                    Thread.sleep(1000);


                } catch (InterruptedException e) {
                    // An interrupt only cuts the current wait short; the count carries on.
                    e.printStackTrace();
                }
                Message message = Message.obtain();
                message.arg1 = i;
                message.what = 0;
                handler.sendMessage(message);
            } else {
                //避免出现负值
                Message message = Message.obtain();
                message.what = 1;
                isRunning = false;
                handler.sendMessage(message);
                // The toast is posted through handler so it is created on the main thread rather
                // than on this worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChangePassword1Activity.this, "请重新获取验证码", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            i--;


        }
    }
}
