/*
 * Callbacks through which the presenter reports a chosen project and the filter popup closing.
 */
package com.fentedex.moudle_home.measure;

import com.fentedex.common.mvp.IBaseView;

import java.util.Map;

interface IStandardMeasureView extends IBaseView {

    void onProjectSelect(String projectName, String idProjTag, Map<String, String> projectRule, boolean isFromUser);

    void onProjectPopWindowDismiss();
}
