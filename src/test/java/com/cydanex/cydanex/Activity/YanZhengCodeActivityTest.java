/*
 * Drives quick sign-in from LoginActivity's mobile field through YanZhengCodeActivity's code
 * entry, against the test server. openCodeScreen agrees to the terms, types the mobile, taps
 * sign-in and builds the code screen from the intent LoginActivity started. Each test then types
 * the code the server recorded for that mobile, read with Accounts.codeSentTo. Success is judged
 * by the toast, by Constants' login state and session, and by the activity result that is handed
 * back.
 */
package com.cydanex.cydanex.Activity;

import static com.cydanex.cydanex.Activity.Accounts.click;
import static com.cydanex.cydanex.Activity.Accounts.codeSentTo;
import static com.cydanex.cydanex.Activity.Accounts.freshMobile;
import static com.cydanex.cydanex.Activity.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Quick sign-in: the sign-in screen's mobile, then the SMS code on YanZhengCodeActivity. */
@RunWith(RobolectricTestRunner.class)
public class YanZhengCodeActivityTest extends TestSupport {
    /**
     * Shared path to the code screen; it asserts that LoginActivity finishes, so a mobile the
     * sign-in screen rejects fails here rather than in a later step.
     */
    private YanZhengCodeActivity openCodeScreen(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        click(login, R.id.img_agree);
        type(login, R.id.phone_acc, mobile);
        click(login, R.id.login_Login);
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(YanZhengCodeActivity.class, next).setup().get();
    }

    @Test
    public void smsCodeSignsIn() throws Exception {
        String mobile = freshMobile();
        YanZhengCodeActivity codeScreen = openCodeScreen(mobile);
        // The code screen shows the mobile it was opened with, taken from the intent's extras.
        assertEquals(mobile, ((TextView) codeScreen.findViewById(R.id.tv_phone)).getText().toString());

        // Only the code is typed and no confirm button is tapped; the test waits for the screen to
        // finish, which happens once the server has accepted the code.
        type(codeScreen, R.id.am_et, codeSentTo(server, mobile));
        TestSupport.waitUntil(codeScreen::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Constants.isLogin(app));
        // The session id saved in Constants must map on the server to the same uid the mobile was
        // registered under.
        assertEquals(server.store().uidByMobile(mobile), server.store().sessionUid(Constants.session.sid, null));
        // The result code and the serialized UserBean are what the screen that opened sign-in
        // receives.
        assertEquals(AntData.LoginACtivityResult, shadowOf(codeScreen).getResultCode());
        UserBean user = (UserBean) shadowOf(codeScreen).getResultIntent().getSerializableExtra("user");
        assertEquals(Constants.session.uid, user.getData().getSession().getUid());
    }

    @Test
    public void voiceCodeSignsInToo() throws Exception {
        String mobile = freshMobile();
        YanZhengCodeActivity codeScreen = openCodeScreen(mobile);
        // The SMS code is captured first so that the wait below can tell when the voice request
        // has replaced it.
        String smsCode = codeSentTo(server, mobile);
        click(codeScreen, R.id.yanzheng_voice);
        // Waits until the server's last code for this mobile changes, which means the voice
        // request has been handled; that new code is the one typed next.
        TestSupport.waitUntil(() -> !smsCode.equals(server.store().lastCode(mobile)));
        type(codeScreen, R.id.am_et, codeSentTo(server, mobile));
        TestSupport.waitUntil(codeScreen::isFinishing);
        assertEquals(server.store().uidByMobile(mobile), Constants.session.uid);
    }

    @Test
    public void wrongCodeOrBadMobileIsRefused() throws Exception {
        String mobile = freshMobile();
        YanZhengCodeActivity codeScreen = openCodeScreen(mobile);
        String code = codeSentTo(server, mobile);
        // Types whichever of two six-digit codes differs from the real one, so the code is wrong
        // in every run; for example, if the server sent 111111 the test types 222222.
        type(codeScreen, R.id.am_et, code.equals("111111") ? "222222" : "111111");
        assertEquals("验证码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the screen open and the user signed out.
        assertFalse(codeScreen.isFinishing());
        assertFalse(Constants.isLogin(app));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        click(login, R.id.img_agree);
        // A five-digit mobile is refused on the sign-in screen itself, with a toast and without
        // finishing that screen.
        type(login, R.id.phone_acc, "12345");
        click(login, R.id.login_Login);
        assertEquals("手机号有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
