/*
 * Connects GoodsDetailActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id in source, casts it and stores it in the target's field.
 * For the four clickable views it also installs a listener that forwards to target.onClick, and
 * keeps those views in its own fields so unbind can detach the listeners. unbind nulls every
 * target field, removes the listeners and clears target, so a second call throws.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.R;

/**
 * T may be any subclass of GoodsDetailActivity; the target fields and onClick are reached
 * directly, so they must stay visible to this class in the same package.
 */
public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  @UiThread
  public GoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error message.
    target.loadingLayout_goodsdetail = Utils.findRequiredViewAsType(source, R.id.loadingLayout_goodsdetail, "field 'loadingLayout_goodsdetail'", LoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    // Kept so unbind can remove this view's listener later, even after the target field has been
    // nulled.
    imgBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, and each of
    // the four clickable views shares the same onClick switch in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'exchange_btn' and method 'onClick'");
    target.exchange_btn = Utils.castView(view, R.id.exchange_btn, "field 'exchange_btn'", Button.class);
    exchangeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.tv_goods_points = Utils.findRequiredViewAsType(source, R.id.tv_goods_points, "field 'tv_goods_points'", TextView.class);
    target.tv_goods_pointsprice = Utils.findRequiredViewAsType(source, R.id.tv_goods_pointsprice, "field 'tv_goods_pointsprice'", TextView.class);
    target.tv_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tv_goods_number'", TextView.class);
    target.tv_goods_detail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tv_goods_detail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_goods_add, "field 'img_goods_add' and method 'onClick'");
    target.img_goods_add = Utils.castView(view, R.id.img_goods_add, "field 'img_goods_add'", ImageView.class);
    imgGoodsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_goods_reduce, "field 'img_goods_reduce' and method 'onClick'");
    target.img_goods_reduce = Utils.castView(view, R.id.img_goods_reduce, "field 'img_goods_reduce'", ImageView.class);
    imgGoodsReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_goods_src = Utils.findRequiredViewAsType(source, R.id.img_goods_src, "field 'img_goods_src'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingLayout_goodsdetail = null;
    target.img_back = null;
    target.exchange_btn = null;
    target.tv_goods_price = null;
    target.tv_goods_title = null;
    target.tv_goods_points = null;
    target.tv_goods_pointsprice = null;
    target.tv_goods_number = null;
    target.tv_goods_detail = null;
    target.img_goods_add = null;
    target.img_goods_reduce = null;
    target.img_goods_src = null;

    // Removing the listeners stops later clicks on these views from reaching an activity whose
    // fields are already null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    exchangeBtnView.setOnClickListener(null);
    exchangeBtnView = null;
    imgGoodsAddView.setOnClickListener(null);
    imgGoodsAddView = null;
    imgGoodsReduceView.setOnClickListener(null);
    imgGoodsReduceView = null;

    this.target = null;
  }

  protected T target;

  private View imgBackView;

  private View exchangeBtnView;

  private View imgGoodsAddView;

  private View imgGoodsReduceView;
}
