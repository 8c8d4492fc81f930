/*
 * Patient picker for group messages that reuses SelectPatientActivity and changes only its display
 * hooks. The bottom label bar is hidden, while list items and ll_confirm are shown.
 */
package com.fentedex.doctor.zlg.modules.main.patients.groupsendmsg;

import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label.SelectPatientActivity;

public class SelectPatientsActivity extends SelectPatientActivity {

    @Override
    protected boolean isShowBottom() {
        return false;//底部选择标签栏
    }

    @Override
    protected boolean isShowListItem() {
        return true;
    }

    @Override
    protected boolean isShowLl_confirm() {
        return true;
    }
}
