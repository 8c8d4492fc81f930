/*
 * One callback that hands the whole PrescribeDetailVo to the implementer in a single call.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.mvp.IBaseView;

public interface IPrescribeDetailView extends IBaseView {
    void update(PrescribeDetailVo detailVo);
}
