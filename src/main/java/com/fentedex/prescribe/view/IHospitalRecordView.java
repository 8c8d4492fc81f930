/*
 * Callbacks for a multi-step record and qualification screen. Most result setters end with the
 * same pair, a current position and an AuditInfoVo, so each CA, header, certificate or image-list
 * result can be tied back to the step it belongs to. The certificate and image-list setters also
 * carry an isRestart flag. getCheckStatus is the one method that returns a value, a boolean read
 * from the screen.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.prescribe.entity.AuditInfoVo;
import com.fentedex.prescribe.entity.ImgBean;
import com.fentedex.prescribe.entity.ServiceImgBean;

import java.util.List;

public interface IHospitalRecordView extends IBaseView {
    void setOnCaPass(boolean isSuccess, int currentPosition, AuditInfoVo auditInfo);

    void setOnHeaderPass(boolean isSuccess, int currentPosition, AuditInfoVo auditInfo);

    boolean getCheckStatus();

    void setIdCertPosPath(List<String> certList, String str, boolean isRestart, int currentPosition, AuditInfoVo auditInfo);

    void setIdCertNegPath(List<String> certList, String str, boolean isRestart, int currentPosition, AuditInfoVo auditInfo);

    void setIdCert(String str);

    void setPrePathList(List<ServiceImgBean> prePathList, boolean isRestart, int currentPosition, AuditInfoVo auditInfo);

    void setTitlePathList(List<ServiceImgBean> prePathList, boolean isRestart, int currentPosition, AuditInfoVo auditInfo);

    void setQuaPathList(List<ServiceImgBean> prePathList, boolean isRestart, int currentPosition, AuditInfoVo auditInfo);

    void finishActivity();

    void showDelayCloseLoading();

    void dismissDelayCloseLoading();

    /**
     * updateCa is overloaded, with one form taking an ImgBean and the other taking no argument.
     */
    void updateCa(ImgBean imgBean);

    void updateCa();

    void updateHeader(String path);

    void scrollToBottom();
}
