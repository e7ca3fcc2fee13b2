/*
 * Walks registration from the sign-in screen through RegisterActivity and SetInfoActivity under
 * Robolectric, checking screens, toasts, Constants.session and the server's store. Robolectric
 * does not launch started activities, so each step reads the intent the previous screen started
 * and builds the next activity from it. Results are likewise handed back by hand with
 * receiveResult, in the order set info, then register, then sign-in. The other tests check the
 * already-registered prompt and refusal of a wrong code or a digits-only password.
 */
package com.cydanex.cydanex.Activity;

import static com.cydanex.cydanex.Activity.Accounts.click;
import static com.cydanex.cydanex.Activity.Accounts.codeSentTo;
import static com.cydanex.cydanex.Activity.Accounts.freshMobile;
import static com.cydanex.cydanex.Activity.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering from the sign-in screen: RegisterActivity (mobile), then SetInfoActivity (code, password). */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends TestSupport {
    /** The sign-in screen's "register" link, with the agreement ticked: the register screen it opens. */
    private RegisterActivity openRegister(LoginActivity login) {
        // The agreement is ticked before the register link is clicked; the opened screen is then
        // built from the captured intent so it carries the same extras.
        click(login, R.id.img_agree);
        click(login, R.id.login_register);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The request code is checked because the sign-in screen's onActivityResult is later fed
        // the register screen's result under it.
        assertEquals(AntData.LoginAcRequestRegister, started.requestCode);
        return Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
    }

    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
    }

    @Test
    public void newMobileThenCodeAndPasswordSignsIn() throws Exception {
        LoginActivity login = login();
        RegisterActivity register = openRegister(login);
        String mobile = freshMobile();
        type(register, R.id.edit_register, mobile);
        click(register, R.id.register_next);
        // Checking the mobile involves a server round trip, so the test waits for SetInfoActivity
        // to be started for result.
        TestSupport.waitUntil(() -> shadowOf(register).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toSetInfo = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(SetInfoActivity.class.getName(), toSetInfo.intent.getComponent().getClassName());

        SetInfoActivity setInfo = Robolectric.buildActivity(SetInfoActivity.class, toSetInfo.intent).setup().get();
        assertEquals("验证码短信已发送至" + mobile, ((TextView) setInfo.findViewById(R.id.text_sms_info)).getText().toString());
        // codeSentTo reads the code the server recorded for this mobile, standing in for reading
        // the SMS.
        type(setInfo, R.id.edit_yanzheng_setinfo, codeSentTo(server, mobile));
        type(setInfo, R.id.edit_setinfo_pwd, "newbie123");
        click(setInfo, R.id.setinfo_register);
        TestSupport.waitUntil(setInfo::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Constants.isLogin(app));
        // The session uid must be the one the store assigned to the new mobile, and the password
        // typed on the screen must be stored under it.
        assertEquals(server.store().uidByMobile(mobile), Constants.session.uid);
        assertEquals("newbie123", server.store().passwords.get(Constants.session.uid));

        // the results travel back: set info -> register -> sign-in screen -> its caller
        shadowOf(register).receiveResult(toSetInfo.intent, shadowOf(setInfo).getResultCode(), shadowOf(setInfo).getResultIntent());
        assertTrue(register.isFinishing());
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(AntData.LoginACtivityResult, shadowOf(login).getResultCode());
        UserBean user = (UserBean) shadowOf(login).getResultIntent().getSerializableExtra("user");
        assertEquals(Constants.session.sid, user.getData().getSession().getSid());
    }

    @Test
    public void registeredMobileGetsThePromptToResetThePassword() throws Exception {
        RegisterActivity register = openRegister(login());
        // This mobile is expected to be registered already, which triggers the dialog instead of
        // moving on.
        type(register, R.id.edit_register, "13800138000");
        click(register, R.id.register_next);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tx_info) != null);
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertEquals("该手机号已注册，如果忘记密码可进行密码修改", ((TextView) dlg.findViewById(R.id.tx_info)).getText().toString());

        // The dialog's OK opens ChongZhiActivity with the same mobile passed along as the "mobile"
        // extra.
        dlg.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ChongZhiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("mobile"));
    }

    @Test
    public void wrongCodeIsRefusedOnTheScreen() throws Exception {
        String mobile = freshMobile();
        // SetInfoActivity is built directly with the extras RegisterActivity would pass, skipping
        // the earlier screens.
        Intent intent = new Intent(app, SetInfoActivity.class).putExtra("mobile", mobile).putExtra("countryCode", "+86");
        SetInfoActivity setInfo = Robolectric.buildActivity(SetInfoActivity.class, intent).setup().get();
        String code = codeSentTo(server, mobile);
        // The typed code is picked to differ from the real one: if the server sent 111111, 222222
        // is typed, otherwise 111111.
        type(setInfo, R.id.edit_yanzheng_setinfo, code.equals("111111") ? "222222" : "111111");
        type(setInfo, R.id.edit_setinfo_pwd, "newbie123");
        click(setInfo, R.id.setinfo_register);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(setInfo.isFinishing());
        // A refused code must leave the screen open and create no account for the mobile.
        assertNull(server.store().uidByMobile(mobile));

        type(setInfo, R.id.edit_yanzheng_setinfo, code);
        // The right code with a digits-only password is refused by the letters-and-digits rule,
        // and the store still holds a code for the mobile.
        type(setInfo, R.id.edit_setinfo_pwd, "123456");
        click(setInfo, R.id.setinfo_register);
        assertEquals("必须同时包含字母和数字且最少6位数", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store().lastCode(mobile));
    }
}
