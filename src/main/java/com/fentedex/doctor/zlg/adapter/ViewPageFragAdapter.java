/*
 * Feeds a ViewPager from its own copy of the caller's fragment list and lets the whole set be
 * replaced at runtime. setmFragData removes the old fragments in one transaction, swaps the list
 * and calls notifyDataSetChanged. That call sets mChildCount to the page count, so getItemPosition
 * answers POSITION_NONE for that many following calls and the pager rebuilds its pages.
 */
package com.fentedex.doctor.zlg.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 使用ViewPager管理Fragement必须要继承
 */
public class ViewPageFragAdapter extends FragmentStatePagerAdapter {
    // fragement管理器
    private FragmentManager mFm;
    // 数据源
    private List<Fragment> mFragData = new ArrayList<>();
    // 当前ViewpagerFragement数量，刷新列表的时候用到
    private int mChildCount = 0;

    /**
     * 重写此方法，调用notifyDataSetChanged可以刷新fragment
     */
    @Override
    public int getItemPosition(Object object) {
        // E.g. with 3 fragments, the first 3 calls after a refresh return POSITION_NONE, and later
        // calls fall back to the default answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // 重新计数
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    public ViewPageFragAdapter(FragmentManager fm, final List<Fragment> fragments) {
        super(fm);
        this.mFm = fm;
        mFragData.addAll(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragData.get(position);
    }

    @Override
    public int getCount() {
        return mFragData == null ? 0 : mFragData.size();
    }
    // 重新赋值
    public void setmFragData(List<Fragment> mFragData) {
        //remove所有缓存
        FragmentTransaction ft = mFm.beginTransaction();
        for (int i = 0; this.mFragData != null && i < this.mFragData.size(); i++) {
            Fragment f = this.mFragData.get(i);
            ft.remove(f);
        }
        // commit schedules the removals instead of running them immediately, so they take effect
        // after this method has already swapped the list.
        ft.commit();
        this.mFragData.clear();
        this.mFragData.addAll(mFragData);
        notifyDataSetChanged();
    }

}
