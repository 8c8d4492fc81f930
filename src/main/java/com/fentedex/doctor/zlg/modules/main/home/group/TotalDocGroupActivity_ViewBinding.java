/*
 * Fills the activity's annotated view fields by looking up each id under a root view, and clears
 * them again on unbind. Construction assigns all nine fields; unbind nulls them and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

public class TotalDocGroupActivity_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private TotalDocGroupActivity target;

    @UiThread
    public TotalDocGroupActivity_ViewBinding(TotalDocGroupActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TotalDocGroupActivity_ViewBinding(TotalDocGroupActivity target, View source) {
        this.target = target;

        // Each lookup casts to the field's type; a missing id or a view of the wrong type throws
        // here rather than later in the activity.
        target.ivAvg = Utils.findRequiredViewAsType(source, R.id.iv_avg, "field 'ivAvg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.clvMember = Utils.findRequiredViewAsType(source, R.id.clv_member, "field 'clvMember'", CustomListView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ptrlDocGroup = Utils.findRequiredViewAsType(source, R.id.ptrl_doc_group, "field 'ptrlDocGroup'", PullToRefreshScrollView.class);
        // The divider needs no cast, so it is bound as a plain View.
        target.vwTopLine = Utils.findRequiredView(source, R.id.vw_top_line, "field 'vwTopLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalDocGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so this instance cannot be unbound
        // twice.
        this.target = null;

        target.ivAvg = null;
        target.tvName = null;
        target.tvHospital = null;
        target.clvMember = null;
        target.tvEmpty = null;
        target.tvMainTitle = null;
        target.tvTitle = null;
        target.ptrlDocGroup = null;
        target.vwTopLine = null;
    }
}
