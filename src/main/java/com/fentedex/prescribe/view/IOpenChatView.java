/*
 * Callbacks that rebuild the chat-opening layout from a ServicePermissionDetailVo and then close
 * the screen.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.prescribe.entity.ServicePermissionDetailVo;

public interface IOpenChatView extends IBaseView {
    void updateLayout(ServicePermissionDetailVo detailVo);

    void finishActivity();
}
