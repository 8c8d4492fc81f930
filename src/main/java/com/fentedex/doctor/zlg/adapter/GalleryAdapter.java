/*
 * Pages through a list of fragments supplied by the caller. As a FragmentStatePagerAdapter it may
 * destroy off-screen fragments and keep only their saved state.
 */
package com.fentedex.doctor.zlg.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The pages of the picture viewer, one fragment a picture.
 */
public class GalleryAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public GalleryAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
