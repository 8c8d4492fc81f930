/*
 * Callbacks a presenter drives for countdown text, moving to the next step, resetting status and
 * closing.
 */
package com.fentedex.moudle_me.info.account.view;

import com.fentedex.common.mvp.IBaseView;

public interface IDealPasswordView extends IBaseView {

    void finishActivity();

    void updateCode(int timer);

    void updateNum(Long time);

    void updateNextStep();

    void resetStatus(boolean defaultCode);
}
