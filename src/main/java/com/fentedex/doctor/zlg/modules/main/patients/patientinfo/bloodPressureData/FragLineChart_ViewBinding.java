/*
 * Attaches 31 views of FragLineChart, each found by id under the given root view, to its fields,
 * and sets every one of them to null on unbind so the fragment keeps no views afterward. Unlike
 * BpExplainActivity's binding, this class has no constructor that picks a root by itself, so the
 * caller must pass a view that contains all of these ids. A binding can be unbound only once; a
 * second call throws.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fentedex.doctor.zlg.R;

public class FragLineChart_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on the first unbind; a null value here is how a repeated
   * unbind is detected.
   */
  private FragLineChart target;

  @UiThread
  public FragLineChart_ViewBinding(FragLineChart target, View source) {
    this.target = target;

    // Any missing id, or a view of the wrong class, throws here with the quoted field name in the
    // message, so the layout must hold every id listed below.
    target.rbAlldayvg = Utils.findRequiredViewAsType(source, R.id.rb_alldayvg, "field 'rbAlldayvg'", RadioButton.class);
    target.rb_mornvg = Utils.findRequiredViewAsType(source, R.id.rb_mornvg, "field 'rb_mornvg'", RadioButton.class);
    // The v_ views use findRequiredView, which checks only that the view is present and returns a
    // plain View, so any view class at these ids is accepted.
    target.vAlldayvg = Utils.findRequiredView(source, R.id.v_alldayvg, "field 'vAlldayvg'");
    target.v_mornvg = Utils.findRequiredView(source, R.id.v_mornvg, "field 'v_mornvg'");
    target.rbDaytimevg = Utils.findRequiredViewAsType(source, R.id.rb_daytimevg, "field 'rbDaytimevg'", RadioButton.class);
    target.vDaytimevg = Utils.findRequiredView(source, R.id.v_daytimevg, "field 'vDaytimevg'");
    target.rbNightvg = Utils.findRequiredViewAsType(source, R.id.rb_nightvg, "field 'rbNightvg'", RadioButton.class);
    target.vNightvg = Utils.findRequiredView(source, R.id.v_nightvg, "field 'vNightvg'");
    target.rbTimesNum = Utils.findRequiredViewAsType(source, R.id.rb_times_num, "field 'rbTimesNum'", RadioButton.class);
    target.vTimesNum = Utils.findRequiredView(source, R.id.v_times_num, "field 'vTimesNum'");
    target.llSelectTime = Utils.findRequiredViewAsType(source, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    // Start and end time views, which FragLineNewChart's binding does not look up; that binding
    // uses ll_lookTime and tv_lookTime instead.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tv_240 = Utils.findRequiredViewAsType(source, R.id.tv_240, "field 'tv_240'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tvBpHeart = Utils.findRequiredViewAsType(source, R.id.tv_bp_heart, "field 'tvBpHeart'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    // Typed as MPAndroidChart's LineChart, so the layout must declare that class at lc_bp or the
    // type check fails.
    target.lc_bp = Utils.findRequiredViewAsType(source, R.id.lc_bp, "field 'lc_bp'", LineChart.class);
    target.rl_bp = Utils.findRequiredViewAsType(source, R.id.rl_bp, "field 'rl_bp'", RelativeLayout.class);
    target.ll_tab_root = Utils.findRequiredViewAsType(source, R.id.ll_tab_root, "field 'll_tab_root'", LinearLayout.class);
    target.ll_mor_root = Utils.findRequiredViewAsType(source, R.id.ll_mor_root, "field 'll_mor_root'", LinearLayout.class);
    target.ll_alldayvg = Utils.findRequiredViewAsType(source, R.id.ll_alldayvg, "field 'll_alldayvg'", LinearLayout.class);
    target.ll_daytimevg = Utils.findRequiredViewAsType(source, R.id.ll_daytimevg, "field 'll_daytimevg'", LinearLayout.class);
    target.ll_nightvg = Utils.findRequiredViewAsType(source, R.id.ll_nightvg, "field 'll_nightvg'", LinearLayout.class);
    target.ll_times_num = Utils.findRequiredViewAsType(source, R.id.ll_times_num, "field 'll_times_num'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field once into a local, so the null check and the clearing below act on the same
    // reference.
    FragLineChart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call reaches the exception above.
    this.target = null;

    // Each field assigned in the constructor is set to null here. A field added there must also be
    // added here, or its view stays referenced after unbind.
    target.rbAlldayvg = null;
    target.rb_mornvg = null;
    target.vAlldayvg = null;
    target.v_mornvg = null;
    target.rbDaytimevg = null;
    target.vDaytimevg = null;
    target.rbNightvg = null;
    target.vNightvg = null;
    target.rbTimesNum = null;
    target.vTimesNum = null;
    target.llSelectTime = null;
    target.ll_tab = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.tv_240 = null;
    target.llEndTime = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_month = null;
    target.tvBpHeart = null;
    target.tv_hint = null;
    target.lc_bp = null;
    target.rl_bp = null;
    target.ll_tab_root = null;
    target.ll_mor_root = null;
    target.ll_alldayvg = null;
    target.ll_daytimevg = null;
    target.ll_nightvg = null;
    target.ll_times_num = null;
    target.tv_name = null;
  }
}
