/*
 * Connects CeoDetailActivity's annotated fields to the views found by id under a source view, and
 * sends taps on the back image to target.onViewClicked. The constructor fills every bound field.
 * unbind reverses this by setting the same fields to null, removing the click listener and
 * dropping target, so calling it a second time throws IllegalStateException.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.R;

public class CeoDetailActivity_ViewBinding<T extends CeoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so unbind can later remove the click listener that was set on it.
   */
  private View view2131296643;

  @UiThread
  public CeoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type, and the quoted
    // description names the field in that error.
    target.ceo_head = Utils.findRequiredViewAsType(source, R.id.ceo_head, "field 'ceo_head'", CircleImageView.class);
    // The back image is looked up once as a plain View and then cast, because the same object also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296643 = view;
    // ButterKnife's debouncing listener ignores a second click that comes in before the first one
    // has been handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout_ceodetail = Utils.findRequiredViewAsType(source, R.id.loadingLayout_ceodetail, "field 'loadingLayout_ceodetail'", LoadingLayout.class);
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    target.ceo_name = Utils.findRequiredViewAsType(source, R.id.ceo_name, "field 'ceo_name'", TextView.class);
    target.ceo_brief = Utils.findRequiredViewAsType(source, R.id.ceo_brief, "field 'ceo_brief'", TextView.class);
    target.ceo_course_number = Utils.findRequiredViewAsType(source, R.id.ceo_course_number, "field 'ceo_course_number'", TextView.class);
    target.ceo_listen_number = Utils.findRequiredViewAsType(source, R.id.ceo_listen_number, "field 'ceo_listen_number'", TextView.class);
    target.school_title = Utils.findRequiredViewAsType(source, R.id.school_title, "field 'school_title'", TextView.class);
    target.ceo_detail = Utils.findRequiredViewAsType(source, R.id.ceo_detail, "field 'ceo_detail'", TextView.class);
    target.tv_ceotitle1 = Utils.findRequiredViewAsType(source, R.id.tv_ceotitle1, "field 'tv_ceotitle1'", TextView.class);
    target.tv_ceotitle2 = Utils.findRequiredViewAsType(source, R.id.tv_ceotitle2, "field 'tv_ceotitle2'", TextView.class);
    target.lin_ceotitle1 = Utils.findRequiredViewAsType(source, R.id.lin_ceotitle1, "field 'lin_ceotitle1'", LinearLayout.class);
    target.lin_ceotitle2 = Utils.findRequiredViewAsType(source, R.id.lin_ceotitle2, "field 'lin_ceotitle2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ceo_head = null;
    target.img_back = null;
    target.loadingLayout_ceodetail = null;
    target.recycler1 = null;
    target.recycler2 = null;
    target.ceo_name = null;
    target.ceo_brief = null;
    target.ceo_course_number = null;
    target.ceo_listen_number = null;
    target.school_title = null;
    target.ceo_detail = null;
    target.tv_ceotitle1 = null;
    target.tv_ceotitle2 = null;
    target.lin_ceotitle1 = null;
    target.lin_ceotitle2 = null;

    // The listener is cleared before the reference is dropped, so the view no longer holds the old
    // target.
    view2131296643.setOnClickListener(null);
    view2131296643 = null;

    this.target = null;
  }
}
