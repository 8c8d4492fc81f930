/*
 * Binds the pull-to-refresh list of HttpLogActivity by id and clears it on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.fentedex.doctor.zlg.modules.common;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class HttpLogActivity_ViewBinding implements Unbinder {
    private HttpLogActivity target;

    @UiThread
    public HttpLogActivity_ViewBinding(HttpLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HttpLogActivity_ViewBinding(HttpLogActivity target, View source) {
        this.target = target;

        // Throws if no view with this id and type is found, naming the field in the message.
        target.ptrlAccountRecord = Utils.findRequiredViewAsType(source, R.id.ptrl_account_record, "field 'ptrlAccountRecord'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HttpLogActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrlAccountRecord = null;
    }
}
