/*
 * Connects BloodDetailFragment's empty-state text and pull-to-refresh list to views under the
 * given root. A lookup fails with an exception naming the field when an id is missing or the view
 * has the wrong type. unbind nulls both fields and throws if it is called a second time.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class BloodDetailFragment_ViewBinding implements Unbinder {
    private BloodDetailFragment target;

    @UiThread
    public BloodDetailFragment_ViewBinding(BloodDetailFragment target, View source) {
        this.target = target;

        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.ptrlBloodDetail = Utils.findRequiredViewAsType(source, R.id.ptrl_blood_detail, "field 'ptrlBloodDetail'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BloodDetailFragment target = this.target;
        // target is cleared on the first unbind, so a repeated call reaches this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmpty = null;
        target.ptrlBloodDetail = null;
    }
}
