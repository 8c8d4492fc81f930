/*
 * Shows each rejection reason as a numbered line, prefixed with "(n)" where n is the one-based
 * adapter position.
 */
package com.fentedex.moudle_me.info.userInfo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_me.R;

public class AuthenticationFailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AuthenticationFailAdapter() {
        super(R.layout.item_recy_authentication_fail_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int adapterPosition = helper.getAdapterPosition();
        // Position 0 with reason "X" is shown as "(1)X".
        helper.setText(R.id.tv_content, "(" + (adapterPosition + 1) + ")" + item);
    }
}
