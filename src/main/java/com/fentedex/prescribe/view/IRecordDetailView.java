/*
 * One callback that passes a whole RecordDetailVo, the same type the record-writing view receives.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.prescribe.entity.RecordDetailVo;

public interface IRecordDetailView extends IBaseView {
    void update(RecordDetailVo detailVo);
}
