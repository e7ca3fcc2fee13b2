/*
 * Runs a login screen with three routes: an SMS quick login that passes the typed phone number on
 * to a code-entry screen, a phone-and-password login sent to the server as JSON, and third-party
 * sign-in whose returned profile goes out through that same request. The AGREE flag, toggled by
 * the agreement icon, must be 1 before the login button, registration, password reset or any of
 * the three third-party buttons will act. A successful server reply stores the session and user,
 * marks other screens for reload, returns the user in a result Intent and finishes. A reply whose
 * error check gives 0 opens a phone-binding screen for the third-party profile instead. Requesting
 * an SMS code starts a background countdown thread that posts ticks to a main-thread Handler,
 * which rewrites the resend label.
 */
package com.cydanex.cydanex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so that the activity itself is the body of the countdown thread started in
 * onClick. run() and the handler share isRunning and textView_time.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, Runnable {
    private EditText editText_acc;
    private EditText editText_pwd;
    private EditText editText_sms;
    private ImageView imageView_mingwen;
    private TextView imageView_qq;
    private TextView imageView_sina;
    private TextView imageView_wechat;
    private Button button;
    private Spinner spinner;

    private TextView textView_register;
    private TextView textView_time;
    private TextView textView_forget;
    private TextView fastOrPassword;
    private TextView tv_title;
    private String acc;
    private String pwd;
    /**
     * False while the password is masked. Each tap on the eye icon flips it after swapping the
     * transformation method.
     */
    private boolean flag;
    /**
     * Starts as the launching Intent, taken in initView. The success path adds the user bundle to
     * it and passes it to setResult. onActivityResult replaces it with the Intent returned by a
     * child screen.
     */
    private Intent intent;
    /**
     * Holds the profile from third-party auth. postRequest reads its type to choose the server
     * login type, and onPause swaps in a fresh instance.
     */
    private UserThirdBean userThirdBean = new UserThirdBean();
    private int loginType = 0;//0表示快捷登录，1表示账号密码登录
    private int fromMyJPush = 0;//0表示非推送，1表示来自推送

    private LinearLayout line_password;
    private LinearLayout line_yanzhengma;
    private ImageView ic_close;
    private String lid;

    private Runnable mGetAudienceRunnable;
    private ImageView img_agree;
    /**
     * 0 means the agreement is not accepted and 1 means accepted. Only the img_agree click changes
     * it, and it starts at 0 on every launch.
     */
    private int AGREE = 0;
    private TextView xieyi;
    private TextView zhengce;

    //倒计时
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages come from run(). what 0 carries the remaining seconds in arg1, so 42 shows
            // as "42s". what 1 ends the countdown and makes the resend label clickable again after
            // onClick disabled it.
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
     * Sent as the country code with both the SMS request and the login request. Keeps "+86" until
     * the spinner reports a selection.
     */
    private String countryCode = "+86";
    /**
     * Phone number read from the account field in onClick. postSms sends it and also logs it.
     */
    private String number;

    //第三方登录回调
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //返回类型，用户信息等
            LogUtil.e("type", platform.toString());
            LogUtil.e("uid", data.get("uid"));
            LogUtil.e("name", data.get("name"));
            LogUtil.e("iconurl", data.get("iconurl"));
            LogUtil.e("gender", data.get("gender"));
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_LONG).show();
            // postRequest compares this string against QQ, WEIXIN and SINA to pick the server
            // login type.
            userThirdBean.setType(platform.toString());
            userThirdBean.setUser_id(data.get("uid"));
            userThirdBean.setNickname(data.get("name"));
            userThirdBean.setHeadimgurl(data.get("iconurl"));

            // Maps "男" to "1" and "女" to "2". Any other gender value, including a missing one,
            // leaves the bean's sex field untouched.
            if ("男".equals(data.get("gender"))) {
                userThirdBean.setSex("1");
            } else if ("女".equals(data.get("gender"))) {
                userThirdBean.setSex("2");
            }
            //上传
            postRequest();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "授权失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Bound explicitly to the main looper, so the runnable that goToLiveLogin posts runs on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Called only from the login success path, after finish(). It schedules mGetAudienceRunnable
     * on the main looper 300 ms later.
     */
    private void goToLiveLogin() {
        mGetAudienceRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        mHandler.postDelayed(mGetAudienceRunnable, 300);
    }

    private void initView() {
        // Captured here so the success path in postRequest can attach the user bundle to it for
        // setResult.
        intent = getIntent();
        imageView_mingwen = (ImageView) findViewById(R.id.pass_mingwen);
        imageView_mingwen.setOnClickListener(this);
        ic_close = (ImageView) findViewById(R.id.ic_close);
        ic_close.setOnClickListener(this);
        editText_acc = (EditText) findViewById(R.id.phone_acc);
        editText_pwd = (EditText) findViewById(R.id.phone_pwd);
        imageView_qq = (TextView) findViewById(R.id.login_QQ);
        imageView_sina = (TextView) findViewById(R.id.login_Sina);
        imageView_wechat = (TextView) findViewById(R.id.login_Wechat);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new OnItemSelectedListenerImpl());

        editText_sms = (EditText) findViewById(R.id.edit_yanzheng_setinfo);
        textView_time = (TextView) findViewById(R.id.text_send_chongzhi);
        textView_time.setOnClickListener(this);
        fastOrPassword = (TextView) findViewById(R.id.fastOrPassword);
        tv_title = (TextView) findViewById(R.id.tv_title);
        line_password = (LinearLayout) findViewById(R.id.line_password);
        line_yanzhengma = (LinearLayout) findViewById(R.id.line_yanzhengma);
        xieyi = (TextView) findViewById(R.id.xieyi);
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebAdLinkActivity.class);
                intent.putExtra("url", "http://www.bookshop.example/mobile/index.php?m=other_pages_app&a=help&id=365&tdsourcetag=s_pcqq_aiomsg");
                startActivity(intent);
            }
        });
        zhengce = (TextView) findViewById(R.id.zhengce);
        zhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebAdLinkActivity.class);
                intent.putExtra("url", "http://www.bookshop.example/mobile/index.php?m=other_pages_app&a=help&id=364&tdsourcetag=s_pcqq_aiomsg");
                startActivity(intent);
            }
        });
        img_agree = (ImageView) findViewById(R.id.img_agree);
        img_agree.setOnClickListener(this);
        textView_register = (TextView) findViewById(R.id.login_register);
        textView_forget = (TextView) findViewById(R.id.login_forgetPwd);
        button = (Button) findViewById(R.id.login_Login);

        textView_register.setOnClickListener(this);
        textView_forget.setOnClickListener(this);
        button.setOnClickListener(this);
        fastOrPassword.setOnClickListener(this);
        imageView_sina.setOnClickListener(this);
        imageView_qq.setOnClickListener(this);
        imageView_wechat.setOnClickListener(this);

        // The button starts dimmed and unclickable. The account watcher below enables it once the
        // field holds any text.
        button.setAlpha(0.5f);
        button.setClickable(false);

        editText_acc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tests only for an empty string, so a field holding just spaces still enables the
                // button.
                if ("".equals(editText_acc.getText().toString())) {
                    button.setAlpha(0.5f);
                    button.setClickable(false);
                } else {
                    button.setAlpha(1.0f);
                    button.setClickable(true);
                }
            }
        });

        editText_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard when the Done key is pressed. Returning false lets the
                // editor's default handling of the action still run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        InputMethodManager mInputMethodManager = (InputMethodManager) editText_pwd.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        mInputMethodManager.hideSoftInputFromWindow(editText_pwd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }

        });

        // Same Done-key handling as the password field, reusing editText_pwd's context and window
        // token to hide the keyboard.
        editText_sms.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        InputMethodManager mInputMethodManager = (InputMethodManager) editText_pwd.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        mInputMethodManager.hideSoftInputFromWindow(editText_pwd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        //start umeng login

        umShareAPI = UMShareAPI.get(this);

        // The config is applied to the UMShareAPI instance before any getPlatformInfo call that
        // onClick makes.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(LoginActivity.this).setShareConfig(config);
    }

    //本app登录接口请求
    private void postRequest() {
        // Builds LoginInDataPost from the current country code, the trimmed phone and password
        // fields, the device UUID and the third-party bean. Called from the password-login click
        // and from the third-party auth callback.
        String url = "https://www.bookshop.example/zcdshmobile/?url=/user/signin";
        Gson gson = new Gson();
        LoginInDataPost loginInDataPost = new LoginInDataPost();
        loginInDataPost.setCountry_code(countryCode);
        loginInDataPost.setMobile(editText_acc.getText().toString().trim());
        loginInDataPost.setPassword(editText_pwd.getText().toString().trim());
        loginInDataPost.setUuid(new DeviceUUidFactory(this).getDeviceUuid());
        // QQ becomes "qq", WEIXIN "wxsession" and SINA "sina". Any other type, such as that of a
        // fresh bean after onPause, sends "" as the type.
        if ("QQ".equals(userThirdBean.getType())) {
            loginInDataPost.setType("qq");
        } else if ("WEIXIN".equals(userThirdBean.getType())) {
            loginInDataPost.setType("wxsession");
        } else if ("SINA".equals(userThirdBean.getType())) {
            loginInDataPost.setType("sina");
        } else {
            loginInDataPost.setType("");
        }

        loginInDataPost.setIs_relevance("0");
        loginInDataPost.setUserinfo(userThirdBean);

        // json is the body actually posted. The logged tree is built separately from the same
        // bean, so removing a key from it does not change json.
        String json = gson.toJson(loginInDataPost);
        // the password is left out of the logged request
        JsonObject loggedJson = gson.toJsonTree(loginInDataPost).getAsJsonObject();
        loggedJson.remove("password");
        LogUtil.e("login_request_json", loggedJson.toString());
        OkHttpUtils.postString()
                .url(url)
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Both callbacks restore the button that the password-login click dimmed
                        // before calling here. A third-party login never dimmed it, so restoring
                        // is harmless there.
                        button.setAlpha(1.0f);
                        button.setClickable(true);
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        button.setAlpha(1.0f);
                        button.setClickable(true);
                        LogUtil.e("login_response_response", response);
                        // Checked in order: a success code of 1 logs the user in; otherwise an
                        // error code of 0 starts phone binding; anything else shows the server's
                        // error description.
                        if (Constants.fromStringSucess(response) == 1) {//成功
                            Gson gson = new Gson();
                            final UserBean userBean = gson.fromJson(response, UserBean.class);
                            // Saves the session uid and sid first, then the whole UserBean, both
                            // through Constants.
                            Constants.saveUserInfo(LoginActivity.this, userBean.getData().getSession().getUid(), userBean.getData().getSession().getSid());
                            Constants.saveUserInfo(LoginActivity.this, userBean);
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

                            Map<String, String> map = new HashMap<>();
                            // Prefers getId and falls back to getUser_id. If both are null the map
                            // has no "userid", so the event goes out without it and null is
                            // written back below.
                            if (userBean.getData().getUser().getId() != null) {
                                map.put("userid", userBean.getData().getUser().getId());
                            } else if (userBean.getData().getUser().getUser_id() != null) {
                                map.put("userid", userBean.getData().getUser().getUser_id());
                            }
                            LogUtil.e("loginMap-->", "" + map.get("userid"));
                            MobclickAgent.onEvent(LoginActivity.this, "__login", map);//友盟账号统计
                            // Writes the chosen id into the user object returned by
                            // Constants.getUserInfo, so both id fields hold the same value.
                            Constants.getUserInfo(LoginActivity.this).getData().getUser().setUser_id(map.get("userid"));

                            // Flags read elsewhere so the home screen and the other listing screen
                            // reload after a login.
                            AntData.isHomeReloadForLogin = true;
                            AntData.isZCReloadForLogin = true;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("user", userBean);
                            intent.putExtras(bundle);
                            // setResult must come before finish() so the caller receives
                            // LoginACtivityResult together with the user bundle.
                            setResult(AntData.LoginACtivityResult, intent);
                            finish();

                            if (fromMyJPush == 1) {
                                LogUtil.e("----->", fromMyJPush + "======");
                                goToLiveLogin();
                            }

                        } else if (Constants.fromStringError(response) == 0) {//绑定手机
                            // Sends the third-party profile to BundThirdActivity for result.
                            // onActivityResult closes this screen when that screen answers with
                            // BundThirdActivityResult.
                            Intent intent2Bund = new Intent(LoginActivity.this, BundThirdActivity.class);
                            Bundle bundle2Bund = new Bundle();
                            bundle2Bund.putSerializable("userThird", userThirdBean);
                            intent2Bund.putExtras(bundle2Bund);
                            startActivityForResult(intent2Bund, AntData.LoginRequestBundThird);
                        } else {
                            Toast.makeText(LoginActivity.this, Constants.fromStringErrorDesc(response), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //短信接口请求
    private void postSms() {
        // Posts the country code and number as JSON. The server's reply code is kept in sms, while
        // the countdown is driven separately by run().
        String URL = "https://www.bookshop.example/zcdshmobile/?url=/user/sms";
        Mobile mobile = new Mobile(countryCode, number);
        Gson gson = new Gson();
        String postJson = gson.toJson(mobile);
        LogUtil.e("TAG", "postJson:" + postJson);
        OkHttpUtils
                .postString()
                .url(URL)
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(LoginActivity.this, "验证码发送错误");
                    }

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
                            // A reply with no "data" object counts as a send failure. A malformed
                            // body only prints the JSONException and shows no toast.
                            JSONObject jb = new JSONObject(response);
                            JSONObject data = jb.optJSONObject("data");
                            if (data == null) {
                                ToastUtils.showToast(LoginActivity.this, "验证码发送错误");
                            } else {
                                Gson gson = new Gson();
                                SmsBean smsBean = gson.fromJson(response, SmsBean.class);
                                sms = smsBean.getData().getCode();//将获取到的 code保存在string sms中
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI first, so third-party auth results reach
        // authListener before this screen checks its own request codes.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
        // Two outcomes close this screen: the binding screen returned success, or registration or
        // password reset (both started with LoginAcRequestRegister) returned RegisterResultLogin.
        // The child's data then becomes this screen's result.
        if ((requestCode == AntData.LoginRequestBundThird && resultCode == AntData.BundThirdActivityResult)
                || (requestCode == AntData.LoginAcRequestRegister && resultCode == AntData.RegisterResultLogin)) {
            AntData.isHomeReloadForLogin = true;
            AntData.isZCReloadForLogin = true;
            intent = data;
            setResult(AntData.LoginACtivityResult, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_Login:
                // Each account action starts with this same agreement check. When AGREE is 0 it
                // shows a toast and returns before anything else runs.
                if (AGREE == 0) {
                    Toast.makeText(LoginActivity.this, "请阅读并勾选下方用户服务协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Quick login sends no SMS here. It checks the number with PhoneUtils.isMobileNO,
                // hands countryCode and phoneNum to YanZhengCodeActivity, and closes this screen.
                if (loginType == 0) {//快速登录验证码
                    number = editText_acc.getText().toString();
                    if (PhoneUtils.isMobileNO(number)) {

                        Intent intent = new Intent(LoginActivity.this, YanZhengCodeActivity.class);
                        if (TextUtils.isEmpty(number)) {
                            ToastUtils.showToast(LoginActivity.this, "账号不可为空");
                            return;
                        }
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("phoneNum", number);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, "手机号有误，请重新输入", Toast.LENGTH_SHORT).show();
                    }

                } else if (loginType == 1) {//掌中登录
                    MobclickAgent.onEvent(LoginActivity.this, "PasswordLogin");

                    acc = editText_acc.getText().toString().trim();
                    pwd = editText_pwd.getText().toString().trim();
                    if (TextUtils.isEmpty(acc)) {
                        ToastUtils.showToast(LoginActivity.this, "账号不可为空");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.showToast(LoginActivity.this, "密码不可为空");
                        return;
                    }

                    // Dims and disables the button so repeated taps cannot send a second request
                    // while one is in flight. Both postRequest callbacks re-enable it.
                    button.setAlpha(0.5f);
                    button.setClickable(false);
                    postRequest();
                }
                break;
            case R.id.login_register:
                if (AGREE == 0) {
                    Toast.makeText(LoginActivity.this, "请阅读并勾选下方用户服务协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // Uses the same request code as password reset, so either screen returning
                // RegisterResultLogin finishes this login screen through onActivityResult.
                startActivityForResult(intent, AntData.LoginAcRequestRegister);
                break;
            case R.id.login_forgetPwd:
                if (AGREE == 0) {
                    Toast.makeText(LoginActivity.this, "请阅读并勾选下方用户服务协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent1 = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                startActivityForResult(intent1, AntData.LoginAcRequestRegister);
                break;
            case R.id.pass_mingwen:
                // While flag is false the password is masked, so this branch shows plain text with
                // the eye icon. The other branch masks it again with the closed icon.
                if (!flag) {
                    editText_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageView_mingwen.setImageResource(R.mipmap.eye);
                } else {
                    editText_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imageView_mingwen.setImageResource(R.mipmap.close);
                }
                flag = !flag;
                break;

            case R.id.login_QQ:
                if (AGREE == 0) {
                    Toast.makeText(LoginActivity.this, "请阅读并勾选下方用户服务协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                MobclickAgent.onEvent(LoginActivity.this, "QQLogin");
                // QQ is the only platform checked for an installed client before auth starts.
                if (!PhoneUtils.isQQClientAvailable(this)) {
                    ToastUtils.showToast(this, "您还未安装QQ客户端");
                    return;
                }
                // The result arrives in authListener: onComplete fills userThirdBean and calls
                // postRequest, while error and cancel only show a toast.
                umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.login_Sina:
                if (AGREE == 0) {
                    Toast.makeText(LoginActivity.this, "请阅读并勾选下方用户服务协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                MobclickAgent.onEvent(LoginActivity.this, "SinaLogin");
                umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.login_Wechat:
                if (AGREE == 0) {
                    Toast.makeText(LoginActivity.this, "请阅读并勾选下方用户服务协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                MobclickAgent.onEvent(LoginActivity.this, "WeChatLogin");
                umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            // Requesting a code skips the agreement check. isRunning is set back to true before
            // start() because the previous countdown left it false when it ended.
            case R.id.text_send_chongzhi:
                number = editText_acc.getText().toString();
                if (PhoneUtils.isMobileNO(number)) {
                    textView_time.setClickable(false);
                    thread = new Thread(this);
                    isRunning = true;
                    thread.start();
                    postSms();
                } else {
                    Toast.makeText(LoginActivity.this, "手机号有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ic_close:
                finish();
                break;
            case R.id.img_agree:
                // Toggles AGREE between 0 and 1 and swaps the check icon to match.
                if (AGREE == 0) {
                    img_agree.setImageResource(R.mipmap.ic_sele);
                    AGREE = 1;
                } else {
                    img_agree.setImageResource(R.mipmap.ic_nor);
                    AGREE = 0;
                }

                break;
            case R.id.fastOrPassword:
                // Switching to password mode shows the password row, hides the code row and clears
                // the code field. Switching back hides both rows and clears the password.
                if (loginType == 0) {
                    line_yanzhengma.setVisibility(View.GONE);
                    line_password.setVisibility(View.VISIBLE);
                    editText_sms.setText("");
                    fastOrPassword.setText("快捷登录");
                    tv_title.setText("密码登录");
                    loginType = 1;
                    button.setText("登录");
                } else if (loginType == 1) {
                    line_password.setVisibility(View.GONE);
                    line_yanzhengma.setVisibility(View.GONE);
                    editText_pwd.setText("");
                    fastOrPassword.setText("账号密码登录");
                    tv_title.setText("快捷登录");
                    loginType = 0;
                    button.setText("获取短信验证码");
                }
                break;
        }
    }

    //region override生命周期
    private UMShareAPI umShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop the next time the thread checks isRunning, which is after its
        // current one-second sleep at most.
        isRunning = false;
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Swaps in a new bean on every pause, so a later password login does not reuse a
        // third-party type or profile from an earlier auth.
        userThirdBean = null;
        userThirdBean = new UserThirdBean();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    //endregion

    //倒计时
    private Thread thread;
    /**
     * Code returned by a successful SMS reply. It stays "" until one arrives.
     */
    private String sms = "";
    private boolean isRunning = true;

    @Override
    public void run() {
        // Counts down from 60. Each pass sleeps one second, then sends i, so the label shows
        // "60s", then "59s", and so on down to "1s". When i reaches 0 it sends what 1 with no
        // sleep, clears isRunning and posts a toast. i then drops to -1 and the loop exits, about
        // 60 seconds after the tap.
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
                isRunning = false;
                handler.sendMessage(message);
                // Posted through the main-thread handler because this worker thread has no Looper,
                // and Toast needs one.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, "请重新获取验证码", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            i--;
        }
    }

    //选择国家地区的spinner
    private class OnItemSelectedListenerImpl implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Stores the selected item's string exactly as the spinner adapter supplies it. It is
            // sent unchanged as the country code.
            countryCode = adapterView.getItemAtPosition(position).toString();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
