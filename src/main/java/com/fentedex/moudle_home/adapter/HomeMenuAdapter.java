/*
 * Binds home menu tiles. Hidden items collapse their root view; visible items show a title, an
 * icon and a badge driven by redDotMap. The map is looked up under "menu_" plus the item id, and
 * the setter only stores it, so new badge counts appear on the next bind.
 */
package com.fentedex.moudle_home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.entity.HomeConfigDetailEntity;

import java.util.Map;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeConfigDetailEntity.Menu.MenuBean, BaseViewHolder> {
    /**
     * Null until setRedDotMap is called; while it is null, no badge is shown.
     */
    private Map<String, Integer> redDotMap;

    public HomeMenuAdapter() {
        super(R.layout.item_recy_home_menu_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeConfigDetailEntity.Menu.MenuBean item) {
        RelativeLayout llRoot = helper.getView(R.id.llRoot);
        if (item.isShow()) {
            llRoot.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvName, item.getTitle());
            //图标
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            View vMsgCount = helper.getView(R.id.vMsgCount);
            AppCompatImageView ivHeaderImg = helper.getView(R.id.ivNewMsg);
            // Reset first so a recycled view does not keep the image badge from another item.
            ivHeaderImg.setVisibility(View.GONE);
            //红点
            if(redDotMap != null) {
                Integer integer = redDotMap.get("menu_" + item.getId());
                // A missing key counts as zero.
                integer = integer == null ? 0 : integer;
                // Ids "10003" and "10007" use the image badge instead of the dot; every other id
                // uses the dot.
                if(TextUtils.equals("10003",item.getId()) || TextUtils.equals("10007",item.getId())){
                    vMsgCount.setVisibility(View.GONE);
                    if(integer > 0){
                        ivHeaderImg.setVisibility(View.VISIBLE);
                        GlideUtils.loadImg(mContext, R.drawable.gxy_jzgx_ic_home_menu_new_task, ivHeaderImg);
                    }else {
                        ivHeaderImg.setVisibility(View.GONE);
                    }
                }else {
                    ivHeaderImg.setVisibility(View.GONE);
                    if (integer > 0) {
                        vMsgCount.setVisibility(View.VISIBLE);
                    } else {
                        vMsgCount.setVisibility(View.GONE);
                    }
                }
            }else {
                vMsgCount.setVisibility(View.GONE);
            }
            //加载图标
            // A positive resId is set instead of the URL load.
            if(item.resId > 0){
                ivIcon.setImageResource(item.resId);
            }else if(item.getFgOpen() != null && item.getFgOpen().isNeedOpen() && !item.isFgOpenFinished() && item.getIcon() != null){
                GlideUtils.loadImageUrl(mContext, item.getIcon().getDtx(), ivIcon, R.drawable.gxy_jzgx_ic_home_menu_default);
            }else if(item.getIcon() != null) {
                GlideUtils.loadImageUrl(mContext, item.getIcon().getTx(), ivIcon, R.drawable.gxy_jzgx_ic_home_menu_default);
            }
        } else {
            llRoot.setVisibility(View.GONE);
        }
    }

    public void setRedDotMap(Map<String, Integer> redDotMap) {
        this.redDotMap = redDotMap;
    }
}
