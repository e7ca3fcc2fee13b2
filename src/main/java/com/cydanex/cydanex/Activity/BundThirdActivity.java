/*
 * Binds a third-party login to a phone account. The user picks a country code in the spinner,
 * enters a mobile number, requests an SMS code, then types the code and a password; the activity
 * then posts a sign-in request that carries the third-party profile passed in the launching
 * intent. Tapping the resend view starts a worker thread, with the activity itself as the
 * Runnable, that counts down 60 seconds and posts each tick to the main-thread handler, which
 * updates the label and re-enables it at the end. The SMS response stores the returned code in
 * sms, and the register button compares the typed code against it before posting. On success the
 * user data is saved and attached to the launching intent, which is returned as the result before
 * the activity finishes.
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
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Bean.UserThirdBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.LoginInDataPost;
import com.cydanex.cydanex.PostBean.Mobile;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.DeviceUUidFactory;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.PhoneUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import org.json.JSONObject;

public class BundThirdActivity extends BaseActivity implements
        View.OnClickListener, Runnable {
    /**
     * Holds the launching Intent and serves two purposes: initView reads the third-party profile
     * from it, and postRegsiter adds the user bundle to this same object and passes it to
     * setResult.
     */
    private Intent intent;
    /**
     * Third-party profile taken from the "userThird" extra. Its type chooses the login type string
     * sent to the server, and the whole bean is sent as userinfo.
     */
    private UserThirdBean userThirdBean;
    private EditText editText_sms, editText_pwd, edit_bundmobile;
    private TextView textView_time, textView_mob;
    private Button button;
    private ImageView imageView_mingwen, back_register;
    /**
     * False while the password is masked; the eye view flips it on each tap.
     */
    private boolean flag;
    private Thread thread;
    /**
     * Mobile number captured when the code is requested and read by postSms. The registration post
     * reads the mobile field again at send time rather than using this value.
     */
    private String number;
    /**
     * Built with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main looper and handleMessage runs on the UI thread. This lets the countdown
     * thread change views only through messages.
     */
    private Handler handler = new Handler() {
        // 覆写这个方法，接收并且处理消息。
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is a tick whose remaining seconds are in arg1, and what 1 means the countdown
            // has ended. The first tick arrives after one second of sleep and shows "60s".
            switch (msg.what) {
                case 0:
                    // Guards against a message handled before initView has assigned the view.
                    if (textView_time != null) {
                        textView_time.setText(msg.arg1 + "s");
                    }
                    break;
                case 1:
                    if (textView_time != null) {
                        // Restores the resend label and makes the view tappable and enabled again.
                        // The click handler only turned clickability off.
                        textView_time.setText("重新获取");
                        textView_time.setClickable(true);
                        textView_time.setEnabled(true);
                    }
                    break;
            }


        }

    };
    private Spinner spinner;
    /**
     * Default country code, used until the spinner reports a selection. After that it holds the
     * text of the selected item.
     */
    private String countryCode = "+86";
    /**
     * Code returned by the SMS endpoint. It stays empty until a response carries data, and because
     * onClick rejects an empty typed code first, an empty stored value can never match.
     */
    private String sms = "";

    /**
     * Must run after setContentView because it looks up views. It expects the launching intent to
     * carry extras containing "userThird"; without extras, getExtras() returns null and this line
     * throws.
     */
    private void initView() {
        intent = getIntent();
        userThirdBean = (UserThirdBean) intent.getExtras().getSerializable("userThird");
        button = (Button) findViewById(R.id.setinfo_register);
        textView_mob = (TextView) findViewById(R.id.text_sms_info);
        editText_sms = (EditText) findViewById(R.id.edit_yanzheng_setinfo);
        edit_bundmobile = (EditText) findViewById(R.id.edit_bundmobile);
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
        button.setOnClickListener(this);
        // On the keyboard's Done action the keyboard is hidden. The listener returns false so the
        // editor's default handling still takes place.
        editText_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    try {
                        // 隐藏键盘
                        ((InputMethodManager) editText_pwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(editText_pwd.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return false;
            }
        });
        // The spinner's selection listener writes countryCode, which both postSms and postRegsiter
        // read at send time.
        spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new OnItemSelectedListenerImpl());
    }

    /**
     * 第三方登录绑定注册
     */
    private void postRegsiter() {
        Gson gson = new Gson();
        LoginInDataPost inDataPost = new LoginInDataPost();
        // Country code, trimmed mobile and trimmed password are all read at the moment of sending.
        // The uuid comes from DeviceUUidFactory for this context.
        inDataPost.setCountry_code(countryCode);
        inDataPost.setMobile(edit_bundmobile.getText().toString().trim());
        inDataPost.setPassword(editText_pwd.getText().toString().trim());
        inDataPost.setUuid(new DeviceUUidFactory(BundThirdActivity.this).getDeviceUuid());
        // Maps the three recognized third-party type names to the lowercase keys sent to the
        // server. For any other type, setType is not called.
        if ("QQ".equals(userThirdBean.getType())) {
            inDataPost.setType("qq");
        } else if ("WEIXIN".equals(userThirdBean.getType())) {
            inDataPost.setType("wxsession");
        } else if ("SINA".equals(userThirdBean.getType())) {
            inDataPost.setType("sina");
        }
        // The string "1" is sent together with the full third-party profile bean as userinfo.
        inDataPost.setIs_relevance("1");
        inDataPost.setUserinfo(userThirdBean);
        // The request body is the Gson JSON of the post bean, sent as a raw string through
        // OkHttpUtils.
        String request_json = gson.toJson(inDataPost);
        OkHttpUtils.postString().url("https://www.bookapp.example/zcdshmobile/?url=/user/signin").content(request_json).build().execute
                (new MyStringCallback() {
                    @Override
                    public void onErrorBack(okhttp3.Call request, Exception e, int id) {
                        // On a network failure the activity only shows a toast and stays open, so
                        // the user can tap register again.
                        ToastUtils.showToast(BundThirdActivity.this, "网络错误，绑定失败");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            // Success is decided only by the presence of a "data" object. The same
                            // response text is then parsed a second time into UserBean.
                            JSONObject object = new JSONObject(response);
                            JSONObject dataObject = object.optJSONObject("data");
                            if (dataObject != null) {
                                Gson gson = new Gson();
                                UserBean userBean = gson.fromJson(response, UserBean.class);
                                // Stores the session uid and sid first, then the whole user bean,
                                // through two separate Constants.saveUserInfo overloads.
                                Constants.saveUserInfo(BundThirdActivity.this, userBean.getData().getSession()
                                        .getUid(), userBean.getData().getSession().getSid());
                                Constants.saveUserInfo(BundThirdActivity.this, userBean);
                                Toast.makeText(BundThirdActivity.this, "绑定成功", Toast.LENGTH_SHORT)
                                        .show();
                                // The caller receives the bean under "user" in the returned
                                // intent, with result code AntData.BundThirdActivityResult.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("user", userBean);
                                intent.putExtras(bundle);
                                setResult(AntData.BundThirdActivityResult, intent);
                                finish();
                            } else {
                                // When there is no data object, Constants.fromStringErrorDesc
                                // extracts a message from the raw response and shows it in a long
                                // toast.
                                Toast.makeText(BundThirdActivity.this, Constants.fromStringErrorDesc(response),
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (org.json.JSONException e) {
                            // Malformed JSON is only printed to the log; the user sees no toast
                            // and the activity stays open.
                            e.printStackTrace();
                        }
                    }


                });
    }

    /**
     * Copies the chosen spinner item's text into countryCode. When nothing is selected, the
     * previous code is kept.
     */
    private class OnItemSelectedListenerImpl implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            countryCode = parent.getItemAtPosition(position).toString();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Posts the country code and the captured number to the SMS endpoint. If the response has a
     * data object, its code is saved into sms for the comparison made in onClick.
     */
    private void postSms() {
        Gson gson = new Gson();
        Mobile mobile = new Mobile(countryCode, number);
        String postJson = gson.toJson(mobile);
        LogUtil.e("TAG", "postJson:" + postJson);
        OkHttpUtils.postString().url("https://www.bookapp.example/zcdshmobile/?url=/user/sms").content(postJson).build().execute(new
                                                                                                            MyStringCallback() {
                                                                                                                @Override
                                                                                                                public
                                                                                                                void
                                                                                                                onBefore(Request
                                                                                                                                 request, int id) {
                                                                                                                    LogUtil
                                                                                                                            .e("TAG",
                                                                                                                                    "request:" +
                                                                                                                                            request
                                                                                                                                                    .toString());
                                                                                                                    super.onBefore(request, id);
                                                                                                                }

                                                                                                                @Override
                                                                                                                public
                                                                                                                void onErrorBack(okhttp3.Call request,
                                                                                                                     Exception
                                                                                                                                            e,
                                                                                                                             int id) {
                                                                                                                        // A send failure only shows a toast. The countdown
                                                                                                                        // started in onClick keeps running, so the resend
                                                                                                                        // view stays unclickable until it ends.
                                                                                                                        ToastUtils.showToast(BundThirdActivity.this, "验证码发送错误");
                                                                                                                }

                                                                                                                @Override
                                                                                                                public
                                                                                                                void onResponseBack(String
                                                                                                                                                response, int id) {
                                                                                                                    LogUtil
                                                                                                                            .e("json",
                                                                                                                                    response);
                                                                                                                    LogUtil.e("num", number);
                                                                                                                    try {
                                                                                                                        JSONObject object = new
                                                                                                                                JSONObject(response);
                                                                                                                        JSONObject dataObject =
                                                                                                                                object.optJSONObject("data");
                                                                                                                        // A response without data counts as a failed send,
                                                                                                                        // and sms keeps its previous value.
                                                                                                                        if (dataObject == null) {
                                                                                                                            ToastUtils.showToast(BundThirdActivity.this, "验证码发送错误");
                                                                                                                        } else {
                                                                                                                            Gson gson = new
                                                                                                                                    Gson();
                                                                                                                            SmsBean smsBean =
                                                                                                                                    gson.fromJson(response, SmsBean.class);
                                                                                                                            // Replaces any earlier code, so only the most recent
                                                                                                                            // code requested will match.
                                                                                                                            sms =
                                                                                                                                    smsBean.getData().getCode();

                                                                                                                        }


                                                                                                                    } catch (org
                                                                                                                            .json
                                                                                                                            .JSONException e) {
                                                                                                                        e
                                                                                                                                .printStackTrace();
                                                                                                                    }
                                                                                                                }
                                                                                                            });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mingwen_setinfo:
                // With flag false the password becomes visible and the eye icon is shown.
                // Otherwise it is masked again and the closed icon is shown.
                if (!flag) {
                    editText_pwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    imageView_mingwen.setImageResource(R.mipmap.eye);
                } else {// 否则就隐藏
                    editText_pwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    imageView_mingwen.setImageResource(R.mipmap.close);

                }
                flag = !flag;// 点一下就取反
                break;
            case R.id.setinfo_register:

                // Checks run in a fixed order: a valid mobile, a non-empty code, a code equal to
                // the stored sms, and a password that passes isLetterDigit. Only when all four
                // pass is postRegsiter called; otherwise the toast for the first failing check is
                // shown.
                if (PhoneUtils.isMobileNO(edit_bundmobile.getText().toString().trim())) {
                    if (!editText_sms.getText().toString().trim().equals("")) {
                        if (sms.equals(editText_sms.getText().toString().trim())) {
                            if (!PhoneUtils.isLetterDigit(editText_pwd.getText().toString
                                    ().trim())) {
                                ToastUtils.showToast(this, "必须同时包含字母和数字且最少6位数");
                            } else {
                                postRegsiter();
                            }

                        } else {
                            ToastUtils.showToast(this, "验证码错误");
                        }
                    } else {
                        ToastUtils.showToast(this, "请输入验证码");
                    }

                } else {
                    ToastUtils.showToast(getApplicationContext(),
                            "请输入正确的手机号");
                }
                break;
            case R.id.text_send_chongzhi:
                // A code is requested only for a mobile that passes isMobileNO. Clicks are turned
                // off at once so the user cannot start a second countdown while one is running.
                if (PhoneUtils.isMobileNO(edit_bundmobile.getText().toString().trim())) {
                    textView_time.setClickable(false);
                    thread = new Thread(this);
                    // Resets the flag before starting, because the previous countdown left it
                    // false; without this reset the new thread's loop would exit at once.
                    isRunning = true;
                    thread.start();
                    // number must be assigned before postSms, because postSms reads the field.
                    number = edit_bundmobile.getText().toString().trim();
                    postSms();
                } else {
                    ToastUtils.showToast(getApplicationContext(),
                            "请输入正确的手机号");
                }

                break;
        }
    }

    /**
     * Shared between the UI thread and the countdown thread. The countdown clears it when it
     * finishes, and onDestroy clears it to stop the loop.
     */
    private boolean isRunning = true;

    /**
     * Counts down from 60 at one step per second. After the message for 1 is sent, current becomes
     * 0 and the else branch sends what 1, clears isRunning and ends the loop: 60 ticks and then a
     * reset, about 60 seconds in all.
     */
    @Override
    public void run() {
        int current = 60;
        while (isRunning) {
            if (current > 0) {

                try {
                    // An interrupt only cuts the current wait short; the tick is still sent and
                    // the count still decreases.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = Message.obtain();
                msg.arg1 = current;
                msg.what = 0;
                handler.sendMessage(msg);
                current--;
            } else {
                Message msg = Message.obtain();
                msg.what = 1;
                isRunning = false;
                handler.sendMessage(msg);
                current--;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since initView calls findViewById.
        setContentView(R.layout.activity_bundthird);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown at its next loop check. A thread that is asleep can still send one
        // more message after this.
        isRunning = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so the analytics agent records how long this screen was visible.
        MobclickAgent.onPause(BundThirdActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(BundThirdActivity.this);

    }
}
