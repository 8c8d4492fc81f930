package com.fentedex.moudle_patient.fragment;

import com.fentedex.common.route.moudle.PatentIntent;
import com.jzgx.router.config.ModuleBundle;

/**
 * The doctor's own labels (type "9" in the list of all labels), the custom tab of the label manager.
 */
public class CustomLabelFragment extends BaseLabelFragment {

    @Override
    public void getOnItemClickListener(ModuleBundle bundle) {
        bundle.put("isSysOrCustom", 2);
        PatentIntent.openCheckLabelActivity(bundle, getActivity(), 10002);
    }

    @Override
    protected String getTypeLabel() {
        return "9";
    }
}
