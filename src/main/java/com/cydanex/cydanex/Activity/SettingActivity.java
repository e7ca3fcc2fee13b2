/*
 * Settings screen that lets the user open account, help and policy pages, clear the image cache,
 * rate the app, log out or close the account, and switch push notifications on or off. The layout
 * is bound in init(), which also reads the cached user and sets the two push checkboxes from it,
 * or from a local preference when no user is cached. Checkbox changes for a logged-in user are
 * sent to the server through changeCheckBox(), and a successful reply is written back into the
 * cached user. The JPush service is stopped or resumed together with the main push box. The
 * login/logout button is refreshed on every resume.
 */
package com.cydanex.cydanex.Activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.PushSwitchBean;
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.PushSwitchPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideCacheUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.SharePreUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the row views registered in init() and listener(). The back arrow, the exit
 * button and the two checkboxes have their own anonymous listeners.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_back;
    private RelativeLayout about;
    private RelativeLayout personinfo;
    private RelativeLayout password;
    /**
     * Sign-push box. It is only clickable while general push is on for a logged-in user.
     */
    private CheckBox signcheckbox;
    /**
     * General push box. It drives the JPush service and the state of the sign box.
     */
    private CheckBox messagecheckbox;
    private Button exit;
    private RelativeLayout clear;
    private TextView catc;
    /**
     * Cached logged-in user, or null when none is saved. Every push branch checks it to choose
     * between a server update and the local preference.
     */
    private UserBean userBean;
    private RelativeLayout useinfo;
    private RelativeLayout gotorate;
    private RelativeLayout liveList;
    private RelativeLayout zhuxiao;
    private RelativeLayout setting_goyinsi;
    private RelativeLayout setting_goxieyi;
    private RelativeLayout setting_sdk;

    /**
     * Private "pushSetting" preferences. They hold "localPushFlag" ("open"/"close"), which is used
     * only when no user is logged in.
     */
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_layout);
        // Binds every view. onResume runs after this, so setViewBtn() can use exit safely.
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics session tracking, paired with the onResume call.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the button label and the user info update after returning from
        // LoginActivity.
        userBean = Constants.getUserInfo(SettingActivity.this);
        setViewBtn();
        MobclickAgent.onResume(this);
    }

    // Shows "login" when logged out and "logout" when logged in
    private void setViewBtn() {
        if (!Constants.isLogin(this)) {
            exit.setText("登录");
            exit.setTextColor(Color.parseColor("#FFFFFF"));
            exit.setBackgroundResource(R.mipmap.btn);
        } else {
            exit.setText("退出");
            exit.setTextColor(Color.parseColor("#EC5330"));
            exit.setBackgroundResource(R.drawable.ant_settting_button_background);
        }
    }


    /**
     * Looks up views, attaches listeners, shows the cache size, then sets the initial checkbox
     * states. It runs once, from onCreate, so checkbox state is not refreshed on resume the way
     * the exit button is.
     */
    public void init() {
        about = (RelativeLayout) findViewById(R.id.activity_setting_item_aboutus);
        personinfo = (RelativeLayout) findViewById(R.id.activity_setting_item_personinfo);
        password = (RelativeLayout) findViewById(R.id.activity_setting_item_password);
        signcheckbox = (CheckBox) findViewById(R.id.activity_setting_item_signcheckbox);
        messagecheckbox = (CheckBox) findViewById(R.id.activity_setting_item_messagecheckbox);
        exit = (Button) findViewById(R.id.activity_setting_item_exit);
        clear = (RelativeLayout) findViewById(R.id.activity_setting_item_clear);
        useinfo = (RelativeLayout) findViewById(R.id.activity_setting_item_useinfo);
        catc = (TextView) findViewById(R.id.setting_ac_lt_textview);
        img_back = (ImageView) findViewById(R.id.img_back);
        gotorate = (RelativeLayout) findViewById(R.id.setting_gotorate);
        liveList = (RelativeLayout) findViewById(R.id.activity_setting_item_livelist);
        zhuxiao = (RelativeLayout) findViewById(R.id.activity_setting_item_zhuxiao);
        setting_goyinsi = (RelativeLayout) findViewById(R.id.setting_goyinsi);
        setting_goxieyi = (RelativeLayout) findViewById(R.id.setting_goxieyi);
        setting_sdk = (RelativeLayout) findViewById(R.id.setting_sdk);
        // The live-list row gets its click listener here, not in listener(), but it is still
        // routed to onClick().
        liveList.setOnClickListener(this);

        listener();

        // GlideCacheUtil gives a ready-to-show size string for the image cache.
        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
        catc.setText(cacheSize);
        userBean = Constants.getUserInfo(SettingActivity.this);

        sp = getSharedPreferences("pushSetting", MODE_PRIVATE);

        // Logged in: the server flags is_can_push and is_sign_push decide the boxes, where "1"
        // means on.
        if(userBean != null){
            if(userBean.getData().getUser().getIs_can_push() != null){
                // Push enabled means the sign box can be used and JPush is resumed. Any other
                // non-null value unchecks and locks the sign box and stops JPush.
                if(userBean.getData().getUser().getIs_can_push().equals("1")){
                    messagecheckbox.setChecked(true);
                    signcheckbox.setClickable(true);
                    JPushInterface.resumePush(getApplicationContext());
                }else {
                    messagecheckbox.setChecked(false);
                    signcheckbox.setChecked(false);
                    signcheckbox.setClickable(false);
                    JPushInterface.stopPush(getApplicationContext());
                }
            }

            // Sign push counts as on only when every level of the user object is present and the
            // flag is exactly "1". A null flag counts as off.
            if(userBean.getData() != null && userBean.getData().getUser() != null && userBean.getData().getUser().getIs_sign_push() != null && userBean.getData().getUser().getIs_sign_push().equals("1")){
                signcheckbox.setChecked(true);
            }else {
                signcheckbox.setChecked(false);
                // The sign box is locked only when general push is explicitly "0". With a null
                // is_can_push it stays clickable.
                if("0".equals(userBean.getData().getUser().getIs_can_push())){
                    signcheckbox.setClickable(false);
                }
            }
        }else {
            // Logged out: sign push is not available at all. General push follows the locally
            // stored flag.
            signcheckbox.setClickable(false);
            signcheckbox.setChecked(false);
            String pushFlag = sp.getString("localPushFlag", null);
            // If the flag was never stored, the box keeps its layout default and JPush is left as
            // it is.
            if(pushFlag != null){
                if(pushFlag.equals("open")){
                    messagecheckbox.setChecked(true);
                    JPushInterface.resumePush(getApplicationContext());
                }else {
                    messagecheckbox.setChecked(false);
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        }
    }

    /**
     * Wires row clicks to onClick() and sets up the back arrow, both checkboxes and the exit
     * button.
     */
    public void listener() {
        about.setOnClickListener(this);
        clear.setOnClickListener(this);
        personinfo.setOnClickListener(this);
        password.setOnClickListener(this);
        useinfo.setOnClickListener(this);
        gotorate.setOnClickListener(this);
        zhuxiao.setOnClickListener(this);
        setting_goyinsi.setOnClickListener(this);
        setting_goxieyi.setOnClickListener(this);
        setting_sdk.setOnClickListener(this);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // General push toggle. For a logged-in user it sends type 1 to the server. Otherwise it
        // only saves the local flag. In both cases JPush follows the new state.
        messagecheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if(userBean != null){
                        // Unchecking a checked sign box fires its own listener first, which posts
                        // open=0, type=0. Only after that does this post open=0, type=1.
                        signcheckbox.setChecked(false);
                        signcheckbox.setClickable(false);
                        changeCheckBox(0, 1);
                    }else {
                        // The local flag is the only record of the choice when logged out. It is
                        // read back in init() on the next launch.
                        SharedPreferences.Editor editor =  sp.edit();
                        editor.putString("localPushFlag", "close");
                        editor.apply();
                    }
                    JPushInterface.stopPush(getApplicationContext());
                } else {
                    // Turning push on does not re-check the sign box. It only makes it clickable
                    // again, so the user must turn sign push on separately.
                    if(userBean != null){
                        changeCheckBox(1, 1);
                        signcheckbox.setClickable(true);
                    }else {
                        SharedPreferences.Editor editor =  sp.edit();
                        editor.putString("localPushFlag", "open");
                        editor.commit();
                    }
                    JPushInterface.resumePush(getApplicationContext());
                }
            }
        });

        // Sign push toggle. It does nothing while logged out. Turning it on is sent as open=1,
        // type=0 only if general push is currently checked. Turning it off always sends open=0,
        // type=0.
        signcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(userBean != null){
                    if (isChecked) {
                        if (messagecheckbox.isChecked()) {
                            changeCheckBox(1, 0);
                        }
                    } else {
                        changeCheckBox(0, 0);
                    }
                }
            }
        });

        // Uses the live login state, not userBean. Logged out opens LoginActivity, logged in asks
        // to confirm logout.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Constants.isLogin(SettingActivity.this)){
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }else {
                    exitAntDialog();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rows for personal info, rating and account closing need a login. Each of them sends a
        // logged-out user to LoginActivity.
        switch (v.getId()) {
            case R.id.activity_setting_item_aboutus:
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.activity_setting_item_personinfo:
                if(Constants.isLogin(this)){
                    startActivity(new Intent(SettingActivity.this, PersonInfoActivity.class));
                }else {
                    ToastUtils.showToast(this, "您还未登录，请先登录");
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }
                break;
            // Unlike the other guarded rows, a logged-out tap here only shows a toast and opens no
            // login screen.
            case R.id.activity_setting_item_password:
                if(Constants.isLogin(this)){
                    startActivity(new Intent(SettingActivity.this, ChangePassword1Activity.class));
                }else {
                    ToastUtils.showToast(this, "您还未登录，请先登录");
                }
                break;
            case R.id.activity_setting_item_clear:
                antDialog();
                break;
            case R.id.activity_setting_item_useinfo:
                // Help pages open in WebAdLinkActivity, with the page address passed in the "url"
                // extra.
                Intent intent = new Intent(SettingActivity.this, WebAdLinkActivity.class);
                intent.putExtra("url", "http://www.app-host.example/mobile/index.php?m=other_pages_app&a=help&id=125");
                startActivity(intent);
                break;
            case R.id.setting_gotorate:
                if(Constants.isLogin(this)){
                    gotoRate();
                }else {
                    ToastUtils.showToast(this, "您还未登录，请先登录");
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }
                break;
            case R.id.activity_setting_item_zhuxiao:
                if (!Constants.isLogin(SettingActivity.this)) {
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                } else {
                    zhuxiaoAntDialog();
                }
                break;
            case R.id.activity_setting_item_livelist:
                startActivity(new Intent(SettingActivity.this, LiveListActivity.class));
                break;
            case R.id.setting_goyinsi: {
                Intent intent1 = new Intent(SettingActivity.this, WebAdLinkActivity.class);
                intent1.putExtra("url", "http://www.app-host.example/mobile/index.php?m=other_pages_app&a=help&id=364");
                startActivity(intent1);
                break;
            }
            case R.id.setting_goxieyi: {
                Intent intent2 = new Intent(SettingActivity.this, WebAdLinkActivity.class);
                intent2.putExtra("url", "http://www.app-host.example/mobile/index.php?m=other_pages_app&a=help&id=365");
                startActivity(intent2);
                break;
            }
            // Same pattern as the two policy rows above. Its break sits after the block, so it
            // still ends this case.
            case R.id.setting_sdk:{
                Intent intent2 = new Intent(SettingActivity.this, WebAdLinkActivity.class);
                intent2.putExtra("url", "http://www.app-host.example/mobile/index.php?m=other_pages_app&a=help&id=807");
                startActivity(intent2);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Confirms account closing. The positive button runs the same local steps as logout: cached
     * info is cleared and the screen closes, with no server request made here.
     */
    private void zhuxiaoAntDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示");
        builder.setMessage("您确认注销账号吗？注销后不可恢复");
        builder.setPositiveButton("注销", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharePreUtils.clearInfo(SettingActivity.this);
                // The exit button is disabled and greyed so it stays inactive until finish() takes
                // effect.
                exit.setEnabled(false);
                exit.setBackgroundResource(R.drawable.ant_settting_button_background_gray);
                // Raises the two static reload flags in AntData before leaving, so screens that
                // read them know the login state changed.
                AntData.isHomeReloadForLogin = true;
                AntData.isZCReloadForLogin = true;
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Logout confirmation. Its positive action matches the account-closing dialog step for step.
     */
    private void exitAntDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示");
        builder.setMessage("您确认退出登录吗？");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharePreUtils.clearInfo(SettingActivity.this);
                exit.setEnabled(false);
                exit.setBackgroundResource(R.drawable.ant_settting_button_background_gray);
                AntData.isHomeReloadForLogin = true;
                AntData.isZCReloadForLogin = true;
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    /**
     * Cache-clear confirmation. Nothing is removed unless the positive button is pressed.
     */
    private void antDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示");
        builder.setMessage("您确认清除缓存数据吗？");
        builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                // The label is set to a fixed zero value, not re-measured after the clear.
                catc.setText("0.00MB");
            }
        });
        builder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    private void gotoRate() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(this, "尚未安装应用市场，无法评分");
        }
    }

    /**
     * Posts a push switch change for the current session. open is 1 or 0, and type 1 means general
     * push while type 0 means sign push. For example, turning the sign box off sends open=0,
     * type=0, and on success the reply's open value is stored as is_sign_push.
     */
    private void changeCheckBox(int open, final int type) {
        PushSwitchPost postBean = new PushSwitchPost();
        // The request is sent with the static session from Constants. No login check is done here,
        // so callers only call it when userBean is non-null.
        postBean.setSession(Constants.session);
        postBean.setOpen(open);
        postBean.setType(type);

        Gson gson = new Gson();
        String json = gson.toJson(postBean);
        LogUtil.e("SettingActivity - changeCheckBox-", "type=" + type + ", open=" + open);
        OkHttpUtils
                .postString()
                .url("https://www.app-host.example/zcdshmobile/?url=/push/switch")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("SettingActivity - changeCheckBox-", response);
                        try {
                            // The reply is first parsed as plain JSON to check that "data" is an
                            // object. Only then is it mapped to PushSwitchBean, so a reply without
                            // data changes nothing.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                PushSwitchBean pushSwitchBean = new Gson().fromJson(response, PushSwitchBean.class);
                                // Only a succeed value of 1 updates the local copy. Otherwise the
                                // box keeps its new state while the cached user keeps the old
                                // flag.
                                if (pushSwitchBean.getStatus().getSucceed() == 1) {
                                    if (userBean != null && userBean.getData() != null && userBean.getData().getUser() != null) {
                                        // type picks which user flag takes the server's open
                                        // value, and a null open leaves that flag unchanged.
                                        if (type == 0) {
                                            if (pushSwitchBean.getData().getOpen() != null) {
                                                userBean.getData().getUser().setIs_sign_push(pushSwitchBean.getData().getOpen());
                                            }
                                        } else if (type == 1) {
                                            if (pushSwitchBean.getData().getOpen() != null) {
                                                userBean.getData().getUser().setIs_can_push(pushSwitchBean.getData().getOpen());
                                            }
                                        }
                                        // The user is saved even when no flag changed, so the
                                        // stored copy matches userBean.
                                        Constants.saveUserInfo(SettingActivity.this, userBean);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged. The box stays as toggled and no toast
                            // is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(SettingActivity.this, "设置失败，请检查网络后重试");
                    }
                });
    }

}
