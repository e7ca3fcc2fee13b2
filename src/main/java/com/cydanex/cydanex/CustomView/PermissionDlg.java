/*
 * Shows a permission dialog that the back key cannot close, with confirm and cancel buttons. Two
 * tappable areas open the user agreement and privacy policy pages in WebAdLinkActivity. The
 * constructor stores the caller's listeners. onCreate inflates the layout, binds views through
 * ButterKnife, sizes the window and attaches the click handlers. Confirm and cancel dismiss the
 * dialog before forwarding the click.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.R;

public class PermissionDlg extends Dialog {

    @BindView(R.id.tx_title)
    TextView tv_title1;

    @BindView(R.id.btn_cancel)
    TextView tv_cancle;

    @BindView(R.id.btn_ok)
    TextView tv_ok;

    @BindView(R.id.v_1)
    View v1;

    @BindView(R.id.v_2)
    View v2;

    @BindView(R.id.v_3)
    View v3;

    @BindView(R.id.xieyi)
    View xieyi;

    @BindView(R.id.zhengce)
    View zhengce;

    /**
     * Each field stays null when the caller passes null; the confirm and cancel handlers check for
     * null before forwarding.
     */
    private View.OnClickListener onOkClickListener = null;
    private View.OnClickListener onCancleClickListener = null;
    private View.OnClickListener onXieYiClickListener = null;
    private View.OnClickListener onZhengCeClickListener = null;
    private Context context;
    public PermissionDlg(Context context, View.OnClickListener onOkClickListener, View.OnClickListener onCancleClickListener, View.OnClickListener onXieYiClickListener, View.OnClickListener onZhengCeClickListener) {
        super(context, R.style.dialog);
        this.context = context;

        if (onCancleClickListener != null) {
            this.onCancleClickListener = onCancleClickListener;
        }

        if (onOkClickListener != null) {
            this.onOkClickListener = onOkClickListener;
        }

        if (onXieYiClickListener != null) {
            this.onXieYiClickListener = onXieYiClickListener;
        }

        if (onZhengCeClickListener != null) {
            this.onZhengCeClickListener = onZhengCeClickListener;
        }
    }
    /**
     * Converts dp to pixels with the display metrics and truncates the result: 300 dp at density
     * 1.5 gives 450.
     */
    public static int dip2px(int dip, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key does not close this dialog; the buttons dismiss it.
        setCancelable(false);
        setContentView(R.layout.dialog_permission);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = 400;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (context != null) {
            // The 400 set above applies only when context is null.
            params.width = dip2px(300, context);
        }

        tv_ok.setVisibility(View.VISIBLE);
        v3.setVisibility(View.VISIBLE);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss happens first, then the confirm listener receives the tapped button.
                dismiss();
                if (onOkClickListener != null)
                    onOkClickListener.onClick(v);
            }
        });

        tv_cancle.setVisibility(View.VISIBLE);
        v3.setVisibility(View.VISIBLE);
        tv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel follows the same order: dismiss, then forward.
                dismiss();
                if (onCancleClickListener != null)
                    onCancleClickListener.onClick(v);
            }
        });

        // These two handlers start WebAdLinkActivity directly with a fixed page address in the
        // "url" extra and leave the dialog open.
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebAdLinkActivity.class);
                intent.putExtra("url", "http://www.app.example/mobile/index.php?m=other_pages_app&a=help&id=365&tdsourcetag=s_pcqq_aiomsg");
                context.startActivity(intent);
            }
        });
        zhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, WebAdLinkActivity.class);
                intent.putExtra("url", "http://www.app.example/mobile/index.php?m=other_pages_app&a=help&id=364&tdsourcetag=s_pcqq_aiomsg");
                context.startActivity(intent);

            }
        });
    }
}
