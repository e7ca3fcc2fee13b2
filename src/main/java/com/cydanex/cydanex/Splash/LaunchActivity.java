/*
 * Routes each launch. A notification payload is stored in MyAppLication.Notification_message, or,
 * failing that, one is built from a VIEW deep link's query parameters. Startup is then gated on a
 * stored consent flag: until it is saved, a dialog either stores it, initializes the SDKs and
 * continues, or exits the process. goOn then picks the next screen from a launch counter in
 * private preferences: the guide pager on the first launch, StartActivity or MainActivity
 * afterward. This activity then finishes itself, and pause and resume are reported to
 * MobclickAgent.
 */
package com.cydanex.cydanex.Splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Activity.StartActivity;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.CustomView.NewPermissionDlg;
import com.cydanex.cydanex.MainActivity;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends Activity{
    private SharedPreferences preferences;
    private final String TAG="LaunchActivity";
    /**
     * Key under SPUtils recording whether the user has accepted the consent dialog.
     */
    private final String IS_AGREE_YS_AND_XY="is_agree_ys_and_xy";
    /**
     * Created on the main thread, so the delayed routing in goOn runs there.
     */
    Handler handler=new Handler();
    /**
     * Default count when the SplashCount preference is missing, which makes a fresh install count
     * as the first launch.
     */
    private final int num = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Present only when launched from a notification; it is normalized to an empty string so
        // the shared field is never set to null.
        String notification_message=intent.getStringExtra("Notification_message");
        LogUtil.e("notification_message=",notification_message+"");
        if (notification_message==null){
            notification_message="";
        }
        MyAppLication.Notification_message=notification_message;

        if(!TextUtils.isEmpty(MyAppLication.uuid)){
            LogUtil.e("uuid=",MyAppLication.uuid);
        }
        // 没有通知消息时，从外部链接的参数中组装跳转信息
        if (notification_message==null || notification_message.length()<=0){
            Intent it=getIntent();
            String action=it.getAction();
            if (it.getAction()!=null){
                // Only VIEW intents carrying a data URI are treated as deep links; any other
                // action leaves the message empty.
                if(Intent.ACTION_VIEW.equals(action)){
                    Uri uri=it.getData();
                    if (uri!=null){
                        // Absent parameters come back as null, and org.json's put with a null
                        // value leaves that key out of the object.
                        String type = uri.getQueryParameter("type");
                        String ceo_id=uri.getQueryParameter("ceo_id");
                        String book_id=uri.getQueryParameter("book_id");
                        String chapter_id=uri.getQueryParameter("chapter_id");
                        String activity_id = uri.getQueryParameter("activity_id");
                        String lid = uri.getQueryParameter("lid");
                        String state = uri.getQueryParameter("state");
                        JSONObject jsonObject=new JSONObject();
                        try {
                            // parseInt runs before any put, so a missing or non-numeric type
                            // throws and leaves the object empty; e.g. ?type=abc&book_id=5
                            // produces no message at all.
                            int int_type = Integer.parseInt(type);
                            jsonObject.put("type",int_type);
                            jsonObject.put("ceo_id",ceo_id);
                            jsonObject.put("book_id",book_id);
                            jsonObject.put("chapter_id",chapter_id);
                            jsonObject.put("activity_id",activity_id);
                            jsonObject.put("lid",lid);
                            jsonObject.put("state",state);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Only a non-empty object replaces the message; e.g. type=2&book_id=7
                        // becomes {"type":2,"book_id":"7"}.
                        if (jsonObject.length()>0) {
                            MyAppLication.Notification_message = jsonObject.toString();
                        }
                    }
                }
            }
        }

        // The default false makes a missing key count as not yet agreed, so a fresh install sees
        // the dialog.
        boolean is_agree_ys_and_xy = (boolean) SPUtils.get(this,IS_AGREE_YS_AND_XY,false);
        if(!is_agree_ys_and_xy){

            // The first listener accepts: the flag is stored before SDK init so later launches
            // skip the dialog. The second listener declines and ends the process.
            new NewPermissionDlg(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"初始化各种sdk");
                    SPUtils.put(LaunchActivity.this,IS_AGREE_YS_AND_XY,true);
                    MyAppLication.getInstance().initSDK();
                    goOn();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.exit(0);
                }
            }).show();

        }else {
            // Consent already stored, so SDKs are initialized and routing proceeds with no dialog.
            MyAppLication.getInstance().initSDK();
            goOn();
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * With is8848 set, routing happens at once; otherwise it waits one second on the main handler,
     * keeping this screen up for that time.
     */
    private void goOn() {
        if (MyAppLication.is8848) {
            saveSharePreference(this);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveSharePreference(LaunchActivity.this);
                }
            }, 1000);
        }
    }

    /**
     * Reads how many times routing has run, opens the guide pager when the count is 0 or the home
     * screen otherwise, finishes this activity, then stores count+1. E.g. a fresh install reads 0,
     * opens SplashActivity and stores 1; the next launch reads 1 and goes to MainActivity or
     * StartActivity.
     */
    private void saveSharePreference(Context context) {
        //取出此软件已启动的次数
        preferences = context.getSharedPreferences("SplashCount", context.MODE_PRIVATE);
        int count = preferences.getInt("SplashCount", num);
        if (count == 0) {
            //用户第一次使用此软件时
            Intent intent = new Intent();
            intent.setClass(context, SplashActivity.class);
            startActivity(intent);
            //在展示完splashactivity之后即关闭此activity
            finish();
        }else{
            // is8848 makes StartActivity the home screen for repeat launches, matching the
            // immediate routing chosen in goOn.
            if (MyAppLication.is8848) {
                Intent intent = new Intent(context, StartActivity.class);
                startActivity(intent);
            }else {
                //用户不是第一次使用此软件，进入主页面
                Intent intent=new Intent(context, MainActivity.class);
                startActivity(intent);
            }
            //跳转后即关闭当前页面
            finish();
        }

        // Written after navigation starts; commit writes synchronously, so the new count is stored
        // before this method returns.
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("SplashCount",((count+1)));
        editor.commit();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the call in onResume so MobclickAgent sees the span this activity is
        // visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
