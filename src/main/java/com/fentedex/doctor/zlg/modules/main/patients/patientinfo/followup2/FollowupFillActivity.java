/*
 * Screen where a follow-up visit record is filled in: three rows of systolic pressure, diastolic
 * pressure and heart rate, a medication choice with an optional weekly frequency, and an optional
 * next date. processLogic fills the header and any earlier readings from the intent extras.
 * addListener wires focus that advances on its own, the date picker, the radio group and the save
 * button. Saving runs checkeSaveData first and only then saveDataFromServer, which posts the form
 * keyed by the record bean taken from the intent, so saving relies on processLogic having stored
 * that bean.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2;

import android.content.Intent;
import androidx.core.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.FollowupPlanDetail;
import com.fentedex.doctor.zlg.ui.CalendarViewDialog;
import com.fentedex.doctor.zlg.ui.CalendarViewSingleDialog;
import com.fentedex.doctor.zlg.ui.MultiLineRadioGroup;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FollowupFillActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSexAge)
    TextView tvSexAge;
    @BindView(R.id.tvSingedDate)
    TextView tvSingedDate;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvMeasure1)
    TextView tvMeasure1;
    @BindView(R.id.etHBP1)
    EditText etHBP1;
    @BindView(R.id.etLBP1)
    EditText etLBP1;
    @BindView(R.id.etHR1)
    EditText etHR1;
    @BindView(R.id.etHBP2)
    EditText etHBP2;
    @BindView(R.id.etLBP2)
    EditText etLBP2;
    @BindView(R.id.etHR2)
    EditText etHR2;
    @BindView(R.id.etHBP3)
    EditText etHBP3;
    @BindView(R.id.etLBP3)
    EditText etLBP3;
    @BindView(R.id.etHR3)
    EditText etHR3;
    @BindView(R.id.rbMedType1)
    RadioButton rbMedType1;
    @BindView(R.id.rbMedType2)
    RadioButton rbMedType2;
    @BindView(R.id.rbMedType3)
    RadioButton rbMedType3;
    @BindView(R.id.rgRoot)
    MultiLineRadioGroup rgRoot;
    @BindView(R.id.tvNextDate)
    TextView tvNextDate;
    @BindView(R.id.llNextDate)
    LinearLayout llNextDate;
    @BindView(R.id.nsv_root)
    NestedScrollView nsvRoot;
    @BindView(R.id.btuSave)
    Button btuSave;
    @BindView(R.id.ll_save_root)
    LinearLayout llSaveRoot;
    @BindView(R.id.llMedCount)
    LinearLayout llMedCount;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.etMedCount)
    EditText etMedCount;

    /**
     * Visit record passed in by the caller; supplies the header text, any prefilled readings and
     * the idVisitRec sent on save.
     */
    private FollowupPlanDetail.RecDetailsBean bean;
    private boolean isModify;

    /**
     * Date picker for the next date, built on the first tap of tvNextDate and reused on every
     * later tap.
     */
    private CalendarViewSingleDialog calendarViewDialogNext;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_fill);
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        // Chains the nine reading fields in entry order: each watcher moves focus to the next
        // field once its own field holds three characters; etHR3 is last and has no watcher, so
        // focus stays there.
        etHBP1.addTextChangedListener(new NextFocusTextWatcher(etLBP1));
        etLBP1.addTextChangedListener(new NextFocusTextWatcher(etHR1));
        etHR1.addTextChangedListener(new NextFocusTextWatcher(etHBP2));
        etHBP2.addTextChangedListener(new NextFocusTextWatcher(etLBP2));
        etLBP2.addTextChangedListener(new NextFocusTextWatcher(etHR2));
        etHR2.addTextChangedListener(new NextFocusTextWatcher(etHBP3));
        etHBP3.addTextChangedListener(new NextFocusTextWatcher(etLBP3));
        etLBP3.addTextChangedListener(new NextFocusTextWatcher(etHR3));
        tvNextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog and its listener are created only once, and that same instance is
                // shown on each later tap.
                if (calendarViewDialogNext == null)
                    calendarViewDialogNext = new CalendarViewSingleDialog(mContext, new CalendarViewDialog.OnRangeTimesListener() {
                        @Override
                        public void OnRangeTimes(List<CalendarDay> days) {
                            // Only a selection of exactly one day updates the field; any other
                            // count leaves the previous text, and the dialog is dismissed in both
                            // cases.
                            if (days.size() == 1) {
                                long time = days.get(0).getDate().getTime();


                                // Formats the picked day as year-month-day text, which is the
                                // exact string later sent as anotherDate.
                                tvNextDate.setText(DateTimeUtil.getDataByTimeMills(days.get(0).getDate().getTime(), "yyyy-MM-dd"));
                            }
                            calendarViewDialogNext.dismiss();
                        }
                    });
                calendarViewDialogNext.show();
            }
        });
        btuSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_19013");
                // Validation shows its own toast on the first missing field, so nothing is posted
                // unless every required field is filled.
                if (checkeSaveData()) {
                    saveDataFromServer();
                }
            }
        });
        rgRoot.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, int checkedId) {
                // Only the third option (intermittent medication) needs a weekly frequency, so its
                // row is shown and focused; any other choice hides the row and drops focus from
                // it. The hidden field keeps its text, but the save path reads it only while
                // option three is checked.
                if (checkedId == R.id.rbMedType3) {
                    llMedCount.setVisibility(rbMedType3.isChecked() ? View.VISIBLE : View.GONE);
                    etMedCount.requestFocus();
                } else {
                    llMedCount.setVisibility(View.GONE);
                    etMedCount.clearFocus();
                }
            }
        });
    }

    /**
     * Checks fields in screen order (first, second, then third reading, each as systolic,
     * diastolic, heart rate) and stops at the first empty one with a toast naming it. Only
     * emptiness is tested, not the numeric value. The frequency is required only when option three
     * is checked, and no medication choice is required at all.
     */
    private boolean checkeSaveData() {
        if (TextUtils.isEmpty(etHBP1.getText().toString())) {
            DisplayUtil.showToast("请输入第一次测量收缩压");
            return false;
        }
        if (TextUtils.isEmpty(etLBP1.getText().toString())) {
            DisplayUtil.showToast("请输入第一次测量舒张压");
            return false;
        }
        if (TextUtils.isEmpty(etHR1.getText().toString())) {
            DisplayUtil.showToast("请输入第一次测量心率");
            return false;
        }

        if (TextUtils.isEmpty(etHBP2.getText().toString())) {
            DisplayUtil.showToast("请输入第二次测量收缩压");
            return false;
        }
        if (TextUtils.isEmpty(etLBP2.getText().toString())) {
            DisplayUtil.showToast("请输入第二次测量舒张压");
            return false;
        }
        if (TextUtils.isEmpty(etHR2.getText().toString())) {
            DisplayUtil.showToast("请输入第二次测量心率");
            return false;
        }

        if (TextUtils.isEmpty(etHBP3.getText().toString())) {
            DisplayUtil.showToast("请输入第三次测量收缩压");
            return false;
        }
        if (TextUtils.isEmpty(etLBP3.getText().toString())) {
            DisplayUtil.showToast("请输入第三次测量舒张压");
            return false;
        }
        if (TextUtils.isEmpty(etHR3.getText().toString())) {
            DisplayUtil.showToast("请输入第三次测量心率");
            return false;
        }

        if (rbMedType3.isChecked() && TextUtils.isEmpty(etMedCount.getText().toString())) {
            DisplayUtil.showToast("请输入每周用药频率");
            return false;
        }


        return true;
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_19012");
        Intent intent = getIntent();
        // A missing extra leaves bean null; then the visit count, plan date, title and readings
        // keep whatever the layout shows.
        bean = intent.getParcelableExtra("FollowupPlanDetail.RecDetailsBean");
        String anotherDate = "";

        if (bean != null) {
            anotherDate = bean.getAnotherDate();
            tvCount.setText(bean.getNoVisit());
            tvDate.setText(bean.getDtmVisitPlan());
            setShownTitle(bean.getTableName());

            isModify = bean.isModify();
            List<FollowupPlanDetail.RecDetailsBean.DetectionPressureBean> detectionPressures = bean.getDetectionPressure();
            if (detectionPressures != null) {
                // Readings are copied by position, so a list of two fills the first two rows and
                // leaves the third empty, and entries past the third are ignored.
                if (detectionPressures.size() > 0) {
                    etHBP1.setText(detectionPressures.get(0).getSystolicPressure());
                    etLBP1.setText(detectionPressures.get(0).getDiastolicPressure());
                    etHR1.setText(detectionPressures.get(0).getHeartRate());
                }
                if (detectionPressures.size() > 1) {
                    etHBP2.setText(detectionPressures.get(1).getSystolicPressure());
                    etLBP2.setText(detectionPressures.get(1).getDiastolicPressure());
                    etHR2.setText(detectionPressures.get(1).getHeartRate());
                }
                if (detectionPressures.size() > 2) {
                    etHBP3.setText(detectionPressures.get(2).getSystolicPressure());
                    etLBP3.setText(detectionPressures.get(2).getDiastolicPressure());
                    etHR3.setText(detectionPressures.get(2).getHeartRate());
                }
            }
        }

        String singedDate = intent.getStringExtra("singedDate");
        singedDate = TextUtils.isEmpty(singedDate) ? "" : singedDate;
        tvSingedDate.setText(singedDate);
        // A missing or empty next date becomes empty text and hides the next-date row entirely
        // rather than showing a blank value.
        anotherDate = TextUtils.isEmpty(anotherDate) ? "" : anotherDate;
        tvNextDate.setText(anotherDate);
        llNextDate.setVisibility(TextUtils.isEmpty(anotherDate) ? View.GONE : View.VISIBLE);

        String name = intent.getStringExtra("name");
        String sexAge = intent.getStringExtra("sexAge");
        // Null extras are turned into empty text so the header labels are always set.
        name = TextUtils.isEmpty(name) ? "" : name;
        sexAge = TextUtils.isEmpty(sexAge) ? "" : sexAge;
        tvName.setText(name);
        tvSexAge.setText(sexAge);
    }

    /**
     * Builds the request body: detectionPressure is a list of three maps in measurement order,
     * each keyed systolicPressure, diastolicPressure and heartRate with the raw field text.
     */
    private void saveDataFromServer() {
        List<Map<String, String>> detectionPressure = new ArrayList<>();

        Map<String, String> stringMap;
        stringMap = new HashMap<>();
        stringMap.put("systolicPressure", etHBP1.getText().toString());
        stringMap.put("diastolicPressure", etLBP1.getText().toString());
        stringMap.put("heartRate", etHR1.getText().toString());
        detectionPressure.add(stringMap);

        stringMap = new HashMap<>();
        stringMap.put("systolicPressure", etHBP2.getText().toString());
        stringMap.put("diastolicPressure", etLBP2.getText().toString());
        stringMap.put("heartRate", etHR2.getText().toString());
        detectionPressure.add(stringMap);

        stringMap = new HashMap<>();
        stringMap.put("systolicPressure", etHBP3.getText().toString());
        stringMap.put("diastolicPressure", etLBP3.getText().toString());
        stringMap.put("heartRate", etHR3.getText().toString());
        detectionPressure.add(stringMap);

        // If no option is checked this map stays empty and is sent as such; frequency is added
        // only for option three.
        Map<String, String> medicationSituation = new HashMap<>();
        if (rbMedType1.isChecked())
            medicationSituation.put("medicationAttr", "按医嘱坚持服药");
        else if (rbMedType2.isChecked())
            medicationSituation.put("medicationAttr", "患者自行调整用药");
        else if (rbMedType3.isChecked()) {
            medicationSituation.put("medicationAttr", "间断服药");
            medicationSituation.put("frequency", etMedCount.getText().toString());
        }

        Map<String, Object> params = new HashMap<>();
        // idVisitRec ties the save to the record passed in, so this line needs bean to have been
        // set in processLogic.
        params.put("idVisitRec", bean.getIdVisitRec());
        // Trimmed text of the date field; when the next-date row was hidden this is an empty
        // string.
        params.put("anotherDate", tvNextDate.getText().toString().trim());
        params.put("detectionPressure", detectionPressure);
        params.put("medicationSituation", medicationSituation);
        // On success a toast is shown and the screen closes; on failure it stays open with a
        // network-error toast, keeping the entered values.
        new OkHttpUtil(this, ConstantURLs.FOLLOWUP2_TASK_SAVE, params, true, new LoadDataCallback() {
            @Override
            public synchronized void onLoadSuccess(JSONObject jsonObject) {
                DisplayUtil.showToast("保存成功");
                finish();
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * Moves focus to the next field once three characters have been entered.
     */
    private class NextFocusTextWatcher implements TextWatcher {
        /**
         * Field that receives focus; fixed at construction.
         */
        private EditText next;

        public NextFocusTextWatcher(EditText next) {
            this.next = next;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An exact match on three: typing 120 moves focus on the third digit, a two-digit
            // value such as 80 never triggers it, and deleting from four characters back to three
            // also moves focus.
            if (s.length() == 3) {
                next.requestFocus();
            }
        }
    }
}
