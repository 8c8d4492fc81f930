/*
 * Connects ImgTextPatientInfoActivity's twelve annotated view fields to views in its layout, and
 * clears them again. The constructor looks up each view by id under a root view and casts it to
 * the field's type. unbind sets every field back to null and drops the activity, so a binding can
 * be cleared only once. By default the lookups go through the window's decor view, so the layout
 * must already be in place when the binding is built.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.common.widget.CustomListView;

public class ImgTextPatientInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are bound. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private ImgTextPatientInfoActivity target;

    @UiThread
    public ImgTextPatientInfoActivity_ViewBinding(ImgTextPatientInfoActivity target) {
        // Uses the whole window's decor view as the search root, so setContentView must have run
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImgTextPatientInfoActivity_ViewBinding(ImgTextPatientInfoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type. Layout ids and field types must therefore stay in step.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_image_hint = Utils.findRequiredViewAsType(source, R.id.tv_image_hint, "field 'tv_image_hint'", TextView.class);
        target.tv_dec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tv_dec'", TextView.class);
        target.tv_medication_hint = Utils.findRequiredViewAsType(source, R.id.tv_medication_hint, "field 'tv_medication_hint'", TextView.class);
        target.hsv_image_rool = Utils.findRequiredViewAsType(source, R.id.hsv_image_rool, "field 'hsv_image_rool'", HorizontalScrollView.class);
        target.chlv_image = Utils.findRequiredViewAsType(source, R.id.chlv_image, "field 'chlv_image'", CustomHorizontalListView.class);
        target.tv_bp = Utils.findRequiredViewAsType(source, R.id.tv_bp, "field 'tv_bp'", TextView.class);
        target.clv_medication = Utils.findRequiredViewAsType(source, R.id.clv_medication, "field 'clv_medication'", CustomListView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ImgTextPatientInfoActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_birthday = null;
        target.tv_image_hint = null;
        target.tv_dec = null;
        target.tv_medication_hint = null;
        target.hsv_image_rool = null;
        target.chlv_image = null;
        target.tv_bp = null;
        target.clv_medication = null;
        target.btn_submit = null;
        target.ll_submit = null;
    }
}
