/*
 * Connects SignActivity's annotated view fields and its onClick method to the views under a given
 * root view. The constructor finds each required id, casts it to the field's type and assigns it
 * to the target. For the four clickable views, it also installs a DebouncingOnClickListener that
 * forwards to target.onClick and keeps the view in a field. unbind reverses all of this: it nulls
 * every field, clears those four listeners and drops the target. Because the target is dropped, a
 * second unbind throws IllegalStateException.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.cydanex.cydanex.R;

/**
 * The type parameter lets this binding be used for SignActivity or any subclass of it.
 */
public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the four view fields holds a clickable view only so unbind can later remove its click
   * listener.
   */
  private View view2131296643;

  private View view2131296571;

  private View view2131296905;

  private View view2131297399;

  @UiThread
  public SignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296643 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick. All four
    // listeners forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fowardmouth, "field 'fowardmouth' and method 'onClick'");
    target.fowardmouth = Utils.castView(view, R.id.fowardmouth, "field 'fowardmouth'", ImageView.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextmouth, "field 'nextmouth' and method 'onClick'");
    target.nextmouth = Utils.castView(view, R.id.nextmouth, "field 'nextmouth'", ImageView.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and needs no stored reference.
    target.tv_sign_nums = Utils.findRequiredViewAsType(source, R.id.tv_sign_nums, "field 'tv_sign_nums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_rule, "field 'tv_sign_rule' and method 'onClick'");
    target.tv_sign_rule = Utils.castView(view, R.id.tv_sign_rule, "field 'tv_sign_rule'", TextView.class);
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sign_days = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tv_sign_days'", TextView.class);
    target.tv_sign_day1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day1, "field 'tv_sign_day1'", TextView.class);
    target.tv_sign_day2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day2, "field 'tv_sign_day2'", TextView.class);
    target.tv_sign_day3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day3, "field 'tv_sign_day3'", TextView.class);
    target.tv_sign_day4 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day4, "field 'tv_sign_day4'", TextView.class);
    target.tv_sign_day5 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day5, "field 'tv_sign_day5'", TextView.class);
    target.tv_sign_day6 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day6, "field 'tv_sign_day6'", TextView.class);
    target.tv_sign_day7 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day7, "field 'tv_sign_day7'", TextView.class);
    target.tv_sign_dayindex1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_dayindex1, "field 'tv_sign_dayindex1'", TextView.class);
    target.tv_sign_dayindex2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_dayindex2, "field 'tv_sign_dayindex2'", TextView.class);
    target.tv_sign_dayindex3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_dayindex3, "field 'tv_sign_dayindex3'", TextView.class);
    target.tv_sign_dayindex4 = Utils.findRequiredViewAsType(source, R.id.tv_sign_dayindex4, "field 'tv_sign_dayindex4'", TextView.class);
    target.tv_sign_dayindex5 = Utils.findRequiredViewAsType(source, R.id.tv_sign_dayindex5, "field 'tv_sign_dayindex5'", TextView.class);
    target.tv_sign_dayindex6 = Utils.findRequiredViewAsType(source, R.id.tv_sign_dayindex6, "field 'tv_sign_dayindex6'", TextView.class);
    target.tv_sign_dayindex7 = Utils.findRequiredViewAsType(source, R.id.tv_sign_dayindex7, "field 'tv_sign_dayindex7'", TextView.class);
    target.tv_month_day = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tv_month_day'", TextView.class);
    target.max_point = Utils.findRequiredViewAsType(source, R.id.max_point, "field 'max_point'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.fowardmouth = null;
    target.nextmouth = null;
    target.tv_sign_nums = null;
    target.tv_sign_rule = null;
    target.tv_sign_days = null;
    target.tv_sign_day1 = null;
    target.tv_sign_day2 = null;
    target.tv_sign_day3 = null;
    target.tv_sign_day4 = null;
    target.tv_sign_day5 = null;
    target.tv_sign_day6 = null;
    target.tv_sign_day7 = null;
    target.tv_sign_dayindex1 = null;
    target.tv_sign_dayindex2 = null;
    target.tv_sign_dayindex3 = null;
    target.tv_sign_dayindex4 = null;
    target.tv_sign_dayindex5 = null;
    target.tv_sign_dayindex6 = null;
    target.tv_sign_dayindex7 = null;
    target.tv_month_day = null;
    target.max_point = null;
    target.mCalendarView = null;

    // Listeners are cleared before the references are dropped, so the views stop holding listeners
    // that capture the target.
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;

    this.target = null;
  }
}
