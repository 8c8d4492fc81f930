/*
 * Shows a physical-examination form for one patient and posts it to the server. The Patient and an
 * optional PhysicalExaminationVo arrive as intent extras. findViews either fills the form from
 * that record or replaces it with an empty nested tree. Tapping save runs initPhyVo, which
 * requires all twelve cuff fields, writes every input back into phyVo and calls taskSave. taskSave
 * sends phyVo with the patient id and closes the screen when the reply's errcode is 0. Each
 * blood-pressure reading travels as one "after,before" string. TextWatchers limit what can be
 * typed into height and weight.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.surveytable.BasicFeatureVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.CbpItemVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.CbpVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.OneTwoVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.PhysicalExaminationVo;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：体检
 */

public class MedicalTableActivity extends BaseAppCompatActivity {

    /**
     * Save button; its click is the only path to validation and upload.
     */
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Height, waistline and weight are optional: initPhyVo saves whatever they hold, including
     * empty text.
     */
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_waistline)
    EditText etWaistline;
    @BindView(R.id.et_weight)
    EditText etWeight;

    /**
     * Digit suffixes read arm then reading: 1x is the right arm (rightBloodPressure), 2x the left,
     * x1 the first reading (one) and x2 the second (two).
     */
    @BindView(R.id.et_pressureBefore11)
    EditText etPressureBefore11;
    @BindView(R.id.et_pressureAfter11)
    EditText etPressureAfter11;
    @BindView(R.id.et_heartRate11)
    EditText etHeartRate11;

    @BindView(R.id.et_pressureBefore12)
    EditText etPressureBefore12;
    @BindView(R.id.et_pressureAfter12)
    EditText etPressureAfter12;
    @BindView(R.id.et_heartRate12)
    EditText etHeartRate12;

    @BindView(R.id.et_pressureBefore21)
    EditText etPressureBefore21;
    @BindView(R.id.et_pressureAfter21)
    EditText etPressureAfter21;
    @BindView(R.id.et_heartRate21)
    EditText etHeartRate21;

    @BindView(R.id.et_pressureBefore22)
    EditText etPressureBefore22;
    @BindView(R.id.et_pressureAfter22)
    EditText etPressureAfter22;
    @BindView(R.id.et_heartRate22)
    EditText etHeartRate22;


    /**
     * The record being edited. findViews fills the form from it, initPhyVo writes the form into
     * it, and taskSave sends it as-is.
     */
    private PhysicalExaminationVo phyVo;
    /**
     * Supplies yltBasicsId for the upload and must be present by the time save is tapped.
     */
    private Patient patient;

    /**
     * Reads both extras. findViews depends on phyVo having been read here first.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_medical_table);
        patient=(Patient)getIntent().getSerializableExtra("patient");
        phyVo = (PhysicalExaminationVo) getIntent().getSerializableExtra("phyVo");
        tv_title.setText("体检");
        tv_right.setVisibility(View.GONE);

    }

    @Override
    protected void findViews() {
        // Any missing link down to rightBloodPressure.one counts as "no saved record", and the
        // form starts blank. Only that chain is checked; a record that passes it is read as
        // complete.
        if(phyVo==null||phyVo.cbp==null||phyVo.cbp.rightBloodPressure==null||phyVo.cbp.rightBloodPressure.one==null)
        {
            // Building every nested object lets initPhyVo assign into cbp.*.one/two without null
            // checks.
            phyVo = new PhysicalExaminationVo();
            phyVo.basicFeature = new BasicFeatureVo();
            phyVo.cbp = new CbpVo();
            phyVo.cbp.leftBloodPressure = new OneTwoVo();
            phyVo.cbp.leftBloodPressure.one = new CbpItemVo();
            phyVo.cbp.leftBloodPressure.two = new CbpItemVo();
            phyVo.cbp.rightBloodPressure = new OneTwoVo();
            phyVo.cbp.rightBloodPressure.one = new CbpItemVo();
            phyVo.cbp.rightBloodPressure.two = new CbpItemVo();

        }
        else
        {
            // Height, weight and waistline are copied only when they are non-empty.
            if(phyVo.basicFeature != null) {
                if (!TextUtils.isEmpty(phyVo.basicFeature.height)) {
                    etHeight.setText(phyVo.basicFeature.height);
                }
                if (!TextUtils.isEmpty(phyVo.basicFeature.weight)) {
                    etWeight.setText(phyVo.basicFeature.weight);
                }
                if (!TextUtils.isEmpty(phyVo.basicFeature.theWaist)) {
                    etWaistline.setText(phyVo.basicFeature.theWaist);
                }
            }

                // A stored value like "120,80" splits into ["120","80"]: index 0 goes to the After
                // field and index 1 to the Before field, the reverse of the order on screen. A
                // value with no comma leaves both fields empty.
                String[] ss=phyVo.cbp.rightBloodPressure.one.bloodPressure.split(",");
                if(ss.length>1) {
                    etPressureAfter11.setText(ss[0]);
                    etPressureBefore11.setText(ss[1]);
                }
                String[] ss2=phyVo.cbp.rightBloodPressure.two.bloodPressure.split(",");
                if(ss2.length>1) {
                    etPressureAfter12.setText(ss2[0]);
                    etPressureBefore12.setText(ss2[1]);
                }

                String[] ss3=phyVo.cbp.leftBloodPressure.one.bloodPressure.split(",");
                if(ss3.length>1) {
                    etPressureAfter21.setText(ss3[0]);
                    etPressureBefore21.setText(ss3[1]);
                }
                String[] ss4=phyVo.cbp.leftBloodPressure.two.bloodPressure.split(",");
                if(ss4.length>1) {
                    etPressureAfter22.setText(ss4[0]);
                    etPressureBefore22.setText(ss4[1]);
                }

                // Heart rates are copied directly, with no emptiness check.
                etHeartRate11.setText(phyVo.cbp.rightBloodPressure.one.heartRate);
                etHeartRate12.setText(phyVo.cbp.rightBloodPressure.two.heartRate);
                etHeartRate21.setText(phyVo.cbp.leftBloodPressure.one.heartRate);
                etHeartRate22.setText(phyVo.cbp.leftBloodPressure.two.heartRate);
        }
    }

    /**
     * Validates and then serialises the form. Checks run right arm before left, and first reading
     * before second, so the toast names the first empty field found. Any failure returns before
     * phyVo is touched, so nothing is half-written.
     */
    private void initPhyVo() {
        // Text is trimmed before the check, so a field holding only spaces counts as empty.
        if ("".equals(etPressureAfter11.getText().toString().trim())) {
            DisplayUtil.showToast("请输入右上肢第一次测量血压");
            return;
        }
        if ("".equals(etPressureBefore11.getText().toString().trim())) {
            DisplayUtil.showToast("请输入右上肢第一次测量血压");
            return;
        }
        if ("".equals(etHeartRate11.getText().toString().trim())) {
            DisplayUtil.showToast("请输入右上肢第一次测量心率");
            return;
        }
        if ("".equals(etPressureAfter12.getText().toString().trim())) {
            DisplayUtil.showToast("请输入右上肢第二次测量血压");
            return;
        }
        if ("".equals(etPressureBefore12.getText().toString().trim())) {
            DisplayUtil.showToast("请输入右上肢第二次测量血压");
            return;
        }
        if ("".equals(etHeartRate12.getText().toString().trim())) {
            DisplayUtil.showToast("请输入右上肢第二次测量心率");
            return;
        }

        if ("".equals(etPressureAfter21.getText().toString().trim())) {
            DisplayUtil.showToast("请输入左上肢第一次测量血压");
            return;
        }
        if ("".equals(etPressureBefore21.getText().toString().trim())) {
            DisplayUtil.showToast("请输入左上肢第一次测量血压");
            return;
        }
        if ("".equals(etHeartRate21.getText().toString().trim())) {
            DisplayUtil.showToast("请输入左上肢第一次测量心率");
            return;
        }
        if ("".equals(etPressureAfter22.getText().toString().trim())) {
            DisplayUtil.showToast("请输入左上肢第二次测量血压");
            return;
        }
        if ("".equals(etPressureBefore22.getText().toString().trim())) {
            DisplayUtil.showToast("请输入左上肢第二次测量血压");
            return;
        }
        if ("".equals(etHeartRate22.getText().toString().trim())) {
            DisplayUtil.showToast("请输入左上肢第二次测量心率");
            return;
        }
        // A record that passed findViews's check may still lack basicFeature.
        if (phyVo.basicFeature == null) {
            phyVo.basicFeature = new BasicFeatureVo();
        }
        phyVo.basicFeature.height=etHeight.getText().toString().trim();
        phyVo.basicFeature.weight=etWeight.getText().toString().trim();
        phyVo.basicFeature.theWaist=etWaistline.getText().toString().trim();

        // Joins the two cuff fields in the order the reload in findViews expects. For example,
        // After "120" and Before "80" become "120,80".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(etPressureAfter11.getText().toString().trim());
        stringBuffer.append(",");
        stringBuffer.append(etPressureBefore11.getText().toString().trim());

        phyVo.cbp.rightBloodPressure.one.bloodPressure=stringBuffer.toString();
        // Heart rate is stored untrimmed, unlike the pressure parts.
        phyVo.cbp.rightBloodPressure.one.heartRate=etHeartRate11.getText().toString();

        StringBuffer stringBuffer2 = new StringBuffer();
        stringBuffer2.append(etPressureAfter12.getText().toString().trim());
        stringBuffer2.append(",");
        stringBuffer2.append(etPressureBefore12.getText().toString().trim());

        phyVo.cbp.rightBloodPressure.two.bloodPressure=stringBuffer2.toString();
        phyVo.cbp.rightBloodPressure.two.heartRate=etHeartRate12.getText().toString();


        StringBuffer stringBuffer3 = new StringBuffer();
        stringBuffer3.append(etPressureAfter21.getText().toString().trim());
        stringBuffer3.append(",");
        stringBuffer3.append(etPressureBefore21.getText().toString().trim());

        phyVo.cbp.leftBloodPressure.one.bloodPressure=stringBuffer3.toString();
        phyVo.cbp.leftBloodPressure.one.heartRate=etHeartRate21.getText().toString();

        StringBuffer stringBuffer4 = new StringBuffer();
        stringBuffer4.append(etPressureAfter22.getText().toString().trim());
        stringBuffer4.append(",");
        stringBuffer4.append(etPressureBefore22.getText().toString().trim());

        phyVo.cbp.leftBloodPressure.two.bloodPressure=stringBuffer4.toString();
        phyVo.cbp.leftBloodPressure.two.heartRate=etHeartRate22.getText().toString();
        // Reached only when every check above passed.
        taskSave();
    }

    @Override
    protected void addListener() {
        // Each tap revalidates and uploads again.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhyVo();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Caps height at three characters with no decimal point, or at two digits after a point.
        // Each delete edits the Editable, which fires afterTextChanged again, so trimming repeats
        // until the text fits.
        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                int index = text.indexOf(".");
                // A point at index 0, as in ".123", is not treated as a decimal. It falls to the
                // length rule instead, and ".123" becomes ".12".
                if (index > 0) {
                    //如果输入了小数点
                    if (text.length() - index - 1 > 2) {
                        //小数点后有多于两位数字则删除
                        s.delete(index + 3, index + 4);
                    }
                } else if (text.length() > 3) {
                    // Drops the last character, so "1234" becomes "123".
                    s.delete(text.length() - 1, text.length());
                }
            }
        });

        // Same limits as height.
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                int index = text.indexOf(".");
                if (index > 0) {
                    //如果输入了小数点
                    if (text.length() - index - 1 > 2) {
                        //小数点后有多于两位数字则删除
                        s.delete(index + 3, index + 4);
                    }
                } else if (text.length() > 3) {
                    s.delete(text.length() - 1, text.length());
                }
            }
        });

    }

    /**
     * 添加、编辑问卷表
     */
    private void taskSave() {
        // secName repeats the key under which phyVo is sent, and tableCode "0201" and tableName
        // tag which survey table this is.
        Map parameter=new HashMap();
        parameter.put("physicalExamination",phyVo);
        parameter.put("secName","physicalExamination");
        // Throws if the "patient" extra was absent.
        parameter.put("idPatient",patient.yltBasicsId);
        parameter.put("tableCode","0201");
        parameter.put("tableName","体检");
        setShowLogoLoading(true);
        new OkHttpUtil(mContext, ConstantURLs.SAVE_EXT_TABLE, parameter, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) throws JSONException {
                // Only errcode 0 closes the screen. Any other code leaves the form open with its
                // values, so the user can save again.
                int ret = result.getJSONObject("header").getInt("errcode");
                if (ret == 0) {
                    finish();
                }
            }

            // Failure is ignored here, and the screen stays open.
            @Override
            public void onLoadFailure(String msg) {

            }
        }).postCloud();
    }
}
