/*
 * Same two callbacks as the chat-opening view: build the layout from a ServicePermissionDetailVo,
 * then close.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.prescribe.entity.ServicePermissionDetailVo;

public interface IPrescribePermissionView extends IBaseView {
    void updateLayout(ServicePermissionDetailVo detailVo);

    void finishActivity();
}
