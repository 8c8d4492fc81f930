/*
 * Turns service-entitlement records into rows with an icon, the service name and a usage count.
 * The icon is loaded through GlideUtils from a URL normalised by FormatUtils.netImgFormat. The
 * count label depends on the sign of the record's total.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.FormatUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.widget.CircleImageView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.DhmtcSvRightsVo;

public class ServiceRightsAdapter extends BaseQuickAdapter<DhmtcSvRightsVo, BaseViewHolder> {
    private Context mContext;

    public ServiceRightsAdapter(Context context) {
        super(R.layout.gxy_jzgx_patient_item_service_rights, null);
        this.mContext=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DhmtcSvRightsVo item) {
        CircleImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNumbers = helper.getView(R.id.tv_numbers);

        String goodIconUrl = item.getGoodIconUrl();
        // An empty URL skips loading, cancels a load from the row's last bind and clears the image
        // view. An empty name likewise clears the name text.
        if (!TextUtils.isEmpty(goodIconUrl)) GlideUtils.simpleLoadImageUrl(mContext, FormatUtils.netImgFormat(goodIconUrl), ivPhoto);
        else {
            Glide.with(mContext).clear(ivPhoto);
            ivPhoto.setImageDrawable(null);
        }

        String nmSv = item.getNmSv();
        tvName.setText(nmSv);

        int noTotal = item.getNoTotal();
        int noCount = item.getNoCount();
        // The total picks the label. A negative total shows a fixed unlimited label, zero hides
        // the count, and a positive total shows total and remaining. For example, a total of 10
        // with 3 left shows 10 in blue and 3 in red.
        if (noTotal < 0) {
            // The view is made visible again in each non-zero branch because a reused row may have
            // been hidden by an earlier zero-total record.
            tvNumbers.setVisibility(View.VISIBLE);
            tvNumbers.setText("不限次");
        } else if (noTotal == 0) {
            tvNumbers.setVisibility(View.GONE);
        } else {
            tvNumbers.setVisibility(View.VISIBLE);
            // The remaining count is shown as given and is not compared with the total.
            tvNumbers.setText(Html.fromHtml("共" + "<font color=\"#4A8EF4\">"+noTotal+"</font>" + "次,剩余"+ "<font color=\"#F04B4B\">"+noCount+"</font>"+ "次"));
        }
    }
}
