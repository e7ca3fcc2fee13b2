/*
 * Shows a full-width sheet at the bottom of the screen with two options and a cancel entry, and
 * reports the chosen option to OnSexChangeListener as the string "1" or "2". Views are found with
 * findViewById in onCreate instead of a binding class. The listener is set separately through
 * setOnSexChangeListener, so it can be attached any time before a tap.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydanex.cydanex.R;

public class SexDialogView extends Dialog {
    private Context context;

    private OnSexChangeListener onSexChangeListener;

    public SexDialogView(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex);
        // The back key closes the sheet, but taps outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        TextView tv_man = (TextView) findViewById(R.id.tv_sex1);
        TextView tv_woman = (TextView) findViewById(R.id.tv_sex2);
        TextView tv_cancle = (TextView) findViewById(R.id.tv_cacel);
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // tv_sex1 maps to "1" and tv_sex2 to "2". The dialog is dismissed first, and
                // nothing is reported if no listener is set.
                if (onSexChangeListener != null) onSexChangeListener.onSex("1");

            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onSexChangeListener != null) onSexChangeListener.onSex("2");
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses and does not call the listener.
                dismiss();
            }
        });

        // The window changes follow setContentView, and setAttributes applies the full width and
        // wrapped height at the bottom edge.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void setOnSexChangeListener(OnSexChangeListener listener) {
        onSexChangeListener = listener;
    }

    public interface OnSexChangeListener {
        void onSex(String val);
    }
}
