/*
 * Builds one list row per MedicDetail, showing the patient's name, gender and age, optional info
 * text, and the patient's group names joined into one line. Each row wires two click targets. The
 * contact target opens InquiryConversationActivity with a one-to-one chat ChatInfo built from the
 * basics id, plus an order id made from the logged-in user id and the rongKey. The medicine target
 * opens PatientMedicalActivity keyed by user2Id. Counts and rows are read straight from the list
 * given to the constructor.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.MedicDetail;
import com.fentedex.doctor.zlg.modules.main.home.inquiry.InquiryConversationActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.medical.PatientMedicalActivity;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

public class MedicDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MedicDetail> medicDetails;
    /**
     * Used to start both activities from the click listeners.
     */
    private Context context;

    public MedicDetailAdapter(Context context, List<MedicDetail> medicDetails) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.medicDetails = medicDetails;
    }

    @Override
    public int getCount() {
        return medicDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return medicDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MedicDetail medicDetail = medicDetails.get(position);
        // A fresh row is inflated on every call and convertView is ignored, so no view carries
        // settings from another item; with a null root, the item layout's own root layout params
        // are not applied.
        View view = inflater.inflate(R.layout.item__medic_detail, null);
        TextView tvBasicInfo = (TextView) view.findViewById(R.id.tv_basic_info);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        TextView tvTags = (TextView) view.findViewById(R.id.tv_tags);
        TextView tvContactPatient = (TextView) view.findViewById(R.id.tv_contact_patient);
        TextView tvMedicineInfo = (TextView) view.findViewById(R.id.tv_medicine_info);

        // Gender 1 maps to 男 and 2 to 女. Any other value leaves gender empty, so nothing is
        // shown for it.
        String gender = "";
        if (1 == medicDetail.getGender()) {
            gender = "男";
        } else if (2 == medicDetail.getGender()) {
            gender = "女";
        }
        // For example, gender 1 and age 30 give "name 男 30岁"; an unknown gender leaves two spaces
        // between name and age.
        tvBasicInfo.setText(medicDetail.getRealName() + " " + gender + " " + medicDetail.getAge() + "岁");

        if (!StrUtils.isEmpty(medicDetail.getInfo())) {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(medicDetail.getInfo());
        } else {
            tvInfo.setVisibility(View.GONE);
        }

        StringBuilder stringBuilder = new StringBuilder();
        // getGroup() is called without a null check, so it must return a list.
        if (medicDetail.getGroup().size() > 0) {
            for (int i = 0; i < medicDetail.getGroup().size(); i++) {
                // Each name gets a leading "、" and substring(1) drops the first one: groups A and
                // B build "、A、B" and show "A、B".
                stringBuilder.append("、" + medicDetail.getGroup().get(i).getGroupName());
            }
            tvTags.setText(stringBuilder.substring(1));
        } else
            tvTags.setVisibility(View.GONE);


        tvContactPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(TcImHelper.buildImPatientId(medicDetail.getYltBasicsId()));
                info.setChatName(medicDetail.getRealName());
                Intent intent = new Intent(context, InquiryConversationActivity.class);
                intent.putExtra("chatInfo", info);
                // replace removes every "user" in rongKey, so "user123" becomes "123"; a null
                // rongKey throws here at click time.
                intent.putExtra("orderId", TcImHelper.buildImOrderIdId_C(TcImHelper.loginUserid, medicDetail.getRongKey().replace("user", "")));
                intent.putExtra("imgSender", medicDetail.getAvator());
                context.startActivity(intent);
            }
        });

        tvMedicineInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user2Id is sent as a String extra, so the receiving screen must read it as a
                // string.
                context.startActivity(new Intent(context, PatientMedicalActivity.class).putExtra("user2id", String.valueOf(medicDetail.getUser2Id())));
            }
        });
        return view;
    }
}
