/*
 * View contract a presenter uses to set button state and text by type, show a formatted quota as a
 * SpannableString, and close the activity.
 */
package com.fentedex.moudle_me.info.account.view;

import android.text.SpannableString;

import com.fentedex.common.mvp.IBaseView;

public interface IWithdrawalView extends IBaseView {
    void updateBtnStatus(boolean enable, int type, String msg);

    void updateOnceQuota(SpannableString spannableString);

    void diss();

    void show();

    void finishActivity();

    void updateTvNum(int type, String msg);
}
