/*
 * Save callback that passes a page index and a String-to-String content map.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

import java.util.Map;

public interface IPatientsDiseaseView extends IBaseView {
    void onSaveSuccess(int page, Map<String, String> contents);
}
