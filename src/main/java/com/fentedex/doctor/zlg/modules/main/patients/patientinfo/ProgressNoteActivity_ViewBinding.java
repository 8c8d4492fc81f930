/*
 * Fills ProgressNoteActivity's list, empty-state text and add button fields from the layout by id,
 * and clears them on unbind, which is allowed once per binder.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class ProgressNoteActivity_ViewBinding implements Unbinder {
    private ProgressNoteActivity target;

    @UiThread
    public ProgressNoteActivity_ViewBinding(ProgressNoteActivity target) {
        // Roots the lookups at the decor view so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgressNoteActivity_ViewBinding(ProgressNoteActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different class, naming the
        // field in the error.
        target.ptrlv_datas = Utils.findRequiredViewAsType(source, R.id.ptrlv_datas, "field 'ptrlv_datas'", PullToRefreshListView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tvAddDiseaseCourse = Utils.findRequiredViewAsType(source, R.id.tv_add_disease_course, "field 'tvAddDiseaseCourse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressNoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target first makes any second unbind throw at the check above.
        this.target = null;

        target.ptrlv_datas = null;
        target.tv_empty = null;
        target.tvAddDiseaseCourse = null;
    }
}
