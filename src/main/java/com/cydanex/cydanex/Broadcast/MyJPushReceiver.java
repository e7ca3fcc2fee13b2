/*
 * Handles JPush broadcasts by matching the intent action: registration, custom messages and
 * received notifications are only logged, while a tapped notification is routed to a screen.
 * Routing reads the push extras as JSON. When the app is not in the foreground, it just opens the
 * launcher activity and hands over the raw extras string. In the foreground, the numeric type
 * field picks the target activity, and type 8 further branches on the live state and the login
 * status. Any failure during routing is caught and logged.
 */
package com.cydanex.cydanex.Broadcast;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.cydanex.cydanex.Activity.ActivityDetailNew;
import com.cydanex.cydanex.Activity.LiveListActivity;
import com.cydanex.cydanex.Activity.LiveThirdLiuActivity;
import com.cydanex.cydanex.Activity.LivingNoticeActivity;
import com.cydanex.cydanex.Activity.LivingPlayBackActivity;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Activity.MyCardHolderActivity;
import com.cydanex.cydanex.Activity.ReadingActivity;
import com.cydanex.cydanex.Activity.SchoolReadingActivity_TX;
import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Utils.LogUtil;

import org.json.JSONObject;

import java.util.List;

public class MyJPushReceiver extends BroadcastReceiver {

    private static final String TAG = "MyJPushReceiver";
    /**
     * Obtained lazily on the first onReceive call of this instance and kept for later calls.
     */
    private NotificationManager nm;
    /**
     * Set only by type 8 routing from the push's lid value, so it holds the last live id seen by
     * this instance, or null when the payload lacked it.
     */
    private String lid;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        LogUtil.e(TAG, "onReceive - " + intent.getAction());

        // Actions are compared as literal strings with the constant on the left, so a null action
        // falls through to the final else instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtil.e(TAG, "JPush用户注册成功,注册ID=" + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtil.e(TAG, "接受到推送下来的自定义消息");
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtil.e(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.e(TAG, "用户点击打开了通知-----");
            openNotification(context, bundle);
        } else {
            LogUtil.e(TAG, "Unhandled intent - " + intent.getAction());
        }

    }

    /**
     * Checks whether our package owns the top activity of the most recent task. Returns false when
     * context is null or no task runs.
     */
    private boolean isForeground(Context context) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the most recent task is requested; its top activity decides the result.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            if (taskList.isEmpty()) {
                return false;
            }
            ComponentName cn = taskList.get(0).topActivity;
            String currentPackageName = cn.getPackageName();
            // TextUtils.isEmpty also covers null, so a missing package name yields false.
            if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    private void openNotification(Context context, Bundle bundle) {

        try {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            LogUtil.e(TAG, "extras : " + extras);

            // In the background case the app is started through its launch intent and the raw
            // extras travel under Notification_message, so no type-based routing happens here in
            // that case.
            if (!isForeground(context)) {
                LogUtil.e(TAG, "isForeground=false");
                Intent starter = context.getPackageManager().getLaunchIntentForPackage("com.cydanex.cydanex");

                // The empty-string fallback keeps the extra present even when the push carried no
                // extras.
                starter.putExtra("Notification_message", extras == null ? "" : extras);
                context.startActivity(starter);
                return;
            }

            // In the foreground, a notification without extras opens nothing.
            if (TextUtils.isEmpty(extras)) {
                return;
            }

            JSONObject extrasJson = new JSONObject(extras);
            // optInt returns 0 when type is missing or not numeric; for example, extras of {} land
            // in the type 0 branch and open the launch activity.
            int type = extrasJson.optInt("type");
            LogUtil.e(TAG, "type:" + type);

            // For types 1 through 6, getString throws when a key is absent, which jumps to the
            // catch block and opens nothing, so each listed key must be present.
            if (type == 1) {
                String ceo_id = extrasJson.getString("ceo_id");
                LogUtil.e(TAG, "ceo_id:" + ceo_id);

                String book_id = extrasJson.getString("book_id");
                LogUtil.e(TAG, "book_id:" + book_id);

                String chapter_id = extrasJson.getString("chapter_id");
                LogUtil.e(TAG, "chapter_id:" + chapter_id);

                Intent msgIntent = new Intent(context, ReadingActivity.class);
                // The push type is forwarded as the int extra type; types 5 and 6 open the same
                // ReadingActivity with the same keys and differ only in this value.
                msgIntent.putExtra("type", 1);
                msgIntent.putExtra("ceo_id", ceo_id == null ? "" : ceo_id);
                msgIntent.putExtra("book_id", book_id == null ? "" : book_id);
                msgIntent.putExtra("chapter_id", chapter_id == null ? "" : chapter_id);
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity
                // and cannot start one into an existing task.
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(msgIntent);
            } else if (type == 2) {
                String activity_id = extrasJson.getString("activity_id");
                LogUtil.e(TAG, "activity_id:" + activity_id);

                Intent msgIntent = new Intent(context, ActivityDetailNew.class);
                msgIntent.putExtra("activity_id", activity_id == null ? "" : activity_id);
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(msgIntent);
            } else if (type == 3) {
                String ceo_id = extrasJson.getString("ceo_id");
                LogUtil.e(TAG, "ceo_id:" + ceo_id);

                String book_id = extrasJson.getString("book_id");
                LogUtil.e(TAG, "book_id:" + book_id);

                // Unlike types 1, 5 and 6, this screen gets no chapter_id and no type extra.
                Intent msgIntent = new Intent(context, SchoolReadingActivity_TX.class);
                msgIntent.putExtra("ceo_id", ceo_id == null ? "" : ceo_id);
                msgIntent.putExtra("book_id", book_id == null ? "" : book_id);
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(msgIntent);
            } else if (type == 4) {
                // The url is passed through unchanged to WebAdLinkActivity.
                String url = extrasJson.getString("url");
                LogUtil.e(TAG, "url:" + url);

                Intent msgIntent = new Intent(context, WebAdLinkActivity.class);
                msgIntent.putExtra("url", url == null ? "" : url);
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(msgIntent);
            } else if (type == 5) {
                String ceo_id = extrasJson.getString("ceo_id");
                LogUtil.e(TAG, "ceo_id:" + ceo_id);

                String book_id = extrasJson.getString("book_id");
                LogUtil.e(TAG, "book_id:" + book_id);

                String chapter_id = extrasJson.getString("chapter_id");
                LogUtil.e(TAG, "chapter_id:" + chapter_id);

                Intent msgIntent = new Intent(context, ReadingActivity.class);
                msgIntent.putExtra("type", 5);
                msgIntent.putExtra("ceo_id", ceo_id == null ? "" : ceo_id);
                msgIntent.putExtra("book_id", book_id == null ? "" : book_id);
                msgIntent.putExtra("chapter_id", chapter_id == null ? "" : chapter_id);
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(msgIntent);
            } else if (type == 6) {
                String ceo_id = extrasJson.getString("ceo_id");
                LogUtil.e(TAG, "ceo_id:" + ceo_id);

                String book_id = extrasJson.getString("book_id");
                LogUtil.e(TAG, "book_id:" + book_id);

                String chapter_id = extrasJson.getString("chapter_id");
                LogUtil.e(TAG, "chapter_id:" + chapter_id);

                Intent msgIntent = new Intent(context, ReadingActivity.class);
                msgIntent.putExtra("type", 6);
                msgIntent.putExtra("ceo_id", ceo_id == null ? "" : ceo_id);
                msgIntent.putExtra("book_id", book_id == null ? "" : book_id);
                msgIntent.putExtra("chapter_id", chapter_id == null ? "" : chapter_id);
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(msgIntent);
            } else if (type == 7) {
                // Type 7 reads no fields from the payload.
                Intent msgIntent = new Intent(context, MyCardHolderActivity.class);
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(msgIntent);
            } else if (type == 0) {
                //首页消息
                Intent launchintent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.cydanex.cydanex");
                context.startActivity(launchintent);
            } else if (type == 8) {
                // optString with a null fallback yields null for a missing key, which sends the
                // flow to the live list instead of throwing.
                lid = extrasJson.optString("lid", null);//直播id
                String state = extrasJson.optString("state", null);//直播状态
                if (lid != null && state != null) {
                    // state picks the screen: 0 opens the notice page, 1 handles viewing, 2 opens
                    // playback, and 3 opens LiveThirdLiuActivity with autPlay set; any other state
                    // opens nothing.
                    if (state.equals("0")) {
                        LogUtil.e("------->", "MyJPush   00000");
                        Intent intent = new Intent(context, LivingNoticeActivity.class);
                        intent.putExtra("lid", lid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (state.equals("1")) {
                        LogUtil.e("------->", "MyJPush   111111");
                        // Only a logged-out user is acted on: they get a toast and LoginActivity
                        // carrying live_id, state and fromMyJPush=1, while a logged-in user gets
                        // no screen from this branch.
                        boolean flag = Constants.isLogin(context);
                        if (!flag) {
                            LogUtil.e("------->", "MyJPush   未登录");
                            Toast.makeText(context, "游客无法观看直播，请登录后观看", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("live_id", lid);
                            intent.putExtra("state", state);
                            intent.putExtra("fromMyJPush", 1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else if (state.equals("2")) {
                        LogUtil.e("------->", "MyJPush   22222");
                        Intent intent = new Intent(context, LivingPlayBackActivity.class);
                        intent.putExtra("lid", lid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    } else if (state.equals("3")) {
                        LogUtil.e("------->", "MyJPush   33333");
                        Intent intent = new Intent(context, LiveThirdLiuActivity.class);
                        intent.putExtra("autPlay", true);
                        intent.putExtra("lid", lid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    // Reached when lid or state is missing; opens the list of lives instead.
                    context.startActivity(new Intent(context, LiveListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }


            }
        } catch (Exception e) {
            // Every exception in routing ends here, not only JSON parse errors, so a missing key
            // or a failed start is logged with this same message and the tap then has no further
            // effect.
            LogUtil.e(TAG, "Unexpected: extras is not a valid json");
            return;
        }
    }

    /**
     * Custom messages are only logged: the message, extras and title keys are read and nothing is
     * shown or started.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String title = bundle.getString("cn.jpush.android.TITLE");
        LogUtil.e(TAG, "title:" + title + ",message:" + message + ",extras:" + extras);
    }

    /**
     * Arriving notifications are only logged here; the title, alert text and extras are read from
     * the bundle and nothing is started.
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        LogUtil.e(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        LogUtil.e(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtil.e(TAG, "extras : " + extras);
    }


}
