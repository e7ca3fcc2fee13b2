/*
 * Application subclass that holds process-wide static state (its own instance, the application
 * context, a list of open activities, one OkHttp client, a device id) and starts the push,
 * live-video, analytics and share SDKs. onCreate only stores the instance and context and runs the
 * Umeng pre-init. The rest of the setup happens in initSDK, which this class never calls itself.
 * Until some caller runs initSDK, activityList and okhttp stay null, so addActivity and delete
 * would throw NullPointerException.
 */
package com.cydanex.cydanex.Application;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.squareup.okhttp.OkHttpClient;
import com.tencent.rtmp.TXLiveBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.DeviceUUidFactory;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.db.DBManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * App 入口
 */
public class MyAppLication extends MultiDexApplication {


    /**
     * Null until onCreate runs; getInstance returns this same reference.
     */
    public static MyAppLication instance;
    /**
     * Holds getApplicationContext() from onCreate, so static code can use a context that outlives
     * any single activity.
     */
    public static Context context;
    /**
     * Becomes true only when initSDK finds "8848" inside Build.MODEL. Nothing in this class sets
     * it back to false.
     */
    public static boolean is8848 = false;
    /**
     * Passed to both the Umeng pre-init and the full init. Nothing in this class assigns it.
     */
    public static String channel = "";
    /**
     * Stays at its previous value, the empty string at start, when DeviceUUidFactory throws.
     */
    public static String uuid = "";
    /**
     * Created anew by each initSDK call, so a second call drops every activity registered before
     * it.
     */
    public static List<Activity> activityList;
    public static boolean isUpdateGlide = false;
    public static String Notification_message = "";
    private boolean hotfix = false;

    /**
     * Null until initSDK runs. Each initSDK call replaces it with a new client.
     */
    public static OkHttpClient okhttp;


    public static MyAppLication getInstance() {
        return instance;
    }

    /**
     * MultiDex.install loads the secondary dex files here, before onCreate, so classes outside the
     * main dex can be found once app code starts.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Appends with no duplicate check. An activity added twice is finished twice by delete.
     */
    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    @Override
    public void onCreate() {
        // Does no SDK startup beyond the Umeng pre-init. Everything else waits for initSDK.
        super.onCreate();
        context = getApplicationContext();
        instance = this;
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", channel);

    }

    /**
     * Order matters: the database and user info come first, then the SDK debug switches, then
     * JPush, the Umeng init (which follows the preInit done in onCreate), the share platforms,
     * LoadingLayout and the StrictMode policy.
     */
    public void initSDK(){
        DBManager.getInstance().getDaoIntance();
        try {
            uuid = new DeviceUUidFactory(context).getDeviceUuid();
        }catch (Exception e){
            e.printStackTrace();
        }

        Constants.getUserInfo(context);
        isUpdateGlide = false;
        LogUtil.isDebug = false; // 是否输出调试log
        hotfix = false;
        TXLiveBase.setConsoleEnabled(false);
        // Debug mode is switched off before init, so the setting is in force when JPush starts.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);


        okhttp = new OkHttpClient();

        activityList = new ArrayList<>();

        String s = android.os.Build.MODEL;
        // Build.MODEL is checked for null before contains, so a missing model string leaves is8848
        // unchanged.
        if (s != null) {
            if (s.contains("8848")) {
                is8848 = true;
            }
        }

        //友盟分享
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", channel, 1, null);
        PlatformConfig.setFileProvider("com.cydanex.cydanex.fileprovider");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", "YOUR_WEIXIN_APPSECRET");
        //微信 appid appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APPKEY", "YOUR_WEIBO_APPSECRET", "https://api.weibo.com/oauth2/default.html");
        //新浪微博 appkey appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");
        // QQ和Qzone appid appkey

        //友盟统计
        MobclickAgent.setSessionContinueMillis(40000);//后台间隔多久认为本次使用失效,杀App,关闭屏幕,切换到后台都算
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL); // 设置页面统计模式
        UMConfigure.setProcessEvent(true);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);

        //友盟授权需要判断
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);


        //初始化全局 LoadingLayout
        initLoadingLayout();

        // The returned array is discarded here.
        getTestDeviceInfo(this);

        initShare();

    }

    // 放宽 StrictMode 对文件 Uri 的检查
    private void initShare() {
        // On API 18 and above, installs a VM policy built from a fresh builder, replacing the one
        // in force. Below 18, nothing changes.
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }



    /**
     * Returns a two-element array: index 0 is the device id and index 1 is the MAC. With a null
     * context both stay null. If the first lookup throws, the second is never tried, and the
     * exception is swallowed.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }


    //统一全局 LoadingLayout
    private void initLoadingLayout() {
        LoadingLayout.getConfig()
                .setErrorText("出错啦~请稍后重试！")
                .setEmptyText("抱歉，暂无数据")
                .setNoNetworkText("无网络连接，请检查您的网络···")
                .setErrorImage(R.mipmap.define_error)
                .setEmptyImage(R.mipmap.define_empty)
                .setNoNetworkImage(R.mipmap.define_nonetwork)
                .setAllTipTextColor(R.color.gray)
                .setAllTipTextSize(14)
                .setReloadButtonText("点我重试哦")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.gray)
                .setReloadButtonWidthAndHeight(150, 40);
    }

    /**
     * Finishes each non-null activity in list order, then empties the list. It relies on initSDK
     * having created activityList.
     */
    public static void delete() {
        for (Activity activity : activityList) {
            if (activity != null)
                activity.finish();
        }
        if (activityList.size() != 0) {
            activityList.clear();
        }
    }

    //关闭 Android P 上使用非公开 API 时的警告弹窗
    private void closeAndroidPDialog() {
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = clazz.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
