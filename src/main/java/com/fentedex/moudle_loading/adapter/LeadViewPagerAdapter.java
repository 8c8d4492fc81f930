/*
 * Feeds a ViewPager from a fixed list of ready-made views. Each view is its own page key:
 * instantiateItem adds the view and returns it, isViewFromObject matches a page by equality, and
 * destroyItem removes it.
 */
package com.fentedex.moudle_loading.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class LeadViewPagerAdapter extends PagerAdapter {

    private List<View> mDatas;
    /**
     * The caller's list is stored as given, not copied, so it is shared with the activity that
     * built it.
     */
    public LeadViewPagerAdapter(List<View> datas){
        mDatas=datas;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
    @Override
    public int getCount() {
        // A null list and an empty list both give zero pages.
        if (mDatas!=null&&mDatas.size()>0){
            return mDatas.size();
        }else{
            return 0;
        }
    }
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The view is attached directly. A view that already has a parent would not be accepted
        // here, so destroyItem must remove it first.
        container.addView(mDatas.get(position));
        return mDatas.get(position);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
