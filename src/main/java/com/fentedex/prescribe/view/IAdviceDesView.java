/*
 * Screen callbacks that take already formatted text: advice, disease description, patient header
 * fields and admission details, all as Strings.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IAdviceDesView extends IBaseView {
    void updateAdvice(String content);

    void updateDiseaseDes(String content);

    void updateHeaders(String name, String sex, String age);

    void updateAdmissionsDes(String time, String depart, String doctor);
}
