/*
 * Before each test, a fresh user with a nickname is signed in and the profile screen is opened.
 * The screen must show that nickname, and its id field must show the user's stored name. The tests
 * then change sex, birthday and nickname through the profile's dialogs and the nickname editor.
 * They also check that a blank nickname is refused on the device, and walk the avatar flow from
 * album pick through crop to upload. Each change is checked on screen and in the user's JSON in
 * the server store.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The profile (PersonInfoActivity) and nickname editor (PersonNameActivity), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest extends TestSupport {
    private JsonObject user;
    private PersonInfoActivity info;

    @Before
    public void signIn() throws Exception {
        String uid = server.store().addUser(Accounts.freshMobile(), "86", "abc123", "书友", "");
        Constants.saveUserInfo(app, uid, server.store().newSession(uid));
        // The store's object for this user, which the tests read after each change to see what the
        // server saved.
        user = server.store().users.get(uid);
        info = Robolectric.buildActivity(PersonInfoActivity.class, new Intent(app, PersonInfoActivity.class)).setup().get();
        waitUntil(() -> "书友".equals(Screens.text(info, R.id.tv_person_name)));
        assertEquals(user.get("name").getAsString(), Screens.text(info, R.id.person_id));
    }

    @Test
    public void changeSexBirthdayAndNickname() throws Exception {
        info.findViewById(R.id.person_sex).performClick();
        // The second option in the sex dialog is expected to store sex as 2 and show the matching
        // label.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex2).performClick();
        waitUntil(() -> "性别修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("女", Screens.text(info, R.id.tv_person_sex));
        assertEquals("2", user.get("sex").getAsString());

        info.findViewById(R.id.person_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's views are found by position: child 1 of the content is the DatePicker, and
        // child 1 of child 0 is the button that confirms. updateDate takes a zero-based month, so
        // month 4 is May, and the expected text is 1990-05-01.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) content.getChildAt(1)).updateDate(1990, 4, 1);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        waitUntil(() -> "出生日期修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1990-05-01", Screens.text(info, R.id.tv_person_birthday));
        assertEquals("1990-05-01", user.get("birthday").getAsString());

        info.findViewById(R.id.person_name).performClick();
        // The profile starts the editor for a result with the current nickname. The test builds
        // the editor from that same intent, then hands its result back with receiveResult so the
        // profile's result handling runs.
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("书友", asked.intent.getStringExtra("name"));
        PersonNameActivity name = Robolectric.buildActivity(PersonNameActivity.class, asked.intent).setup().get();
        ((EditText) name.findViewById(R.id.ac_personname_et)).setText("新昵称");
        name.findViewById(R.id.ac_personname_save).performClick();
        // The editor finishes only after the save is answered, so the test polls isFinishing
        // before it reads the result code.
        waitUntil(name::isFinishing);
        assertEquals(AntData.NameResult, shadowOf(name).getResultCode());
        shadowOf(info).receiveResult(asked.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("新昵称", Screens.text(info, R.id.tv_person_name));
        assertEquals("新昵称", user.get("nick_name").getAsString());
    }

    @Test
    public void emptyNicknameIsRefusedOnTheDevice() throws Exception {
        // The editor is built directly from an intent carrying the old name, without the profile,
        // to test its own input check.
        Intent intent = new Intent(info, PersonNameActivity.class).putExtra("name", "书友");
        PersonNameActivity name = Robolectric.buildActivity(PersonNameActivity.class, intent).setup().get();
        ((EditText) name.findViewById(R.id.ac_personname_et)).setText(" ");
        name.findViewById(R.id.ac_personname_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Running the main looper lets any posted work finish. Afterwards the editor must still be
        // open and the stored nickname unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(name.isFinishing());
        assertEquals("书友", user.get("nick_name").getAsString());
    }

    /** The album pick, the crop (answered with a picture file), the upload: the avatar's new address. */
    @Test
    public void pickCropAndUploadAvatar() throws Exception {
        info.findViewById(R.id.person_head).performClick();
        // The head click shows a popup window, which is reached through the application's shadow.
        // Its album entry starts a pick for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked image is a three-byte file in external storage, returned as the pick's data
        // Uri.
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        byte[] avatar = {(byte) 0xFF, (byte) 0xD8, 7, 8, 9};
        // The crop intent's output extra names the file the crop should fill. The test writes five
        // bytes there and returns RESULT_OK with no data, so the screen must read the output file
        // itself.
        Files.write(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()).toPath(), avatar);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = user.get("user_picture").getAsString();
        // The avatar's address must be the server origin plus /upload/ and a name. Its last
        // segment keys the store's uploads map, whose bytes must equal those written for the crop.
        assertTrue(url, url.startsWith(server.origin() + "/upload/"));
        assertArrayEquals(avatar, server.store().uploads.get(url.substring(url.lastIndexOf('/') + 1)));
    }
}
