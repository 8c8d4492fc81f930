/*
 * Callback interface for stopping a medication plan, given the plan bean and its list position.
 */
package com.fentedex.moudle_patient.callback;

import com.fentedex.moudle_patient.bean.MedicPlanBean;

public interface MedicPlanCallback {

    void stopPlan(MedicPlanBean planBean, int position);
}
