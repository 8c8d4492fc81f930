/*
 * Shows a hub of five survey sections for one patient and marks each as filled or not with an
 * icon. On every resume, taskQuery asks the server for the patient's stored table with secName
 * "all". It parses the five section objects out of the reply with Gson and picks each icon by
 * testing one field of that section. Tapping a section row opens that section's screen, passing
 * the section object last parsed (or null if none yet) and the patient. The five section fields
 * are therefore shared state: the network callback writes them and the click listeners read them.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.surveytable.CurMedicationVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.PeopleTableVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.PhysicalExaminationVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.RiskFactorsVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.SupplementaryExaminationVo;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on the base activity's hooks. loadViewLayout must have stored the patient before
 * onResume triggers taskQuery, which reads patient.yltBasicsId.
 */
public class SurveyTableActivity extends BaseAppCompatActivity {
    /**
     * The five row containers. Each opens one section screen from addListener.
     */
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    @BindView(R.id.ll_risk)
    LinearLayout llRisk;
    @BindView(R.id.ll_medical)
    LinearLayout llMedical;
    @BindView(R.id.ll_assist)
    LinearLayout llAssist;
    @BindView(R.id.ll_drug)
    LinearLayout llDrug;
    /**
     * One status icon per section, set only inside taskQuery's success callback.
     */
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    @BindView(R.id.iv_risk)
    ImageView ivRisk;
    @BindView(R.id.iv_medical)
    ImageView ivMedical;
    @BindView(R.id.iv_assist)
    ImageView ivAssist;
    @BindView(R.id.iv_drug)
    ImageView ivDrug;
    private Patient patient;
    /**
     * Section data from the last successful query. These fields stay null until a reply with a
     * non-empty "data" arrives.
     */
    PeopleTableVo peopleTableVo;
    RiskFactorsVo riskFactorsVo;
    PhysicalExaminationVo phyVo;
    CurMedicationVo curMedicationVo;
    SupplementaryExaminationVo supplementaryExaminationVo;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_survey_table);
        // The launching intent must carry a Serializable Patient under the key "patient". The same
        // object is forwarded to every section screen.
        patient = (Patient) getIntent().getSerializableExtra("patient");
        tv_title.setText("基线调查表");
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {

    }

    /**
     * Each listener reads its section field when the row is clicked, not when the listener is
     * registered, so a click always forwards the most recent parsed value.
     */
    @Override
    protected void addListener() {
        llPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SurveyTableActivity.this, PeopleTableActivity.class);
                intent.putExtra("peopleTableVo", peopleTableVo);
                intent.putExtra("patient", patient);
                startActivity(intent);
            }
        });
        llRisk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SurveyTableActivity.this, RiskTableActivity.class);
                intent.putExtra("riskFactorsVo", riskFactorsVo);
                intent.putExtra("patient", patient);
                startActivity(intent);
            }
        });
        llMedical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SurveyTableActivity.this, MedicalTableActivity.class);
                intent.putExtra("phyVo", phyVo);
                intent.putExtra("patient", patient);
                startActivity(intent);
            }
        });
        llAssist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SurveyTableActivity.this, AssistTableActivity.class);
                intent.putExtra("supplementaryExaminationVo", supplementaryExaminationVo);
                intent.putExtra("patient", patient);
                startActivity(intent);
            }
        });
        llDrug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SurveyTableActivity.this, DrugTableActivity.class);
                intent.putExtra("curMedicationVo", curMedicationVo);
                intent.putExtra("patient", patient);
                startActivity(intent);
            }
        });
    }

    /**
     * The query runs before super.onResume. Because it runs on each resume, coming back from a
     * section screen reloads the data and refreshes all five icons.
     */
    @Override
    protected void onResume() {
        taskQuery();
        super.onResume();
    }

    private void taskQuery() {
        // A raw HashMap of request parameters. The patient id, the fixed table code "0201" and
        // secName "all" together select the whole table for this patient.
        Map map = new HashMap();
        map.put("idPatient", patient.yltBasicsId);
        map.put("tableCode", "0201");
        map.put("secName", "all");
        new OkHttpUtil(mContext, ConstantURLs.QUERY_EXT_TABLE, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject datas) throws JSONException {
                // Only errcode 0 is handled. Any other code leaves the icons and the section
                // fields as they were.
                if (datas.getJSONObject("header").getInt("errcode") == 0) {
                    // Compares the raw string of "data" against "{}". When it matches, all five
                    // icons are set to "no", but the section fields keep any values from an
                    // earlier query.
                    if ("{}".equals(datas.getString("data"))) {
                        ivPeople.setImageResource(R.mipmap.icon_survery_table_no);
                        ivRisk.setImageResource(R.mipmap.icon_survery_table_no);
                        ivMedical.setImageResource(R.mipmap.icon_survery_table_no);
                        ivAssist.setImageResource(R.mipmap.icon_survery_table_no);
                        ivDrug.setImageResource(R.mipmap.icon_survery_table_no);
                    } else {
                        // Each getString throws JSONException if its key is missing, which ends
                        // onLoadSuccess before any icon is updated. Sections already parsed by
                        // then keep their new values.
                        JSONObject jsonObject = datas.getJSONObject("data");
                        Gson gson = new Gson();
                        peopleTableVo = gson.fromJson(jsonObject.getString("demography"), PeopleTableVo.class);
                        riskFactorsVo = gson.fromJson(jsonObject.getString("riskFactors"), RiskFactorsVo.class);
                        phyVo = gson.fromJson(jsonObject.getString("physicalExamination"), PhysicalExaminationVo.class);
                        curMedicationVo = gson.fromJson(jsonObject.getString("curMedication"), CurMedicationVo.class);
                        supplementaryExaminationVo = gson.fromJson(jsonObject.getString("supplementaryExamination"), SupplementaryExaminationVo.class);
                        // Each section counts as filled only when one marker field is present. For
                        // example, a reply with realName "" gives the "no" icon even if other
                        // demography fields are set.
                        if (peopleTableVo != null) {
                            if (TextUtils.isEmpty(peopleTableVo.realName)) {
                                ivPeople.setImageResource(R.mipmap.icon_survery_table_no);
                            } else {
                                ivPeople.setImageResource(R.mipmap.icon_survery_table_yes);
                            }
                        } else {
                            ivPeople.setImageResource(R.mipmap.icon_survery_table_no);
                        }
                        if (riskFactorsVo != null) {
                            // The risk section is judged only by lifeHabits.snore. Take lifeHabits
                            // present but snore empty: that case falls to the else branch and
                            // shows "no".
                            if (riskFactorsVo.lifeHabits != null && !TextUtils.isEmpty(riskFactorsVo.lifeHabits.snore)) {
                                ivRisk.setImageResource(R.mipmap.icon_survery_table_yes);
                            } else {
                                ivRisk.setImageResource(R.mipmap.icon_survery_table_no);
                            }
                        } else {
                            ivRisk.setImageResource(R.mipmap.icon_survery_table_no);
                        }
                        if (phyVo != null) {
                            // Each link of cbp.leftBloodPressure.one is checked for null before
                            // heartRate is read. A null at any level selects the "no" icon.
                            if (phyVo.cbp != null && phyVo.cbp.leftBloodPressure != null && phyVo.cbp.leftBloodPressure.one != null && !TextUtils.isEmpty(phyVo.cbp.leftBloodPressure.one.heartRate)) {
                                ivMedical.setImageResource(R.mipmap.icon_survery_table_yes);
                            } else {
                                ivMedical.setImageResource(R.mipmap.icon_survery_table_no);
                            }
                        } else {
                            ivMedical.setImageResource(R.mipmap.icon_survery_table_no);
                        }
                        if (curMedicationVo != null) {
                            // The drug section is filled when its drugs collection has at least
                            // one entry. Null and empty both give "no".
                            if (curMedicationVo.drugs != null && !curMedicationVo.drugs.isEmpty()) {
                                ivDrug.setImageResource(R.mipmap.icon_survery_table_yes);
                            } else {
                                ivDrug.setImageResource(R.mipmap.icon_survery_table_no);
                            }
                        } else {
                            ivDrug.setImageResource(R.mipmap.icon_survery_table_no);
                        }
                        if (supplementaryExaminationVo != null) {
                            // The assist section is judged the same way, by a non-empty
                            // inspectionReport collection.
                            if (supplementaryExaminationVo.inspectionReport != null && !supplementaryExaminationVo.inspectionReport.isEmpty()) {
                                ivAssist.setImageResource(R.mipmap.icon_survery_table_yes);
                            } else {
                                ivAssist.setImageResource(R.mipmap.icon_survery_table_no);
                            }
                        } else {
                            ivAssist.setImageResource(R.mipmap.icon_survery_table_no);
                        }
                    }
                }
            }

            // Failures are ignored. The icons and the section fields keep whatever the last
            // successful query left.
            @Override
            public void onLoadFailure(String message) {

            }
        }).getCloud();
    }
}
