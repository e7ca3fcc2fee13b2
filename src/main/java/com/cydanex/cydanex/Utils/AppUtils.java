/*
 * Groups package-metadata lookups with an update flow. checkIsOldAPp posts to a config endpoint,
 * stores the share flag, and compares the server's Android version with the installed versionName.
 * A newer server version leads to checkWritePermis, which on Android M and later either requests
 * storage permission or calls startUpdata. startUpdata shows an update dialog; its confirm button
 * starts DownloadService with the URL and version, then showDown shows a spinner, and a forced
 * update turns cancel into process exit. When no update is offered, the caller's Handler receives
 * message 100.
 */
package com.cydanex.cydanex.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.Config;
import com.cydanex.cydanex.Bean.ConfigBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.CustomView.AppUpdateDlg;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.services.DownloadService;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    /**
     *   验证app是否是是最新版本
     * */
    public static void checkIsOldAPp(final Activity context, final Handler handler){
        Gson gson = new Gson();
        // The config request is sent with an empty body.
        String postJson = "";
        LogUtil.e("config---postJson---",postJson);
        OkHttpUtils.postString()
                .url("https://api.example/mobile/?url=/config")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response_json, int id) {
                        LogUtil.e("config---response_json--",response_json);
                        try {
                            JSONObject jsonObject = new JSONObject(response_json);
                            // A response without a data object is ignored, and the handler gets no
                            // message in that case.
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                Gson gson = new Gson();
                                // The whole response is parsed again with Gson, and its data field
                                // becomes the ConfigBean.
                                Config config = gson.fromJson(response_json, Config.class);
                                ConfigBean configBean = config.getData();
                                // A null bean also stops here without notifying the handler.
                                // Below, versions are compared by deleting the dots and parsing
                                // the digits; e.g. 1.2.3 becomes 123 and 1.3.0 becomes 130, so 130
                                // > 123 offers the update.
                                if (configBean == null) return;
                                //是否分享
                                AntData.is_share = configBean.getIs_share();
                                //最新版的版本号
                                int newVersion = Integer.parseInt(configBean.getAndroidversion().replace(".", ""));
                                //当前app所用版本号
                                int oldVersion = Integer.parseInt(AppUtils.getVersionName(context).replace(".",""));
                                //弹框显示，升级
                                if(newVersion>oldVersion){
                                    // When is8848 is set and update_8848 is "0", a newer version
                                    // is skipped as if current; otherwise the permission check
                                    // leads toward the dialog.
                                    if (MyAppLication.is8848&&configBean.getUpdate_8848().equals("0")){
                                        if (handler!=null){
                                            // Message 100 is what the caller receives when no
                                            // update is offered; a null handler just skips the
                                            // notice.
                                            handler.sendEmptyMessage(100);
                                        }
                                    }else {
                                        AppUtils.checkWritePermis(context,configBean);
                                    }
                                }else{
                                    if (handler!=null){
                                        handler.sendEmptyMessage(100);
                                    }
                                }
                            }
                        }catch (JSONException e) {
                            // Parse failures, non-numeric versions and other runtime errors are
                            // only logged, and the handler receives nothing then.
                            e.printStackTrace();
                            LogUtil.e("APK:response_json","数据异常");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored, so the caller's handler also gets no message.
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Acts only when both the device and targetSdkVersion are M or later. Without write permission
     * it requests it with code 2223 and returns, so any dialog after the grant depends on how the
     * activity handles that code.
     */
    public static  void checkWritePermis(final Activity context, ConfigBean configBean)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&MyAppLication.context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M)
        {
            int writePermission = ContextCompat.checkSelfPermission(MyAppLication.context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(context, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2223);
            }else{
                LogUtil.e("Location","有权限");
                startUpdata(context,configBean);
            }
        }
    }

    /**
     * 获取版本名
     * @param context
     * @return
     */
    public static synchronized String getVersionName(Context context) {
        // Returns the manifest versionName, or null if the lookup throws; in checkIsOldAPp a null
        // then fails at replace and lands in the generic catch.
        try {
            return context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取包名
     * @param context
     * @return
     */
    public static synchronized String getPackageName(Context context){
        // Returns the package name as reported by PackageInfo, or null if the lookup throws.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取应用名称
     * @param context
     * @return
     */
    public static synchronized String getAppName(Context context){
        // Resolves the label resource id to a string; a label set as a literal has labelRes 0,
        // getString then throws, and null is returned.
        try{
            return context.getResources().getString(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用图标
     * @param context
     * @return
     */
    public static synchronized Bitmap getBitmap(Context context){

        // The icon is cast to BitmapDrawable, so this expects the app icon to be a bitmap
        // drawable; other drawable types raise ClassCastException.
        PackageManager manager = null;
        ApplicationInfo info = null;
        try {
            manager = context.getApplicationContext().getPackageManager();
            info = manager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        Drawable icon = manager.getApplicationIcon(info);  //获取图标
        BitmapDrawable bd = (BitmapDrawable) icon;
        Bitmap b = bd.getBitmap();
        return b;
    }
    /**
     * 获取应用版本号
     * @param context
     * @return
     */
    public static synchronized int getVersionCode(Context context){
        // Returns versionCode, or 0 when the lookup throws.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }



    /**
     * Shows an indeterminate spinner while the download service runs. Touches outside do not close
     * it; Back dismisses it and finishes the activity.
     */
    private static void showDown(final Activity context) {
        final ProgressDialog dialogProgress = new ProgressDialog(context);
        dialogProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogProgress.setMessage("下载中...");//设置进度条的信息
        dialogProgress.setCanceledOnTouchOutside(false);
        dialogProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (null != dialogProgress) {
                        dialogProgress.dismiss();
                    }
                    context.finish();
                }

                // Returning false lets the key event continue to default handling after the
                // dismiss.
                return false;
            }
        });
        // Not shown on an activity that is already finishing.
        if (!context.isFinishing()) {
            dialogProgress.show();
        }
    }

    /**
     * Fills the update dialog from the config. An android_update value of "1" marks a forced
     * update and turns the cancel button into a process exit.
     */
    private static void  startUpdata(final Activity context, final ConfigBean configBean) {
        final AppUpdateDlg dlg = new AppUpdateDlg(context);
        dlg.setVersion(configBean.getAndroidversion());
        dlg.setContent(configBean.getAndroiddesc());
        final boolean isExit =configBean.getAndroid_update().equals("1");
        if(isExit){
            dlg.setCancel("退出应用");
        }
        dlg.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlg != null&&dlg.isShowing()) {
                    dlg.dismiss();
                }
                if(isExit){
                    System.exit(0);
                }
            }
        });
        dlg.setOnOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0以上系统需要动态去获取应用安装权限
                    //先获取是否有安装未知来源应用的权限
                    if (!context.getPackageManager().canRequestPackageInstalls()) {
                        //没有安装权限
                        Uri packageUri = Uri.parse("package:" + context.getPackageName());
                        // Without permission to install unknown apps, confirm only opens that
                        // settings screen with request code 996 and leaves the dialog showing for
                        // another tap.
                        Intent intentss = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        context.startActivityForResult(intentss, 996);  //请求安装未知应用来源的权限
                    }else {
                        // 开始下载
                        Intent intent = new Intent(context, DownloadService.class);
                        // The service receives url and version extras; the dialog is dismissed
                        // before showDown so only the spinner remains on screen.
                        intent.putExtra("url", configBean.getAndroidurl());
                        intent.putExtra("version", configBean.getAndroidversion());
                        context.startService(intent);

                        if (dlg != null&&dlg.isShowing()) {
                            dlg.dismiss();
                        }
                        // 显示下载ui
                       showDown(context);
                    }
                } else {
                    // 开始下载
                    Intent intent = new Intent(context, DownloadService.class);
                    // Before O there is no per-app install permission to query, so the download
                    // starts directly.
                    intent.putExtra("url", configBean.getAndroidurl());
                    intent.putExtra("version", configBean.getAndroidversion());
                    context.startService(intent);
                    if (dlg != null&&dlg.isShowing()) {
                        dlg.dismiss();
                    }
                    // 显示下载ui
                    showDown(context);
                }
            }
        });
        // Guards against showing on a finishing activity or showing the dialog twice.
        if (!context.isFinishing()&&(!dlg.isShowing())) {
            dlg.show();
        }
    }
}
