package com.cydanex.cydanex.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.TestSupport;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the lesson and payment tests share: a signed-in user, the player's clock, texts and list rows. */
abstract class LessonTestSupport extends TestSupport {
    private static int seq;

    /** A new user (no reading card) signed in as the app saves a sign-in; returns the user id. */
    String signIn(int readCards) {
        String uid = server.store().addUser("1377700" + String.format("%04d", ++seq), "86", "abc123", "", "");
        server.store().users.get(uid).addProperty("read_cards", readCards);
        Constants.saveUserInfo(RuntimeEnvironment.getApplication(), uid, server.store().newSession(uid));
        return uid;
    }

    static Intent lesson(Class<?> screen, String bookId, String ceoId, int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        i.putExtra("book_id", bookId);
        i.putExtra("ceo_id", ceoId);
        if (type != 0) i.putExtra("type", type);
        return i;
    }

    /** Lets the player run for the given seconds of the main looper's clock. */
    static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Clicks a view once the main looper is idle (ButterKnife drops a click that follows one not yet let go). */
    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Lets a just-loaded chapter settle: the screen seeks it to the saved position on its first progress. */
    static void settle() throws InterruptedException {
        play(2);
        play(0);
    }

    /** The text of a view, "" while the view is not there yet. */
    static String text(View root, int id) {
        TextView v = root.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static View row(Activity a, RecyclerView rv, int position) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
