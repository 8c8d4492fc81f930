/*
 * Lists channels, each with an editable price, and writes every edit straight back into the bound
 * ChannelVo. Each ViewHolder keeps the TextWatcher it last attached, so convert can detach it
 * before rebinding. The new watcher stores the text into priceChanel and then calls
 * Callback.dataUpdate if a callback is set.
 */
package com.fentedex.prescribe.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.widget.pay.AmountEditText1;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.ChannelVo;

public class ChannelPriceAdapter extends BaseQuickAdapter<ChannelVo, ChannelPriceAdapter.ViewHolder> {

    public interface Callback {
        void dataUpdate();
    }

    Callback mCallback;

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public ChannelPriceAdapter() {
        super(R.layout.gxy_jzgx_item_channel_price);
    }

    @Override
    protected void convert(ViewHolder helper, final ChannelVo item) {
        // drop the watcher of the item this recycled holder was bound to before
        if (helper.priceWatcher != null) {
            helper.et_price.removeTextChangedListener(helper.priceWatcher);
        }
        helper.tv_channel.setText(item.nmChannel);
        // setText runs while no watcher is attached, so filling the field from the item neither
        // rewrites priceChanel nor fires dataUpdate.
        helper.et_price.setText(item.priceChanel);
        helper.et_price.setHint("请输入价格");
        helper.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change overwrites the item's price string with the full field text, so the
                // data list holds what the field shows.
                item.priceChanel = s.toString();
                if (mCallback != null) {
                    mCallback.dataUpdate();
                }
            }
        };
        helper.et_price.addTextChangedListener(helper.priceWatcher);
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tv_channel;
        AmountEditText1 et_price;
        /**
         * Watcher currently attached to et_price; null until the holder is first bound.
         */
        TextWatcher priceWatcher;

        public ViewHolder(View view) {
            super(view);
            tv_channel = view.findViewById(R.id.tv_channel);
            et_price = view.findViewById(R.id.et_price);
        }
    }
}
