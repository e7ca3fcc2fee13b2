/*
 * Assigns PermissionDlg's eight bound fields from the inflated view and clears them on unbind. The
 * three TextViews are looked up with findRequiredViewAsType, which also checks the type. The five
 * plain Views use findRequiredView, which only requires the ID to be present.
 */
package com.cydanex.cydanex.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class PermissionDlg_ViewBinding<T extends PermissionDlg> implements Unbinder {
    protected T target;

    @UiThread
    public PermissionDlg_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'tv_title1'", TextView.class);
        target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'tv_cancle'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'tv_ok'", TextView.class);
        target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
        target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
        target.v3 = Utils.findRequiredView(source, R.id.v_3, "field 'v3'");
        target.xieyi = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi'");
        target.zhengce = Utils.findRequiredView(source, R.id.zhengce, "field 'zhengce'");
    }

    /**
     * Single use: after nulling the fields it drops its target, so calling unbind again throws
     * IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title1 = null;
        target.tv_cancle = null;
        target.tv_ok = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
        target.xieyi = null;
        target.zhengce = null;

        this.target = null;
    }
}
