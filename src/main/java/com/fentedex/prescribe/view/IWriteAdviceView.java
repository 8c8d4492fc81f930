/*
 * Advice-writing callbacks. The header takes its three counts already converted to Strings.
 * onSaveSuccess returns the saved text together with the position of the bound item.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IWriteAdviceView extends IBaseView {
    void updateAdvice(String content);

    void updateDiseaseDes(String content);

    void updateHeaders(String medicationNumber, String allergicNumber, String medicalHistoryNumber);

    void onSaveSuccess(String content, int itemBindingPosition);
}
