/*
 * Prescribing screen callbacks. A diagnosis update carries its name, code and list position, and a
 * medicine warning carries a prescription number. Closing hands back a DoctorsRequestVo list.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.common.mvp.IBaseView;

import java.util.List;

public interface IOpenPrescribeView extends IBaseView {
    void updateMainDiagnose(String name, String code, int position);

    void updateNext();

    void updateNextStep(int position);

    void showMedicineWarning(String prescriptionNo, String data);

    void finishActivity(List<DoctorsRequestVo> list);
}
