/*
 * Wires each bound view field of PeopleTableActivity to the view with the matching id under a root
 * view, and clears those fields again on unbind. One constructor uses the activity's window as the
 * root, and the other takes any root view.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

/**
 * The instance keeps its target until unbind, so it can be unbound only once.
 */
public class PeopleTableActivity_ViewBinding implements Unbinder {
  private PeopleTableActivity target;

  @UiThread
  public PeopleTableActivity_ViewBinding(PeopleTableActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleTableActivity_ViewBinding(PeopleTableActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted field name is
    // used in the exception ButterKnife throws when the view is absent or of the wrong type.
    target.tvFillDate = Utils.findRequiredViewAsType(source, R.id.tv_fillDate, "field 'tvFillDate'", TextView.class);
    target.tvAdvanceDate = Utils.findRequiredViewAsType(source, R.id.tv_advanceDate, "field 'tvAdvanceDate'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.llBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvCulture = Utils.findRequiredViewAsType(source, R.id.tv_culture, "field 'tvCulture'", TextView.class);
    target.llCulture = Utils.findRequiredViewAsType(source, R.id.ll_culture, "field 'llCulture'", LinearLayout.class);
    target.tvNational = Utils.findRequiredViewAsType(source, R.id.tv_national, "field 'tvNational'", TextView.class);
    target.llNational = Utils.findRequiredViewAsType(source, R.id.ll_national, "field 'llNational'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.et_zipCode, "field 'etZipCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    // The relation views are bound here too, though the activity code shown never reads them.
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.llRelation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contactPhone, "field 'etContactPhone'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleTableActivity target = this.target;
    // A second call throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above holds even if a later step fails.
    this.target = null;

    // Nulling every field stops the activity from holding view references after unbinding. Any
    // later access to a view field will throw a NullPointerException.
    target.tvFillDate = null;
    target.tvAdvanceDate = null;
    target.etName = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvAge = null;
    target.tvCulture = null;
    target.llCulture = null;
    target.tvNational = null;
    target.llNational = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.etZipCode = null;
    target.etPhone = null;
    target.etContact = null;
    target.tvRelation = null;
    target.llRelation = null;
    target.etContactPhone = null;
    target.tvSave = null;
  }
}
