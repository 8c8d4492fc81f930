package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IAdviceDesView extends IBaseView {
    void updateAdvice(String content);

    void updateDiseaseDes(String content);

    void updateHeaders(String first, String second, String third);

    /**
     * Three separate strings in a fixed order; swapping them still compiles.
     */
    void updateAdmissionsDes(String content, String content1, String content2);
}
