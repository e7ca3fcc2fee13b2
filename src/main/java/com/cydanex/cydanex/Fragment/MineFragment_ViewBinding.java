/*
 * Connects MineFragment's view fields to its inflated layout and routes taps on eleven views to
 * the fragment's onViewClicked. The constructor looks up each id under source, writes twenty-six
 * of the views into target fields and gives the clickable ones a debouncing listener. It keeps
 * each clickable view in a private field of this binding. unbind nulls the target fields, detaches
 * every listener through those private fields and then drops the target, so it may run only once.
 */
package com.cydanex.cydanex.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.CustomView.CustomGridView;
import com.cydanex.cydanex.CustomView.MyScrollView;
import com.cydanex.cydanex.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means this binding is spent.
   */
  protected T target;

  /**
   * The view_ fields hold the clickable views so unbind can still reach them after the target's
   * fields are nulled; two of them, view2131296867 and view_mine_zjgl2, have no target field at
   * all.
   */
  private View view_mine_dfk;

  private View view_mine_rela_login;

  private View view_mine_yfk;

  private View view_mine_qbdd;

  private View view_line1;

  private View view_line2;

  private View view_line3;

  private View view_line4;

  private View view_mine_setting;

  private View view2131296867;

  private View view_mine_zjgl2;

  /**
   * Runs on the main thread; every lookup is required, so a missing id or a view of the wrong type
   * throws immediately, and fields bound before the failure stay set.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mine_ic_head = Utils.findRequiredViewAsType(source, R.id.mine_ic_head, "field 'mine_ic_head'", ImageView.class);
    target.mine_name = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mine_name'", TextView.class);
    target.mine_level = Utils.findRequiredViewAsType(source, R.id.mine_level, "field 'mine_level'", TextView.class);
    target.mine_validity = Utils.findRequiredViewAsType(source, R.id.mine_validity, "field 'mine_validity'", TextView.class);
    target.mine_tv_zsr = Utils.findRequiredViewAsType(source, R.id.mine_tv_zsr, "field 'mine_tv_zsr'", TextView.class);
    target.mine_tv_pingtai = Utils.findRequiredViewAsType(source, R.id.mine_tv_pingtai, "field 'mine_tv_pingtai'", TextView.class);
    target.mine_tv_hyk2 = Utils.findRequiredViewAsType(source, R.id.mine_tv_hyk2, "field 'mine_tv_hyk2'", TextView.class);
    target.mine_tv_hyk = Utils.findRequiredViewAsType(source, R.id.mine_tv_hyk, "field 'mine_tv_hyk'", TextView.class);
    // For a clickable view the untyped result is kept, cast into the target field and given a
    // listener that hands the view itself to onViewClicked, which must branch on its id; a tap on
    // line3, for instance, arrives as that LinearLayout.
    view = Utils.findRequiredView(source, R.id.mine_qbdd, "field 'mine_qbdd' and method 'onViewClicked'");
    target.mine_qbdd = Utils.castView(view, R.id.mine_qbdd, "field 'mine_qbdd'", TextView.class);
    view_mine_qbdd = view;
    // DebouncingOnClickListener ignores taps while an earlier one is still being handled, and that
    // block is shared across all such listeners, so quick taps on two of these views yield one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, so this listener keeps calling the fragment until
        // unbind detaches it, whatever this.target holds.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dfk, "field 'mine_dfk' and method 'onViewClicked'");
    target.mine_dfk = Utils.castView(view, R.id.mine_dfk, "field 'mine_dfk'", TextView.class);
    view_mine_dfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_yfk, "field 'mine_yfk' and method 'onViewClicked'");
    target.mine_yfk = Utils.castView(view, R.id.mine_yfk, "field 'mine_yfk'", TextView.class);
    view_mine_yfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onViewClicked'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    view_line1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'onViewClicked'");
    target.line2 = Utils.castView(view, R.id.line2, "field 'line2'", LinearLayout.class);
    view_line2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line3, "field 'line3' and method 'onViewClicked'");
    target.line3 = Utils.castView(view, R.id.line3, "field 'line3'", LinearLayout.class);
    view_line3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line4, "field 'line4' and method 'onViewClicked'");
    target.line4 = Utils.castView(view, R.id.line4, "field 'line4'", LinearLayout.class);
    view_line4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two grids, and further down the count views, the scroll view, the refresh layout and the
    // spinner, are only stored; this binding gives them no listener.
    target.mine_gv_group = Utils.findRequiredViewAsType(source, R.id.mine_gv_group, "field 'mine_gv_group'", CustomGridView.class);
    target.mine_gv_wallet = Utils.findRequiredViewAsType(source, R.id.mine_gv_wallet, "field 'mine_gv_wallet'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.mine_rela_login, "field 'mine_rela_login' and method 'onViewClicked'");
    target.mine_rela_login = Utils.castView(view, R.id.mine_rela_login, "field 'mine_rela_login'", RelativeLayout.class);
    view_mine_rela_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qbddment_num = Utils.findRequiredViewAsType(source, R.id.qbddment_num, "field 'qbddment_num'", TextView.class);
    target.dfkment_num = Utils.findRequiredViewAsType(source, R.id.dfkment_num, "field 'dfkment_num'", TextView.class);
    target.yfkment_num = Utils.findRequiredViewAsType(source, R.id.yfkment_num, "field 'yfkment_num'", TextView.class);
    target.myscrollview = Utils.findRequiredViewAsType(source, R.id.myscrollview, "field 'myscrollview'", MyScrollView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.line_mygroup = Utils.findRequiredViewAsType(source, R.id.line_mygroup, "field 'line_mygroup'", LinearLayout.class);
    target.mine_spinner = Utils.findRequiredViewAsType(source, R.id.mine_spinner, "field 'mine_spinner'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mine_setting' and method 'onViewClicked'");
    target.mine_setting = Utils.castView(view, R.id.mine_setting, "field 'mine_setting'", ImageView.class);
    view_mine_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up by a literal integer id instead of an R.id constant and with no target field: only
    // the listener is attached, and the binding keeps the view solely to detach it in unbind.
    view = Utils.findRequiredView(source, 2131296867, "method 'onViewClicked'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mine_zjgl2 likewise has a click handler but no target field, so the fragment can reach it
    // only through the clicked view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mine_zjgl2, "method 'onViewClicked'");
    view_mine_zjgl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields go first; the clickable views are still reachable through this binding's own
    // fields for the listener removal below.
    target.mine_ic_head = null;
    target.mine_name = null;
    target.mine_level = null;
    target.mine_validity = null;
    target.mine_tv_zsr = null;
    target.mine_tv_pingtai = null;
    target.mine_tv_hyk2 = null;
    target.mine_tv_hyk = null;
    target.mine_qbdd = null;
    target.mine_dfk = null;
    target.mine_yfk = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.mine_gv_group = null;
    target.mine_gv_wallet = null;
    target.mine_rela_login = null;
    target.qbddment_num = null;
    target.dfkment_num = null;
    target.yfkment_num = null;
    target.myscrollview = null;
    target.swiperefresh = null;
    target.line_mygroup = null;
    target.mine_spinner = null;
    target.mine_setting = null;

    // Removing each listener drops its captured reference to the fragment, so a later tap on a
    // retained view no longer reaches onViewClicked.
    view_mine_dfk.setOnClickListener(null);
    view_mine_dfk = null;
    view_mine_rela_login.setOnClickListener(null);
    view_mine_rela_login = null;
    view_mine_yfk.setOnClickListener(null);
    view_mine_yfk = null;
    view_mine_qbdd.setOnClickListener(null);
    view_mine_qbdd = null;
    view_line1.setOnClickListener(null);
    view_line1 = null;
    view_line2.setOnClickListener(null);
    view_line2 = null;
    view_line3.setOnClickListener(null);
    view_line3 = null;
    view_line4.setOnClickListener(null);
    view_line4 = null;
    view_mine_setting.setOnClickListener(null);
    view_mine_setting = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view_mine_zjgl2.setOnClickListener(null);
    view_mine_zjgl2 = null;

    // Cleared last; the null check at the top then rejects any further call.
    this.target = null;
  }
}
