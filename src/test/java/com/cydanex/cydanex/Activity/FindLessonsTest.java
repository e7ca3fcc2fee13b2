/*
 * Before each test a fresh user is signed in, and the local search and browse tables are cleared
 * so those lists start empty. searchAndOpen types a word, fires the keyboard's search action,
 * waits for the single result and clicks it. Other tests reopen search to see the stored words and
 * the hot list, and list collections seeded into the catalogue. They also check the browse history
 * written by the clicks, newest first, including clearing it. Rows and their texts are read
 * through the Screens helpers.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.cydanex.cydanex.db.DBUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Catalogue;

/** Search (SearchActivity), the collection (CollectionActivity) and the browse history (BrowseRecordsActivity). */
@RunWith(RobolectricTestRunner.class)
public class FindLessonsTest extends TestSupport {
    private String uid;

    @Before
    public void signIn() {
        // The user id is kept so it can be added to collections later.
        uid = server.store().addUser(Accounts.freshMobile(), "86", "abc123", "", "");
        Constants.saveUserInfo(app, uid, server.store().newSession(uid));
        // The local database outlives a single screen, so clearing it keeps counts and order
        // exact.
        DBUtil.deleteSearchData();
        DBUtil.deleteBrowseRecordsData();
    }

    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    /** Searches 原则 and opens the one result, a lecturer's reading of the book. */
    private SearchActivity searchAndOpen() throws Exception {
        SearchActivity s = open(SearchActivity.class);
        ((EditText) s.findViewById(R.id.ed_search)).setText("原则");
        // IME_ACTION_SEARCH acts as the keyboard's search key, which starts the query.
        s.<EditText>findViewById(R.id.ed_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = s.findViewById(R.id.search_result);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The result list has no header row, so index 0 is the one result.
        View row = Screens.row(s, rv, 0);
        assertEquals("李思齐", Screens.text(row, R.id.historyTextView));
        assertEquals("《原则》", Screens.text(row, R.id.searchresult_bookname));
        row.findViewById(R.id.line_boot).performClick();
        return s;
    }

    @Test
    public void searchShowsResultKeepsWordsAndOpensLesson() throws Exception {
        SearchActivity s = searchAndOpen();
        Intent lesson = shadowOf(s).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("3", lesson.getStringExtra("book_id"));
        // Opening a result also finishes the search screen.
        assertTrue(s.isFinishing());

        SearchActivity again = open(SearchActivity.class);
        RecyclerView hot = again.findViewById(R.id.search_hot), history = again.findViewById(R.id.search_history);
        waitUntil(() -> hot.getAdapter().getItemCount() > 0);
        // The word searched earlier comes first in the history, which is read from the local
        // table.
        assertEquals("原则", Screens.text(Screens.row(again, history, 0), R.id.historyTextView));
        boolean listed = false;
        for (int i = 0; i < hot.getAdapter().getItemCount(); i++) {
            // The hot list's order is not checked; any row matching the word passes.
            listed |= "原则".equals(Screens.text(Screens.row(again, hot, i), R.id.historyTextView));
        }
        assertTrue(listed);
    }

    /** After a search that finds nothing, one that finds something hides the no-result block. */
    @Test
    public void resultsHideTheEarlierNoResultBlock() throws Exception {
        SearchActivity s = open(SearchActivity.class);
        EditText box = s.findViewById(R.id.ed_search);
        box.setText("无此一书");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // rela_result is the no-result block and line_result the result block. The second search
        // must swap them.
        waitUntil(() -> s.findViewById(R.id.rela_result).getVisibility() == View.VISIBLE);
        box.setText("原则");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> s.findViewById(R.id.line_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.rela_result).getVisibility());
    }

    @Test
    public void collectedLessonsListedAndOpened() throws Exception {
        Catalogue c = server.store().catalogue;
        // Adds the user to the collectors of item 1201, then 1401. Each appears only under its own
        // tab.
        c.set(c.collections, "1201").add(uid);
        c.set(c.collections, "1401").add(uid);
        CollectionActivity a = open(CollectionActivity.class);
        RecyclerView rv = a.findViewById(R.id.collection_recy);
        // Subtracting the header and footer leaves exactly one collected entry on the first tab.
        waitUntil(() -> rv.getAdapter().getItemCount() - 2 == 1);
        View row = Screens.row(a, rv, 1);
        assertEquals("讲师：李思齐", Screens.text(row, R.id.ceo_name));
        row.findViewById(R.id.line_bg).performClick();
        Intent lesson = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("1201", lesson.getStringExtra("chapter_id"));

        // tv_course switches the list to courses. Idling runs the switch, and the list is read
        // again.
        a.findViewById(R.id.tv_course).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView courses = a.findViewById(R.id.collection_recy);
        waitUntil(() -> courses.getAdapter().getItemCount() - 2 == 1);
        assertEquals("讲师：陈嘉言", Screens.text(Screens.row(a, courses, 1), R.id.ceo_name));
    }

    /** A lesson opened from search, then a course from the collection: the course first; clearing empties the list. */
    @Test
    public void browseHistoryNewestFirstAndCleared() throws Exception {
        searchAndOpen();
        // Waits a few milliseconds so the course's browse record comes later than the lesson's,
        // keeping the newest-first order clear.
        Thread.sleep(5);
        Catalogue c = server.store().catalogue;
        c.set(c.collections, "1401").add(uid);
        CollectionActivity a = open(CollectionActivity.class);
        a.findViewById(R.id.tv_course).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView courses = a.findViewById(R.id.collection_recy);
        waitUntil(() -> courses.getAdapter().getItemCount() - 2 == 1);
        Screens.row(a, courses, 1).findViewById(R.id.line_bg).performClick();

        BrowseRecordsActivity b = open(BrowseRecordsActivity.class);
        RecyclerView rv = b.findViewById(R.id.recycler);
        // Two records, course first then lesson. This list has no header, so indexes start at 0.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("高效能人士的七个习惯", Screens.text(Screens.row(b, rv, 0), R.id.tv_name_recy));
        assertEquals("当前阅读：《原则》", Screens.text(Screens.row(b, rv, 1), R.id.tv_book_recy));
        Screens.row(b, rv, 0).findViewById(R.id.line_recycler).performClick();
        Intent course = shadowOf(b).getNextStartedActivity();
        assertEquals(SchoolReadingActivity_TX.class.getName(), course.getComponent().getClassName());
        assertEquals("5", course.getStringExtra("book_id"));

        b.findViewById(R.id.tv_delete).performClick();
        // Confirming the dialog clears the history, and idling lets the screen show its empty
        // block.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, b.findViewById(R.id.rela_result).getVisibility());
        assertEquals(0, DBUtil.getBrowseRecordsData().size());
    }
}
