/*
 * Looks up the patient-management fragment's views in a root view, stores them in that fragment's
 * fields, and clears those fields again when unbind is called. The constructor runs first, and
 * unbind works only once after it.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshSwipeMenuListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.HintSideBar;

public class PatientManageFrag_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets it to null, and that is how a second unbind
     * call is detected.
     */
    private PatientManageFrag target;

    @UiThread
    public PatientManageFrag_ViewBinding(PatientManageFrag target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field given in its third argument,
        // when the id is missing from source or the view is not of the given class. The layout
        // must therefore contain all twelve views.
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The field llTitle is bound to the id ll_center_title, so renaming either side means
        // editing this line.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_center_title, "field 'llTitle'", LinearLayout.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.loading_progress_bar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loading_progress_bar'", ProgressBar.class);
        target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", ImageView.class);
        target.smlv_patients = Utils.findRequiredViewAsType(source, R.id.smlv_patients, "field 'smlv_patients'", PullToRefreshSwipeMenuListView.class);
        target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
        target.rg_filtrate = Utils.findRequiredViewAsType(source, R.id.rg_filtrate, "field 'rg_filtrate'", RadioGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PatientManageFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind throws instead of running again.
        this.target = null;

        // Dropping the view references stops the fragment from holding on to its old view
        // hierarchy.
        target.rl_root = null;
        target.img_back = null;
        target.iv_right = null;
        target.tv_title = null;
        target.llTitle = null;
        target.tv_right = null;
        target.ll_search = null;
        target.loading_progress_bar = null;
        target.tvImage = null;
        target.smlv_patients = null;
        target.hintSideBar = null;
        target.rg_filtrate = null;
    }
}
