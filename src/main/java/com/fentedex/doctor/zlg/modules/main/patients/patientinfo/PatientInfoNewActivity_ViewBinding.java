/*
 * Connects the patient-info screen's views to PatientInfoNewActivity. The constructor looks each
 * id up under a root view and assigns it, with its expected class, to the matching activity field.
 * unbind drops all of those references. The target is stored at construction and nulled on the
 * first unbind, so calling unbind again throws. Each lookup is required: one missing id or wrong
 * view class makes construction fail.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomGridView;

public class PatientInfoNewActivity_ViewBinding implements Unbinder {
    /**
     * Remembered only until unbind; holding it is what lets unbind find the fields to clear.
     */
    private PatientInfoNewActivity target;

    @UiThread
    public PatientInfoNewActivity_ViewBinding(PatientInfoNewActivity target) {
        // Convenience form for activities: binds against the window's decor view, so every view in
        // the content layout is reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientInfoNewActivity_ViewBinding(PatientInfoNewActivity target, View source) {
        // The target is saved before any lookup, so an exception in a lookup leaves it set and the
        // earlier fields already filled.
        this.target = target;

        // Contact and action rows: chat, call phone and the function area.
        target.ll_chat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
        target.ll_call_phone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'll_call_phone'", LinearLayout.class);
        target.ll_function = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'll_function'", LinearLayout.class);
        // Patient header: avatar, name, sex and age, area and phone, inside the patient-info
        // container.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex_age = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tv_sex_age'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.rl_patient_info = Utils.findRequiredViewAsType(source, R.id.rl_patient_info, "field 'rl_patient_info'", RelativeLayout.class);
        // Label section: the label list, its label text, the select-labels entry, and the root
        // containers for editing and for showing labels.
        target.ll_labels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'll_labels'", LinearLayout.class);
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        target.tv_select_labels = Utils.findRequiredViewAsType(source, R.id.tv_select_labels, "field 'tv_select_labels'", TextView.class);
        target.ll_labels_root = Utils.findRequiredViewAsType(source, R.id.ll_labels_root, "field 'll_labels_root'", LinearLayout.class);
        target.ll_labels_show_root = Utils.findRequiredViewAsType(source, R.id.ll_labels_show_root, "field 'll_labels_show_root'", LinearLayout.class);
        // Outermost layout of the screen.
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        // Group section: its container, the selected group and the patient's group text.
        target.ll_group_root = Utils.findRequiredViewAsType(source, R.id.ll_group_root, "field 'll_group_root'", LinearLayout.class);
        target.tv_group_select = Utils.findRequiredViewAsType(source, R.id.tv_group_select, "field 'tv_group_select'", TextView.class);
        target.tv_group_patient = Utils.findRequiredViewAsType(source, R.id.tv_group_patient, "field 'tv_group_patient'", TextView.class);
        target.ll_diagnose = Utils.findRequiredViewAsType(source, R.id.ll_diagnose, "field 'll_diagnose'", LinearLayout.class);
        // Diagnosis and function entries are shown through CustomGridView, a widget from the
        // shared common widget package.
        target.cgv_diagnose = Utils.findRequiredViewAsType(source, R.id.cgv_diagnose, "field 'cgv_diagnose'", CustomGridView.class);
        target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
        // To-do counters for equipment and patient tables, with their containers bound further
        // down.
        target.tvEquipmentTodo = Utils.findRequiredViewAsType(source, R.id.tvEquipmentTodo, "field 'tvEquipmentTodo'", TextView.class);
        target.tvPatientTableTodo = Utils.findRequiredViewAsType(source, R.id.tvPatientTableTodo, "field 'tvPatientTableTodo'", TextView.class);
        target.cgv_function = Utils.findRequiredViewAsType(source, R.id.cgv_function, "field 'cgv_function'", CustomGridView.class);
        target.ll_equipment = Utils.findRequiredViewAsType(source, R.id.ll_equipment, "field 'll_equipment'", LinearLayout.class);
        // The field name and the resource id are spelled differently; the lookup goes by the id as
        // written.
        target.ll_patientTable = Utils.findRequiredViewAsType(source, R.id.ll_patientTabl, "field 'll_patientTable'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatientInfoNewActivity target = this.target;
        // Guards against a second unbind: the target is already null once bindings have been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is set back to null here, so the activity no longer
        // references views of its old layout.
        target.ll_chat = null;
        target.ll_call_phone = null;
        target.ll_function = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_sex_age = null;
        target.tv_area = null;
        target.tv_phone = null;
        target.rl_patient_info = null;
        target.ll_labels = null;
        target.tv_label = null;
        target.tv_select_labels = null;
        target.ll_labels_root = null;
        target.ll_labels_show_root = null;
        target.rl_root = null;
        target.ll_group_root = null;
        target.tv_group_select = null;
        target.tv_group_patient = null;
        target.ll_diagnose = null;
        target.cgv_diagnose = null;
        target.tv_vip = null;
        target.tvEquipmentTodo = null;
        target.tvPatientTableTodo = null;
        target.cgv_function = null;
        target.ll_equipment = null;
        target.ll_patientTable = null;
    }
}
