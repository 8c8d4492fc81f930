/*
 * View contract for the reply template screen: reporting a selection change between two templates
 * and showing or hiding a dialog.
 */
package com.fentedex.moudle_me.info.reply_temp;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_me.entity.TemplateEntity;

public interface IReplyTemplateView extends IBaseView {

    void select(TemplateEntity preEntity,TemplateEntity nextEntity);

    void showDialog(boolean isShow);


}
