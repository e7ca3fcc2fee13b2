/*
 * Creates a new member, saves its session the way the app does, and opens the messages screen.
 * Opening one message must start the reading screen for book 3 and mark that message read, both in
 * the server's news state and in the row. Opening another message passes an event id. Deleting the
 * top row twice must leave one message. Going back sets the result code that the caller receives.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Messages (NotifyActivity): the three seeded messages, newest first, for a new member. */
@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest extends TestSupport {

    @Test
    public void listOpenMarkReadDeleteSeveral() throws Exception {
        String uid = server.store().addUser(Accounts.freshMobile(), "86", "abc123", "", "");
        Constants.saveUserInfo(app, uid, server.store().newSession(uid));
        NotifyActivity a = Robolectric.buildActivity(NotifyActivity.class, new Intent(app, NotifyActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.notify_recy);
        // The adapter count includes two rows besides the messages, so count - 2 is the message
        // count and messages sit at positions 1 to count - 2.
        waitUntil(() -> rv.getAdapter().getItemCount() - 2 == 3);
        assertEquals("会员权益升级说明", Screens.text(Screens.row(a, rv, 1), R.id.tv_title));
        assertEquals(View.VISIBLE, Screens.row(a, rv, 3).findViewById(R.id.view_unread).getVisibility());

        Screens.row(a, rv, 3).findViewById(R.id.line_content).performClick();
        Intent lesson = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("3", lesson.getStringExtra("book_id"));
        // newsState maps message id to state for this user. Rows 1 to 3 hold ids 3, 2 and 1. That
        // is why opening row 3 sets id 1 to state 1, and the two deletes from the top set ids 3
        // and 2 to state 2.
        Map<String, String> state = server.store().newsState.get(uid);
        waitUntil(() -> "1".equals(state.get("1")));
        // The read mark reaches the server and the row after the click, so both the store and the
        // unread dot are polled.
        waitUntil(() -> Screens.row(a, rv, 3).findViewById(R.id.view_unread).getVisibility() == View.INVISIBLE);
        Screens.row(a, rv, 2).findViewById(R.id.line_content).performClick();
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("activity_id"));

        Screens.row(a, rv, 1).findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() - 2 == 2);
        Screens.row(a, rv, 1).findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() - 2 == 1);
        assertEquals("新课上线：《原则》精读", Screens.text(Screens.row(a, rv, 1), R.id.tv_title));
        assertEquals("2", state.get("3"));
        assertEquals("2", state.get("2"));

        a.findViewById(R.id.img_back).performClick();
        assertEquals(AntData.ResultNotify, shadowOf(a).getResultCode());
    }
}
