/*
 * Tests signing in with a mobile and password through Accounts helpers that drive LoginActivity.
 * Outcomes are checked through toasts, the saved sign-in in Constants, the server store's sessions
 * and the result the screen returns. The seeded mobile 13800138000 signs in with reader123.
 * Third-party binding is tested by building BundThirdActivity directly, with a UserThirdBean in
 * its extras, and checking that the store links the identity to the new mobile's user.
 */
package com.cydanex.cydanex.Activity;

import static com.cydanex.cydanex.Activity.Accounts.click;
import static com.cydanex.cydanex.Activity.Accounts.codeSentTo;
import static com.cydanex.cydanex.Activity.Accounts.freshMobile;
import static com.cydanex.cydanex.Activity.Accounts.passwordLogin;
import static com.cydanex.cydanex.Activity.Accounts.signIn;
import static com.cydanex.cydanex.Activity.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Bean.UserThirdBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in with mobile and password, and through a third party (LoginActivity, BundThirdActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {
    @Test
    public void rightPasswordSignsInAndReturnsTheUser() throws Exception {
        // The signIn helper fills in the credentials on the sign-in screen and submits them.
        LoginActivity login = signIn("13800138000", "reader123");

        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Constants.isLogin(app));
        // The session the app saved must be one the store recognises, and it must resolve to the
        // seeded mobile's uid.
        assertEquals(server.store().uidByMobile("13800138000"),
                server.store().sessionUid(Constants.session.sid, Constants.session.uid));
        assertEquals("读书会员", Constants.getUserInfo(app).getData().getUser().getNick_name());
        // The screen returns its result code and the signed-in UserBean in the result intent's
        // "user" extra.
        assertEquals(AntData.LoginACtivityResult, shadowOf(login).getResultCode());
        UserBean returned = (UserBean) shadowOf(login).getResultIntent().getSerializableExtra("user");
        assertEquals("读书会员", returned.getData().getUser().getNick_name());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysSignedOut() throws Exception {
        // A wrong password leaves the screen open and nothing is saved, so Constants still reports
        // signed out.
        LoginActivity login = signIn("13800138000", "wrong123");

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(Constants.isLogin(app));
    }

    @Test
    public void emptyFieldsArePromptedAndNothingIsSent() {
        // The store's session count is taken first; a rejected form must leave it unchanged.
        int sessions = server.store().sessions.size();
        LoginActivity login = passwordLogin();
        click(login, R.id.login_Login);
        // An empty account is refused first; once a mobile is typed, the empty password is refused
        // next.
        assertEquals("账号不可为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone_acc, "13800138000");
        click(login, R.id.login_Login);
        assertEquals("密码不可为空", ShadowToast.getTextOfLatestToast());
        // After being refused, the login button stays clickable for another try.
        assertTrue(login.findViewById(R.id.login_Login).isClickable());
        assertEquals(sessions, server.store().sessions.size());
    }

    @Test
    public void agreementMustBeTickedFirst() {
        // Without ticking the agreement, signing in is refused with a toast and no screen is
        // started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        type(login, R.id.phone_acc, "13800138000");
        click(login, R.id.login_Login);
        assertEquals("请阅读并勾选下方用户服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void thirdPartySignInIsCancelledAndStaysSignedOut() throws Exception {
        LoginActivity login = passwordLogin();
        click(login, R.id.login_Wechat);
        // The WeChat cancellation toast is waited for because it arrives later; the QQ toast is
        // checked at once.
        TestSupport.waitUntil(() -> "授权取消".equals(ShadowToast.getTextOfLatestToast()));
        click(login, R.id.login_QQ);
        assertEquals("您还未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(Constants.isLogin(app));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void bindingAThirdPartyIdentityToANewMobileSignsIn() throws Exception {
        // An open id based on nanoTime keeps the third-party identity new in the store on every
        // run.
        String openId = "wx-" + System.nanoTime();
        UserThirdBean third = new UserThirdBean();
        third.setType("WEIXIN");
        third.setUser_id(openId);
        third.setNickname("微信读者");
        Bundle extras = new Bundle();
        extras.putSerializable("userThird", third);
        // The screen is built directly with the third-party identity in its extras, not reached
        // through the sign-in screen.
        BundThirdActivity bund = Robolectric.buildActivity(BundThirdActivity.class,
                new Intent(app, BundThirdActivity.class).putExtras(extras)).setup().get();

        String mobile = freshMobile();
        type(bund, R.id.edit_bundmobile, mobile);
        click(bund, R.id.text_send_chongzhi);
        // The code is read back from the server for the mobile just typed.
        type(bund, R.id.edit_yanzheng_setinfo, codeSentTo(server, mobile));
        type(bund, R.id.edit_setinfo_pwd, "bind1234");
        click(bund, R.id.setinfo_register);
        TestSupport.waitUntil(bund::isFinishing);

        assertEquals(AntData.BundThirdActivityResult, shadowOf(bund).getResultCode());
        assertTrue(Constants.isLogin(app));
        assertEquals("微信读者", Constants.getUserInfo(app).getData().getUser().getNick_name());
        // The binding is stored under "wxsession:" plus the open id and must point to the new
        // mobile's uid.
        assertEquals(server.store().uidByMobile(mobile), server.store().thirdIds.get("wxsession:" + openId));
    }
}
