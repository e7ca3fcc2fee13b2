/*
 * Binds ScanCodeLoginActivity's views. The constructor finds the nickname text view and three
 * clickable views in source, assigns nickname to the target, and routes clicks from all three to
 * target.onClick through DebouncingOnClickListener. unbind reverses this by clearing the field,
 * the listeners and the stored references, and it throws if it has already run.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class ScanCodeLoginActivity_ViewBinding<T extends ScanCodeLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is stored only so unbind can detach its listener.
   */
  private View view2131296643;

  private View view2131296469;

  private View view2131296433;

  @UiThread
  public ScanCodeLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, using the given
    // description in the message.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296643 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_log, "method 'onClick'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickname = null;

    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;

    this.target = null;
  }
}
