/*
 * Fills NewPermissionDlg's three bound TextView fields from the inflated view and clears them
 * again on unbind. Each lookup goes through findRequiredViewAsType, which fails if the ID is
 * absent or the view is not a TextView.
 */
package com.cydanex.cydanex.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class NewPermissionDlg_ViewBinding<T extends NewPermissionDlg> implements Unbinder {
    protected T target;

    @UiThread
    public NewPermissionDlg_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancle'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_ok'", TextView.class);
        target.tv_dialog_content = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tv_dialog_content'", TextView.class);
    }

    /**
     * Runs once: it nulls the fields and the target, so a second call throws
     * IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_cancle = null;
        target.tv_ok = null;
        target.tv_dialog_content = null;

        this.target = null;
    }
}
