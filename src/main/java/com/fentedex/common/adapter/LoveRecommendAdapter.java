/*
 * Binds each recommended-goods record to a list row: a rounded icon loaded from its formatted
 * address, a bold description, the discounted price, and the original price struck through. Both
 * prices come from the same string resource used as a format pattern. Taps on the recommend and
 * share views go to the adapter's child click listener.
 */
package com.fentedex.common.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.R;
import com.fentedex.common.bean.LoveRecommendEntity;
import com.fentedex.common.utils.FormatUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.TextViewUtils;

/**
 * Description :爱心推荐adapter
 */

public class LoveRecommendAdapter extends BaseQuickAdapter<LoveRecommendEntity.RecordsBean, BaseViewHolder> {
    
    public LoveRecommendAdapter() {
        super(R.layout.gxy_jzgx_item_recy_love_recommend_layout);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, LoveRecommendEntity.RecordsBean item) {
        GlideUtils.loadImageRoundNoBorder(mContext, FormatUtils.netGoodsMsgFormat(item.getGoodIconUrl()),
                (ImageView) helper.getView(R.id.iv_icon), R.drawable.gxy_jzgx_ic_love_recommend_default);
        
        TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);
        TextViewUtils.setTextViewBold(tvDesc);
        tvDesc.setText(item.getNmSvs());
        String formatPrice = mContext.getString(R.string.gxy_jzgx_commodity_price);
        helper.setText(R.id.tv_price, String.format(formatPrice , item.getPriceDiscount()));
        helper.addOnClickListener(R.id.tv_recommend, R.id.tv_share);
        
        TextView tvOriginalPrice = (TextView) helper.getView(R.id.tv_price_original);
        // Visibility is set on every bind, so a recycled row always shows the original price.
        tvOriginalPrice.setVisibility(View.VISIBLE);
        tvOriginalPrice.setText(String.format(formatPrice, item.getPriceSvset()));
        // ORing keeps the paint's existing flags and adds the strike-through, so binding a
        // recycled row again changes nothing.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
