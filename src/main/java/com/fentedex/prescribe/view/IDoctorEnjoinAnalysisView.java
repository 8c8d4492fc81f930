/*
 * Callbacks for signing an order sheet. The implementer receives the list of sign reasons and a
 * hint text for the reason limit. It is then told either that signing succeeded or that it should
 * close.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.mvp.IBaseView;

import java.util.List;

public interface IDoctorEnjoinAnalysisView extends IBaseView {

    /**
     * 受到医嘱单原因列表
     *
     * @param patientDcomMemoVOS
     */
    void setSignCauseList(List<MemoEntity.DcomMemoVOSBean> patientDcomMemoVOS);

    /**
     * 关闭界面
     */
    void finishActivity();

    /**
     * 配置签收原因限制文字提示
     *
     * @param numberText
     */
    void setHintText(String numberText);

    /**
     * 签收 返回
     */
    void signSuccess();
}
