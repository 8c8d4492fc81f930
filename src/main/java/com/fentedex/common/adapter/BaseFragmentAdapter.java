/*
 * Feeds a view pager from a caller-supplied list of fragments and a matching array of titles, both
 * replaceable through setData. Every page reports its position as gone, so after setData a call to
 * notifyDataSetChanged makes the pager rebuild all pages from the new list.
 */
package com.fentedex.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFragmentAdapter extends FragmentStatePagerAdapter {
    
    private List<Fragment> fragments;
    private String[] titles;
    
    
    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
    
    public void setData(List<Fragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
    }
    
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs at least as many entries as the fragment list, or a position past
        // its end throws.
        return titles != null ? titles[position] : "";
    }
    
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;//必须加这个否则无法刷新
    }
}
