/*
 * Binds six view fields of an InquiryListActivity to views found by ID, and sets them back to null
 * on unbind. The one-argument constructor passes the window's decor view to the two-argument one,
 * which does every lookup; unbind may run only once per binding.
 */
package com.fentedex.doctor.zlg.modules.main.home.inquiry;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.MultiLineRadioGroup;

public class InquiryListActivity_ViewBinding implements Unbinder {
    private InquiryListActivity target;

    @UiThread
    public InquiryListActivity_ViewBinding(InquiryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiryListActivity_ViewBinding(InquiryListActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the ID is absent or the view
        // has another type, so a layout change fails at binding time.
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        target.rbOngoing = Utils.findRequiredViewAsType(source, R.id.rbOngoing, "field 'rbOngoing'", RadioButton.class);
        target.rbEnd = Utils.findRequiredViewAsType(source, R.id.rbEnd, "field 'rbEnd'", RadioButton.class);
        target.rgRoot = Utils.findRequiredViewAsType(source, R.id.rgRoot, "field 'rgRoot'", MultiLineRadioGroup.class);
        target.ptrlv_content = Utils.findRequiredViewAsType(source, R.id.ptrlv_content, "field 'ptrlv_content'", PullToRefreshListView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind call hit the check above.
        this.target = null;

        target.rbAll = null;
        target.rbOngoing = null;
        target.rbEnd = null;
        target.rgRoot = null;
        target.ptrlv_content = null;
        target.tvEmpty = null;
    }
}
