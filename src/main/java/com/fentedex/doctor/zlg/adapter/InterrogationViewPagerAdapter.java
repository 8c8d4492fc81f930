/*
 * Supplies ViewPager pages from a list of fragments and an array of tab titles, both kept by
 * reference from the caller.
 */
package com.fentedex.doctor.zlg.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 问诊单表Fragment
 */
public class InterrogationViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] titles;

    public InterrogationViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragmentList = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Both branches return the fragment at position, which must be below the list size.
        if (fragmentList.size() > 0) {
            return fragmentList.get(position);
        }
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        if (fragmentList.size() > 0) {
            return fragmentList.size();
        }
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles wrap with the modulo, e.g. three titles and position 4 give titles[1]; an empty
        // array throws ArithmeticException.
        return titles[position % titles.length];
    }
}
