/*
 * View contract the presenter calls to show toasts, toggle the loading dialog and prefill the
 * form.
 */
package com.fentedex.moudle_me.info.reply_temp.add;

import com.fentedex.common.mvp.IBaseView;

public interface IAddReplyTemplate extends IBaseView {
    @Override
    void showToast(String s);

    void showDialog(boolean isShow);

    void initOriView(String catTitle, String contentReply);
}
