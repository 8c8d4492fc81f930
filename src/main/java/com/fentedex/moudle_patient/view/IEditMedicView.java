package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_patient.bean.MedicPlanBean;
import com.fentedex.moudle_patient.bean.MedicTime;

import java.util.List;

/**
 * View contract over IBaseView for editing a medication plan: it receives the plan, its list of
 * MedicTime entries and a unit string, and has two argument-free calls, diss and finishActivity.
 */
public interface IEditMedicView extends IBaseView {

    void diss();

    void finishActivity();

    void updateData(MedicPlanBean data);

    void updateTime(List<MedicTime> data);

    void updateUnit(String unit);
}
