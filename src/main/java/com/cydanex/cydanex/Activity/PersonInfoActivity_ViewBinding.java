/*
 * Connects PersonInfoActivity's view fields and click handler to its layout. The constructor finds
 * seven clickable views: the back button, the name, sex, birthday, address and password rows, and
 * the head image. It stores each one in the target's field and in a private reference, then
 * attaches a debouncing listener that forwards every click to the single target.onClick, which
 * must tell them apart by view id. Five more views are bound only as fields. unbind reverses all
 * of this in one pass and can run only once.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.R;

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view reference below duplicates a target field, so its listener can still be
   * removed in unbind after the field has been nulled.
   */
  private View imgBackView;

  private View personNameView;

  private View personSexView;

  private View personBirthdayView;

  private View personAddressView;

  private View personPasswordView;

  private View personHeadView;

  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string as its message when the id is absent, so
    // a layout missing any of these ids breaks at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a click that follows another one in quick succession before
    // forwarding it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_name, "field 'person_name' and method 'onClick'");
    target.person_name = Utils.castView(view, R.id.person_name, "field 'person_name'", RelativeLayout.class);
    personNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_sex, "field 'person_sex' and method 'onClick'");
    target.person_sex = Utils.castView(view, R.id.person_sex, "field 'person_sex'", RelativeLayout.class);
    personSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_birthday, "field 'person_birthday' and method 'onClick'");
    target.person_birthday = Utils.castView(view, R.id.person_birthday, "field 'person_birthday'", RelativeLayout.class);
    personBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_address, "field 'person_address' and method 'onClick'");
    target.person_address = Utils.castView(view, R.id.person_address, "field 'person_address'", RelativeLayout.class);
    personAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_password, "field 'person_password' and method 'onClick'");
    target.person_password = Utils.castView(view, R.id.person_password, "field 'person_password'", RelativeLayout.class);
    personPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_head, "field 'person_head' and method 'onClick'");
    // The head view is cast to CircleImageView, while the rows above are cast to RelativeLayout.
    target.person_head = Utils.castView(view, R.id.person_head, "field 'person_head'", CircleImageView.class);
    personHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are display-only: they are bound by type without a click listener, so unbind has
    // no private reference to clear for them.
    target.person_id = Utils.findRequiredViewAsType(source, R.id.person_id, "field 'person_id'", TextView.class);
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    target.tv_person_sex = Utils.findRequiredViewAsType(source, R.id.tv_person_sex, "field 'tv_person_sex'", TextView.class);
    target.tv_person_birthday = Utils.findRequiredViewAsType(source, R.id.tv_person_birthday, "field 'tv_person_birthday'", TextView.class);
    target.tv_person_address = Utils.findRequiredViewAsType(source, R.id.tv_person_address, "field 'tv_person_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call is rejected instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled first so the activity stops referencing the views; each listener is
    // then removed from its held view so it no longer references the target.
    target.img_back = null;
    target.person_name = null;
    target.person_sex = null;
    target.person_birthday = null;
    target.person_address = null;
    target.person_password = null;
    target.person_head = null;
    target.person_id = null;
    target.tv_person_name = null;
    target.tv_person_sex = null;
    target.tv_person_birthday = null;
    target.tv_person_address = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    personNameView.setOnClickListener(null);
    personNameView = null;
    personSexView.setOnClickListener(null);
    personSexView = null;
    personBirthdayView.setOnClickListener(null);
    personBirthdayView = null;
    personAddressView.setOnClickListener(null);
    personAddressView = null;
    personPasswordView.setOnClickListener(null);
    personPasswordView = null;
    personHeadView.setOnClickListener(null);
    personHeadView = null;

    // Clearing target last is what makes a second unbind fail the check above.
    this.target = null;
  }
}
