/*
 * Exercises the main screen's five tabs with data from the test server, starting each time from
 * LaunchActivity. startApp marks the terms as agreed and the splash as already seen, lets the
 * launch delay pass, and builds MainActivity from the intent the launch screen started. It stores
 * the controller for tests that pause, resume or recreate the screen. The helpers find a shown
 * TextView by its exact text, wait for it, climb to the RecyclerView row that holds it, and click
 * with the looper idle. Tests that change the server's shared data put it back in a finally block.
 */
package com.cydanex.cydanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydanex.cydanex.Activity.ActivityDetailNew;
import com.cydanex.cydanex.Activity.CityPickerActivity;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Activity.MyCardHolderActivity;
import com.cydanex.cydanex.Activity.MyOrdersActivityTest;
import com.cydanex.cydanex.Activity.PersonInfoActivity;
import com.cydanex.cydanex.Activity.ReadingActivity;
import com.cydanex.cydanex.Activity.SchoolReadingActivity_TX;
import com.cydanex.cydanex.Activity.VipTvDetailActivity;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.CityActivityDlg;
import com.cydanex.cydanex.Splash.LaunchActivity;
import com.cydanex.cydanex.Utils.SPUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The main screen's tabs, reached from the app's start, with their pages from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends TestSupport {

    /** LaunchActivity as the launcher (or a link) starts it, terms agreed before, then the main screen it opens. */
    static MainActivity startApp(Context app) {
        return startApp(app, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    static MainActivity startApp(Context app, Intent start) {
        // Both preferences are written before the launch screen is built on the next line; commit
        // writes SplashCount at once rather than in the background.
        SPUtils.put(app, "is_agree_ys_and_xy", true);
        app.getSharedPreferences("SplashCount", Context.MODE_PRIVATE).edit().putInt("SplashCount", 1).commit();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, start).setup().get();
        // Advances the main looper by 1100 ms so that a delayed start posted by the launch screen
        // runs; the intent it started is then used to build the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The controller is kept in the static field so that tests and PushTest can reach the last
        // main screen started.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        return controller.get();
    }

    /** The main screen started last. */
    static ActivityController<MainActivity> controller;

    /** Clicks once the main looper is idle (ButterKnife drops a click that follows one not yet let go). */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void tab(MainActivity main, String title) {
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every child whose text equals the title is clicked, and each child is cast to
            // TextView; a title that matches nothing clicks nothing, and the test then fails while
            // waiting for that tab's content.
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        // Idles so that the tab's page is switched and its requests are posted before the caller
        // looks at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view with this text, or null. */
    static View shown(View root, String text) {
        // Depth-first in child order; isShown leaves out texts on hidden tabs and pages, which sit
        // in the same window as the shown one.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View waitShown(Activity a, String text) throws Exception {
        // waitUntil keeps the looper running until the text shows, and the view is then looked up
        // again because the lambda only reports whether it exists.
        waitUntil(() -> shown(a.getWindow().getDecorView(), text) != null);
        return shown(a.getWindow().getDecorView(), text);
    }

    /** The list row that holds this view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Returns the RecyclerView's direct child, the item view, so a click goes to the whole
        // row; the view passed must lie inside a RecyclerView, since the climb has no other stop.
        return v;
    }

    @Test
    public void coursesAndVipTabsShowTheirListsAndOpenTheirScreens() throws Exception {
        MainActivity main = startApp(app);
        // The tab bar holds five children, one per tab.
        assertEquals(5, ((LinearLayout) main.findViewById(R.id.main_tabs)).getChildCount());

        tab(main, "桌创");
        waitShown(main, "人文历史");
        row(waitShown(main, "赵清和")).performClick();
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(SchoolReadingActivity_TX.class.getName(), lesson.getComponent().getClassName());
        // The intent's extras carry the id that the server data gives for the tapped row.
        assertEquals("9", lesson.getStringExtra("book_id"));

        tab(main, "VIP");
        row(waitShown(main, "从零搭建团队")).performClick();
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(VipTvDetailActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("202", vip.getStringExtra("video_id"));
        // The sort option's text must not be shown while the VIP tab is open.
        assertEquals(null, shown(main.getWindow().getDecorView(), "按点击率排序"));
    }

    @Test
    public void eventsTabListsCurrentAndPastEventsPagedAndOpensOne() throws Exception {
        MainActivity main = startApp(app);
        tab(main, "活动");
        waitShown(main, "卓越企业管理沙龙");
        RecyclerView old = (RecyclerView) main.findViewById(R.id.pullToRefreshrecycler_old);
        // The adapter counts two items beyond the data rows, as the minus 2 shows, so this waits
        // for a first page of 10 past events.
        waitUntil(() -> old.getAdapter().getItemCount() - 2 == 10);
        NestedScrollView scroll = (NestedScrollView) main.findViewById(R.id.activity_scroll);
        // Scrolls to the end of the content (child height minus view height), which the test
        // expects to load the next page; the count then reaches 12, that is, two more rows.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitUntil(() -> old.getAdapter().getItemCount() - 2 == 12);

        row(waitShown(main, "《原则》线下共读会")).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityDetailNew.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("activity_id"));
    }

    @Test
    public void homeShowsItsSectionsAndFindsTheCitysEventWithThePicker() throws Exception {
        MainActivity main = startApp(app);
        waitShown(main, "推荐书目：《从优秀到卓越》");
        waitShown(main, "经营管理");
        waitShown(main, "直播中");
        waitShown(main, "管理者的第一堂课");
        row(waitShown(main, "李思齐")).performClick();
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("3", lesson.getStringExtra("book_id"));

        // While signed out, the message button leads to LoginActivity.
        click(main.findViewById(R.id.home_message));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.home_address));
        Intent pick = shadowOf(main).getNextStartedActivity();
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        row(waitShown(picker, "广东省")).performClick();
        row(waitShown(picker, "广州市")).performClick();
        // The picker was built apart from main, so its result is checked here and handed back to
        // main by hand through receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("广州市", ((TextView) main.findViewById(R.id.home_address)).getText().toString());

        // With a city picked, the home screen shows CityActivityDlg for an event in that city, and
        // its detail button opens that event by id.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CityActivityDlg);
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertEquals("《原则》线下共读会", ((TextView) dlg.findViewById(R.id.title)).getText().toString());
        dlg.findViewById(R.id.lookdetail).performClick();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("activity_id"));
    }

    @Test
    public void homeLeavesOutTheVipSectionWhenTheServerSaysSo() throws Exception {
        // Changes shared server data; the finally block restores it so that later tests see the
        // VIP section again.
        server.store().data.getAsJsonObject("home").addProperty("show_vip", "0");
        try {
            MainActivity main = startApp(app);
            waitShown(main, "李思齐");
            assertEquals(View.GONE, main.findViewById(R.id.frame_vip).getVisibility());
        } finally {
            server.store().data.getAsJsonObject("home").addProperty("show_vip", "1");
        }
    }

    @Test
    public void mineAsksForSignInThenShowsTheUserAndItsFiguresAndOpensItsEntries() throws Exception {
        MainActivity main = startApp(app);
        tab(main, "我的");
        waitShown(main, "登录|注册");
        click(main.findViewById(R.id.mine_rela_wdkb));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After the signed-out checks, a user, a paid order and a card row for its mobile are
        // added on the server, and a session is stored locally; pause and resume then make the
        // mine page reload as that user.
        String uid = server.store().addUser("13600136000", "86", "abc123", "读书会员", "");
        MyOrdersActivityTest.order(uid, "2", "101", "从优秀到卓越", "39.90", true);
        server.store().data.getAsJsonArray("cards").add(JsonParser.parseString("{mobile:'13600136000',state:'0'}"));
        Constants.saveUserInfo(app, uid, server.store().newSession(uid));
        controller.pause().resume();
        waitShown(main, "读书会员");
        click(main.findViewById(R.id.mine_rela_wdkb));
        assertEquals(MyCardHolderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tab(main, "我的");
        // The order figures arrive after a network answer, so waiting for qbddment_num means they
        // have been filled in before the other counts are read.
        waitUntil(() -> "1".equals(((TextView) main.findViewById(R.id.qbddment_num)).getText().toString()));
        assertEquals("1", ((TextView) main.findViewById(R.id.mine_tv_hyk2)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.yfkment_num)).getText().toString());
        // With no unpaid orders, the count view is hidden instead of showing 0.
        assertEquals(View.GONE, main.findViewById(R.id.dfkment_num).getVisibility());
        click(main.findViewById(R.id.mine_dfk));
        // mine_dfk opens a screen that is given an https url as its extra.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").startsWith("https://"));
        click(main.findViewById(R.id.mine_rela_login));
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The data file's member has paid for nothing: the mine page shows no rank and no 全民阅读. */
    @Test
    public void seededMemberHoldsNothingUnpaidFor() throws Exception {
        // This member comes from the server's seeded data, and the session is saved before
        // startApp so the mine page loads signed in.
        String uid = server.store().uidByMobile("13800138000");
        Constants.saveUserInfo(app, uid, server.store().newSession(uid));
        MainActivity main = startApp(app);
        tab(main, "我的");
        waitShown(main, "读书会员");
        assertEquals(View.GONE, main.findViewById(R.id.mine_vip).getVisibility());
        // INVISIBLE rather than GONE, so the row keeps its place in the layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mine_rela_qmyd).getVisibility());
    }

    /** 全民阅读 stays on the mine page once the last reading card is spent: the book exchanged with it is there. */
    @Test
    public void mineKeepsPeopleReadingAfterTheLastReadingCard() throws Exception {
        String uid = server.store().addUser("13600136001", "86", "abc123", "书友", "");
        // Records an exchange of book "1" for the new user, with no reading card held, and that
        // exchange alone is what keeps the row visible.
        server.store().catalogue.set(server.store().catalogue.exchanges, uid).add("1");
        Constants.saveUserInfo(app, uid, server.store().newSession(uid));
        MainActivity main = startApp(app);
        tab(main, "我的");
        waitShown(main, "书友");
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_rela_qmyd).getVisibility());
    }

    /** Turned, the main screen is built again with its pages kept: one page shows, not the kept ones and a new home. */
    @Test
    public void turnedMainScreenShowsOnePage() {
        startApp(app);
        tab(controller.get(), "VIP");
        // recreate builds the activity again as a configuration change would, and the fragment
        // manager restores the pages it held.
        MainActivity main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        int shownPages = 0;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Counts the pages in main_content that are not hidden; restored pages plus a newly
            // added home page would give more than 1.
            if (page.getId() == R.id.main_content && !page.isHidden()) shownPages++;
        }
        assertEquals(1, shownPages);
    }
}
