/*
 * View contract through which a presenter pushes a fetched BalanceVo to the screen.
 */
package com.fentedex.moudle_me.info.account.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_me.entity.BalanceVo;

public interface IBalanceView extends IBaseView {
    void updateBalance(BalanceVo balanceVo);
}
