/*
 * Fills each DiseaseCourse row through CommonAdapter's convert hook, showing its type, visit time,
 * description, who added it, an image strip and a public marker. Tapping the row opens
 * DiseaseCourseEditActivity for a result, with the patient's uuid and the entry as extras. The
 * delete icon forwards the entry to whatever listener was set through setOnBaseOperationListener.
 */
package com.fentedex.doctor.zlg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.OnBaseOperationListener;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.DiseaseCourse;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.ProgressNoteActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.course.DiseaseCourseEditActivity;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.doctor.zlg.ui.imagelist.ImageHorizontalAdapter;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;

import java.util.List;

public class PatientDiseaseCourseListAdapter extends CommonAdapter<DiseaseCourse> {
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Stays null until the setter is called, and delete taps are ignored while it is null.
     */
    private OnBaseOperationListener onBaseOperationListener;
    private Patient patient;

    public PatientDiseaseCourseListAdapter(Context context, List datas, Patient patient) {
        super(context, datas, R.layout.activity_patient_disease_course_list_item);
        this.patient = patient;
    }

    @Override
    public void convert(ViewHolder viewHolder, final DiseaseCourse diseaseCourse) {
        viewHolder.setText(R.id.tv_disease_category, diseaseCourse.getType())
                .setText(R.id.tv_time, diseaseCourse.getSee_time())
                .setText(R.id.tv_disease_desc, diseaseCourse.getMedicaldesc());
        // A docid of 0 marks an entry the patient added. Any other value shows the adding doctor's
        // name.
        if (diseaseCourse.getDocid() == 0) {
            viewHolder.setText(R.id.tv_create_person, "由患者本人添加");
            viewHolder.setVisibility(R.id.iv_delete, false);
        } else {
            viewHolder.setText(R.id.tv_create_person, "由" + diseaseCourse.getDocName() + "医生添加");
        }
        viewHolder.setOnClickListener(R.id.iv_delete, null);
        viewHolder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBaseOperationListener != null) {
                    onBaseOperationListener.onBaseOperationListener(diseaseCourse);
                }
            }
        });
        viewHolder.setOnClickListener(R.id.ll_root,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity for this cast. The caller's onActivityResult has to
                // match request code ProgressNoteActivity.DISEASE_COURSE_EDIT.
                if(patient != null) {
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, DiseaseCourseEditActivity.class).putExtra("uuid",patient.getUuid()).putExtra("diseaseCourse", diseaseCourse),ProgressNoteActivity.DISEASE_COURSE_EDIT);
                }
            }
        });
        if (diseaseCourse.getMedicalRecordImages() != null && diseaseCourse.getMedicalRecordImages().size()>0) {
            viewHolder.setVisibility(R.id.chlv_image,true);
            // The strip widens by 70dp per image with a fixed 75dp height, so three images at
            // density 2 give 420 by 150 px.
            android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(diseaseCourse.getMedicalRecordImages().size()*dipTopx(70),dipTopx(75));
            viewHolder.getView(R.id.chlv_image).setLayoutParams(layoutParams);
            ((CustomHorizontalListView)viewHolder.getView(R.id.chlv_image)).setAdapter(new ImageHorizontalAdapter(mContext,diseaseCourse.getMedicalRecordImages()));
        } else {
            viewHolder.setVisibility(R.id.chlv_image,false);
        }
        // This runs after both branches above, so the delete icon ends hidden on every row.
        viewHolder.setVisibility(R.id.iv_delete,false);
        // Only an isShow of 1 shows the public marker. Any other value sets empty text.
        if (diseaseCourse.getIsShow() == 1) {
            viewHolder.setText(R.id.tv_info,"公开");
        } else {
            viewHolder.setText(R.id.tv_info,"");
        }
    }

    public void setOnBaseOperationListener(OnBaseOperationListener onBaseOperationListener) {
        this.onBaseOperationListener = onBaseOperationListener;
    }

    /**
     * The result is truncated toward zero, so 75 dip at density 1.5 gives 112.5, stored as 112.
     */
    public int dipTopx(float dip) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (scale * dip);

    }
}
