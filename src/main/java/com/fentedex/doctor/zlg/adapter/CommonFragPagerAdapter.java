/*
 * Hands a fixed list of fragments to a ViewPager by position and gives each page a title from a
 * parallel string array.
 */
package com.fentedex.doctor.zlg.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragList;
    private String[] TITLES;

    public CommonFragPagerAdapter(FragmentManager fm, List<Fragment> fragList, String[] titles) {
        super(fm);
        this.fragList = fragList;
        TITLES = titles;
    }

    @Override
    public int getCount() {
        return fragList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps positions onto the titles array. With 3 titles, position 4 gets
        // TITLES[1]. The array must not be empty.
        return TITLES[position % TITLES.length];
    }
}
