/*
 * Builds the dialog in the project's dialog style, fills its points text from the string given at
 * construction, and closes when the OK button is pressed.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydanex.cydanex.R;

/**
 * Tells that today's sign-in succeeded and how many points it earned; its button closes it.
 */
public class SignPushDlg extends Dialog {
    private final String points;

    public SignPushDlg(Context context, String points) {
        super(context, R.style.dialog);
        this.points = points;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookups return null. A null points
        // value shows as "+0积分", while "15" shows as "+15积分".
        setContentView(R.layout.dialog_signpush);
        ((TextView) findViewById(R.id.tv_points)).setText("+" + (points == null ? "0" : points) + "积分");
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
