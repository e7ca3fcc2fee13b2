/*
 * Checks the invited-friends and friends-purchases screens against the server store's seeded data.
 * The user is signed in by saving a fresh store session directly into the app's user info, not
 * through the sign-in screen. Rows are read through Screens helpers after the adapter has loaded.
 * The seeded mobile has two invited friends with known names, times and amounts. A newly added
 * user has invited no one and gets the empty page.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Invited friends (InviteActivity) and their purchases (FriendsConsumeActivity), for the seeded member who invited two. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest extends TestSupport {

    /**
     * Saves the uid and a new server session the way the app stores a sign-in, so the screens send
     * a session the store accepts.
     */
    private void signIn(String uid) {
        Constants.saveUserInfo(app, uid, server.store().newSession(uid));
    }

    @Test
    public void invitedFriendsListedNewestFirstWithTotal() throws Exception {
        signIn(server.store().uidByMobile("13800138000"));
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class, new Intent(app, InviteActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_invite);
        // The adapter counts two rows besides the friends, and data starts at position 1, so a
        // count minus two equal to 2 means both friends have arrived.
        waitUntil(() -> rv.getAdapter().getItemCount() - 2 == 2);
        assertEquals("总人数：2人", Screens.text(a, R.id.tv_allNum));
        // Position 1 holds the newest invite; its time is shown to the minute.
        assertEquals("远山", Screens.text(Screens.row(a, rv, 1), R.id.tv_name_recy));
        assertEquals("2020-04-18 21:40", Screens.text(Screens.row(a, rv, 1), R.id.tv_time_recy));
        assertEquals("晨读者", Screens.text(Screens.row(a, rv, 2), R.id.tv_name_recy));
    }

    @Test
    public void friendsPurchasesListed() throws Exception {
        signIn(server.store().uidByMobile("13800138000"));
        FriendsConsumeActivity a = Robolectric.buildActivity(FriendsConsumeActivity.class,
                new Intent(app, FriendsConsumeActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_invite);
        waitUntil(() -> rv.getAdapter().getItemCount() - 2 == 2);
        assertEquals("远山", Screens.text(Screens.row(a, rv, 1), R.id.tv_name_recy));
        // Purchase amounts are shown with two decimals after the currency sign, so 199 reads as
        // 199.00.
        assertEquals("消费了￥199.00", Screens.text(Screens.row(a, rv, 1), R.id.tv_pay_recy));
        assertEquals("消费了￥39.90", Screens.text(Screens.row(a, rv, 2), R.id.tv_pay_recy));
    }

    @Test
    public void noFriendsShowsEmptyPage() throws Exception {
        // addUser returns the new uid; a brand-new account has invited nobody.
        signIn(server.store().addUser(Accounts.freshMobile(), "86", "abc123", "", ""));
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class, new Intent(app, InviteActivity.class)).setup().get();
        // The empty page becomes visible only once the server's empty answer arrives. After that
        // the total reads zero and the list container is gone.
        waitUntil(() -> a.findViewById(R.id.rela_invite).getVisibility() == View.VISIBLE);
        assertEquals("总人数：0人", Screens.text(a, R.id.tv_allNum));
        assertEquals(View.GONE, a.findViewById(R.id.line_invite).getVisibility());
    }
}
