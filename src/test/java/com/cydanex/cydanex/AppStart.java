/*
 * Runs the app as a user would see it, from LaunchActivity through each screen it starts, and
 * records the last screen reached. start launches with the launcher intent, and follow settles the
 * main looper, then builds each activity named in the next started intent until none is left. find
 * locates a view by its exact text, turning a ViewPager forward when the text is not yet shown,
 * and show prints the visible texts and draws PNG pictures. rootOf prefers a showing dialog's
 * window over the activity's, so finding and drawing act on whatever is on top.
 */
package com.cydanex.cydanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.cydanex.Splash.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, as the README says: the server stand-in on a free port, app.server
 * pointed at it, LaunchActivity with the launcher intent, then each screen the app opens. It prints
 * the texts the last screen shows and writes its picture to target/screens/. -Dstart.clicks=A,B
 * taps the views showing those texts on the way (turning a guide page when the text is further on).
 * Not a test: Surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in: " + TestSupport.server().origin());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        screen = follow(screen);
        // start.clicks is split on commas and empty items are skipped, so with no property, which
        // gives "", the first screen reached is the one shown.
        for (String text : System.getProperty("start.clicks", "").split(",")) {
            if (!text.isEmpty()) {
                View view = find(text, screen);
                // A text that no view shows is reported and skipped, and the remaining clicks
                // still run against the same screen.
                System.out.println(view == null ? "no view shows " + text : "tap " + text);
                if (view != null) {
                    view.performClick();
                    screen = follow(screen);
                }
            }
        }
        show(screen);
    }

    /** Settles the screen (delays, network answers), then starts whatever it opened. */
    private static Activity follow(Activity screen) throws Exception {
        // Loops because a started screen may itself start another one, for example a launch screen
        // that leads on to the main screen.
        while (true) {
            // Twenty rounds of 100 ms let posted delays of up to about two seconds of looper time
            // run; the short real sleeps let network callbacks on other threads post their results
            // between rounds.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Stops when nothing was started or the intent names no component; an implicit intent
            // has no activity class that could be built here.
            if (next == null || next.getComponent() == null) {
                return screen;
            }
            System.out.println("opens " + next.getComponent().getClassName());
            // The class is loaded by name and built with the same intent, so its extras reach the
            // new screen.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
    }

    private static View find(String text, Activity screen) {
        // Makes up to five tries: each one searches the current view tree, then turns the first
        // ViewPager one page forward and idles so the new page is laid out.
        for (int turn = 0; turn < 5; turn++) {
            ArrayList<View> found = new ArrayList<>();
            rootOf(screen).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                // findViewsWithText matches substrings without regard to case, so only a TextView
                // whose whole text equals the wanted text is returned.
                if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                    return view;
                }
            }
            ViewPager pager = pagerIn(rootOf(screen));
            // Without a pager there is no further page to reveal, so the search ends here.
            if (pager == null) {
                return null;
            }
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /**
     * Depth-first search in child order that returns the first ViewPager it meets.
     */
    private static ViewPager pagerIn(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = pagerIn(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    /** The showing dialog's window, else the screen's. */
    private static View rootOf(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog is still returned as the latest dialog, so isShowing is checked
        // before its window is used.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
    }

    private static void show(Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        View root = rootOf(screen);
        List<String> texts = new ArrayList<>();
        // The activity's texts come first, and when a dialog is on top its texts are appended
        // after them.
        collect(screen.getWindow().getDecorView(), texts);
        if (root != screen.getWindow().getDecorView()) {
            collect(root, texts);
        }
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The activity is drawn at exactly 720 by 1280; a dialog is measured at most 1280 high, so
        // its picture is only as tall as its content.
        draw(screen.getWindow().getDecorView(), new File(dir, name + ".png"), View.MeasureSpec.EXACTLY);
        if (root != screen.getWindow().getDecorView()) {
            draw(root, new File(dir, name + "-dialog.png"), View.MeasureSpec.AT_MOST);
        }
        System.out.println("picture: " + new File(dir, name + ".png").getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // branches are skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void draw(View view, File file, int heightMode) throws Exception {
        int width = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(1280, heightMode);
        view.measure(width, height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // A view with no content can measure zero high, and createBitmap rejects a zero height, so
        // the height is raised to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
