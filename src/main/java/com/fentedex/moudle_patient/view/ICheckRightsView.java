/*
 * View contract over IBaseView for checking rights: it receives a list of MyRightsVo on success,
 * or an error state update that takes no argument.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_patient.bean.MyRightsVo;

import java.util.List;

public interface ICheckRightsView extends IBaseView {

    void checkRightsResult(List<MyRightsVo> data);

    void updateErrorState();
}
