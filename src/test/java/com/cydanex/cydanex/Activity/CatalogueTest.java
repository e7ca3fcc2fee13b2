/*
 * Exercises the category screens, the lecturer page and the VIP programme player against the test
 * server's catalogue. Screens are built from an intent carrying one extra. Tests then poll until
 * tabs or rows appear, click rows, and inspect the class and extras of the next started activity.
 * Several tests also read the browse-record database that a click writes. The player tests sign
 * in, record orders through MyOrdersActivityTest.order, and run playback past the free preview to
 * see whether it stops.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.cydanex.cydanex.db.DBUtil;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.SuperVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The category screens and the lecturer page, with the catalogue of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends LessonTestSupport {

    /**
     * Builds a launch intent for any screen with one string extra. putExtra returns the same
     * intent, so callers can chain more extras, as the lecturer test does with goodstype.
     */
    static Intent open(Class<?> screen, String extra, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value);
    }

    /** The list of the pager's current page, once it shows rows (header and footer are rows too). */
    static RecyclerView list(Activity a, ViewPager pager) throws Exception {
        RecyclerView[] rv = new RecyclerView[1];
        TestSupport.waitUntil(() -> {
            // instantiateItem returns the fragment that already backs the current page, and its
            // view is null until that fragment has been created.
            View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
            // Pages differ in layout: a page containing tab_recy uses that list, and any other
            // page uses order_recy.
            rv[0] = page == null ? null : (RecyclerView) page.findViewById(page.findViewById(R.id.tab_recy) != null ? R.id.tab_recy : R.id.order_recy);
            // More than two rows means at least one entry beyond the header and footer. The
            // one-element array carries the result out of the lambda, which cannot assign a local
            // variable.
            return rv[0] != null && rows(rv[0]) > 2;
        });
        return rv[0];
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void readingCategoriesAsTabsOpenLecturerOrLesson() throws Exception {
        ReadingTeamActivity a = Robolectric.buildActivity(ReadingTeamActivity.class, open(ReadingTeamActivity.class, "cat_id", "2")).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        ViewPager pager = a.findViewById(R.id.viewPager);
        // cat_id 2 must preselect the second of the two tabs, which the current item being 1
        // confirms.
        TestSupport.waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("人文历史", tabs.getTabAt(1).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        RecyclerView rv = list(a, pager);
        // Row 1 is the first entry, because row 0 is the header.
        assertEquals("当前阅读：《人类简史》", text(row(a, rv, 1), R.id.tv_bookname_recy));
        // Clearing the records first makes get(0) below the record written by this click alone.
        DBUtil.deleteBrowseRecordsData();
        row(a, rv, 1).performClick();
        Intent lesson = next(a);
        assertEquals(ReadingActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("7", lesson.getStringExtra("book_id"));
        assertEquals("4", lesson.getStringExtra("ceo_id"));
        assertEquals("人类简史", DBUtil.getBrowseRecordsData().get(0).getBooks_name());

        // Selecting tab 0 turns the pager, and that page has its own RecyclerView, so list is
        // called again.
        tabs.getTabAt(0).select();
        RecyclerView first = list(a, pager);
        assertEquals("王明远", text(row(a, first, 1), R.id.tv_name_recy));
        row(a, first, 1).performClick();
        Intent ceo = next(a);
        assertEquals(CeoDetailActivity.class.getName(), ceo.getComponent().getClassName());
        assertEquals("1", ceo.getStringExtra("goodstype"));
        assertEquals("1", ceo.getStringExtra("ceo_id"));

        // Opens the sort menu and picks its second option. The wait re-resolves the list on every
        // poll, since the reload may replace the rows, and passes once a different lecturer leads.
        click(a, R.id.tv_sort);
        click(a, R.id.sort_r2);
        TestSupport.waitUntil(() -> "李思齐".equals(text(row(a, list(a, pager), 1), R.id.tv_name_recy)));
    }

    /** 桌创 lists: a course the user paid for shows as flowered and is not offered again; others open the course. */
    @Test
    public void schoolListKnowsPaidFlowersAndOpensCourse() throws Exception {
        // A paid order for goods 104 carrying book_id 5 is stored before the screen loads, so the
        // list can mark that course as already flowered.
        MyOrdersActivityTest.order(signIn(0), "2", "104", "高效能人士的七个习惯", "99.00", true).addProperty("book_id", "5");
        ZCTeamActivity a = Robolectric.buildActivity(ZCTeamActivity.class, open(ZCTeamActivity.class, "cat_id", "1")).setup().get();
        TestSupport.waitUntil(() -> ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount() == 2);
        RecyclerView rv = list(a, a.findViewById(R.id.viewPager));
        View paid = row(a, rv, 1);
        assertEquals("已献花", text(paid, R.id.tv_flower));
        paid.findViewById(R.id.tv_flower).performClick();
        assertEquals("您已经献过花了哦", ShadowToast.getTextOfLatestToast());
        // The second row has no paid order, so its flower button starts the order screen instead
        // of showing a toast.
        row(a, rv, 2).findViewById(R.id.tv_flower).performClick();
        Intent order = next(a);
        assertEquals(PaywayOrderActivity.class.getName(), order.getComponent().getClassName());

        paid.findViewById(R.id.line_recycler).performClick();
        Intent course = next(a);
        assertEquals(SchoolReadingActivity_TX.class.getName(), course.getComponent().getClassName());
        assertEquals("5", course.getStringExtra("book_id"));
    }

    @Test
    public void lecturerPageListsBothTypesAndOpensLesson() throws Exception {
        CeoDetailActivity a = Robolectric.buildActivity(CeoDetailActivity.class,
                open(CeoDetailActivity.class, "ceo_id", "1").putExtra("goodstype", "1")).setup().get();
        RecyclerView reading = a.findViewById(R.id.recycler1), course = a.findViewById(R.id.recycler2);
        // These two lists have no header or footer rows, so row indexes on them start at 0:
        // reading holds two entries and course holds one.
        TestSupport.waitUntil(() -> rows(reading) == 2 && rows(course) == 1);
        assertEquals("王明远", text(a.getWindow().getDecorView(), R.id.ceo_name));
        assertEquals("课程：2节", text(a.getWindow().getDecorView(), R.id.ceo_course_number));
        assertEquals("穷查理宝典", text(row(a, reading, 1), R.id.tv_bookname_recy));

        DBUtil.deleteBrowseRecordsData();
        row(a, course, 0).performClick();
        Intent next = next(a);
        assertEquals(SchoolReadingActivity_TX.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("book_id"));
        assertEquals("基业长青", DBUtil.getBrowseRecordsData().get(0).getBooks_name());
        // The browse record also keeps the goods category, "2" for the course opened here.
        assertEquals("2", DBUtil.getBrowseRecordsData().get(0).getGoods_cattype());
        row(a, reading, 0).performClick();
        assertEquals("1", next(a).getStringExtra("book_id"));
    }

    /** VideoTypeActivity: the lessons pane, then the VIP pane whose tabs turn its own pages. */
    @Test
    public void videoTypeSwitchesToVipPane() throws Exception {
        VideoTypeActivity a = Robolectric.buildActivity(VideoTypeActivity.class, open(VideoTypeActivity.class, "cat_id", "1")).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        TestSupport.waitUntil(() -> tabs.getTabCount() == 2);
        click(a, R.id.tv2);
        // vipfragments is read straight from the activity. The VIP pane's pager is the parent of
        // the first fragment's view, once that view exists.
        TestSupport.waitUntil(() -> a.vipfragments.get(0).getView() != null);
        ViewPager vip = (ViewPager) a.vipfragments.get(0).getView().getParent();
        ((View) tabs.getTabAt(1).view).performClick();
        // Clicking the tab's own view must turn the VIP pager, which shows the tabs drive the VIP
        // pane after the switch.
        assertEquals(1, vip.getCurrentItem());
        RecyclerView rv = list(a, vip);
        row(a, rv, 1).performClick();
        Intent detail = next(a);
        assertEquals(VipTvDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("213", detail.getStringExtra("video_id"));
    }

    /** VIP programmes by category: ten a page, the next page appended when the footer is reached. */
    @Test
    public void vipProgrammesPageAppends() throws Exception {
        VipTvProgramActivity a = Robolectric.buildActivity(VipTvProgramActivity.class, open(VipTvProgramActivity.class, "cat_id", "1")).setup().get();
        TestSupport.waitUntil(() -> ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount() == 2);
        RecyclerView rv = list(a, a.findViewById(R.id.viewPager));
        // Asking for row 11 scrolls to it. With the header at 0 and ten entries at 1..10, position
        // 11 is the footer, which loads the next page. Fourteen rows are the header, twelve
        // entries and the footer, so row 12 is the last appended entry.
        row(a, rv, 11);
        TestSupport.waitUntil(() -> rows(rv) == 14);
        assertEquals("管理者的第一堂课", text(row(a, rv, 1), R.id.tv_name_recy));
        assertEquals("复盘的方法", text(row(a, rv, 12), R.id.tv_name_recy));
        row(a, rv, 12).performClick();
        assertEquals("212", next(a).getStringExtra("video_id"));
    }

    /** 按阅读量排序 in the VIP programmes' sort menu lists the most played first. */
    @Test
    public void vipProgrammesSortByPlays() throws Exception {
        VipTvProgramActivity a = Robolectric.buildActivity(VipTvProgramActivity.class, open(VipTvProgramActivity.class, "cat_id", "1")).setup().get();
        TestSupport.waitUntil(() -> ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount() == 2);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals("管理者的第一堂课", text(row(a, list(a, pager), 1), R.id.tv_name_recy));
        click(a, R.id.tv_sort);
        click(a, R.id.sort_r2);
        // The sort reload replaces the list, so it is resolved again on each poll until the
        // most-played programme leads.
        TestSupport.waitUntil(() -> "增长的飞轮".equals(text(row(a, list(a, pager), 1), R.id.tv_name_recy)));
    }

    /** The free preview of a VIP programme ends at 300 s for a user without the right; a member watches on. */
    @Test
    public void vipVideoStopsAfterFreePreviewUnlessMember() throws Exception {
        signIn(0);
        SuperVideoPlayer player = watch("201");
        // The user is signed in but has no order, so the preview ends and the popup offers the
        // programme at its own price.
        assertTrue(player.getIsFreePlayEnd());
        assertEquals("￥9.90", text(popup(), R.id.tv_goods_price));

        // A paid order recorded for the same user before the second watch lets the player run past
        // the preview.
        MyOrdersActivityTest.order(signIn(0), "3", "1", "银卡会员", "199.00", true);
        assertFalse(watch("201").getIsFreePlayEnd());
    }

    /** 单独购买本节目 in the preview's popup orders the programme for its price; the order stays unpaid. */
    @Test
    public void vipProgrammeBoughtAloneIsOrderedAtItsPrice() throws Exception {
        String uid = signIn(0);
        SuperVideoPlayer player = watch("201");
        popup().findViewById(R.id.vip_follower).performClick();
        // The intent is taken from the player's context, which is the detail activity that started
        // the order screen, and that intent builds the payment screen.
        PaywayOrderActivity pay = Robolectric.buildActivity(PaywayOrderActivity.class, next((Activity) player.getContext())).setup().get();
        TestSupport.waitUntil(() -> "￥9.90".equals(text(pay.getWindow().getDecorView(), R.id.ac_payway_order_sn_price)));
        // The stored order is looked up by user id and by the order number shown on screen, and it
        // must still be unpaid.
        assertEquals(0, server.store().orders.of(uid, text(pay.getWindow().getDecorView(), R.id.ac_payway_order_sn_number)).get("pay_status").getAsInt());
    }

    /** Opens the programme as its lists do, starts it and lets it run past the free preview. */
    private SuperVideoPlayer watch(String videoId) throws Exception {
        VipTvDetailActivity a = Robolectric.buildActivity(VipTvDetailActivity.class, open(VipTvDetailActivity.class, "video_id", videoId)).setup().get();
        TestSupport.waitUntil(() -> "管理者的第一堂课".equals(text(a.getWindow().getDecorView(), R.id.tv_title)));
        click(a, R.id.img_firstplay);
        // Playback is advanced to 301, just past the 300-second free preview.
        play(301);
        return a.findViewById(R.id.pv_video);
    }
}
