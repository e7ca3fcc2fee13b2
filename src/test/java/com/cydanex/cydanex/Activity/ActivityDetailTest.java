/*
 * Robolectric tests for ActivityDetail, plus static helpers that ActivityDetailNewTest imports:
 * signIn seeds a user in the stub store and saves the session as the app does, click runs queued
 * main-thread work after a click, chooseSessions drives the session dialog, and signup reads a
 * signup record back from the store. The tests open an event, wait for its join button, and check
 * both the screen and the store.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ActivityDetailDlg;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The event page with sign-up (ActivityDetail, opened with "activity_id"), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest extends TestSupport {

    /**
     * Adds a user with a fresh mobile and password to the stub store and saves a new session for
     * it, so screens opened afterwards see a signed-in user; returns that user's id.
     */
    static String signIn() throws Exception {
        Store st = server().store();
        String uid = st.addUser(Accounts.freshMobile(), "86", "abc123", "", "");
        Constants.saveUserInfo(RuntimeEnvironment.getApplication(), uid, st.newSession(uid));
        return uid;
    }

    /** Clicks a view and runs what that queues (a bound view takes the next click only after that). */
    static void click(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted, so the view's state is settled
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the given rows (data index) of the session dialog and confirms. */
    static void chooseSessions(int... rows) throws Exception {
        // Waits for the session dialog to be the latest dialog, since it appears only after the
        // click's request is answered.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ActivityDetailDlg);
        ActivityDetailDlg dlg = (ActivityDetailDlg) ShadowDialog.getLatestDialog();
        RecyclerView recy = dlg.findViewById(R.id.dialog_detail_recy);
        // The wait expects exactly two session rows, which is what the events used here have; rows
        // are clicked by child index.
        waitUntil(() -> recy.getChildCount() == 2);
        for (int row : rows) recy.getChildAt(row).performClick();
        // The dialog's button confirms the ticked rows and sends the sign-up.
        dlg.findViewById(R.id.dialog_detail_bt).performClick();
    }

    static JsonObject signup(String event, String uid) throws Exception {
        // Walks the store's activities for the matching id, then that event's signups for the
        // user; returns null when either is missing.
        for (JsonElement e : server().store().data.getAsJsonArray("activities")) {
            JsonObject ev = e.getAsJsonObject();
            if (!ev.get("activity_id").getAsString().equals(event)) continue;
            for (JsonElement s : ev.getAsJsonArray("signups")) {
                if (uid.equals(s.getAsJsonObject().get("uid").getAsString())) return s.getAsJsonObject();
            }
        }
        return null;
    }

    private ActivityDetail open(String id) throws Exception {
        ActivityDetail a = Robolectric.buildActivity(ActivityDetail.class,
                new Intent(app, ActivityDetail.class).putExtra("activity_id", id)).setup().get();
        // A visible join button is taken as the sign that the event has loaded.
        waitUntil(() -> a.findViewById(R.id.tv_join).getVisibility() == View.VISIBLE);
        return a;
    }

    private static String join(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_join)).getText().toString();
    }

    @Test
    public void chooseSecondSessionAndSignUp() throws Exception {
        String uid = signIn();
        ActivityDetail a = open("1");
        click(a.findViewById(R.id.tv_join));
        chooseSessions(1);
        waitUntil(() -> "您已申请报名，等待审核".equals(join(a)));
        // Ticking only the row at index 1 stores "2" as the option.
        assertEquals("2", signup("1", uid).get("option").getAsString());
        // After signing up the join button is disabled, so a second request cannot be sent.
        assertFalse(a.findViewById(R.id.tv_join).isEnabled());
    }

    /** Event 4's session has no picture: the loading dialog still goes once the page is shown. */
    @Test
    public void loadingDialogClosesWhenASessionPictureFails() throws Exception {
        open("4");
        // The latest dialog right after opening must be the loading dialog; the test then waits
        // for it to close.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingAlertDialog);
        waitUntil(() -> !loading.isShowing());
    }
}
