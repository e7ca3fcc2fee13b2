/*
 * Checks how the app routes opened push notifications and deep links. opened broadcasts the push
 * library's NOTIFICATION_OPENED action with a JSON extra, idles the looper so the receiver runs,
 * and returns the activity started on the application. inFront sets the top running task, so the
 * tests can check both of the receiver's choices: opening the screen named by the type, or
 * relaunching at LaunchActivity. Deep links go through MainTabsTest.startApp with a VIEW intent,
 * and the target screen is then started from the main screen.
 */
package com.cydanex.cydanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cydanex.cydanex.Activity.ActivityDetailNew;
import com.cydanex.cydanex.Activity.LivingPlayBackActivity;
import com.cydanex.cydanex.Activity.MyCardHolderActivity;
import com.cydanex.cydanex.Splash.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Opened push notifications (the manifest's MyJPushReceiver) and deep links open the screen their type names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends TestSupport {

    /**
     * Sets a single running task whose top activity belongs to the given package; only the package
     * part of the component matters to the checks here.
     */
    private void inFront(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private Intent opened(String extras) {
        // The category is the app's package name, so the broadcast reaches this app's receiver;
        // the extra carries the message JSON.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extras));
        shadowOf(Looper.getMainLooper()).idle();
        // A receiver starts activities through the application context, so the intent is read from
        // the application's shadow and not from an activity.
        return shadowOf((Application) app).getNextStartedActivity();
    }

    @Test
    public void openedPushOpensItsScreenOrRestartsTheAppInTheBackground() {
        inFront(app.getPackageName());
        Intent replay = opened("{\"type\":8,\"lid\":\"3\",\"state\":\"2\"}");
        assertEquals(LivingPlayBackActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("3", replay.getStringExtra("lid"));
        // Started from a receiver, outside any activity, the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((replay.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(MyCardHolderActivity.class.getName(), opened("{\"type\":7}").getComponent().getClassName());

        // With another app on top, a push restarts the app at LaunchActivity and passes the raw
        // JSON on as Notification_message.
        inFront("com.other.app");
        Intent restart = opened("{\"type\":2,\"activity_id\":\"2\"}");
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("{\"type\":2,\"activity_id\":\"2\"}", restart.getStringExtra("Notification_message"));
    }

    /** A push tapped while the app has no running task relaunches it with the message. */
    @Test
    public void openedPushWithNoRunningTaskRestartsTheApp() {
        // An empty task list means the app has no running task, which also leads to a relaunch.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        Intent restart = opened("{\"type\":7}");
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("{\"type\":7}", restart.getStringExtra("Notification_message"));
    }

    @Test
    public void deepLinkOpensItsScreenOnceTheMainScreenIsUp() {
        inFront(app.getPackageName());
        // The link's type=2 and activity_id=1 lead to the event detail screen, which the main
        // screen opens after LaunchActivity passes the link on.
        MainActivity main = MainTabsTest.startApp(app, new Intent(Intent.ACTION_VIEW, Uri.parse("cydanex://open?type=2&activity_id=1")));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityDetailNew.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("activity_id"));
    }
}
