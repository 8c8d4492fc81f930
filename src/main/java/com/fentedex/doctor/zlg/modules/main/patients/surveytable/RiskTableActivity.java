/*
 * Edits and saves a patient's cardiovascular risk-factor questionnaire. A RiskFactorsVo from the
 * intent, or a fresh one with defaults, is split into per-question objects vo11 to vo33; the
 * setXXState methods paint them, click listeners change them, and saveJudge checks them and writes
 * them back before taskSave posts the whole object. Those objects are the shared state: listeners
 * write only the answer fields (determine, snore, smokingContent, drinkingContent), while dates
 * and typed text stay in the views until saveJudge copies them. Four FamilyAdapter grids hold
 * per-relative flags that getRelation joins on save. addListener needs findViews to have run
 * first, because the adapters and vo objects it uses are created there.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dallavan.examplet.doctorlibrary.base.BaseCompatAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.surveytable.CerebralApoplexyVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.CoronaryVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.DiabetesVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.DrinkingConditionVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.FamilyHistoryVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.FamilyItemVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.HyperlipidemiaVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.HypertensionVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.LifeHabitsVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.MedicalHistoryVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.OtherDiseasesVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.RelationVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.RiskFactorsVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.SmokingStatusVo;
import com.fentedex.doctor.zlg.modules.main.patients.surveytable.recyclerview.HorizontalDividerItemDecoration;
import com.fentedex.doctor.zlg.modules.main.patients.surveytable.recyclerview.VerticalDividerItemDecoration;
import com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.YTDPopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen hooks inherited from BaseAppCompatActivity are overridden here: loadViewLayout reads the
 * intent, findViews builds state and paints it, addListener wires every control, and processLogic
 * has no work.
 */
public class RiskTableActivity extends BaseAppCompatActivity {
    /**
     * Read from the "patient" intent extra; only its yltBasicsId is sent, and a null value stops
     * taskSave before any request is made.
     */
    private Patient patient;
    /**
     * Root object sent under the "riskFactors" key. It is replaced by a fresh object in findViews
     * when the intent carried none, or carried one without medicalHistory.
     */
    private RiskFactorsVo riskFactorsVo;
    /**
     * Views are bound by ButterKnife from the layout set in loadViewLayout. Views that share a
     * number belong to the question whose vo field and setXXState method carry the same number,
     * for example tv11Have, vo11 and set11State.
     */
    @BindView(R.id.tv_11_have)
    TextView tv11Have;
    @BindView(R.id.tv_11_notHave)
    TextView tv11NotHave;
    @BindView(R.id.tv_11_unknown)
    TextView tv11Unknown;
    @BindView(R.id.ll_hint11)
    LinearLayout llHint11;
    @BindView(R.id.tv_11_diagnoseTime)
    TextView tv11DiagnoseTime;
    @BindView(R.id.cb_11_yes)
    CheckBox cb11Yes;
    @BindView(R.id.cb_11_no)
    CheckBox cb11No;
    @BindView(R.id.ll_11_drugTime)
    LinearLayout ll11DrugTime;
    @BindView(R.id.tv_11_drugTime)
    TextView tv11DrugTime;
    @BindView(R.id.tv_12_have)
    TextView tv12Have;
    @BindView(R.id.tv_12_notHave)
    TextView tv12NotHave;
    @BindView(R.id.tv_12_unknown)
    TextView tv12Unknown;
    @BindView(R.id.ll_hint12)
    LinearLayout llHint12;
    @BindView(R.id.tv_12_time)
    TextView tv12Time;
    @BindView(R.id.cb_12_yes)
    CheckBox cb12Yes;
    @BindView(R.id.cb_12_no)
    CheckBox cb12No;
    @BindView(R.id.et_12_edit)
    EditText et12Edit;
    @BindView(R.id.tv_13_have)
    TextView tv13Have;
    @BindView(R.id.tv_13_notHave)
    TextView tv13NotHave;
    @BindView(R.id.tv_13_unknown)
    TextView tv13Unknown;
    @BindView(R.id.ll_hint13)
    LinearLayout llHint13;
    @BindView(R.id.tv_13_time)
    TextView tv13Time;
    @BindView(R.id.cb_13_yes)
    CheckBox cb13Yes;
    @BindView(R.id.cb_13_no)
    CheckBox cb13No;
    @BindView(R.id.tv_14_have)
    TextView tv14Have;
    @BindView(R.id.tv_14_notHave)
    TextView tv14NotHave;
    @BindView(R.id.ll_hint14)
    LinearLayout llHint14;
    @BindView(R.id.tv_14_time)
    TextView tv14Time;
    @BindView(R.id.tv_15_have)
    TextView tv15Have;
    @BindView(R.id.tv_15_notHave)
    TextView tv15NotHave;
    @BindView(R.id.ll_hint15)
    LinearLayout llHint15;
    @BindView(R.id.tv_15_time)
    TextView tv15Time;
    @BindView(R.id.tv_16_have)
    TextView tv16Have;
    @BindView(R.id.tv_16_notHave)
    TextView tv16NotHave;
    @BindView(R.id.ll_hint16)
    LinearLayout llHint16;
    @BindView(R.id.tv_16Note)
    TextView tv16Note;
    @BindView(R.id.et_16_edit)
    EditText et16Edit;
    @BindView(R.id.tv_21_have)
    TextView tv21Have;
    @BindView(R.id.tv_21_notHave)
    TextView tv21NotHave;
    @BindView(R.id.tv_21_unknown)
    TextView tv21Unknown;
    @BindView(R.id.ll_hint21)
    LinearLayout llHint21;
    @BindView(R.id.rv_familyOne)
    RecyclerView rvFamilyOne;
    @BindView(R.id.tv_22_have)
    TextView tv22Have;
    @BindView(R.id.tv_22_notHave)
    TextView tv22NotHave;
    @BindView(R.id.tv_22_unknown)
    TextView tv22Unknown;
    @BindView(R.id.ll_hint22)
    LinearLayout llHint22;
    @BindView(R.id.rv_familyTwo)
    RecyclerView rvFamilyTwo;
    @BindView(R.id.tv_23_have)
    TextView tv23Have;
    @BindView(R.id.tv_23_notHave)
    TextView tv23NotHave;
    @BindView(R.id.tv_23_unknown)
    TextView tv23Unknown;
    @BindView(R.id.ll_hint23)
    LinearLayout llHint23;
    @BindView(R.id.rv_familyThree)
    RecyclerView rvFamilyThree;
    @BindView(R.id.tv_24_have)
    TextView tv24Have;
    @BindView(R.id.tv_24_notHave)
    TextView tv24NotHave;
    @BindView(R.id.tv_24_unknown)
    TextView tv24Unknown;
    @BindView(R.id.ll_hint24)
    LinearLayout llHint24;
    @BindView(R.id.rv_familyFour)
    RecyclerView rvFamilyFour;
    @BindView(R.id.tv_31_have)
    TextView tv31Have;
    @BindView(R.id.tv_31_notHave)
    TextView tv31NotHave;
    @BindView(R.id.tv_31_unknown)
    TextView tv31Unknown;
    @BindView(R.id.tv_smoke)
    TextView tvSmoke;
    @BindView(R.id.ll_smoke)
    LinearLayout llSmoke;
    @BindView(R.id.ll_hint32)
    LinearLayout llHint32;
    @BindView(R.id.et_smokeTime)
    EditText etSmokeTime;
    @BindView(R.id.et_smokeNum)
    EditText etSmokeNum;
    @BindView(R.id.tv_drink)
    TextView tvDrink;
    @BindView(R.id.ll_drink)
    LinearLayout llDrink;
    @BindView(R.id.ll_hint33)
    LinearLayout llHint33;
    @BindView(R.id.et_drinkTime)
    EditText etDrinkTime;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * One adapter per family-history question. Until saveJudge, their RelationVo lists are the
     * only record of which relatives are selected; nothing is written to vo21 to vo24 when an item
     * is tapped.
     */
    private FamilyAdapter adapterOne;
    private FamilyAdapter adapterTwo;
    private FamilyAdapter adapterThree;
    private FamilyAdapter adapterFour;
    /**
     * In the loaded path these fields point at the same objects held inside riskFactorsVo, so
     * listener edits change the passed-in object directly. In the fresh path they are attached to
     * riskFactorsVo only in saveJudge.
     */
    private HypertensionVo vo11;
    private DiabetesVo vo12;
    private HyperlipidemiaVo vo13;
    private CoronaryVo vo14;
    private CerebralApoplexyVo vo15;
    private OtherDiseasesVo vo16;
    /**
     * Family-history answers. Each one's relation string is read only once, by getList, to seed
     * its grid, and is rebuilt from the grid at save.
     */
    private FamilyItemVo vo21;
    private FamilyItemVo vo22;
    private FamilyItemVo vo23;
    private FamilyItemVo vo24;
    /**
     * Holds the snore answer. saveJudge later attaches vo32 and vo33 to it, and it becomes
     * riskFactorsVo.lifeHabits.
     */
    private LifeHabitsVo vo30;
    private SmokingStatusVo vo32;
    private DrinkingConditionVo vo33;
    /**
     * Date pickers, each created on the first tap of its view and reused for later taps. Each
     * callback writes only its own TextView.
     */
    private YTDPopupWindow datePop111;
    private YTDPopupWindow datePop113;
    private YTDPopupWindow datePop121;
    private YTDPopupWindow datePop131;
    private YTDPopupWindow datePop141;
    private YTDPopupWindow datePop151;

    @Override
    protected void loadViewLayout() {
        // The layout is set here, before findViews runs, so the bound views exist when the
        // setXXState methods paint them.
        setContentView(R.layout.activity_risk_table);
        tv_title.setText("心血管病危险因素");
        tv_right.setVisibility(View.GONE);
        // getSerializableExtra returns null when an extra is absent; findViews treats a null
        // riskFactorsVo as a new, empty form.
        riskFactorsVo = (RiskFactorsVo) getIntent().getSerializableExtra("riskFactorsVo");
        patient = (Patient) getIntent().getSerializableExtra("patient");
    }

    @Override
    protected void findViews() {
        // Only medicalHistory is checked here, but this branch also dereferences familyHistory and
        // lifeHabits, so a passed-in object must carry all three sections.
        if (riskFactorsVo != null && riskFactorsVo.medicalHistory != null) {
            // These are references, not copies. Taps change the objects inside the passed
            // riskFactorsVo even if the user leaves without saving.
            vo11 = riskFactorsVo.medicalHistory.hypertension;
            vo12 = riskFactorsVo.medicalHistory.diabetes;
            vo13 = riskFactorsVo.medicalHistory.hyperlipidemia;
            vo14 = riskFactorsVo.medicalHistory.coronary;
            vo15 = riskFactorsVo.medicalHistory.cerebralApoplexy;
            vo16 = riskFactorsVo.medicalHistory.otherDiseases;
            vo21 = riskFactorsVo.familyHistory.hypertension;
            vo22 = riskFactorsVo.familyHistory.coronary;
            vo23 = riskFactorsVo.familyHistory.diabetes;
            vo24 = riskFactorsVo.familyHistory.cerebralApoplexy;
            vo30 = riskFactorsVo.lifeHabits;
            vo32 = riskFactorsVo.lifeHabits.smokingStatus;
            vo33 = riskFactorsVo.lifeHabits.drinkingCondition;
        } else {
            // New form: the three section objects are created now, and the per-question objects
            // are attached to them in saveJudge.
            riskFactorsVo = new RiskFactorsVo();
            riskFactorsVo.medicalHistory = new MedicalHistoryVo();
            riskFactorsVo.familyHistory = new FamilyHistoryVo();
            riskFactorsVo.lifeHabits = new LifeHabitsVo();
            vo11 = new HypertensionVo();
            // Hypertension starts as "有" while every other determine field starts as "无". A new
            // form therefore opens with the hypertension detail panel shown, and saving it
            // requires a diagnose time and a drug choice.
            vo11.determine = "有";
            vo12 = new DiabetesVo();
            vo12.determine = "无";
            vo13 = new HyperlipidemiaVo();
            vo13.determine = "无";
            vo14 = new CoronaryVo();
            vo14.determine = "无";
            vo15 = new CerebralApoplexyVo();
            vo15.determine = "无";
            vo16 = new OtherDiseasesVo();
            vo16.determine = "无";
            vo21 = new FamilyItemVo();
            vo21.determine = "无";
            vo22 = new FamilyItemVo();
            vo22.determine = "无";
            vo23 = new FamilyItemVo();
            vo23.determine = "无";
            vo24 = new FamilyItemVo();
            vo24.determine = "无";
            vo30 = new LifeHabitsVo();
            // smokingContent "经常吸烟" and drinkingContent "饮酒" are the exact values initialize and
            // the popups compare against, so a new form opens with both the smoking and drinking
            // detail panels visible.
            vo32 = new SmokingStatusVo();
            vo32.smokingContent = "经常吸烟";
            vo33 = new DrinkingConditionVo();
            vo33.drinkingContent = "饮酒";
            vo30.snore = "无";
        }
        // Runs only after every vo field has been assigned in one branch or the other; each
        // setXXState reads them without a null check.
        initialize();
    }

    private void initialize() {
        // Each setXXState paints one question from its vo object. The same methods are called
        // again by the click listeners after a determine value changes, so painting logic lives in
        // one place.
        set11State();
        set12State();
        set13State();
        set14State();
        set15State();
        set16State();
        set21State();
        set22State();
        set23State();
        set24State();
        set31State();
        // Labels come straight from the stored strings. Whatever text the smoke and drink popups
        // show later comes from the popup itself, not from here.
        tvSmoke.setText(vo32.smokingContent);
        tvDrink.setText(vo33.drinkingContent);
        // The comparison is exact. It must match the first entry offered in getSmoke, or a stored
        // regular-smoker answer would open with its panel hidden.
        if ("经常吸烟".equals(vo32.smokingContent)) {
            llHint32.setVisibility(View.VISIBLE);
            // Stored values overwrite the EditTexts only when they are non-empty, so a blank
            // stored value leaves whatever the layout provides.
            if (!TextUtils.isEmpty(vo32.smokingYear)) {
                etSmokeTime.setText(vo32.smokingYear);
            }
            if (!TextUtils.isEmpty(vo32.dayNum)) {
                etSmokeNum.setText(vo32.dayNum);
            }
        } else {
            llHint32.setVisibility(View.GONE);
        }
        if ("饮酒".equals(vo33.drinkingContent)) {
            llHint33.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vo33.drinkingYear)) {
                etDrinkTime.setText(vo33.drinkingYear);
            }
        } else {
            llHint33.setVisibility(View.GONE);
        }

        // getList rebuilds the seven relatives and marks those named in the stored relation. For
        // example "父,母" selects the first two cells and leaves the other five unselected. With
        // span 4, the seven cells lay out as a row of four and a row of three.
        adapterOne = new FamilyAdapter(getList(vo21.relation));
        // Every grid passes the same transparent colour and the same dp_20 dimension for both
        // divider directions, so the dividers act only as spacing between cells.
        initGrid(this, rvFamilyOne, 4, R.color.color_transparent, R.dimen.dp_20, R.color.color_transparent, R.dimen.dp_20);
        rvFamilyOne.setAdapter(adapterOne);

        adapterTwo = new FamilyAdapter(getList(vo22.relation));
        initGrid(this, rvFamilyTwo, 4, R.color.color_transparent, R.dimen.dp_20, R.color.color_transparent, R.dimen.dp_20);
        rvFamilyTwo.setAdapter(adapterTwo);

        adapterThree = new FamilyAdapter(getList(vo23.relation));
        initGrid(this, rvFamilyThree, 4, R.color.color_transparent, R.dimen.dp_20, R.color.color_transparent, R.dimen.dp_20);
        rvFamilyThree.setAdapter(adapterThree);

        adapterFour = new FamilyAdapter(getList(vo24.relation));
        initGrid(this, rvFamilyFour, 4, R.color.color_transparent, R.dimen.dp_20, R.color.color_transparent, R.dimen.dp_20);
        rvFamilyFour.setAdapter(adapterFour);
    }

    @Override
    protected void addListener() {
        // Each answer button writes one fixed string into determine and repaints its whole
        // question. Tapping the already-selected button just repaints the same state.
        tv11Have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo11.determine = "有";
                set11State();
            }
        });
        tv11NotHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo11.determine = "无";
                set11State();
            }
        });
        tv11Unknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo11.determine = "不详";
                set11State();
            }
        });
        tv11DiagnoseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Created lazily on the first tap; later taps reuse the same popup instead of
                // building a new one.
                if (datePop111 == null) {
                    datePop111 = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String data) {
                            // The picker result is parsed with the pattern "yyyy-MM-dd HH:mm" and
                            // formatted again as "yyyy-MM", so the day and time are dropped. This
                            // year-month text is what saveJudge later copies into diagnosticTime.
                            long timeMillsByDate = DateTimeUtil.getTimeMillsByDate(data, "yyyy-MM-dd HH:mm");
                            String time = DateTimeUtil.getDataByTimeMills(timeMillsByDate, "yyyy-MM");
                            tv11DiagnoseTime.setText(time);
                        }
                    });
                    datePop111.goneWvTimeView();
                }
                // Shown at the bottom of the decor view and centred horizontally; the same
                // placement is used for every popup on this screen.
                datePop111.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // Checking one box unchecks the other. setChecked(false) fires the other listener with
        // false, which does nothing, so there is no loop. Unchecking a box does nothing either, so
        // both can end unchecked; saveJudge rejects that state while hypertension is "有".
        cb11Yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb11No.setChecked(false);
                    // The drug-start-time panel follows the yes box: shown when yes is checked,
                    // hidden when no is checked, and untouched when either box is merely
                    // unchecked.
                    ll11DrugTime.setVisibility(View.VISIBLE);
                }
            }
        });
        cb11No.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb11Yes.setChecked(false);
                    ll11DrugTime.setVisibility(View.GONE);
                }
            }
        });
        // Same lazy-picker pattern as the diagnose time, but the picked year-month goes into
        // tv11DrugTime, which saveJudge requires only when cb11Yes is checked.
        tv11DrugTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datePop113 == null) {
                    datePop113 = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String data) {
                            long timeMillsByDate = DateTimeUtil.getTimeMillsByDate(data, "yyyy-MM-dd HH:mm");
                            String time = DateTimeUtil.getDataByTimeMills(timeMillsByDate, "yyyy-MM");
                            tv11DrugTime.setText(time);
                        }
                    });
                    datePop113.goneWvTimeView();
                }
                datePop113.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        tv12Have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo12.determine = "有";
                set12State();
            }
        });
        tv12NotHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo12.determine = "无";
                set12State();
            }
        });
        tv12Unknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo12.determine = "不详";
                set12State();
            }
        });
        tv12Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datePop121 == null) {
                    datePop121 = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String data) {
                            long timeMillsByDate = DateTimeUtil.getTimeMillsByDate(data, "yyyy-MM-dd HH:mm");
                            String time = DateTimeUtil.getDataByTimeMills(timeMillsByDate, "yyyy-MM");
                            tv12Time.setText(time);
                        }
                    });
                    datePop121.goneWvTimeView();
                }
                datePop121.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        cb12Yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking this box clears the other only if it was checked. Unlike the
                // hypertension pair, there is no detail panel to toggle, so the mutual exclusion
                // is the only effect.
                if (cb12No.isChecked() && isChecked) {
                    cb12No.setChecked(false);
                }
            }
        });
        cb12No.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb12Yes.isChecked() && isChecked) {
                    cb12Yes.setChecked(false);
                }
            }
        });
        tv13Have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo13.determine = "有";
                set13State();
            }
        });
        tv13NotHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo13.determine = "无";
                set13State();
            }
        });
        tv13Unknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo13.determine = "不详";
                set13State();
            }
        });
        tv13Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datePop131 == null) {
                    datePop131 = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String data) {
                            long timeMillsByDate = DateTimeUtil.getTimeMillsByDate(data, "yyyy-MM-dd HH:mm");
                            String time = DateTimeUtil.getDataByTimeMills(timeMillsByDate, "yyyy-MM");
                            tv13Time.setText(time);
                        }
                    });
                    datePop131.goneWvTimeView();
                }
                datePop131.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        cb13Yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb13No.isChecked() && isChecked) {
                    cb13No.setChecked(false);
                }
            }
        });
        cb13No.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb13Yes.isChecked() && isChecked) {
                    cb13Yes.setChecked(false);
                }
            }
        });
        // Coronary disease offers only "有" and "无"; there is no unknown button, and set14State
        // paints only those two values.
        tv14Have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo14.determine = "有";
                set14State();
            }
        });
        tv14NotHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo14.determine = "无";
                set14State();
            }
        });
        tv14Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datePop141 == null) {
                    datePop141 = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String data) {
                            long timeMillsByDate = DateTimeUtil.getTimeMillsByDate(data, "yyyy-MM-dd HH:mm");
                            String time = DateTimeUtil.getDataByTimeMills(timeMillsByDate, "yyyy-MM");
                            tv14Time.setText(time);
                        }
                    });
                    datePop141.goneWvTimeView();
                }
                datePop141.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        tv15Have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo15.determine = "有";
                set15State();
            }
        });
        tv15NotHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo15.determine = "无";
                set15State();
            }
        });
        tv15Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datePop151 == null) {
                    datePop151 = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String data) {
                            long timeMillsByDate = DateTimeUtil.getTimeMillsByDate(data, "yyyy-MM-dd HH:mm");
                            String time = DateTimeUtil.getDataByTimeMills(timeMillsByDate, "yyyy-MM");
                            tv15Time.setText(time);
                        }
                    });
                    datePop151.goneWvTimeView();
                }
                datePop151.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // The other-diseases question also has just two options. Its free-text detail is entered
        // in et16Edit and required by saveJudge when isHave() reports true.
        tv16Have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo16.determine = "有";
                set16State();
            }
        });
        tv16NotHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo16.determine = "无";
                set16State();
            }
        });
        tv21Have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo21.determine = "有";
                set21State();
            }
        });
        tv21NotHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo21.determine = "无";
                set21State();
            }
        });
        tv21Unknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo21.determine = "不详";
                set21State();
            }
        });
        tv22Have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo22.determine = "有";
                set22State();
            }
        });
        tv22NotHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo22.determine = "无";
                set22State();
            }
        });
        tv22Unknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo22.determine = "不详";
                set22State();
            }
        });
        tv23Have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo23.determine = "有";
                set23State();
            }
        });
        tv23NotHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo23.determine = "无";
                set23State();
            }
        });
        tv23Unknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo23.determine = "不详";
                set23State();
            }
        });
        tv24Have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo24.determine = "有";
                set24State();
            }
        });
        tv24NotHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo24.determine = "无";
                set24State();
            }
        });
        tv24Unknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo24.determine = "不详";
                set24State();
            }
        });
        // The snore answer is kept on vo30 itself rather than on a sub-object, and set31State has
        // no detail panel to show or hide.
        tv31Have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo30.snore = "有";
                set31State();
            }
        });
        tv31NotHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo30.snore = "无";
                set31State();
            }
        });
        tv31Unknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo30.snore = "不详";
                set31State();
            }
        });
        // Each tap builds a new list popup. The chosen string goes straight into
        // vo32.smokingContent.
        llSmoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSmoke();
            }
        });
        llDrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDrink();
            }
        });
        // The adapter passed in is adapterOne, so getData() is the list getList built for it.
        // Toggling isSelected on that item and refreshing the adapter repaints the cell through
        // FamilyAdapter.convert.
        adapterOne.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RelationVo relationVo = (RelationVo) adapter.getData().get(position);
                relationVo.isSelected = !relationVo.isSelected;
                adapterOne.notifyDataSetChanged();
            }
        });
        adapterTwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RelationVo relationVo = (RelationVo) adapter.getData().get(position);
                relationVo.isSelected = !relationVo.isSelected;
                adapterTwo.notifyDataSetChanged();
            }
        });
        adapterThree.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RelationVo relationVo = (RelationVo) adapter.getData().get(position);
                relationVo.isSelected = !relationVo.isSelected;
                adapterThree.notifyDataSetChanged();
            }
        });
        adapterFour.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RelationVo relationVo = (RelationVo) adapter.getData().get(position);
                relationVo.isSelected = !relationVo.isSelected;
                adapterFour.notifyDataSetChanged();
            }
        });
        // Saving goes through validation first; taskSave is reached only if every section passes.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveJudge();
            }
        });
    }

    /**
     * Sections are checked in screen order, and the first failure shows a toast and returns
     * without sending. Sections already passed have by then written their view values into their
     * vo objects, and those writes stay even though nothing is sent. Dates and texts are read from
     * the views, not from the vo fields.
     */
    private void saveJudge() {
        if (vo11.isHave()) {
            // The date TextViews hold text only after a picker choice or a non-empty stored value,
            // so an empty trimmed string means no time was chosen.
            if ("".equals(tv11DiagnoseTime.getText().toString().trim())) {
                DisplayUtil.showToast("请选择高血压诊断时间");
                return;
            }
            // Needed because the checkbox listeners allow both boxes to be unchecked.
            if (!cb11Yes.isChecked() && !cb11No.isChecked()) {
                DisplayUtil.showToast("请选择是否服用降压药");
                return;
            }
            if (cb11Yes.isChecked()) {
                if (TextUtils.isEmpty(tv11DrugTime.getText().toString().trim())) {
                    DisplayUtil.showToast("请选择高血压用药开始时间");
                    return;
                }
            }
            vo11.diagnosticTime = tv11DiagnoseTime.getText().toString().trim();
            // The yes/no choice is stored as "是" or "否", the same strings set11State compares when
            // repainting a loaded form.
            vo11.hypotensor = (cb11Yes.isChecked() ? "是" : "否");
            // The drug-time view is read only when cb11Yes is checked; otherwise an empty value
            // is saved.
            vo11.regularMedication = cb11Yes.isChecked() ? tv11DrugTime.getText().toString().trim() : "";
        } else {
            // Any answer other than the one isHave() accepts clears the detail fields, so details
            // typed before switching the answer are not sent.
            vo11.diagnosticTime = "";
            vo11.hypotensor = "";
            vo11.regularMedication = "";
        }
        if (vo12.isHave()) {
            if ("".equals(tv12Time.getText().toString().trim())) {
                DisplayUtil.showToast("请选择糖尿病诊断时间");
                return;
            }
            if (!cb12Yes.isChecked() && !cb12No.isChecked()) {
                DisplayUtil.showToast("请选择糖尿病是否用药");
                return;
            }
            // Fasting blood glucose is required but kept as the trimmed text; no numeric check or
            // unit conversion is done.
            if ("".equals(et12Edit.getText().toString().trim())) {
                DisplayUtil.showToast("请填写空腹血糖");
                return;
            }
            vo12.diagnosticTime = tv12Time.getText().toString().trim();
            // Stored as "是"/"否". The no branch of the ternary also covers cb12No checked, which
            // the check above guarantees when yes is not checked.
            vo12.medication = (cb12Yes.isChecked() ? "是" : "否");
            vo12.fastingBloodGlucose = et12Edit.getText().toString().trim();
        } else {
            vo12.diagnosticTime = "";
            vo12.medication = "";
            vo12.fastingBloodGlucose = "";
        }
        // Same rules as diabetes without the glucose field: a diagnose time and one of the two
        // medication boxes are required.
        if (vo13.isHave()) {
            if ("".equals(tv13Time.getText().toString().trim())) {
                DisplayUtil.showToast("请选择高血脂诊断时间");
                return;
            }
            if (!cb13Yes.isChecked() && !cb13No.isChecked()) {
                DisplayUtil.showToast("请选择高血脂是否用药");
                return;
            }
            vo13.diagnosticTime = tv13Time.getText().toString().trim();
            vo13.medication = (cb13Yes.isChecked() ? "是" : "否");
        } else {
            vo13.diagnosticTime = "";
            vo13.medication = "";
        }
        // Coronary disease and stroke need only a diagnose year-month when their answer is
        // accepted by isHave().
        if (vo14.isHave()) {
            if ("".equals(tv14Time.getText().toString().trim())) {
                DisplayUtil.showToast("请选择冠心病诊断时间");
                return;
            }
            vo14.diagnosticTime = tv14Time.getText().toString().trim();
        } else {
            vo14.diagnosticTime = "";
        }
        if (vo15.isHave()) {
            if ("".equals(tv15Time.getText().toString().trim())) {
                DisplayUtil.showToast("请选择脑卒中诊断时间");
                return;
            }
            vo15.diagnosticTime = tv15Time.getText().toString().trim();
        } else {
            vo15.diagnosticTime = "";
        }
        // The free-text disease description is required and stored trimmed when isHave() reports
        // true.
        if (vo16.isHave()) {
            if ("".equals(et16Edit.getText().toString().trim())) {
                DisplayUtil.showToast("请填写具体疾病");
                return;
            }
            vo16.description = et16Edit.getText().toString().trim();
        } else {
            vo16.description = "";
        }
        // Whether the smoking details are required depends on vo32.isHave(), not on whether
        // llHint32 is visible. Both the years and the daily count are stored as trimmed text.
        if (vo32.isHave()) {
            if ("".equals(etSmokeTime.getText().toString().trim())) {
                DisplayUtil.showToast("请填写吸烟时间");
                return;
            }
            if ("".equals(etSmokeNum.getText().toString().trim())) {
                DisplayUtil.showToast("请填写每日几支");
                return;
            }
            vo32.smokingYear = etSmokeTime.getText().toString().trim();
            vo32.dayNum = etSmokeNum.getText().toString().trim();
        } else {
            vo32.smokingYear = "";
            vo32.dayNum = "";
        }
        // Only the drinking years field exists; it is required when vo33.isHave() reports true.
        if (vo33.isHave()) {
            if ("".equals(etDrinkTime.getText().toString().trim())) {
                DisplayUtil.showToast("请填写饮酒时间");
                return;
            }
            vo33.drinkingYear = etDrinkTime.getText().toString().trim();
        } else {
            vo33.drinkingYear = "";
        }
        // In the fresh-form path the vo objects are not yet part of riskFactorsVo, so these
        // assignments are what put them into the payload. In the loaded path they reassign the
        // same objects.
        riskFactorsVo.medicalHistory.hypertension = vo11;
        riskFactorsVo.medicalHistory.diabetes = vo12;
        riskFactorsVo.medicalHistory.hyperlipidemia = vo13;
        riskFactorsVo.medicalHistory.coronary = vo14;
        riskFactorsVo.medicalHistory.cerebralApoplexy = vo15;
        riskFactorsVo.medicalHistory.otherDiseases = vo16;
        // The relatives selected in each family grid, kept only when that answer is "有".
        vo21.relation = vo21.isHave() ? getRelation(adapterOne) : "";
        vo22.relation = vo22.isHave() ? getRelation(adapterTwo) : "";
        vo23.relation = vo23.isHave() ? getRelation(adapterThree) : "";
        vo24.relation = vo24.isHave() ? getRelation(adapterFour) : "";
        riskFactorsVo.familyHistory.hypertension = vo21;
        riskFactorsVo.familyHistory.coronary = vo22;
        riskFactorsVo.familyHistory.diabetes = vo23;
        riskFactorsVo.familyHistory.cerebralApoplexy = vo24;
        // Smoking and drinking are attached under lifeHabits, and vo30 then replaces
        // riskFactorsVo.lifeHabits. In the fresh path this drops the empty LifeHabitsVo made in
        // findViews.
        vo30.smokingStatus = vo32;
        vo30.drinkingCondition = vo33;
        riskFactorsVo.lifeHabits = vo30;
        // Reached only when every section above has passed.
        taskSave();
    }

    /**
     * This returns a new list with new RelationVo objects on every call. Each of the four grids
     * needs its own objects, because isSelected lives on the object. A shared list would toggle
     * the same relative in all four grids at once. The relatives that the stored relation names,
     * separated by commas, start selected.
     */
    private List<RelationVo> getList(String relation) {
        // The seven relatives are always in this order, which fixes both the cell positions and
        // the order getRelation joins them in.
        List<RelationVo> list = new ArrayList<>();
        list.add(new RelationVo("父", false));
        list.add(new RelationVo("母", false));
        list.add(new RelationVo("兄", false));
        list.add(new RelationVo("弟", false));
        list.add(new RelationVo("姐", false));
        list.add(new RelationVo("妹", false));
        list.add(new RelationVo("子女", false));
        for (RelationVo relationVo : list) {
            // Entries are compared exactly, without trimming. "父,子女" selects positions 0 and 6,
            // "父, 母" selects only 父, and a null or empty relation selects none.
            relationVo.isSelected = relation != null && Arrays.asList(relation.split(",")).contains(relationVo.relation);
        }
        return list;
    }

    /**
     * The relatives selected in a family grid, separated by commas.
     */
    private String getRelation(FamilyAdapter adapter) {
        // The result follows list order, not tap order. Tapping 母 and then 父 gives "父,母", and with
        // nothing selected TextUtils.join returns an empty string.
        List<String> relations = new ArrayList<>();
        for (RelationVo relationVo : adapter.getData()) {
            if (relationVo.isSelected) {
                relations.add(relationVo.relation);
            }
        }
        return TextUtils.join(",", relations);
    }

    /**
     * Binds each RelationVo to one grid cell. convert runs on every bind, so each
     * notifyDataSetChanged in the item listeners repaints all seven cells from their isSelected
     * flags.
     */
    static class FamilyAdapter extends BaseCompatAdapter<RelationVo, BaseViewHolder> {
        public FamilyAdapter(@Nullable List<RelationVo> data) {
            super(R.layout.item_family_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelationVo item) {
            TextView tvLable = helper.getView(R.id.tv_lable);
            tvLable.setText(item.relation);
            // Selected cells get the main colour and the "yes" background; the others get word_33
            // text and the "no" background. Both branches set both values, so reused cells never
            // keep the previous item's style.
            if (item.isSelected) {
                tvLable.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                tvLable.setBackgroundResource(R.mipmap.icon_family_yes);
            } else {
                tvLable.setTextColor(ContextCompat.getColor(mContext, R.color.word_33));
                tvLable.setBackgroundResource(R.mipmap.icon_family_no);
            }
        }
    }


    /**
     * Loading and wiring are already done in findViews and addListener, so this hook has no work.
     */
    @Override
    protected void processLogic() {

    }

    /**
     * The chosen button gets main_bg_not_edge with white text, and the others get
     * half_main_bg_not_edge with word_33 text. A determine value other than the three strings
     * leaves the styling as it is. The detail panel is visible only for "有".
     */
    private void set11State() {
        if ("有".equals(vo11.determine)) {
            tv11Have.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv11NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv11Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv11Have.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv11NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv11Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint11.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vo11.diagnosticTime)) {
                tv11DiagnoseTime.setText(vo11.diagnosticTime);
            }

            // Checkboxes are restored only when hypotensor is "是" or "否"; any other value leaves
            // the user's current checks alone. setChecked fires the cb11 listeners once
            // addListener has run, and they set the drug-time panel the same way.
            if ("是".equals(vo11.hypotensor)) {
                cb11Yes.setChecked(true);
                cb11No.setChecked(false);
                ll11DrugTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(vo11.regularMedication)) {
                    tv11DrugTime.setText(vo11.regularMedication);
                }
            } else if ("否".equals(vo11.hypotensor)) {
                ll11DrugTime.setVisibility(View.GONE);
                cb11No.setChecked(true);
                cb11Yes.setChecked(false);
            }
        }
        if ("无".equals(vo11.determine)) {
            tv11NotHave.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv11Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv11Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv11NotHave.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv11Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv11Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint11.setVisibility(View.GONE);
        }
        if ("不详".equals(vo11.determine)) {
            tv11Unknown.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv11Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv11NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv11Unknown.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv11Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv11NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint11.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as set11State. The medication boxes and the glucose text are restored only from
     * non-empty or recognised stored values.
     */
    private void set12State() {
        if ("有".equals(vo12.determine)) {
            tv12Have.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv12NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv12Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv12Have.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv12NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv12Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint12.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vo12.diagnosticTime)) {
                tv12Time.setText(vo12.diagnosticTime);
            }
            if ("是".equals(vo12.medication)) {
                cb12Yes.setChecked(true);
                cb12No.setChecked(false);
            } else if ("否".equals(vo12.medication)) {
                cb12No.setChecked(true);
                cb12Yes.setChecked(false);
            }
            if (!TextUtils.isEmpty(vo12.fastingBloodGlucose)) {
                et12Edit.setText(vo12.fastingBloodGlucose);
            }
        }
        if ("无".equals(vo12.determine)) {
            tv12NotHave.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv12Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv12Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv12NotHave.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv12Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv12Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint12.setVisibility(View.GONE);
        }
        if ("不详".equals(vo12.determine)) {
            tv12Unknown.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv12Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv12NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv12Unknown.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv12NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv12Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint12.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as set12State, without a glucose field.
     */
    private void set13State() {
        if ("有".equals(vo13.determine)) {
            tv13Have.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv13NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv13Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv13Have.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv13NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv13Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint13.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vo13.diagnosticTime)) {
                tv13Time.setText(vo13.diagnosticTime);
            }
            if ("是".equals(vo13.medication)) {
                cb13Yes.setChecked(true);
                cb13No.setChecked(false);
            } else if ("否".equals(vo13.medication)) {
                cb13No.setChecked(true);
                cb13Yes.setChecked(false);
            }
        }
        if ("无".equals(vo13.determine)) {
            tv13NotHave.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv13Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv13Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv13NotHave.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv13Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv13Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint13.setVisibility(View.GONE);
        }
        if ("不详".equals(vo13.determine)) {
            tv13Unknown.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv13NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv13Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv13Unknown.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv13NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv13Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint13.setVisibility(View.GONE);
        }
    }

    /**
     * Only "有" and "无" are painted, so the two-button layout has no unknown state to style.
     */
    private void set14State() {
        if ("有".equals(vo14.determine)) {
            tv14Have.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv14NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv14Have.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv14NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint14.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vo14.diagnosticTime)) {
                tv14Time.setText(vo14.diagnosticTime);
            }
        }
        if ("无".equals(vo14.determine)) {
            tv14NotHave.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv14Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv14NotHave.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv14Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint14.setVisibility(View.GONE);
        }
    }

    /**
     * Two-option variant for stroke; the detail panel is shown only for "有".
     */
    private void set15State() {
        if ("有".equals(vo15.determine)) {
            llHint15.setVisibility(View.VISIBLE);
            tv15Have.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv15NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv15Have.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv15NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            if (!TextUtils.isEmpty(vo15.diagnosticTime)) {
                tv15Time.setText(vo15.diagnosticTime);
            }
        }
        if ("无".equals(vo15.determine)) {
            llHint15.setVisibility(View.GONE);
            tv15NotHave.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv15Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv15NotHave.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv15Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
        }
    }

    /**
     * tv16Note is shown and hidden together with the detail panel. The typed description stays in
     * et16Edit while hidden, but saveJudge sends it only when isHave() reports true.
     */
    private void set16State() {
        if ("有".equals(vo16.determine)) {
            llHint16.setVisibility(View.VISIBLE);
            tv16Note.setVisibility(View.VISIBLE);
            tv16Have.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv16NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv16Have.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv16NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            if (!TextUtils.isEmpty(vo16.description)) {
                et16Edit.setText(vo16.description);
            }
        }
        if ("无".equals(vo16.determine)) {
            llHint16.setVisibility(View.GONE);
            tv16Note.setVisibility(View.GONE);
            tv16NotHave.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv16Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv16NotHave.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv16Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
        }
    }

    /**
     * Hiding the panel for "无" or "不详" does not clear the grid selections. saveJudge simply stores
     * an empty relation unless the answer is "有".
     */
    private void set21State() {
        if ("有".equals(vo21.determine)) {
            tv21Have.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv21NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv21Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv21Have.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv21NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv21Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint21.setVisibility(View.VISIBLE);
        }
        if ("无".equals(vo21.determine)) {
            tv21NotHave.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv21Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv21Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv21NotHave.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv21Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv21Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint21.setVisibility(View.GONE);
        }
        if ("不详".equals(vo21.determine)) {
            tv21Unknown.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv21Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv21NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv21Unknown.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv21Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv21NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint21.setVisibility(View.GONE);
        }
    }

    private void set22State() {
        if ("有".equals(vo22.determine)) {
            tv22Have.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv22NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv22Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv22Have.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv22NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv22Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint22.setVisibility(View.VISIBLE);
        }
        if ("无".equals(vo22.determine)) {
            tv22NotHave.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv22Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv22Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv22NotHave.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv22Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv22Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint22.setVisibility(View.GONE);
        }
        if ("不详".equals(vo22.determine)) {
            tv22Unknown.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv22Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv22NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv22Unknown.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv22Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv22NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint22.setVisibility(View.GONE);
        }
    }

    private void set23State() {
        if ("有".equals(vo23.determine)) {
            tv23Have.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv23NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv23Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv23Have.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv23NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv23Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint23.setVisibility(View.VISIBLE);
        }
        if ("无".equals(vo23.determine)) {
            tv23NotHave.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv23Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv23Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv23NotHave.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv23Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv23Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint23.setVisibility(View.GONE);
        }
        if ("不详".equals(vo23.determine)) {
            tv23Unknown.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv23Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv23NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv23Unknown.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv23Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv23NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint23.setVisibility(View.GONE);
        }
    }

    private void set24State() {
        if ("有".equals(vo24.determine)) {
            tv24Have.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv24NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv24Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv24Have.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv24NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv24Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint24.setVisibility(View.VISIBLE);
        }
        if ("无".equals(vo24.determine)) {
            tv24NotHave.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv24Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv24Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv24NotHave.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv24Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv24Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint24.setVisibility(View.GONE);
        }
        if ("不详".equals(vo24.determine)) {
            tv24Unknown.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv24Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv24NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv24Unknown.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv24Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv24NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            llHint24.setVisibility(View.GONE);
        }
    }

    /**
     * Snore paints only the three buttons; it has no detail panel.
     */
    private void set31State() {
        if ("有".equals(vo30.snore)) {
            tv31Have.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv31NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv31Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv31Have.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv31NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv31Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
        }
        if ("无".equals(vo30.snore)) {
            tv31NotHave.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv31Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv31Unknown.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv31NotHave.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv31Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv31Unknown.setTextColor(ContextCompat.getColor(this, R.color.word_33));
        }
        if ("不详".equals(vo30.snore)) {
            tv31Unknown.setBackgroundResource(R.drawable.main_bg_not_edge);
            tv31Have.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv31NotHave.setBackgroundResource(R.drawable.half_main_bg_not_edge);
            tv31Unknown.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv31Have.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            tv31NotHave.setTextColor(ContextCompat.getColor(this, R.color.word_33));
        }
    }

    /**
     * A new popup and option list are built on each tap. Only "经常吸烟" opens the years and per-day
     * panel; the other four choices hide it, and any text already typed stays in the EditTexts.
     */
    private void getSmoke() {
        List<String> list = new ArrayList<>();
        list.add("经常吸烟");
        list.add("偶尔吸烟");
        list.add("从未吸烟");
        list.add("被动吸烟");
        list.add("戒烟");
        ListPopupWindow pop = new ListPopupWindow(mContext, tvSmoke, list);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setListener(new ListPopupWindow.SelectListener() {
            @Override
            public void selectString(String str) {
                vo32.smokingContent = str;
                if ("经常吸烟".equals(str)) {
                    llHint32.setVisibility(View.VISIBLE);
                } else {
                    llHint32.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same approach as getSmoke with four choices. Only "饮酒" shows the drinking-years panel.
     */
    private void getDrink() {
        List<String> list = new ArrayList<>();
        list.add("饮酒");
        list.add("不饮");
        list.add("偶尔");
        list.add("戒酒");
        ListPopupWindow pop = new ListPopupWindow(mContext, tvDrink, list);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setListener(new ListPopupWindow.SelectListener() {
            @Override
            public void selectString(String str) {
                vo33.drinkingContent = str;
                if ("饮酒".equals(str)) {
                    llHint33.setVisibility(View.VISIBLE);
                } else {
                    llHint33.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Static helper that sets up a grid of span columns with one horizontal and one vertical
     * divider decoration. addItemDecoration adds rather than replaces, so it should be called once
     * per RecyclerView.
     */
    public static void initGrid(Context mActivity, RecyclerView gridview, int span,
                                int horizontalLineColor, int horizontalLineHeight,
                                int verticalLineColor, int verticalLineWidth) {
        // For example, span 4 with the seven relatives lays out as a row of four and a row of
        // three.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, span);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        gridview.setHasFixedSize(true);
        // With nested scrolling off, the grid does not scroll by itself inside the page; drags go
        // to the surrounding scroll view.
        gridview.setNestedScrollingEnabled(false);
        gridview.setLayoutManager(layoutManager);
        // Colour arguments are resource ids resolved through ContextCompat.getColor, and size
        // arguments are dimension resource ids passed to sizeResId.
        gridview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .color(ContextCompat.getColor(mActivity, horizontalLineColor))
                .sizeResId(horizontalLineHeight)
                .build());
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(mActivity)
                .color(ContextCompat.getColor(mActivity, verticalLineColor))
                .sizeResId(verticalLineWidth)
                .showLastDivider()
                .build();
        gridview.addItemDecoration(verticalDividerItemDecoration);
    }

    /**
     * Posts the whole riskFactorsVo together with section and table identifiers. A null patient
     * stops the request with a toast, so saveJudge's checks alone do not guarantee a request is
     * sent.
     */
    private void taskSave() {
        if (patient == null) {
            DisplayUtil.showToast("缺少患者信息");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("riskFactors", riskFactorsVo);
        map.put("secName", "riskFactors");
        // patient comes from the "patient" intent extra and was checked for null above.
        map.put("idPatient", patient.yltBasicsId);
        map.put("tableCode", "0201");
        map.put("tableName", "心血管病危险因素");
        // The loading indicator is turned on just before the request is built.
        setShowLogoLoading(true);
        new OkHttpUtil(mContext, ConstantURLs.SAVE_EXT_TABLE, map, new LoadDataCallback() {
            @Override
            public void onLoadFailure(String msg) {
            }

            @Override
            public void onLoadSuccess(JSONObject data) throws JSONException {
                // getJSONObject and getInt throw JSONException if "header" or "errcode" is
                // missing; the callback declares that exception.
                JSONObject header = data.getJSONObject("header");
                // Only an errcode of 0 closes the screen. Any other code leaves the form open with
                // its current values.
                if (header.getInt("errcode") == 0) {
                    finish();
                }
            }
        }).postCloud();
    }
}
