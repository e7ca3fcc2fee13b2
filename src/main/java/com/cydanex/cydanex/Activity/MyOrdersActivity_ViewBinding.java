/*
 * Connects MyOrdersActivity's annotated view fields and its onClick handler to the views found in
 * a given source view. The constructor looks up each required view and casts it to the field's
 * type. For the back button and the three tab bars, it also keeps the view and installs a click
 * listener that forwards to target.onClick. unbind reverses this: it clears the target's fields
 * and those listeners and drops the target, so a second call throws.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class MyOrdersActivity_ViewBinding<T extends MyOrdersActivity> implements Unbinder {
	/**
	 * Held until unbind; a null value marks the bindings as already cleared.
	 */
	protected T target;

	/**
	 * These four fields keep the clickable views so unbind can still remove their listeners after
	 * the target's fields are set to null.
	 */
	private View view2131296643;
	private View view2131296925;
	private View view2131296926;
	private View view2131296927;

	@UiThread
	public MyOrdersActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from source; the description string names
		// the field and method in that error.
		view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
		target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
		view2131296643 = view;
		// The debouncing listener drops a click that arrives while an earlier one is still
		// pending, so a fast double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.order_line1, "field 'order_line1' and method 'onClick'");
		target.order_line1 = Utils.castView(view, R.id.order_line1, "field 'order_line1'", RelativeLayout.class);
		view2131296925 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.order_line2, "field 'order_line2' and method 'onClick'");
		target.order_line2 = Utils.castView(view, R.id.order_line2, "field 'order_line2'", RelativeLayout.class);
		view2131296926 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.order_line3, "field 'order_line3' and method 'onClick'");
		target.order_line3 = Utils.castView(view, R.id.order_line3, "field 'order_line3'", RelativeLayout.class);
		view2131296927 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Labels, underlines and the content frame get no listener, so they are bound directly
		// without keeping a separate reference.
		target.order_tv1 = Utils.findRequiredViewAsType(source, R.id.order_tv1, "field 'order_tv1'", TextView.class);
		target.order_tv2 = Utils.findRequiredViewAsType(source, R.id.order_tv2, "field 'order_tv2'", TextView.class);
		target.order_tv3 = Utils.findRequiredViewAsType(source, R.id.order_tv3, "field 'order_tv3'", TextView.class);
		target.bottom_line1 = Utils.findRequiredView(source, R.id.bottom_line1, "field 'bottom_line1'");
		target.bottom_line2 = Utils.findRequiredView(source, R.id.bottom_line2, "field 'bottom_line2'");
		target.bottom_line3 = Utils.findRequiredView(source, R.id.bottom_line3, "field 'bottom_line3'");
		target.frame_order_content = Utils.findRequiredViewAsType(source, R.id.frame_order_content, "field 'frame_order_content'", FrameLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind twice fails here instead of clearing fields a second time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.img_back = null;
		target.order_line1 = null;
		target.order_line2 = null;
		target.order_line3 = null;
		target.order_tv1 = null;
		target.order_tv2 = null;
		target.order_tv3 = null;
		target.bottom_line1 = null;
		target.bottom_line2 = null;
		target.bottom_line3 = null;
		target.frame_order_content = null;

		// Each stored view drops its listener so it no longer holds a reference to the target.
		view2131296643.setOnClickListener(null);
		view2131296643 = null;
		view2131296925.setOnClickListener(null);
		view2131296925 = null;
		view2131296926.setOnClickListener(null);
		view2131296926 = null;
		view2131296927.setOnClickListener(null);
		view2131296927 = null;

		this.target = null;
	}
}
