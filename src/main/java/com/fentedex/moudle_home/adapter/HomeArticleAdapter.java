/*
 * Binds an education article row: a logo image with a placeholder chosen by
 * ProjectConfig.isNetLessee(), plus the title, summary, view count with a suffix, and the publish
 * time as given.
 */
package com.fentedex.moudle_home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.entity.EduArticleEntity;

public class HomeArticleAdapter extends BaseQuickAdapter<EduArticleEntity, BaseViewHolder> {
    public HomeArticleAdapter() {
        super(R.layout.item_recy_home_article_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, EduArticleEntity item) {
        String url = item.getLogo();
        ImageView articleImage = helper.getView(R.id.iv_article);
        // The placeholder is used while the logo loads or when it cannot be shown.
        int defaultImage;
        if (ProjectConfig.isNetLessee()) {
            defaultImage = R.drawable.gxy_jzgx_ic_image_default2;
        } else {
            defaultImage = R.drawable.gxy_jzgx_ic_image_default;
        }

        GlideUtils.loadImageUrl(mContext, url, articleImage, defaultImage);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_source, item.getSummary());
        helper.setText(R.id.tv_click, item.getViewCount() + "人已读");
        helper.setText(R.id.tv_time, item.getPublishTime());
    }
}
