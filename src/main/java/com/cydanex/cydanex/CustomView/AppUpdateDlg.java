/*
 * A non-cancelable dialog showing an app version, an update text and optional cancel text, with
 * caller-supplied listeners on its two buttons. The setters only store values. initview copies
 * them into the views once, during onCreate, which runs when the dialog is first shown, so setters
 * must be called before the first show.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.cydanex.R;

public class AppUpdateDlg extends Dialog {

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_updateContent)
    TextView tv_updateContent;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.line_cancel)
    LinearLayout line_cancel;
    @BindView(R.id.line_sure)
    LinearLayout line_sure;

    /**
     * Every setter ignores null or empty input, so these empty defaults stay unless a non-empty
     * value is given.
     */
    private String version = "";
    private String content = "";
    private String cancel = "";

    private View.OnClickListener onOkClickListener = null;
    private View.OnClickListener onCancelClickListener = null;
    private Context context;

    public AppUpdateDlg(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }


    private void initview() {
        // Example: setVersion("2.1") shows "V2.1"; with no version set it shows just "V".
        tv_version.setText("V" + version);
        tv_updateContent.setText(content);
        // An empty cancel text leaves whatever text the layout gives tv_cancel.
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }

        // A listener that was never set leaves that button inert. The dialog does not dismiss
        // itself, and back is disabled, so the listeners must close it.
        line_cancel.setOnClickListener(onCancelClickListener);
        line_sure.setOnClickListener(onOkClickListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(R.layout.dialog_appupdate);
        ButterKnife.bind(this);

        initview();
    }

    public void setCancel(String cancel) {
        if (!TextUtils.isEmpty(cancel)) {
            this.cancel = cancel;
        }
    }


    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }

    }


    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        if (onCancelClickListener != null) {
            this.onCancelClickListener = onCancelClickListener;
        }
    }

    public void setOnOkClickListener(View.OnClickListener onOkClickListener) {
        if (onOkClickListener != null) {
            this.onOkClickListener = onOkClickListener;
        }
    }


    public void setVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            this.version = version;
        }
    }
}
