/*
 * Stand-in for TakePhoto's Activity base (com.jph.takephoto.app.TakePhotoActivity), which no
 * registry here serves. In the library the take callbacks answer requests made through its
 * getTakePhoto() object; the app's only subclass (PersonInfoActivity) never makes such a request:
 * it starts the gallery, camera and crop intents itself and handles them in its own
 * onActivityResult. So this base is a plain Activity whose callbacks do nothing, and it does not
 * touch activity results (it must not eat the app's request codes).
 */
package com.jph.takephoto.app;

import android.app.Activity;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends Activity {
    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }
}
