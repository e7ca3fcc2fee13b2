/*
 * Exercises SettingActivity and AboutUsActivity under Robolectric for a member created in the
 * server's store and signed in through the sign-in screen, and for a signed-out user. Server-side
 * effects are read from the member's stored JSON, which the store updates in place. Clicks that
 * open other screens are checked through the next started intent, taken by next, and confirmation
 * dialogs are accepted by confirm, which also runs the main looper so posted work is done before
 * the asserts.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings (SettingActivity), for a member signed in through the sign-in screen, and about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends TestSupport {
    /**
     * The store's own record for the signed-in member, re-read in waits to see push settings
     * change on the server.
     */
    private JsonObject user;

    private void signIn() throws Exception {
        String mobile = Accounts.freshMobile();
        // Each test gets a new mobile, so the member and its password abc123 do not clash with
        // others in the store.
        user = server.store().users.get(server.store().addUser(mobile, "86", "abc123", "", ""));
        Accounts.signIn(mobile, "abc123");
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    @Test
    public void pushSwitchOffAndOn() throws Exception {
        signIn();
        SettingActivity s = open();
        s.findViewById(R.id.activity_setting_item_messagecheckbox).performClick();
        // Switching push off must clear both push flags, is_can_push and is_sign_push, on the
        // server.
        waitUntil(() -> "0".equals(user.get("is_can_push").getAsString()) && "0".equals(user.get("is_sign_push").getAsString()));

        s.findViewById(R.id.activity_setting_item_messagecheckbox).performClick();
        // Switching it back on is checked only through is_can_push.
        waitUntil(() -> "1".equals(user.get("is_can_push").getAsString()));
    }

    @Test
    public void clearCacheThenPagesThenSignOut() throws Exception {
        signIn();
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        // The file is written before the screen is opened so the size label is computed with it:
        // 20 × 1024 = 20480 bytes, 20480 / 1048576 ≈ 0.0195, shown as 0.02MB.
        Files.write(new File(cache, "picture.0").toPath(), new byte[20 * 1024]);
        SettingActivity s = open();
        assertEquals("0.02MB", Screens.text(s, R.id.setting_ac_lt_textview));
        s.findViewById(R.id.activity_setting_item_clear).performClick();
        confirm();
        assertEquals("0.00MB", Screens.text(s, R.id.setting_ac_lt_textview));
        // The label resets at once after confirming, while the file's deletion is awaited.
        waitUntil(() -> !new File(cache, "picture.0").exists());

        assertEquals(LiveListActivity.class.getName(), next(s, R.id.activity_setting_item_livelist).getComponent().getClassName());
        assertEquals("http://www.app-host.example/mobile/index.php?m=other_pages_app&a=help&id=125",
                next(s, R.id.activity_setting_item_useinfo).getStringExtra("url"));

        // CALL_PHONE is granted before the about screen is built so its call flow reaches the dial
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next(s, R.id.activity_setting_item_aboutus)).setup().get();
        assertEquals("V4.4.1.31", Screens.text(about, R.id.about_tv_version));
        about.findViewById(R.id.tv_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Confirming the phone dialog must start an activity whose data is a tel: URI for the
        // listed number.
        assertEquals(Uri.parse("tel:400-800-1234"), shadowOf(about).getNextStartedActivity().getData());

        // Signed in, the bottom button reads exit; after confirming it, the screen finishes and
        // the session is gone.
        assertEquals("退出", ((Button) s.findViewById(R.id.activity_setting_item_exit)).getText().toString());
        s.findViewById(R.id.activity_setting_item_exit).performClick();
        confirm();
        assertTrue(s.isFinishing());
        assertFalse(Constants.isLogin(app));
    }

    @Test
    public void signedOutProfileAsksToSignIn() {
        SettingActivity s = open();
        assertEquals("登录", ((Button) s.findViewById(R.id.activity_setting_item_exit)).getText().toString());
        // Signed out, the personal-info item opens the sign-in screen and also shows the toast
        // asking to sign in.
        assertEquals(LoginActivity.class.getName(), next(s, R.id.activity_setting_item_personinfo).getComponent().getClassName());
        assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the view and takes the intent it started off Robolectric's queue, so each call sees a
     * fresh one.
     */
    private static Intent next(SettingActivity s, int id) {
        s.findViewById(id).performClick();
        return shadowOf(s).getNextStartedActivity();
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the dialog's button posted before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
