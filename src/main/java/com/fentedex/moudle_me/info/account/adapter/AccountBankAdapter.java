/*
 * Binds a list of BankVo items, which starts empty, to rows of item_account_bank_layout, showing
 * only each bank's name in tv_name.
 */
package com.fentedex.moudle_me.info.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BankVo;

public class AccountBankAdapter extends BaseQuickAdapter<BankVo, BaseViewHolder> {
    public AccountBankAdapter() {
        super(R.layout.item_account_bank_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankVo item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
