/*
 * Stand-in for the zxinglib QR scanner screen (com.skateboard.zxinglib), which no registry here
 * serves. Scanning needs a camera, a device; there is none here, so the screen finishes at once
 * with RESULT_CANCELED and never puts a result under KEY_DATA.
 */
package com.skateboard.zxinglib;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    /** The extra a scan result would be returned under. */
    public static final String KEY_DATA = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
