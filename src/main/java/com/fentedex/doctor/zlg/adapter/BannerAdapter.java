/*
 * Creates one ImageView per page on demand in instantiateItem and removes it again in destroyItem,
 * so the adapter keeps no page views of its own. Positions map onto the banner list by modulo,
 * which lets the oversized count reuse the same few banners.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.fentedex.doctor.zlg.bean.input.Banner;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The home banner's pages: each banner's picture, opening its page when tapped. With two or more
 * banners it reports many pages, so that the pager seems to loop.
 */
public class BannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<Banner> banners;

    public BannerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // Example: 3 banners give Integer.MAX_VALUE / 2 pages, and page 7 shows banner 7 % 3 = 1.
        // With one banner the real size is used, so it does not scroll, and an empty list gives no
        // pages.
        return banners.size() > 1 ? Integer.MAX_VALUE / 2 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Banner banner = banners.get(position % banners.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(banner.getImg(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner whose url is null or empty still shows its picture but does nothing
                // when tapped.
                if (banner.getUrl() != null && !banner.getUrl().isEmpty()) {
                    context.startActivity(new Intent(context, WebActivity.class)
                            .putExtra("url", banner.getUrl()).putExtra("title", banner.getTitle()));
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a changed
        // banner list shows at once.
        return POSITION_NONE;
    }
}
