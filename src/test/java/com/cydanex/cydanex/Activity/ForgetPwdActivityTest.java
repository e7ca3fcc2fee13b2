/*
 * Drives the forgot-password flow through Robolectric. A sign-in screen is built and its forgot
 * link clicked. The intent it starts for a result is used to build the mobile-entry screen, which
 * is given a mobile. The reset test follows the next intent into the code-and-password screen,
 * reads the code the test server issued, then hands that screen's result back to the first screen
 * and checks which password still signs in. The second test uses a mobile that has no user in the
 * server store and follows the dialog's confirm button to the registration screen.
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

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: ForgetPwdActivity (mobile), then ChongZhiActivity (code and new password). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest extends TestSupport {
    /** The sign-in screen's "forgot password" link: the screen it opens, with the mobile typed and sent. */
    private ForgetPwdActivity forgetWith(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        // Ticks the agreement before following the link, as a user must before signing in.
        click(login, R.id.img_agree);
        click(login, R.id.login_forgetPwd);
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is taken off the queue and built by hand; the next screen gets exactly the extras the
        // sign-in screen put in.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The link must start the screen for a result with this request code, because the sign-in
        // screen later routes the returned result by it.
        assertEquals(AntData.LoginAcRequestRegister, started.requestCode);
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, started.intent).setup().get();
        type(forget, R.id.edit_forget, mobile);
        // The mobile is sent to the server and answered later, so callers wait for whatever the
        // answer leads to: a started screen or a dialog.
        click(forget, R.id.forget_next);
        return forget;
    }

    @Test
    public void resetWithCodeSignsInAndOnlyTheNewPasswordWorks() throws Exception {
        String mobile = freshMobile();
        // A fresh mobile has no earlier user, so the store holds exactly one account, with the old
        // password the test later rejects.
        server.store().addUser(mobile, "+86", "oldpass1", null, null);
        ForgetPwdActivity forget = forgetWith(mobile);
        // The reset screen starts only after the server answers. Peek leaves the recorded intent
        // in place for the get on the next line.
        TestSupport.waitUntil(() -> shadowOf(forget).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toReset = shadowOf(forget).getNextStartedActivityForResult();
        assertEquals(ChongZhiActivity.class.getName(), toReset.intent.getComponent().getClassName());

        ChongZhiActivity reset = Robolectric.buildActivity(ChongZhiActivity.class, toReset.intent).setup().get();
        // The reset screen builds this line from the mobile it received through the intent.
        assertEquals("验证码已发送至" + mobile, ((TextView) reset.findViewById(R.id.text_mob_forget)).getText().toString());
        // codeSentTo reads back the code the server generated for this mobile.
        type(reset, R.id.edit_yanzheng_chongzhi, codeSentTo(server, mobile));
        type(reset, R.id.edit_reset_chongzhi, "newpass2");
        click(reset, R.id.chongzhi_complete);
        // Finishing marks the end of the reset request; the toast, the saved sign-in and the
        // session are checked only after it.
        TestSupport.waitUntil(reset::isFinishing);
        assertEquals("重置密码成功,自动登录", ShadowToast.getTextOfLatestToast());
        assertTrue(Constants.isLogin(app));
        // The saved session's uid must be the store's uid for this mobile, which shows that the
        // reset also signed the user in.
        assertEquals(server.store().uidByMobile(mobile), Constants.session.uid);

        // Results are not passed between hand-built activities, so the reset screen's result code
        // and intent are given to the first screen by hand. It must then finish with
        // RegisterResultLogin.
        shadowOf(forget).receiveResult(toReset.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertTrue(forget.isFinishing());
        assertEquals(AntData.RegisterResultLogin, shadowOf(forget).getResultCode());

        // With the old password the sign-in screen stays open and shows the server's
        // wrong-password message.
        assertFalse(signIn(mobile, "oldpass1").isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(signIn(mobile, "newpass2").isFinishing());
    }

    @Test
    public void unregisteredMobileIsOfferedRegistration() throws Exception {
        String mobile = freshMobile();
        ForgetPwdActivity forget = forgetWith(mobile);
        // The latest dialog is also checked for tx_info, so the wait does not end early if another
        // dialog is showing.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tx_info) != null);
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertEquals("该手机号尚未注册，是否注册账号", ((TextView) dlg.findViewById(R.id.tx_info)).getText().toString());
        // Confirming must start registration and carry the mobile in the "mobile" extra, so it
        // need not be typed again.
        dlg.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(SetInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("mobile"));
    }
}
