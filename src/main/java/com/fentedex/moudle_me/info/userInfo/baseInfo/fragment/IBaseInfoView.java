/*
 * Callbacks the presenter uses to drive the profile screen: setters fill fields, the loading pairs
 * wrap requests, and onFail and onError report missing data and failed requests.
 */
package com.fentedex.moudle_me.info.userInfo.baseInfo.fragment;

import com.fentedex.common.mvp.IBaseView;

interface IBaseInfoView extends IBaseView {

    void setUserName(String name);

    void setIdCrad(String idCrad);

    /**
     * Both flags false clears the gender selection.
     */
    void setUserGender(boolean isMale, boolean geFemale);

    void setBirthDay(String birthDay);

    void setHeaderIcon(String url, int fgAdt);

    void showLoading();

    void dismissLoading();

    void selectHospital(String cdHospital);

    void selectDepartment(String nmDept1, boolean hasChange);

    void selectDepartment2Level(String nmDept2Level);

    void selectDocTitle(String nmTitle);

    void setDesc(String desEmp);

    void setMajor(String skillStr);

    void onCreateOrUpdateSuccess(String idtno);

    void onFail(String mes);

    void onError(String mes);

    void showDelayCloseLoading();

    void dismissDelayCloseLoading();

    void setUserInfoSuccess();

    void setUserInfoError();

}
