package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** About us: the version, and the service number called through its dialog. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest extends TestSupport {

    @Test
    public void showsVersionAndCallsServiceNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class, new Intent(app, AboutUsActivity.class)).setup().get();
        assertEquals("V4.4.1.31", Screens.text(a, R.id.about_tv_version));
        a.findViewById(R.id.tv_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:400-800-1234"), call.getData());
    }
}
