/*
 * Renders a mixed list in which each String item becomes a date header row and each MedicalInfo
 * item becomes a medication row showing name, time, dose, status and who added it. convert
 * inflates a new layout on every call, picked by the item's runtime type. It stores that layout in
 * the holder's mConvertView, tagged with the holder, so no view is reused between rows. Items of
 * any other type leave the holder's view untouched.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.MedicalInfo;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

public class PatientMedicalAdapter extends CommonAdapter<Object> {

    public PatientMedicalAdapter(List<Object> list, Context context) {
        super(context, list,R.layout.activity_patient_report_item_date);

    }

    /**
     * Groups the header row's text view; the instance only lives inside convert and is never
     * stored as a tag.
     */
    public class Date{
        public TextView tv_date;
    }


    /**
     * Groups the medication row's text views; like Date, it is built on each call and dropped once
     * the texts are set.
     */
    public class MedicationInfo{
        public TextView tv_medicine_name;
        public TextView tv_medicine_time;
        public TextView tv_medicine_dose;
        public TextView tv_take_medicine_from;
        public TextView tv_take_medicine_status;
    }

    @Override
    public void convert(ViewHolder helper, Object item) {
        if (item instanceof String){
            helper.mConvertView = LayoutInflater.from(mContext).inflate(R.layout.activity_patient_report_item_date,null);
            helper.mConvertView.setTag(helper);
            Date date = new Date();
            date.tv_date = (TextView) helper.mConvertView.findViewById(R.id.tv_item);
            date.tv_date.setText(item.toString());

        }else if (item instanceof MedicalInfo){
            helper.mConvertView = LayoutInflater.from(mContext).inflate(R.layout.activity_patient_medical_info,null);
            helper.mConvertView.setTag(helper);
            MedicalInfo medicalInfo = (MedicalInfo) item;
            String unit = "";
            // Maps unit codes 1 to 7 onto a unit label; any other code leaves the label empty, so
            // the dose shows without a unit.
            switch (medicalInfo.getMedicUnit()){
                case 1:
                    unit = "片";
                    break;
                case 2:
                    unit = "粒";
                    break;
                case 3:
                    unit = "g";
                    break;
                case 4:
                    unit = "mg";
                    break;
                case 5:
                    unit = "ml";
                    break;
                case 6:
                    unit = "杯";
                    break;
                case 7:
                    unit = "IU";
                    break;
            }
            MedicationInfo medic= new MedicationInfo();
            medic.tv_take_medicine_status = (TextView) helper.mConvertView.findViewById(R.id.tv_take_medicine_status);
            medic.tv_medicine_name = (TextView) helper.mConvertView.findViewById(R.id.tv_medicine_name);
            medic.tv_medicine_name.setText(medicalInfo.getMedicName());
            // Status 0 and 2 each pick their own label, while 1 and every unrecognised value fall
            // through to the completed label.
            String status = "未确认服用";
            if (medicalInfo.getStatus() == 0){
                status = "未确认服用";
            }else if(2 == medicalInfo.getStatus()){
                status = "确认未服药";
            }else if(1 == medicalInfo.getStatus()){
                status = "已完成服用";
            }else{
                status = "已完成服用";
            }
            medic.tv_medicine_name = (TextView) helper.mConvertView.findViewById(R.id.tv_medicine_name);
            medic.tv_medicine_name.setText(medicalInfo.getMedicName());
            medic.tv_medicine_time = (TextView) helper.mConvertView.findViewById(R.id.tv_medicine_time);
            medic.tv_medicine_time.setText(medicalInfo.getUseTime());
            medic.tv_medicine_dose = (TextView) helper.mConvertView.findViewById(R.id.tv_medicine_dose);
            medic.tv_take_medicine_from = (TextView) helper.mConvertView.findViewById(R.id.tv_take_medicine_from);
            // Drops a trailing ".0" so whole doses print as integers: a value of 2.0 with unit
            // code 4 shows "2mg/次", while 2.5 keeps its fraction.
            String dose = String.valueOf(medicalInfo.getHowLong());
            if (dose.endsWith(".0")){
                dose = dose.substring(0, dose.length() - 2);
            }
            medic.tv_medicine_dose.setText(dose + unit+"/次");
            medic.tv_take_medicine_status.setText(status);
            // With an empty source name the view keeps whatever text the freshly inflated layout
            // gives it.
            if (!StrUtils.isEmpty(medicalInfo.getFromName())){
                medic.tv_take_medicine_from.setText("由"+medicalInfo.getFromName()+"添加");
            }




        }


    }
}
