/*
 * Shows a one-button message dialog. Either constructor stores the message, the button label and
 * an optional click callback; the second one also stores whether touching outside cancels.
 * onCreate then binds the layout's views, sizes the window and fills the views from those stored
 * values. Pressing the button first dismisses the dialog and then runs the callback, if one was
 * given.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.cydanex.R;

public class EasyMessageDlg extends Dialog {
	@BindView(R.id.tx_info)
	TextView tv_info;
	@BindView(R.id.btn_ok)
	TextView tv_ok;

	private Context context;

	private String info = "";
	private String ok = "";
	/**
	 * Read only in onCreate, so it must be set before the dialog is first shown; the four-argument
	 * constructor leaves it false.
	 */
	private boolean cancel = false;
	private View.OnClickListener onOkClickListener = null;

	public EasyMessageDlg(Context context, String info, String ok,
			View.OnClickListener onOk) {
		super(context, R.style.dialog);
		this.context = context;
		this.info = info;
		this.ok = ok;
		if (onOk != null) {
			onOkClickListener = onOk;
		}
	}

	/**
	 * Converts dp to pixels using the screen density and truncates to int; for example, 280 dp on
	 * a density-2.0 screen gives 560 px.
	 */
	public static int dip2px(int dp, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setCanceledOnTouchOutside(cancel);
		setContentView(R.layout.dialog_easymessage);
		ButterKnife.bind(this);

		WindowManager.LayoutParams lay = getWindow().getAttributes();
		// 500 px is kept only when context is null; otherwise the width becomes 280 dp converted
		// to pixels.
		lay.width = 500;
		lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
		if (context != null) {
			lay.width = dip2px(280, context);
		}
		if (TextUtils.isEmpty(info)) {
			tv_info.setText("");
		} else {
			tv_info.setText(info);
		}

		// An empty or null label falls back to a fixed default text, and the button stays visible
		// in both branches.
		if (TextUtils.isEmpty(ok)) {
			tv_ok.setVisibility(View.VISIBLE);
			tv_ok.setText("确定");
		} else {
			tv_ok.setVisibility(View.VISIBLE);
			tv_ok.setText(ok);
		}
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (onOkClickListener != null) {
					onOkClickListener.onClick(v);
				}
			}
		});

	}

	public EasyMessageDlg(Context context, boolean iscancel, String info, String ok,
						  View.OnClickListener onOk) {
		super(context, R.style.dialog);
		this.context = context;
		this.info = info;
		this.ok = ok;
		if (onOk != null) {
			onOkClickListener = onOk;
		}
		this.cancel = iscancel;
	}
}
