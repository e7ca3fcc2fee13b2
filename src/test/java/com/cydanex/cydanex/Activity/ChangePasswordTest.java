/*
 * Each test first registers a fresh mobile number directly in the server's store with password
 * first123, then signs in through Accounts.signIn. The code path types the number, requests a
 * code, reads the code the server recorded for that number and submits it. Step one then hands the
 * mobile on to step two in its intent. The other path submits the old password with the new one.
 * Results are checked through toasts, finishing state and the password the store holds for the
 * user id.
 */
package com.cydanex.cydanex.Activity;

import static com.cydanex.cydanex.Activity.Accounts.click;
import static com.cydanex.cydanex.Activity.Accounts.codeSentTo;
import static com.cydanex.cydanex.Activity.Accounts.freshMobile;
import static com.cydanex.cydanex.Activity.Accounts.signIn;
import static com.cydanex.cydanex.Activity.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password of the signed-in user: with a code (ChangePassword1/2) and with the old one (ModifyPassword). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends TestSupport {
    private String mobile;
    private String uid;

    @Before
    public void setUp() throws Exception {
        mobile = freshMobile();
        // addUser returns the user id, which later reads the stored password.
        uid = server.store().addUser(mobile, "+86", "first123", null, null);
        // The sign-in screen must finish, the sign that the login succeeded, so every test starts
        // signed in.
        assertTrue(signIn(mobile, "first123").isFinishing());
    }

    @Test
    public void codeThenNewPasswordChangesIt() throws Exception {
        ChangePassword1Activity step1 = Robolectric.buildActivity(ChangePassword1Activity.class,
                new Intent(app, ChangePassword1Activity.class)).setup().get();
        type(step1, R.id.phone_acc, mobile);
        click(step1, R.id.text_send_chongzhi);
        // codeSentTo reads the code the server issued for this number, so no SMS is needed.
        type(step1, R.id.editText_sms, codeSentTo(server, mobile));
        click(step1, R.id.login_Login);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(mobile, next.getStringExtra("mobile"));

        ChangePassword2Activity step2 = Robolectric.buildActivity(ChangePassword2Activity.class, next).setup().get();
        type(step2, R.id.edit_modifynew, "second123");
        type(step2, R.id.edit_modifynewagin, "second123");
        click(step2, R.id.modify_bt);
        TestSupport.waitUntil(step2::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A successful step two must also finish step one.
        assertTrue(step1.isFinishing());
        assertEquals("second123", server.store().passwords.get(uid));
    }

    @Test
    public void stepOneRefusesAWrongCodeAndStepTwoMismatchedPasswords() throws Exception {
        ChangePassword1Activity step1 = Robolectric.buildActivity(ChangePassword1Activity.class,
                new Intent(app, ChangePassword1Activity.class)).setup().get();
        type(step1, R.id.phone_acc, mobile);
        click(step1, R.id.text_send_chongzhi);
        String code = codeSentTo(server, mobile);
        // Picks a code guaranteed to differ from the issued one: 222222 if the real code is
        // 111111, otherwise 111111.
        type(step1, R.id.editText_sms, code.equals("111111") ? "222222" : "111111");
        click(step1, R.id.login_Login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(step1).getNextStartedActivity());

        // Step two is built directly with the extras step one would pass, so its mismatch check
        // runs without a verified code.
        ChangePassword2Activity step2 = Robolectric.buildActivity(ChangePassword2Activity.class,
                new Intent(app, ChangePassword2Activity.class).putExtra("countryCode", "+86").putExtra("mobile", mobile)).setup().get();
        type(step2, R.id.edit_modifynew, "second123");
        type(step2, R.id.edit_modifynewagin, "second124");
        click(step2, R.id.modify_bt);
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        // The mismatch is refused before anything reaches the store, so the stored password is
        // unchanged.
        assertEquals("first123", server.store().passwords.get(uid));
    }

    @Test
    public void modifyPasswordWithTheOldOne() throws Exception {
        ModifyPassword modify = Robolectric.buildActivity(ModifyPassword.class, new Intent(app, ModifyPassword.class)).setup().get();
        type(modify, R.id.edit_modifyold, "first123");
        type(modify, R.id.edit_modifynew, "third123");
        type(modify, R.id.edit_modifynewagin, "third123");
        click(modify, R.id.modify_bt);
        TestSupport.waitUntil(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("third123", server.store().passwords.get(uid));
    }

    @Test
    public void modifyPasswordRefusesAWrongOldOne() throws Exception {
        ModifyPassword modify = Robolectric.buildActivity(ModifyPassword.class, new Intent(app, ModifyPassword.class)).setup().get();
        type(modify, R.id.edit_modifyold, "wrong123");
        type(modify, R.id.edit_modifynew, "third123");
        type(modify, R.id.edit_modifynewagin, "third123");
        click(modify, R.id.modify_bt);
        // The old password is judged by the server, so the toast arrives asynchronously and is
        // polled for.
        TestSupport.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        assertEquals("first123", server.store().passwords.get(uid));
    }
}
