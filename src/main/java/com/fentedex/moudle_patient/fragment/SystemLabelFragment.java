/*
 * Label list for system labels: it asks for label type "1". An item click marks the bundle with
 * isSysOrCustom 1, then opens the label-check screen with the host activity and 10002.
 */
package com.fentedex.moudle_patient.fragment;

import com.fentedex.common.route.moudle.PatentIntent;
import com.jzgx.router.config.ModuleBundle;

public class SystemLabelFragment extends BaseLabelFragment {
    @Override
    public void getOnItemClickListener(ModuleBundle bundle) {
        bundle.put("isSysOrCustom", 1);
        PatentIntent.openCheckLabelActivity(bundle, getActivity(), 10002);
    }

    @Override
    protected String getTypeLabel() {
        return "1";
    }

}
