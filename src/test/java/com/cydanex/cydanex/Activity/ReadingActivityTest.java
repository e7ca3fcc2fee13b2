/*
 * Drives ReadingActivity under Robolectric through lesson intents and checks both the screen and
 * what server.store() records. Each test waits with waitUntil for asynchronous loads, such as the
 * chapter list reaching its row count, before it clicks or reads a label, and calls play(n) before
 * checking where playback stands. The end of the trial shows up as the VIP-card popup for audio
 * and as a sign-in dialog for video. Likes, collections, clicks, comments and listened positions
 * are read back from the store, and the listened period is awaited only after the activity is
 * paused, stopped and destroyed.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.R;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A lesson (ReadingActivity) as the home page opens it: its audio, text and video tabs. */
@RunWith(RobolectricTestRunner.class)
public class ReadingActivityTest extends LessonTestSupport {

    @Test
    public void audioTabPlaysChaptersLikesCommentsAndStopsAtTrial() throws Exception {
        // The uid returned by signIn is what the store's like, collection and period records are
        // checked against later.
        String uid = signIn(0);
        // The last argument to lesson is 1 in every audio test here and 6 in the video test.
        ActivityController<ReadingActivity> c = Robolectric.buildActivity(ReadingActivity.class,
                lesson(ReadingActivity.class, "1", "1", 1)).setup();
        ReadingActivity a = c.get();
        RecyclerView chapters = a.findViewById(R.id.recycler_yiqidu), talk = a.findViewById(R.id.recycler_talk);
        // The chapter name is read only once the chapter list holds its three rows, so the label
        // has been filled from the loaded data.
        waitUntil(() -> rows(chapters) == 3);
        assertEquals("第一讲 第五级经理人", text(a.getWindow().getDecorView(), R.id.textView_nameChapter_read));

        settle();
        click(a, R.id.imageView_start_read);
        // After 63 of play the popup carrying the VIP card must be up; the following play(10) must
        // leave the elapsed-time label unchanged, which is how the test proves playback stopped
        // rather than only showing a popup.
        play(63);
        assertTrue(popup().findViewById(R.id.vip_yincard) != null);
        String stoppedAt = text(a.getWindow().getDecorView(), R.id.textView_startTime_read);
        play(10);
        assertEquals(stoppedAt, text(a.getWindow().getDecorView(), R.id.textView_startTime_read));

        click(a, R.id.imageView_next_read);
        settle();
        // Moving to the next chapter must register exactly one click for chapter 1002 in the store
        // before its name is checked.
        waitUntil(() -> server.store().catalogue.clicks.getOrDefault("1002", 0) == 1);
        assertEquals("第二讲 先人后事", text(a.getWindow().getDecorView(), R.id.textView_nameChapter_read));
        click(a, R.id.tv_guanzhu);
        // The like counter turning to "1" and the store listing the uid under 1002 together show
        // the like was sent for the chapter now showing, not the first.
        waitUntil(() -> "1".equals(text(a.getWindow().getDecorView(), R.id.tv_guanzhu)));
        assertTrue(server.store().catalogue.likes.get("1002").contains(uid));
        click(a, R.id.tv_collection);
        waitUntil(() -> server.store().catalogue.collections.get("1002").contains(uid));

        // Tapping the comment field opens a popup whose report button sends the text; success is
        // seen first as the toast, then as the new comment at position 1 of the three-row comment
        // list.
        click(a, R.id.ed_talk);
        View pop = popup();
        ((EditText) pop.findViewById(R.id.ed_content)).setText("先人后事，深有同感");
        pop.findViewById(R.id.tv_report).performClick();
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> rows(talk) == 3 && "先人后事，深有同感".equals(text(row(a, talk, 1), R.id.tv_talkcontent)));

        // Going back must restore the first chapter's name synchronously, with no wait.
        click(a, R.id.imageView_last_read);
        assertEquals("第一讲 第五级经理人", text(a.getWindow().getDecorView(), R.id.textView_nameChapter_read));
        play(5);
        // The listened period is looked for only after the controller is torn down, so the test
        // expects it to be sent on leaving the screen.
        c.pause().stop().destroy();
        waitUntil(() -> server.store().catalogue.periods.containsKey(uid));
    }

    /** Dragging the seek bar back after the trial's end plays for no more than a second before it stops again. */
    @Test
    public void seekingBackAfterTrialStopsAgainWithPopup() throws Exception {
        signIn(0);
        ReadingActivity a = Robolectric.buildActivity(ReadingActivity.class, lesson(ReadingActivity.class, "1", "1", 1)).setup().get();
        waitUntil(() -> rows(a.findViewById(R.id.recycler_yiqidu)) == 3);
        settle();
        click(a, R.id.imageView_start_read);
        play(63);
        // The trial popup is closed first so that a popup showing after the seek can only be a new
        // one.
        popup().findViewById(R.id.dlg_close).performClick();
        SeekBar bar = a.findViewById(R.id.sb_video);
        // Robolectric does not deliver touch drags, so the registered listener is called directly
        // with fromUser true, as a user drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 10000, true);
        play(2);
        assertTrue(shadowOf(a.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void videoStopsAfterFreePreviewAndTextTabShowsLessonText() throws Exception {
        // No signIn here, so the lesson is opened signed out.
        ReadingActivity a = Robolectric.buildActivity(ReadingActivity.class, lesson(ReadingActivity.class, "1", "1", 6)).setup().get();
        View page = a.getWindow().getDecorView();
        waitUntil(() -> "王明远".equals(text(page, R.id.tv_name)));
        click(a, R.id.img_firstplay);
        // No dialog after 299 of play but one after 302 places the free preview's end between the
        // two.
        play(299);
        assertNull(ShadowDialog.getLatestDialog());
        play(3);
        assertEquals("您还没有登录？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tx_info));

        // The tv3 tab switches to the lesson text, whose heading loads asynchronously before the
        // book name is checked.
        click(a, R.id.tv3);
        waitUntil(() -> "今日领读".equals(text(page, R.id.tv_ms)));
        assertEquals("《从优秀到卓越》", text(page, R.id.tv_bookname));
    }

    /** A reading card exchanged on one visit lets the lesson play whole; a screen left open learns it from check_play. */
    @Test
    public void exchangeWithReadingCardLiftsTrialAlsoForScreenResumed() throws Exception {
        // signIn(1) picks the account whose read_cards count the exchange must bring to 0.
        String uid = signIn(1);
        ActivityController<ReadingActivity> first = Robolectric.buildActivity(ReadingActivity.class, lesson(ReadingActivity.class, "3", "2", 1)).setup();
        waitUntil(() -> rows(first.get().findViewById(R.id.recycler_yiqidu)) == 2);
        // The first screen is paused, not destroyed, so it can be resumed after the exchange made
        // on the second one.
        first.pause();

        ActivityController<ReadingActivity> second = Robolectric.buildActivity(ReadingActivity.class, lesson(ReadingActivity.class, "3", "2", 1)).setup();
        waitUntil(() -> rows(second.get().findViewById(R.id.recycler_yiqidu)) == 2);
        settle();
        click(second.get(), R.id.imageView_start_read);
        play(63);
        Dialog exchange = ShadowDialog.getLatestDialog();
        // The exchange dialog must name the lesson's book at the end of its title.
        assertTrue(text(exchange.getWindow().getDecorView(), R.id.tv_name).endsWith("《原则》"));
        exchange.findViewById(R.id.tv_topay).performClick();
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store().users.get(uid).get("read_cards").getAsInt());
        second.pause().stop().destroy();

        // Resetting the dialog record means the assertNull below sees only dialogs raised by the
        // resumed first screen.
        ShadowDialog.reset();
        first.resume();
        // More than two comments in the resumed screen shows it reloaded its data on resume, which
        // is where it learns the trial is lifted.
        waitUntil(() -> rows(first.get().findViewById(R.id.recycler_talk)) > 2);
        settle();
        click(first.get(), R.id.imageView_start_read);
        play(80);
        assertNull(ShadowDialog.getLatestDialog());
        // An elapsed label in the first minute's teens, after 80 of play with no dialog, shows
        // playback ran past the point where the trial had stopped it.
        assertTrue(text(first.get().getWindow().getDecorView(), R.id.textView_startTime_read).startsWith("1:1"));
    }

    /** Signing in from the lesson reloads it; what is listened to then is the position the server keeps. */
    @Test
    public void positionListenedAfterSigningInFromLessonIsKept() throws Exception {
        ActivityController<ReadingActivity> c = Robolectric.buildActivity(ReadingActivity.class,
                lesson(ReadingActivity.class, "1", "1", 1)).setup();
        ReadingActivity a = c.get();
        LoadingLayout page = a.findViewById(R.id.loadingLayout_read);
        waitUntil(() -> rows(a.findViewById(R.id.recycler_yiqidu)) == 3);
        click(a, R.id.ed_talk);
        // The sign-in screen is started by tapping the comment field while signed out; its intent
        // is kept to hand the result back.
        Intent login = shadowOf(a).getNextStartedActivity();
        String uid = signIn(0);
        // Returning LoginACtivityResult makes the lesson reload, seen as the loading layout
        // reaching Success.
        shadowOf(a).receiveResult(login, AntData.LoginACtivityResult, new Intent());
        waitUntil(() -> page.getStatus() == LoadingLayout.Success);

        settle();
        click(a, R.id.imageView_start_read);
        play(20);
        c.pause().stop().destroy();
        waitUntil(() -> server.store().catalogue.periods.containsKey(uid));
        // Twenty of play must be stored as listen_time "20" for the first chapter, 1001, under the
        // uid that signed in mid-lesson.
        assertEquals("20", server.store().catalogue.position(uid, "1001").get("listen_time").getAsString());
    }
}
