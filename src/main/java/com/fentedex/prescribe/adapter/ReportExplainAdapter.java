/*
 * Shows a list of service specs, each row with a numbered title, a nested list of its descriptive
 * settings and a nested list of channel prices led by a standard-price row. convert builds both
 * nested adapters on every bind. initPriceRv and addStand prepare the price rows. A tap on any
 * price row opens price setting through jumpToSetPrice. A tap on the open toggle goes through
 * update to whichever ListActionListener was set, and is dropped when none is set.
 */
package com.fentedex.prescribe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.widget.pay.AmountEditText1;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.ChannelVo;
import com.fentedex.prescribe.entity.PermissionDetailV3;

import java.util.ArrayList;
import java.util.List;

public class ReportExplainAdapter extends BaseQuickAdapter<PermissionDetailV3.SvsSpecListBean, ReportExplainAdapter.ViewHolder> {
    public ReportExplainAdapter() {
        super(R.layout.gxy_jzgx_item_report_explain);
    }

    public ReportExplainAdapter(int layoutResId, List<PermissionDetailV3.SvsSpecListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final ViewHolder holder, PermissionDetailV3.SvsSpecListBean item) {
        // Specs are numbered from one by list position; for example, the third spec named A shows
        // 规格3:A.
        holder.tv_report_title.setText("规格" + (getData().indexOf(item) + 1) + ":" + item.nmSpec);
        holder.rv_des.setLayoutManager(new LinearLayoutManager(holder.rv_des.getContext()));
        BaseQuickAdapter<PermissionDetailV3.SvsSpecListBean.DhmtcSvSetVOListBean, ChildViewHolder> adapter = new BaseQuickAdapter<PermissionDetailV3.SvsSpecListBean.DhmtcSvSetVOListBean, ChildViewHolder>(R.layout.gxy_jzgx_item_report_explain_des) {
            @Override
            protected void convert(ChildViewHolder helper2, final PermissionDetailV3.SvsSpecListBean.DhmtcSvSetVOListBean item2) {
                if (item2.getVcConditionBean() != null) {
                    helper2.tv_report_content.setText(item2.getVcConditionBean().svDes);
                    helper2.tv_report_detail_title.setText(item2.getVcConditionBean().svName);
                    // Height goes back to wrap content because a recycled row may still carry the
                    // zero height set for a hidden item.
                    ViewGroup.LayoutParams layoutParams = helper2.itemView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    helper2.itemView.setLayoutParams(layoutParams);
                } else {
                    // 隐藏item
                    ViewGroup.LayoutParams layoutParams = helper2.itemView.getLayoutParams();
                    // Zero height instead of removal keeps the row count equal to the size of
                    // dhmtcSvSetVOList.
                    layoutParams.height = 0;
                    helper2.itemView.setLayoutParams(layoutParams);
                }

            }
        };
        adapter.setNewData(item.dhmtcSvSetVOList);
        holder.rv_des.setAdapter(adapter);
        // The toggle shows as selected only when fgActive is the string 1.
        holder.tv_open.setSelected(item.fgActive.equals("1"));
        holder.tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time, so it follows the spec's current place
                // in the data.
                update(true,getData().indexOf(item));
            }
        });
        // Price rows come from the spec's channel list with a standard-price row first, and a tap
        // on any of them opens price setting for the whole spec rather than for one channel.
        BaseQuickAdapter<ChannelVo, PriceViewHolder> adapter1 = initPriceRv(holder, item.svsChannelList, item.priceSvset);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpToSetPrice(item);

            }
        });
    }

    /**
     * Returns the price adapter already attached to the holder's price list, so convert can add
     * its click listener. With no channels, a fresh list holding only the standard-price row is
     * used. Otherwise the spec's own channel list is used, and the standard row is inserted into
     * it only when its first entry is not a head, so binding the same spec again adds no second
     * standard row.
     */
    public BaseQuickAdapter<ChannelVo, PriceViewHolder> initPriceRv(ViewHolder holder, List<ChannelVo> svsChannelList, String priceSvset) {
        List<ChannelVo> list;
        if (svsChannelList == null || svsChannelList.size() == 0) {
            list = new ArrayList<>();
            addStand(list, priceSvset);
        } else {
            list = svsChannelList;
            if (list.size() > 0) {
                if (!list.get(0).isHead) {
                    addStand(list, priceSvset);
                }
            }

        }

        BaseQuickAdapter<ChannelVo, PriceViewHolder> adapter = new BaseQuickAdapter<ChannelVo, PriceViewHolder>(R.layout.gxy_jzgx_item_channel_price, list) {
            @Override
            protected void convert(PriceViewHolder helper2, ChannelVo item2) {
                boolean isHead = item2.isHead;
                // The head row shows its own name and other rows get a prefix; for example,
                // channel X shows 渠道定价-X.
                helper2.tv_channel.setText(isHead ?  item2.nmChannel : "渠道定价-" + item2.nmChannel);
                helper2.et_price.setText(item2.priceChanel);
                // Prices are display only in this list.
                helper2.et_price.setEnabled(false);
            }
        };
        holder.rv_channel_price.setAdapter(adapter);
        holder.rv_channel_price.setLayoutManager(new LinearLayoutManager(mContext));

        return adapter;
    }

    public void addStand(List<ChannelVo> list, String priceSvset) {
        ChannelVo vo = new ChannelVo();
        vo.nmChannel = "标准定价";
        vo.priceChanel = priceSvset;
        vo.isHead = true;
        vo.cdChannel = "stand";
        // Index 0 puts the standard row first, and isHead set to true is what initPriceRv checks
        // to avoid inserting it again.
        list.add(0, vo);

    }

    public void jumpToSetPrice(PermissionDetailV3.SvsSpecListBean item) {
        // The spec is passed as JSON together with its position in this adapter's data.
        PrescribeIntent.openSettingPrice(mContext, GsonUtils.getInstance().toJson(item), getData().indexOf(item));
    }

    /**
     * Holds the views of one spec row, looked up once when the holder is built so convert does not
     * repeat the lookups.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView tv_report_title, tv_open;
        RecyclerView rv_des;
        RecyclerView rv_channel_price;

        public ViewHolder(View view) {
            super(view);
            this.tv_report_title = (TextView) view.findViewById(R.id.tv_report_title);
            this.tv_open = (TextView) view.findViewById(R.id.tv_open);
            this.rv_des = (RecyclerView) view.findViewById(R.id.rv_des);
            this.rv_channel_price = view.findViewById(R.id.rv_channel_price);
        }
    }

    public static class PriceViewHolder extends BaseViewHolder {
        AmountEditText1 et_price;
        TextView tv_channel;

        public PriceViewHolder(View view) {
            super(view);
            this.et_price = (AmountEditText1) view.findViewById(R.id.et_price);
            this.tv_channel = (TextView) view.findViewById(R.id.tv_channel);
        }
    }

    public static class ChildViewHolder extends BaseViewHolder {
        TextView tv_report_detail_title, tv_report_content;

        public ChildViewHolder(View view) {
            super(view);
            this.tv_report_detail_title = (TextView) view.findViewById(R.id.tv_report_detail_title);
            this.tv_report_content = (TextView) view.findViewById(R.id.tv_report_content);
        }
    }



    /**
     * Receives toggle taps, called with true and the spec's position.
     */
    public static interface ListActionListener {
        void update(boolean update,int position);
    }
    ListActionListener mListener;
    /**
     * Forwards to the listener when one is set; otherwise the call does nothing.
     */
    public void  update(boolean update,int position){
        if(mListener != null){
            mListener.update(update,position);
        }
    }

    public ListActionListener getListener() {
        return mListener;
    }

    public void setListener(ListActionListener listener) {
        mListener = listener;
    }
}
