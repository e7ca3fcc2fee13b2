/*
 * Shows a prompt saying the trial listening has ended and a reading card can be redeemed, with a
 * close icon and an action button. The constructor appends the caller's text to a fixed prefix.
 * onCreate binds views through ButterKnife, and initview then sets that text and the two click
 * handlers.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.cydanex.R;

public class PeopleReadingDlg extends Dialog {

    @BindView(R.id.dlg_close)
    ImageView img_close;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_topay)
    TextView tv_tosee;
    @BindView(R.id.r1)
    RelativeLayout r1;

    public interface TvToPayListener {
        void onTvtopayListener();
    }


    private TvToPayListener tvToPayListener;
    /**
     * The constructor appends its argument with +=, so a null argument makes the text end with the
     * word null.
     */
    private String title = "您的试听已结束~\n可使用全民阅读卡兑换\n";
    private Context context;

    public PeopleReadingDlg(Context context, String s, TvToPayListener tvToPayListener) {
        super(context, R.style.dialog);
        this.context = context;
        title += s;
        this.tvToPayListener = tvToPayListener;
    }

    private void initview() {
        tv_name.setText(title);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses and never calls the listener.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        tv_tosee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, then the listener, if set, is told the action was chosen.
                if (isShowing()) {
                    dismiss();
                }
                if (tvToPayListener != null) {
                    tvToPayListener.onTvtopayListener();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key closes the dialog, but taps outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_peoplereading);
        ButterKnife.bind(this);
        initview();
    }
}
