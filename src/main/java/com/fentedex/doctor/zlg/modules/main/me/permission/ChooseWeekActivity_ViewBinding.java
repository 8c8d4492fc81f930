/*
 * Binds ChooseWeekActivity's list view and confirm button from the layout into its fields and
 * nulls them again on unbind, which may be called only once. Both views are required, so a layout
 * without either id fails as soon as the binding is created.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class ChooseWeekActivity_ViewBinding implements Unbinder {
    private ChooseWeekActivity target;

    @UiThread
    public ChooseWeekActivity_ViewBinding(ChooseWeekActivity target) {
        // The decor view is the search root, so both ids are found anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseWeekActivity_ViewBinding(ChooseWeekActivity target, View source) {
        this.target = target;

        target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
        target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseWeekActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvContent = null;
        target.btConfirm = null;
    }
}
