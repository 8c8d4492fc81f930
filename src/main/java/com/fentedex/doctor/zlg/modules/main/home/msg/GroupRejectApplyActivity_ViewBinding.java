/*
 * Binds GroupRejectApplyActivity's four annotated view fields to views found by id in a view tree,
 * and sets them back to null on unbind.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class GroupRejectApplyActivity_ViewBinding implements Unbinder {
    private GroupRejectApplyActivity target;

    @UiThread
    public GroupRejectApplyActivity_ViewBinding(GroupRejectApplyActivity target) {
        // Uses the activity window's decor view as the tree to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupRejectApplyActivity_ViewBinding(GroupRejectApplyActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has a
        // different type.
        target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
        target.tv_words_size = Utils.findRequiredViewAsType(source, R.id.tv_words_size, "field 'tv_words_size'", TextView.class);
        target.et_cancel = Utils.findRequiredViewAsType(source, R.id.et_cancel, "field 'et_cancel'", EditText.class);
        target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupRejectApplyActivity target = this.target;
        // target is set to null below, so a second unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_refuse = null;
        target.tv_words_size = null;
        target.et_cancel = null;
        target.ll_cancel = null;
    }
}
