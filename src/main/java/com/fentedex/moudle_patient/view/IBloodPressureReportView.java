/*
 * View contract over IBaseView for a blood pressure report list: a failure callback with no
 * details, and a success callback carrying an ArrayList of nested record beans.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.bean.BloodPressureReportListEntity;
import com.fentedex.common.mvp.IBaseView;

import java.util.ArrayList;

public interface IBloodPressureReportView extends IBaseView {

    void getBPReportListFailure();

    void getBPReportListSuccess(ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> list);
}
