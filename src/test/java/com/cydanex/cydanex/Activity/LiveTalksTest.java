/*
 * Exercises the live-talk screens against the server store's "lives" array. Most tests sign in a
 * new user through LoginActivity. Each test builds a screen with a "lid" extra and, for the
 * stream, an optional autoplay flag, then waits on view text for the server's answers. The helpers
 * work off the main looper. Clicks idle it afterwards so the debounced click handling resets, and
 * list lookups force a 720 by 1600 layout so RecyclerView binds rows that can be read or tapped.
 * Several tests change the store's JSON (reservations, likes, comments) and read it back through
 * talk(); the paging test removes the comments it added.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Live talks: notice, third-party stream, replay and the list, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveTalksTest extends TestSupport {

    @Test
    public void noticeCountsDownReservesOnceAndTakesQuestions() throws Exception {
        // Rank 1 with validity "0": a signed-in listener without a valid membership.
        signIn();
        LivingNoticeActivity a = open(LivingNoticeActivity.class, "1", false);
        waitUntil(() -> text(a, R.id.tv_name).equals("如何读懂一本书") && !text(a, R.id.days_tv).isEmpty());
        // The expected day count is whole days from now to the talk's start, by integer division
        // by 86,400,000 ms; for example 3.5 days left shows as 3.
        long left = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-06-18 20:00").getTime() - System.currentTimeMillis();
        assertEquals(String.valueOf(left / 86400000), text(a, R.id.days_tv));

        // The first tap reserves: the button text changes and a dialog shows the talk's title.
        click(a, R.id.kaibo);
        waitUntil(() -> text(a, R.id.kaibo).equals("已预约"));
        assertEquals("如何读懂一本书", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_living_title)).getText().toString());
        // Tapping again after reserving must not add the user twice. settle gives any answer time
        // to arrive, then the store must still list one reservation.
        click(a, R.id.kaibo);
        settle();
        assertEquals(1, talk("1").getAsJsonArray("yuyue_by").size());

        // Empty content is refused with a toast before anything is sent.
        click(a, R.id.ed_talk);
        View pop = popup();
        pop.findViewById(R.id.tv_report).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.ed_content)).setText("几点开始？");
        pop.findViewById(R.id.tv_report).performClick();
        // After a question is sent, the heading count becomes 1 and the first data row shows the
        // question.
        waitUntil(() -> text(a, R.id.question_title).equals("提问列表(1)"));
        assertEquals("几点开始？", rowText(a, 0, R.id.tv_talkcontent));
    }

    /** A notice whose start has passed asks again, and a third-party stream opens its player. */
    @Test
    public void noticeAtStartOpensTheStream() throws Exception {
        signIn();
        // Talk 4 has already started. The notice screen finishes and starts the stream player with
        // the same lid.
        LivingNoticeActivity a = open(LivingNoticeActivity.class, "4", false);
        waitUntil(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveThirdLiuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("lid"));
    }

    @Test
    public void streamPlaysTakesCommentsAndOneLike() throws Exception {
        signIn();
        LiveThirdLiuActivity a = open(LiveThirdLiuActivity.class, "4", true);
        waitUntil(() -> text(a, R.id.tv_number).equals("64"));
        // Once the count has loaded, 300 ms of looper time lets the player start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(a.mVodPlayer.isPlaying());

        // Opens the comment area and its input popup through the same three taps used on the
        // replay screen.
        click(a, R.id.comment);
        click(a, R.id.rela_select2);
        click(a, R.id.talk);
        View pop = popup();
        ((EditText) pop.findViewById(R.id.ed_content)).setText("讲得真好");
        pop.findViewById(R.id.tv_report).performClick();
        waitUntil(() -> rows(a) == 1);
        assertEquals("讲得真好", rowText(a, 0, R.id.tv_talkcontent));

        click(a, R.id.like);
        // One like raises the count to 6 and makes the button unclickable. The second tap changes
        // neither the count nor the store's liked_by list.
        waitUntil(() -> text(a, R.id.like_num).equals("6"));
        assertFalse(a.findViewById(R.id.like).isClickable());
        click(a, R.id.like);
        settle();
        assertEquals("6", text(a, R.id.like_num));
        assertEquals(1, talk("4").getAsJsonArray("liked_by").size());
    }

    /** More comments than a page: scrolling the comment tab to its end loads the next page. */
    @Test
    public void streamCommentsLoadTheNextPageAtTheEnd() throws Exception {
        // Adds eleven comments to talk 4. The size beforehand is recorded so the finally block can
        // trim back to it and later tests see the original list.
        JsonObject talk = talk("4");
        if (!talk.has("comments")) talk.add("comments", new JsonArray());
        JsonArray comments = talk.getAsJsonArray("comments");
        int before = comments.size();
        try {
            for (int i = 1; i <= 11; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("cid", "4-c" + i);
                c.addProperty("user_id", "1");
                c.addProperty("nick_name", "听众");
                c.addProperty("user_picture", "");
                c.addProperty("content", "第" + i + "条");
                c.addProperty("add_time", "2026-01-10 20:00");
                comments.add(c);
            }
            LiveThirdLiuActivity a = open(LiveThirdLiuActivity.class, "4", false);
            waitUntil(() -> text(a, R.id.tv_number).equals("64"));
            click(a, R.id.comment);
            click(a, R.id.rela_select2);
            // With more comments than one page, the first load stops at ten rows.
            waitUntil(() -> rows(a) == 10);
            ((ScrollView) a.findViewById(R.id.bottomScrollView)).scrollTo(0, 100000);
            waitUntil(() -> rows(a) == comments.size());
        } finally {
            while (comments.size() > before) comments.remove(comments.size() - 1);
        }
    }

    @Test
    public void replayWithoutMembershipOffersPaymentAndTakesCommentsAndLike() throws Exception {
        signIn();
        // Talk 3 is a replay, opened by a user without a valid membership.
        LivingPlayBackActivity a = open(LivingPlayBackActivity.class, "3", false);
        waitUntil(() -> text(a, R.id.tv_number).equals("512"));
        settle();
        // Play offers the membership popup, and its buy button starts payment with goods id 1 and
        // order source 3. The play button stays visible because nothing plays.
        click(a, R.id.img_firstplay);
        View vip = popup();
        assertEquals("￥399", ((TextView) vip.findViewById(R.id.tv_goods_price)).getText().toString());
        vip.findViewById(R.id.vip_yincard).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaywayOrderActivity.class.getName(), pay.getComponent().getClassName());
        CommonOrder order = (CommonOrder) pay.getSerializableExtra("order");
        assertEquals("1", order.getGoods_id());
        assertEquals("3", order.getOrder_source());
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_firstplay).getVisibility());

        click(a, R.id.comment);
        click(a, R.id.rela_select2);
        click(a, R.id.talk);
        View pop = popup();
        ((EditText) pop.findViewById(R.id.ed_content)).setText("回放很清楚");
        pop.findViewById(R.id.tv_report).performClick();
        waitUntil(() -> rows(a) == 1);
        assertEquals("回放很清楚", rowText(a, 0, R.id.tv_talkcontent));
        click(a, R.id.like);
        // The like on the replay raises its count to 89.
        waitUntil(() -> text(a, R.id.like_num).equals("89"));
    }

    /** Playback needs a rank above 1 and a validity after today; a validity of today is not enough. */
    @Test
    public void replayPlaysOnlyWithValidityAfterToday() throws Exception {
        // Validity is written in the yyyy.MM.dd form. The first user's validity is today, so the
        // purchase popup is still offered.
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        signIn(2, LocalDate.now().format(day));
        LivingPlayBackActivity today = open(LivingPlayBackActivity.class, "3", false);
        waitUntil(() -> text(today, R.id.tv_number).equals("512"));
        settle();
        click(today, R.id.img_firstplay);
        assertTrue(popup().findViewById(R.id.vip_yincard) != null);

        // A second user whose validity is tomorrow. The popup shown last is kept to prove below
        // that no new popup appears.
        signIn(2, LocalDate.now().plusDays(1).format(day));
        PopupWindow before = latest();
        LivingPlayBackActivity member = open(LivingPlayBackActivity.class, "3", false);
        waitUntil(() -> text(member, R.id.tv_number).equals("512"));
        settle();
        click(member, R.id.img_firstplay);
        // For the member, play hides the play button, and the latest popup is still the very same
        // object as before.
        assertEquals(View.GONE, member.findViewById(R.id.img_firstplay).getVisibility());
        assertTrue(before == latest());
    }

    @Test
    public void listPagesAndOpensTheScreenEachStateNames() throws Exception {
        // No one is signed in here, so the list is used as a visitor.
        LiveListActivity a = Robolectric.buildActivity(LiveListActivity.class, new Intent(app, LiveListActivity.class)).setup().get();
        waitUntil(() -> rows(list(a, R.id.order_recy)) >= 10);
        ((PullToRefreshRecyclerView) a.findViewById(R.id.order_recy)).refreshDown();
        // The first page has at least ten rows; refreshDown must bring the total to exactly
        // eleven.
        waitUntil(() -> rows(list(a, R.id.order_recy)) == 11);

        // A visitor tapping row 1 is refused with a toast and nothing is started.
        tap(a, 1);
        assertEquals("游客无法观看直播，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(a).getNextStartedActivity() == null);
        // Each entry is a row index, the screen it must open and the lid it must pass. Only lid 4
        // is opened with autoplay.
        String[][] opens = {{"0", "LivingNoticeActivity", "1"}, {"2", "LivingPlayBackActivity", "3"}, {"3", "LiveThirdLiuActivity", "4"}};
        for (String[] o : opens) {
            tap(a, Integer.parseInt(o[0]));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals("com.cydanex.cydanex.Activity." + o[1], next.getComponent().getClassName());
            assertEquals(o[2], next.getStringExtra("lid"));
            assertEquals(o[2].equals("4"), next.getBooleanExtra("autPlay", false));
        }
    }

    // ---- helpers ----

    private static int seq;

    /**
     * Rank 1 with validity "0" is an ordinary signed-in user without membership.
     */
    private void signIn() throws Exception {
        signIn(1, "0");
    }

    /** A new user of that rank and validity (as a paid order would leave them), signed in through LoginActivity. */
    private void signIn(int rank, String validity) throws Exception {
        // seq gives each new user a distinct mobile for the run; it is static, so it keeps
        // counting across the tests of this class.
        String mobile = "1376611" + String.format("%04d", ++seq);
        JsonObject user = server.store().users.get(server.store().addUser(mobile, "+86", "abc123", "听众" + seq, ""));
        user.addProperty("rank_id", rank);
        user.addProperty("validity", validity);
        // Signing in through the real screen must finish it, so a failed sign-in stops the test
        // here.
        assertTrue(Accounts.signIn(mobile, "abc123").isFinishing());
    }

    private <T extends Activity> T open(Class<T> screen, String lid, boolean autPlay) {
        Intent intent = new Intent(app, screen);
        intent.putExtra("lid", lid);
        // The autoplay extra is put only when true; the screens read its absence as false.
        if (autPlay) {
            intent.putExtra("autPlay", true);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private JsonObject talk(String lid) {
        // Linear search of the store's lives by lid; a missing lid fails the test with that lid as
        // the message.
        for (com.google.gson.JsonElement e : server.store().data.getAsJsonArray("lives")) {
            if (e.getAsJsonObject().get("lid").getAsString().equals(lid)) return e.getAsJsonObject();
        }
        throw new AssertionError(lid);
    }

    private static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View popup() {
        return latest().getContentView();
    }

    /** Lets an answer that changes nothing arrive. */
    private static void settle() throws Exception {
        // A fixed half second of real time, for answers that change nothing on screen that could
        // be waited on.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static RecyclerView list(Activity a) {
        return list(a, R.id.recycler_talk);
    }

    private static RecyclerView list(Activity a, int id) {
        // RecyclerView creates view holders only after measure and layout. Without this,
        // findViewHolderForAdapterPosition would return null for the rows.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1600);
        return a.findViewById(id);
    }

    /** Rows of the screen's list, without the list's header and footer. */
    private static int rows(Activity a) {
        return rows(list(a));
    }

    private static int rows(RecyclerView list) {
        // Subtracts the header and footer the adapter counts, so a list with one comment returns
        // 1.
        return list.getAdapter().getItemCount() - 2;
    }

    private static String rowText(Activity a, int index, int id) {
        // index + 1 skips the header row, so index 0 is the first comment.
        return ((TextView) list(a).findViewHolderForAdapterPosition(index + 1).itemView.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the screen and lets the click's reset run (bound clicks are debounced). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets the debounce reset run, so the next click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int index) {
        // Same header shift as rowText: index 0 taps the first talk row.
        list(a, R.id.order_recy).findViewHolderForAdapterPosition(index + 1).itemView.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
