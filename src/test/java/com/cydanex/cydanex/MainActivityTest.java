package com.cydanex.cydanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.CustomView.AppUpdateDlg;
import com.cydanex.cydanex.services.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update check the main screen runs at start, against the server stand-in's /config. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {
    @Before
    public void setUp() throws Exception {
        // Granted by default so that the confirm tap goes straight to the download; the last test
        // turns this right off.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void tearDown() {
        // The server config and AntData are shared between tests, so each value changed here is
        // put back to keep it from reaching the next test.
        server.store().config.addProperty("androidversion", "4.4.1.31");
        server.store().config.addProperty("is_share", "1");
        AntData.is_share = "1";
    }

    /**
     * getLatestDialog still returns the last dialog after it has closed, so only a dialog that is
     * showing counts.
     */
    private static Dialog shownDialog() {
        Dialog dlg = ShadowDialog.getLatestDialog();
        return dlg != null && dlg.isShowing() ? dlg : null;
    }

    @Test
    public void newerVersionOffersUpdateAndConfirmStartsDownload() throws Exception {
        server.store().config.addProperty("androidversion", "4.4.1.32");
        // With storage already granted, the dialog appears without a permission request first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        TestSupport.waitUntil(() -> shownDialog() instanceof AppUpdateDlg);
        Dialog dlg = shownDialog();
        assertEquals("V4.4.1.32", ((TextView) dlg.findViewById(R.id.tv_version)).getText().toString());

        dlg.findViewById(R.id.line_sure).performClick();
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The download service gets the config's androidurl and the bare version, without the V
        // prefix that the dialog shows.
        assertEquals(server.store().config.get("androidurl").getAsString(), service.getStringExtra("url"));
        assertEquals("4.4.1.32", service.getStringExtra("version"));
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        // is_share is set to "0" as a marker: once AntData.is_share reads "0", the config answer
        // has been handled, so a missing dialog is not just a slow one.
        server.store().config.addProperty("is_share", "0");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitUntil(() -> "0".equals(AntData.is_share));
        assertNull(shownDialog());
    }

    @Test
    public void updateWaitsForStoragePermission() throws Exception {
        server.store().config.addProperty("androidversion", "4.4.1.32");
        server.store().config.addProperty("is_share", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil(() -> "0".equals(AntData.is_share));
        assertNull(shownDialog());
        // Without the storage grant, the screen asks for WRITE_EXTERNAL_STORAGE instead of showing
        // the dialog.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer a permission request by itself, so the callback is called
        // directly with request code 2223 once the grant is in place.
        main.onRequestPermissionsResult(2223, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.waitUntil(() -> shownDialog() instanceof AppUpdateDlg);
        assertNotNull(shownDialog());
        assertTrue(shownDialog().isShowing());
    }

    /** Back from the install-packages setting, the dialog still open downloads; no second one opens over it. */
    @Test
    public void updateDialogDownloadsOnceInstallRightIsGiven() throws Exception {
        server.store().config.addProperty("androidversion", "4.4.1.32");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is granted but the install-packages right is not, so confirming opens the
        // unknown-sources setting and waits for its result.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil(() -> shownDialog() instanceof AppUpdateDlg);
        Dialog dlg = shownDialog();
        dlg.findViewById(R.id.line_sure).performClick();
        Intent setting = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.getAction());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // The right is given before the result comes back, and RESULT_CANCELED is what the setting
        // returns when the user leaves it with back.
        shadowOf(main).receiveResult(setting, Activity.RESULT_CANCELED, null);
        long back = System.currentTimeMillis();
        // Lets a second of wall time pass while waitUntil keeps the looper running, giving the
        // screen a chance to open a second dialog; assertSame then shows that the first dialog is
        // still the one on top.
        TestSupport.waitUntil(() -> System.currentTimeMillis() - back > 1000);
        assertSame(dlg, shownDialog());
        dlg.findViewById(R.id.line_sure).performClick();
        assertEquals(DownloadService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }
}
