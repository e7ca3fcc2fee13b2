/*
 * Binds the update dialog's six views to fields of the target in the Butter Knife Unbinder style.
 * The constructor looks up each view by id in the given source and stores it, and unbind() clears
 * the fields again. The constructor must run after the layout is inflated, because each lookup is
 * required and throws when the id is missing or the view has another type.
 */
package com.cydanex.cydanex.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class AppUpdateDlg_ViewBinding<T extends AppUpdateDlg> implements Unbinder {
    protected T target;

    @UiThread
    public AppUpdateDlg_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.tv_updateContent = Utils.findRequiredViewAsType(source, R.id.tv_updateContent, "field 'tv_updateContent'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.line_cancel = Utils.findRequiredViewAsType(source, R.id.line_cancel, "field 'line_cancel'", LinearLayout.class);
        target.line_sure = Utils.findRequiredViewAsType(source, R.id.line_sure, "field 'line_sure'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so a second call throws here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_version = null;
        target.tv_updateContent = null;
        target.tv_sure = null;
        target.tv_cancel = null;
        target.line_cancel = null;
        target.line_sure = null;

        this.target = null;
    }
}
