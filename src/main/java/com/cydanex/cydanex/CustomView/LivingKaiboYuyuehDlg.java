/*
 * Shows a dialog with a title, a time and a presenter name. The constructor stores these values,
 * onCreate writes them into the bound text views, and the close view only dismisses the dialog.
 * Back press cancels it, but touching outside does not.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.cydanex.R;

public class LivingKaiboYuyuehDlg extends Dialog {
    @BindView(R.id.dialog_living_ceo)
    TextView dialog_living_ceo;
    @BindView(R.id.dialog_living_time)
    TextView dialog_living_time;
    @BindView(R.id.dialog_living_title)
    TextView dialog_living_title;
    @BindView(R.id.tv_close)
    TextView tv_close;

    private Context context;
    /**
     * Each may be null; a null value leaves the layout's own text in its view.
     */
    String yuyueTitle, yuyueTime, yuyueCeo;

    public LivingKaiboYuyuehDlg(Context context, String title, String time, String ceo) {
        super(context, R.style.dialog);
        this.context = context;
        yuyueTitle = title;
        yuyueTime = time;
        yuyueCeo = ceo;
    }

    /**
     * Density-based dp-to-pixel conversion; for example, 10 dp at density 3.0 gives 30 px.
     * onCreate in this class does not call it.
     */
    public static int dip2px(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_livingyuyue_tips);
        ButterKnife.bind(this);

        WindowManager.LayoutParams lay = getWindow().getAttributes();
        // Both dimensions wrap content, so the window takes whatever size the layout measures.
        lay.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (yuyueTitle != null) {
            dialog_living_title.setText(yuyueTitle);
        }
        if (yuyueTime != null) {
            dialog_living_time.setText(yuyueTime);
        }
        if (yuyueCeo != null) {
            // The presenter name is shown after a fixed label prefix.
            dialog_living_ceo.setText("主讲人：" + yuyueCeo);
        }
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
