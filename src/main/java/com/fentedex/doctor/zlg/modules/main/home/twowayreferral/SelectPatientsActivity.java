/*
 * Configures the inherited patient picker for single selection: it hides the search bar, bottom
 * bar and checkboxes, shows list items, and returns true for isJzgx.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral;

import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label.SelectPatientActivity;

/**
 * 选择患者
 */

public class SelectPatientsActivity extends SelectPatientActivity {
    @Override
    protected boolean isShowLlSearch() {
        return false;
    }

    @Override
    protected boolean isShowListItem() {
        return true;
    }

    @Override
    protected boolean isShowBottom() {
        return false;
    }

    @Override
    protected boolean isSingleElection() {
        return true;
    }

    @Override
    protected boolean isJzgx() {
        return true;
    }

    @Override
    protected boolean isShowCheckBox() {
        return false;
    }
}
