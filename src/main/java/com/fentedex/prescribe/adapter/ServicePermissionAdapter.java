/*
 * Binds each service permission to a row with a circular icon, the service name and an open state
 * taken from the shelf status.
 */
package com.fentedex.prescribe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.utils.FormatUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.ServicePermissionVo;

/**
 * 服务权限适配器
 *
 */
public class ServicePermissionAdapter extends BaseQuickAdapter<ServicePermissionVo, BaseViewHolder> {

    private Context mContext;

    public ServicePermissionAdapter(Context context) {
        super(R.layout.gxy_jzgx_item_service_permission, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePermissionVo item) {

        ImageView iv_service = helper.getView(R.id.iv_service);
        TextView tv_open = helper.getView(R.id.tv_open);
        TextView tv_service = helper.getView(R.id.tv_service);
        ImageView iv_opened = helper.getView(R.id.iv_opened);
        LinearLayout ll_root = helper.getView(R.id.ll_root);
        LinearLayout ll_item = helper.getView(R.id.ll_item);

        String goodIconUrl = item.getGoodIconUrl();

        // The icon is loaded only when there is a URL; without one, a load from the row's last
        // bind is cancelled and the placeholder shown. Net lessee builds use their own placeholder.
        int placeholder = R.drawable.gxy_jzgx_ic_empty;
        if (ProjectConfig.isNetLessee()) {
          placeholder = R.drawable.gxy_jzgx_ic_empty2;
        }
        if (!TextUtils.isEmpty(goodIconUrl)) {
            // The URL goes through FormatUtils.netImgFormat before loading, with no corner value.
            GlideUtils.loadCircleImage(mContext, FormatUtils.netImgFormat(goodIconUrl), iv_service,  placeholder, 0);
        } else {
            Glide.with(mContext).clear(iv_service);
            iv_service.setImageResource(placeholder);
        }

        String nmSvs = item.getNmSvs();

        if (!TextUtils.isEmpty(nmSvs)) {
            tv_service.setText(nmSvs);
        }

        // Only the string 0 shows the open button; any other value, null included, shows the
        // opened icon. Both branches set the visibility of both views and both backgrounds, so a
        // recycled row keeps none of its earlier state.
        if (TextUtils.equals(item.getFgShelfStatus(), "0")) {
            tv_open.setVisibility(View.VISIBLE);
            iv_opened.setVisibility(View.GONE);
            ll_root.setBackground(mContext.getResources().getDrawable(R.drawable.capsule_solid_f9f9f9_r40_stroke_f1f1f1_w1));
            ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.capsule_solid_ffffff_r40_stroke_f1f1f1_w1));
        } else {
            tv_open.setVisibility(View.GONE);
            iv_opened.setVisibility(View.VISIBLE);
            ll_root.setBackground(mContext.getResources().getDrawable(R.drawable.capsule_solid_ffffff_r40_stroke_f1f1f1_w1));
            ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.GXY_JZGX_TRANSPARENT));
        }

    }

}
