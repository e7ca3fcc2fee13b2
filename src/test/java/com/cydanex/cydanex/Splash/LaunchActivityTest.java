/*
 * Drives the launch screen under Robolectric through its first-run and later-run paths and checks
 * what each one leaves behind. Each test builds LaunchActivity from a chosen intent through
 * launch(), then inspects the privacy dialog, MyAppLication's shared fields, stored preferences
 * and the next started activity. A non-null activityList after a step shows that SDK setup ran in
 * that step, because setUp clears it first. agreedBefore() has to be called before launch(), so
 * the stored agreement is in place when setup() creates the screen.
 */
package com.cydanex.cydanex.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.cydanex.cydanex.TestSupport;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.CustomView.NewPermissionDlg;
import com.cydanex.cydanex.MainActivity;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends TestSupport {
    @Before
    public void setUp() throws Exception {
        // Resetting these shared statics gives every test the same start: a null activityList
        // means no SDK setup yet, and an empty Notification_message means no push payload was
        // taken.
        MyAppLication.activityList = null;
        MyAppLication.Notification_message = "";
    }

    private Activity launch(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so a
        // dialog shown while starting can already be found through ShadowDialog.
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    private Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** What the launch screen starts once its one-second delay has run. */
    private Intent nextScreen(Activity launch) {
        // Moves the main looper's clock 1100 ms, 100 ms past the one-second delay, so the delayed
        // start has run before the started intent is read; idling less would leave no started
        // activity to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return shadowOf(launch).getNextStartedActivity();
    }

    private void agreedBefore() {
        // The agreement flag and a SplashCount of 1 mark an earlier run; the later-launch test
        // expects that count to become 2.
        SPUtils.put(app, "is_agree_ys_and_xy", true);
        app.getSharedPreferences("SplashCount", Context.MODE_PRIVATE).edit().putInt("SplashCount", 1).commit();
    }

    @Test
    public void firstLaunchAgreeShowsGuideThenMainScreen() {
        Activity launch = launch(launcherIntent());
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(dlg instanceof NewPermissionDlg);
        // Until the user answers, no SDK setup has run.
        assertNull(MyAppLication.activityList);

        // Confirming is the step that runs SDK setup and stores the agreement.
        dlg.findViewById(R.id.tv_confirm).performClick();
        assertNotNull("initSDK ran", MyAppLication.activityList);
        assertTrue((Boolean) SPUtils.get(app, "is_agree_ys_and_xy", false));

        Intent guide = nextScreen(launch);
        // On a first run the next screen is the guide, not MainActivity, and the launch screen
        // finishes itself.
        assertEquals(SplashActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, guide).setup().get();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.splash_vp);
        LinearLayout dots = (LinearLayout) splash.findViewById(R.id.splash_linear);
        // Three guide pages, one indicator dot per page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // Moving to the last page (index 2) and idling lets the page-change callback run, after
        // which the dots are hidden.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dots.isShown());

        splash.findViewById(R.id.splash_bt).performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the started intent checks that it comes up with its tab bar
        // shown.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(mainActivity.findViewById(R.id.main_tabs).isShown());
    }

    @Test
    public void firstLaunchDisagreeExits() {
        launch(launcherIntent());
        Dialog dlg = ShadowDialog.getLatestDialog();
        // checkPermission allows everything, while checkExit records the status and throws, so
        // System.exit returns to this test as a SecurityException instead of stopping the JVM.
        SecurityManager before = System.getSecurityManager();
        final int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            dlg.findViewById(R.id.tv_cancel).performClick();
            // Reaching here means the cancel click did not try to exit.
            fail("the app should exit");
        } catch (SecurityException expected) {
            assertEquals(0, status[0]);
        } finally {
            // Restored even when an assertion fails, so the exit hook does not stay installed for
            // later tests.
            System.setSecurityManager(before);
        }
        // Declining leaves no SDK setup and no stored agreement.
        assertNull("nothing set up", MyAppLication.activityList);
        assertFalse((Boolean) SPUtils.get(app, "is_agree_ys_and_xy", false));
    }

    @Test
    public void laterLaunchGoesStraightToMainWithSdkSetUp() {
        agreedBefore();
        Activity launch = launch(launcherIntent());
        // With the agreement stored, no dialog appears and SDK setup runs at once.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull("initSDK ran", MyAppLication.activityList);
        Intent main = nextScreen(launch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The launch adds one to SplashCount: 1 from agreedBefore becomes 2.
        assertEquals(2, app.getSharedPreferences("SplashCount", Context.MODE_PRIVATE).getInt("SplashCount", 0));
    }

    /** Umeng's common library, set up at start, finds the share library it supports and shows no toast. */
    @Test
    public void startShowsNoShareSdkVersionToast() throws Exception {
        // isInit is a private static field, so it is reached with setAccessible and set with a
        // null target.
        Field init = UMConfigure.class.getDeclaredField("isInit");
        init.setAccessible(true);
        init.setBoolean(null, false); // it sets up once a process: start as a new process does
        agreedBefore();
        launch(launcherIntent());
        long started = System.currentTimeMillis();
        // Waits real time, not looper time: waitUntil idles the main looper every 20 ms for just
        // over a second, so anything setup posts, a toast included, can appear before the check.
        waitUntil(() -> System.currentTimeMillis() - started > 1000);
        assertFalse(ShadowToast.showedToast("基础组件库9.3.6版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"));
    }

    @Test
    public void pushExtraWinsOverTheLink() {
        agreedBefore();
        // The link carries type=2 and the extra a type 7 payload; the stored message must be the
        // extra, unchanged.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cydanex://open?type=2"))
                .putExtra("Notification_message", "{\"type\":7}");
        launch(intent);
        assertEquals("{\"type\":7}", MyAppLication.Notification_message);
    }

    /** A link without a type opens the app as the launcher does. */
    @Test
    public void linkWithoutTypeStartsTheApp() {
        agreedBefore();
        Activity launch = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("cydanex://open?activity_id=1")));
        // A link with no type stores no message and the screen goes on to MainActivity as a
        // launcher start does.
        assertEquals("", MyAppLication.Notification_message);
        assertEquals(MainActivity.class.getName(), nextScreen(launch).getComponent().getClassName());
    }
}
