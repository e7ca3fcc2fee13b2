package com.cydanex.cydanex.CustomView;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A small spinner shown while a request runs; the screens show and dismiss it themselves.
 */
public class LoadingAlertDialog extends AlertDialog {
    public LoadingAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }
}
