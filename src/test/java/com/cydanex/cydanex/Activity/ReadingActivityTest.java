package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cydanex.cydanex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A lesson (ReadingActivity) as the home page opens it: its audio, text and video tabs. */
@RunWith(RobolectricTestRunner.class)
public class ReadingActivityTest extends LessonTestSupport {

    @Test
    public void audioTabPlaysChaptersLikesCommentsAndStopsAtTrial() throws Exception {
        String uid = signIn(0);
        ActivityController<ReadingActivity> c = Robolectric.buildActivity(ReadingActivity.class,
                lesson(ReadingActivity.class, "1", "1", 1)).setup();
        ReadingActivity a = c.get();
        RecyclerView chapters = a.findViewById(R.id.recycler_yiqidu), talk = a.findViewById(R.id.recycler_talk);
        waitUntil(() -> rows(chapters) == 3 && rows(talk) > 0);
        assertEquals("第一讲 第五级经理人", text(a.getWindow().getDecorView(), R.id.textView_nameChapter_read));

        settle();
        a.findViewById(R.id.imageView_start_read).performClick();
        play(63);
        assertTrue(popup().findViewById(R.id.vip_yincard) != null);
        String stoppedAt = text(a.getWindow().getDecorView(), R.id.textView_startTime_read);
        play(10);
        assertEquals(stoppedAt, text(a.getWindow().getDecorView(), R.id.textView_startTime_read));

        a.findViewById(R.id.imageView_next_read).performClick();
        settle();
        waitUntil(() -> server.store().catalogue.clicks.getOrDefault("1002", 0) == 1);
        assertEquals("第二讲 先人后事", text(a.getWindow().getDecorView(), R.id.textView_nameChapter_read));
        a.findViewById(R.id.tv_guanzhu).performClick();
        waitUntil(() -> "1".equals(text(a.getWindow().getDecorView(), R.id.tv_guanzhu)));
        assertTrue(server.store().catalogue.likes.get("1002").contains(uid));

        a.findViewById(R.id.ed_talk).performClick();
        View pop = popup();
        ((EditText) pop.findViewById(R.id.ed_content)).setText("先人后事，深有同感");
        pop.findViewById(R.id.tv_report).performClick();
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> rows(talk) > 2 && "先人后事，深有同感".equals(text(row(a, talk, 1), R.id.tv_talkcontent)));

        play(5);
        c.pause().stop().destroy();
        waitUntil(() -> server.store().catalogue.periods.containsKey(uid));
    }
}
