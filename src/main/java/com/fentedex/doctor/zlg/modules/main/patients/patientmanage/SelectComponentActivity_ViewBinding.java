/*
 * Connects SelectComponentActivity's four @BindView fields to their views and later releases them.
 * The one-argument constructor searches the activity's decor view. Each lookup is required and
 * typed, so a missing id or a wrong view class fails at bind time, with the field name in the
 * message. unbind nulls the fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class SelectComponentActivity_ViewBinding implements Unbinder {
    private SelectComponentActivity target;

    @UiThread
    public SelectComponentActivity_ViewBinding(SelectComponentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectComponentActivity_ViewBinding(SelectComponentActivity target, View source) {
        this.target = target;

        target.ll_create_group = Utils.findRequiredViewAsType(source, R.id.ll_create_group, "field 'll_create_group'", LinearLayout.class);
        target.bt_create_group = Utils.findRequiredViewAsType(source, R.id.bt_create_group, "field 'bt_create_group'", Button.class);
        target.lv_select = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lv_select'", ListView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectComponentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_create_group = null;
        target.bt_create_group = null;
        target.lv_select = null;
        target.tv_empty = null;
    }
}
