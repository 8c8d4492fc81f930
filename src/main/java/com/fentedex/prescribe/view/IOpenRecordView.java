/*
 * Record-writing callbacks: a diagnosis by name, code and position, a full RecordDetailVo refresh,
 * and closing.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.prescribe.entity.RecordDetailVo;

public interface IOpenRecordView extends IBaseView {
    void updateMainDiagnose(String name, String code, int position);

    void updateInfo(RecordDetailVo detailVo);

    void finishActivity();
}
