/*
 * Binds MedicDetailActivity's four view fields (title, content, list and pull-to-refresh scroll
 * view) by id, and clears them on unbind. A lookup throws an exception if an id is missing or the
 * view has another type. unbind may run only once.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

public class MedicDetailActivity_ViewBinding implements Unbinder {
    private MedicDetailActivity target;

    @UiThread
    public MedicDetailActivity_ViewBinding(MedicDetailActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicDetailActivity_ViewBinding(MedicDetailActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.cvPatients = Utils.findRequiredViewAsType(source, R.id.cv_patients, "field 'cvPatients'", CustomListView.class);
        target.ptrlDocGroup = Utils.findRequiredViewAsType(source, R.id.ptrl_doc_group, "field 'ptrlDocGroup'", PullToRefreshScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MedicDetailActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.cvPatients = null;
        target.ptrlDocGroup = null;
    }
}
