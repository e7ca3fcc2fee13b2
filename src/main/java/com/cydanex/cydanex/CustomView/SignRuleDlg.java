/*
 * Shows the sign-in rules layout in the project's dialog style and closes when the OK button is
 * pressed.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cydanex.cydanex.R;

/**
 * The daily sign-in rules; its button closes it.
 */
public class SignRuleDlg extends Dialog {

    public SignRuleDlg(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first; otherwise btn_ok is not found and setting its listener
        // throws.
        setContentView(R.layout.dialog_signrule);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
