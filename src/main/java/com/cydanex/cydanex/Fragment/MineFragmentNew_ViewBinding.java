/*
 * Connects MineFragmentNew's view fields to the views of its inflated layout and routes clicks on
 * seventeen of them to the fragment's onClick. The constructor does all the work: each id is
 * looked up under source, cast to the field's type and written into the target. Each clickable
 * view also gets a debouncing listener and is remembered in a private field of this binding.
 * unbind reverses this once: it nulls the twenty-one target fields, detaches the seventeen
 * listeners and drops the target, so a later call throws.
 */
package com.cydanex.cydanex.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.CustomView.MyScrollView;
import com.cydanex.cydanex.R;

public class MineFragmentNew_ViewBinding<T extends MineFragmentNew> implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until unbind, and a null here is
   * what marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each view_ field holds a clickable view for this binding alone, because unbind nulls the
   * target's fields before it detaches listeners and needs these references to reach the views
   * afterwards.
   */
  private View view_mine_collection;

  private View view_mine_history;

  private View view_mine_ic_head;

  private View view_mine_name;

  private View view_mine_setting;

  private View view_mine_sign;

  private View view_mine_share;

  private View view_mine_rela_syhy;

  private View view_mine_rela_hysj;

  private View view_mine_rela_wdkb;

  private View view_mine_rela_jfdh;

  private View view_mine_rela_qmyd;

  private View view_mine_rela_zsff;

  private View view_mine_rela_mywallet;

  private View view_mine_rela_myjf;

  private View view_mine_rela_help;

  private View view_mine_rela_hyxf;

  @UiThread
  public MineFragmentNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and type-checked in one call and only stored in the
    // target.
    target.myscrollview = Utils.findRequiredViewAsType(source, R.id.myscrollview, "field 'myscrollview'", MyScrollView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    // Clickable views take two steps, a plain lookup then a cast, so the same untyped View can be
    // both stored in the target field and kept in view_mine_name for unbind.
    view = Utils.findRequiredView(source, R.id.mine_name, "field 'mine_name' and method 'onClick'");
    target.mine_name = Utils.castView(view, R.id.mine_name, "field 'mine_name'", TextView.class);
    view_mine_name = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier tap is still being
    // handled, and that block is shared by all such listeners, so a tap on the name followed at
    // once by one on the avatar yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick with itself as argument, so onClick must
        // tell them apart by id; a tap on the share row, for example, passes the RelativeLayout
        // bound last. The listener captures the final constructor parameter, not this.target, so
        // it keeps reaching the fragment until unbind removes it.
        target.onClick(p0);
      }
    });
    // mine_vip and mine_time are display-only: stored, never given a listener.
    target.mine_vip = Utils.findRequiredViewAsType(source, R.id.mine_vip, "field 'mine_vip'", TextView.class);
    target.mine_time = Utils.findRequiredViewAsType(source, R.id.mine_time, "field 'mine_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_ic_head, "field 'mine_ic_head' and method 'onClick'");
    target.mine_ic_head = Utils.castView(view, R.id.mine_ic_head, "field 'mine_ic_head'", CircleImageView.class);
    view_mine_ic_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mine_setting' and method 'onClick'");
    target.mine_setting = Utils.castView(view, R.id.mine_setting, "field 'mine_setting'", ImageView.class);
    view_mine_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_sign, "field 'mine_sign' and method 'onClick'");
    target.mine_sign = Utils.castView(view, R.id.mine_sign, "field 'mine_sign'", TextView.class);
    view_mine_sign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collection, "field 'mine_collection' and method 'onClick'");
    target.mine_collection = Utils.castView(view, R.id.mine_collection, "field 'mine_collection'", TextView.class);
    view_mine_collection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_history, "field 'mine_history' and method 'onClick'");
    target.mine_history = Utils.castView(view, R.id.mine_history, "field 'mine_history'", TextView.class);
    view_mine_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order of lookups here differs from the field declarations and from unbind; no step
    // depends on an earlier one, so the order can change freely.
    view = Utils.findRequiredView(source, R.id.mine_rela_myjf, "field 'mine_rela_myjf' and method 'onClick'");
    target.mine_rela_myjf = Utils.castView(view, R.id.mine_rela_myjf, "field 'mine_rela_myjf'", LinearLayout.class);
    view_mine_rela_myjf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rela_jfdh, "field 'mine_rela_jfdh' and method 'onClick'");
    target.mine_rela_jfdh = Utils.castView(view, R.id.mine_rela_jfdh, "field 'mine_rela_jfdh'", LinearLayout.class);
    view_mine_rela_jfdh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rela_syhy, "field 'mine_rela_syhy' and method 'onClick'");
    target.mine_rela_syhy = Utils.castView(view, R.id.mine_rela_syhy, "field 'mine_rela_syhy'", LinearLayout.class);
    view_mine_rela_syhy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rela_hysj, "field 'mine_rela_hysj' and method 'onClick'");
    target.mine_rela_hysj = Utils.castView(view, R.id.mine_rela_hysj, "field 'mine_rela_hysj'", LinearLayout.class);
    view_mine_rela_hysj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rela_qmyd, "field 'mine_rela_qmyd' and method 'onClick'");
    target.mine_rela_qmyd = Utils.castView(view, R.id.mine_rela_qmyd, "field 'mine_rela_qmyd'", LinearLayout.class);
    view_mine_rela_qmyd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rela_mywallet, "field 'mine_rela_mywallet' and method 'onClick'");
    target.mine_rela_mywallet = Utils.castView(view, R.id.mine_rela_mywallet, "field 'mine_rela_mywallet'", LinearLayout.class);
    view_mine_rela_mywallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rela_zsff, "field 'mine_rela_zsff' and method 'onClick'");
    target.mine_rela_zsff = Utils.castView(view, R.id.mine_rela_zsff, "field 'mine_rela_zsff'", LinearLayout.class);
    view_mine_rela_zsff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rela_wdkb, "field 'mine_rela_wdkb' and method 'onClick'");
    target.mine_rela_wdkb = Utils.castView(view, R.id.mine_rela_wdkb, "field 'mine_rela_wdkb'", LinearLayout.class);
    view_mine_rela_wdkb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rela_hyxf, "field 'mine_rela_hyxf' and method 'onClick'");
    target.mine_rela_hyxf = Utils.castView(view, R.id.mine_rela_hyxf, "field 'mine_rela_hyxf'", LinearLayout.class);
    view_mine_rela_hyxf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rela_help, "field 'mine_rela_help' and method 'onClick'");
    target.mine_rela_help = Utils.castView(view, R.id.mine_rela_help, "field 'mine_rela_help'", LinearLayout.class);
    view_mine_rela_help = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share, "field 'mine_share' and method 'onClick'");
    // mine_share is bound as a RelativeLayout, unlike the LinearLayout rows above; changing its
    // type in the layout without changing it here makes the cast throw.
    target.mine_share = Utils.castView(view, R.id.mine_share, "field 'mine_share'", RelativeLayout.class);
    view_mine_share = view;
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
    // A second call finds target already null and throws, so callers must keep track of whether
    // they have unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields first lets the fragment release its views, while this binding
    // still holds the clickable ones for the next step.
    target.myscrollview = null;
    target.swiperefresh = null;
    target.mine_name = null;
    target.mine_vip = null;
    target.mine_time = null;
    target.mine_ic_head = null;
    target.mine_setting = null;
    target.mine_sign = null;
    target.mine_collection = null;
    target.mine_history = null;
    target.mine_rela_myjf = null;
    target.mine_rela_jfdh = null;
    target.mine_rela_syhy = null;
    target.mine_rela_hysj = null;
    target.mine_rela_qmyd = null;
    target.mine_rela_mywallet = null;
    target.mine_rela_zsff = null;
    target.mine_rela_wdkb = null;
    target.mine_rela_hyxf = null;
    target.mine_rela_help = null;
    target.mine_share = null;

    // Each listener is detached through the binding's own reference, because it captured the
    // fragment and would otherwise keep calling onClick on a fragment whose view fields are now
    // null.
    view_mine_collection.setOnClickListener(null);
    view_mine_collection = null;
    view_mine_history.setOnClickListener(null);
    view_mine_history = null;
    view_mine_ic_head.setOnClickListener(null);
    view_mine_ic_head = null;
    view_mine_name.setOnClickListener(null);
    view_mine_name = null;
    view_mine_setting.setOnClickListener(null);
    view_mine_setting = null;
    view_mine_sign.setOnClickListener(null);
    view_mine_sign = null;
    view_mine_share.setOnClickListener(null);
    view_mine_share = null;
    view_mine_rela_syhy.setOnClickListener(null);
    view_mine_rela_syhy = null;
    view_mine_rela_hysj.setOnClickListener(null);
    view_mine_rela_hysj = null;
    view_mine_rela_wdkb.setOnClickListener(null);
    view_mine_rela_wdkb = null;
    view_mine_rela_jfdh.setOnClickListener(null);
    view_mine_rela_jfdh = null;
    view_mine_rela_qmyd.setOnClickListener(null);
    view_mine_rela_qmyd = null;
    view_mine_rela_zsff.setOnClickListener(null);
    view_mine_rela_zsff = null;
    view_mine_rela_mywallet.setOnClickListener(null);
    view_mine_rela_mywallet = null;
    view_mine_rela_myjf.setOnClickListener(null);
    view_mine_rela_myjf = null;
    view_mine_rela_help.setOnClickListener(null);
    view_mine_rela_help = null;
    view_mine_rela_hyxf.setOnClickListener(null);
    view_mine_rela_hyxf = null;

    // Cleared last, so the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
