/*
 * Declares the callbacks for a dosage-adjustment screen. Most fields arrive as ready-made Strings.
 * The exceptions are the reason choice, which comes by position, the unit and install pair, a
 * Double upper limit, and a close request.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IAdjustDosageView extends IBaseView {
    void updateMedicName(String content);

    void updateMedicDays(String content);

    void updateMedicAmount(String content);

    void updateMedicUnit(String content);

    void updateSupplement(String content);

    void updateAdministration(String content);

    void updateDosFreq(String content);

    void updateDrugSpec(String content);

    void updateReasonCheck(int position);

    void updateUnit(String unit, String install);

    void updateSingleMax(Double limit);

    void finishActivity();
}
