/*
 * Checks that ScanCodeLoginActivity, opened after a sign-in through the sign-in screen, labels the
 * confirmation with the signed-in account's nickname.
 */
package com.cydanex.cydanex.Activity;

import static com.cydanex.cydanex.Activity.Accounts.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cydanex.cydanex.TestSupport;
import com.cydanex.cydanex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scan-code sign-in confirmation names the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeLoginActivityTest extends TestSupport {
    @Test
    public void showsTheSignedInUsersNickname() throws Exception {
        // Accounts.signIn returns the sign-in screen; its finishing shows the sign-in succeeded
        // before the scan screen is opened.
        assertTrue(signIn("13800138000", "reader123").isFinishing());
        ScanCodeLoginActivity scan = Robolectric.buildActivity(ScanCodeLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanCodeLoginActivity.class)).setup().get();
        assertEquals("总裁读书会账号 读书会员 在其他设备登录", ((TextView) scan.findViewById(R.id.nickname)).getText().toString());
    }
}
