/*
 * A dialog with a close icon and a "to see" button; a flag chosen at construction switches its
 * background. The close icon only dismisses. The button dismisses and then calls the listener
 * given to the constructor.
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

public class CardHolderDlg extends Dialog {

    @BindView(R.id.tv_tosee)
    TextView tv_tosee;
    @BindView(R.id.dlg_close)
    ImageView img_close;
    @BindView(R.id.r1)
    RelativeLayout r1;

    private Context context;
    private TvToSeeListener tvToSeeListener;

    /**
     * When true, initview replaces the layout background with bg_zsk_pop; when false, the layout's
     * own background stays.
     */
    private boolean isZsk=false;

    public CardHolderDlg(Context context, boolean isZsk, TvToSeeListener tvToSeeListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.isZsk=isZsk;
        this.tvToSeeListener = tvToSeeListener;
    }

    private void initview() {
        if (isZsk){
            r1.setBackgroundResource(R.drawable.bg_zsk_pop);
        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        tv_tosee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses before calling the listener; a null listener makes the button act like
                // close.
                if (isShowing()) {
                    dismiss();
                }
                if (tvToSeeListener != null) {
                    tvToSeeListener.onTvtoseeListener();
                }
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back closes the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_cardholder);
        ButterKnife.bind(this);
        initview();
    }

    public interface TvToSeeListener {
        public void onTvtoseeListener();
    }
}
