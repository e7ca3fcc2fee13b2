/*
 * Shows a dialog with an optional title, a message and up to two buttons. The constructor stores
 * the texts and callbacks. onCreate binds the views, sizes the window to 300 dp and uses which
 * texts are empty to decide what to show. Each button click dismisses the dialog and then runs its
 * callback, if one was given. The views v1, v2 and v3 are shown or hidden along with the title and
 * the buttons.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.cydanex.R;

public class MessageDlg extends Dialog {
	@BindView(R.id.tx_title)
	TextView tv_title1;
	@BindView(R.id.tx_info)
	TextView tv_info;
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

	private Context context;

	private String info = "";
	private String title = "";
	private String ok = "";
	private String cancle = "";
	private View.OnClickListener onOkClickListener = null;
	private View.OnClickListener onCancleClickListener = null;

	public MessageDlg(Context context, String title, String info, String ok,
					  View.OnClickListener onOk, String cancle,
					  View.OnClickListener onCancle) {
		super(context, R.style.dialog);
		this.context = context;
		this.info = info;
		this.title = title;
		this.ok = ok;
		this.cancle = cancle;
		if (onCancle != null) {
			onCancleClickListener = onCancle;
		}
		if (onOk != null) {
			onOkClickListener = onOk;
		}
	}

	/**
	 * Same density conversion as the other dialogs; for example, 300 dp at density 1.5 gives 450
	 * px.
	 */
	public static int dip2px(int dp, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setContentView(R.layout.dialog_in);
		ButterKnife.bind(this);

		WindowManager.LayoutParams lay = getWindow().getAttributes();
		// 400 px stays only when context is null.
		lay.width = 400;
		lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
		if (context != null) {
			lay.width = dip2px(300, context);
		}
		if (TextUtils.isEmpty(title)) {
			tv_title1.setVisibility(View.GONE);
			v1.setVisibility(View.GONE);
		} else {
			tv_title1.setVisibility(View.VISIBLE);
			v1.setVisibility(View.VISIBLE);
			tv_title1.setText(title);
		}
		if (TextUtils.isEmpty(info)) {
			tv_info.setText("");
		} else {
			tv_info.setText(info);
		}

		// When both button texts are empty, both buttons are hidden and no click listener is
		// attached, so the dialog can only be closed by cancelling it, for example with back.
		if (TextUtils.isEmpty(cancle) && TextUtils.isEmpty(ok)) {
			tv_cancle.setVisibility(View.GONE);
			tv_ok.setVisibility(View.GONE);
			v1.setVisibility(View.GONE);
			v2.setVisibility(View.GONE);
		} else {
			// When only one button text is set, that button is centred through its gravity. For
			// example, with ok empty and cancle set, ok is hidden and the cancel text is centred.
			if (TextUtils.isEmpty(ok)) {
				tv_ok.setVisibility(View.GONE);
				v3.setVisibility(View.GONE);
				tv_cancle.setGravity(Gravity.CENTER);
			} else {
				tv_ok.setVisibility(View.VISIBLE);
				v3.setVisibility(View.VISIBLE);
				tv_ok.setText(ok);
				// The listener is attached only when the ok text exists, so an ok callback passed
				// without a label never runs.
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
			if (TextUtils.isEmpty(cancle)) {
				tv_cancle.setVisibility(View.GONE);
				v1.setVisibility(View.GONE);
				tv_ok.setGravity(Gravity.CENTER);
			} else {
				tv_cancle.setVisibility(View.VISIBLE);
				v3.setVisibility(View.VISIBLE);
				tv_cancle.setText(cancle);
				// The same rule applies to the cancel side: its callback runs only if a cancel
				// label was given.
				tv_cancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						if (onCancleClickListener != null) {
							onCancleClickListener.onClick(v);
						}
					}
				});
			}
		}
	}
}
