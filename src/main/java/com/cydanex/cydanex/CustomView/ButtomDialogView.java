/*
 * A bottom sheet for picking a playback rate among 1, 1.25, 1.5 and 2. The current rate passed to
 * the constructor is coloured when the sheet is created. Tapping an option colours that option,
 * reports its value to the listener, and dismisses the sheet. The window is pinned to the bottom
 * at full width with content height.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydanex.cydanex.R;

public class ButtomDialogView extends Dialog {
    private Context context;
    /**
     * Used only in onCreate to choose which option starts highlighted.
     */
    private float rote = 0;
    private OnRoteChangeListener onRoteChangeListener;

    public ButtomDialogView(Context context, float rote) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.rote = rote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popupwindow_rote);
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        final TextView tv1 = (TextView) findViewById(R.id.sheep1);
        final TextView tv125 = (TextView) findViewById(R.id.sheep125);
        final TextView tv15 = (TextView) findViewById(R.id.sheep15);
        final TextView tv2 = (TextView) findViewById(R.id.sheep2);

        // Exact float comparison works because 1, 1.25, 1.5 and 2 are all exactly representable. A
        // value such as 1.75 matches none of them, so nothing is highlighted.
        if (rote == 1) {
            tv1.setTextColor(Color.parseColor("#C8A460"));
        } else if (rote == 1.25) {
            tv125.setTextColor(Color.parseColor("#C8A460"));
        } else if (rote == 1.5) {
            tv15.setTextColor(Color.parseColor("#C8A460"));
        } else if (rote == 2) {
            tv2.setTextColor(Color.parseColor("#C8A460"));
        }


        // Each option handler follows the same steps: colour itself, notify the listener if one is
        // set, then dismiss. The sheet closes even with no listener.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv1.setTextColor(Color.parseColor("#C8A460"));
                if (onRoteChangeListener != null) {
                    onRoteChangeListener.onRote(1);
                }
                dismiss();
            }
        });

        tv125.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv125.setTextColor(Color.parseColor("#C8A460"));
                if (onRoteChangeListener != null) {
                    // Listeners receive exactly 1, 1.25f, 1.5f or 2f, which match the comparisons
                    // above when passed back in as rote.
                    onRoteChangeListener.onRote((float) 1.25);
                }
                dismiss();
            }
        });

        tv15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv15.setTextColor(Color.parseColor("#C8A460"));
                if (onRoteChangeListener != null) {
                    onRoteChangeListener.onRote((float) 1.5);
                }
                dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv2.setTextColor(Color.parseColor("#C8A460"));
                if (onRoteChangeListener != null) {
                    onRoteChangeListener.onRote((float) 2);
                }
                dismiss();
            }
        });

        // Runs after setContentView inside onCreate, so the bottom gravity and full-width,
        // content-height size apply each time the dialog is created.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//dialog底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT; //宽度
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT; //高度
        dialogWindow.setAttributes(lp);
    }

    /**
     * May be null; option taps then only recolour and close the sheet.
     */
    public void setOnRoteChangeListener(OnRoteChangeListener onRoteChangeListener) {
        this.onRoteChangeListener = onRoteChangeListener;
    }

    public interface OnRoteChangeListener {
        public void onRote(float rote);
    }
}
