/*
 * Defines the view contract the presenter drives: rejection reasons and process code, ID card
 * front and back images and number, three certificate image lists each with a pass flag, and two
 * separate loading indicators, one for the audit query and the dialog for submit.
 */
package com.fentedex.moudle_me.info.userInfo.authentication.fragment;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_me.widget.AuthenticationCertificationView;

import java.util.List;

public interface IAuthenticationView extends IBaseView {
    void onRejReason(List<String> reasonList);

    void setCdProcess(String cdProcess);

    void setQuaPathList(List<AuthenticationCertificationView.ServiceImgBean> pathList, boolean isPass);

    void setTitlePathList(List<AuthenticationCertificationView.ServiceImgBean> pathList, boolean isPass);

    void setPrePathList(List<AuthenticationCertificationView.ServiceImgBean> pathList, boolean isPass);

    void setIdCertNegPath(List<String> strings, String path, boolean isPass);

    void setIdCertPosPath(List<String> strings, String path, boolean isPass);

    void setIdCert(String idCert);

    void showDelayCloseLoading();

    void dismissDelayCloseLoading();

    void showDialog();

    void dismissDialog();
}
