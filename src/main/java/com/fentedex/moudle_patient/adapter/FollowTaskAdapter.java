package com.fentedex.moudle_patient.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentedex.common.adapter.BaseFragmentAdapter;

import java.util.List;

/**
 * The pages of the follow-up task screen (month and year), without titles.
 */
public class FollowTaskAdapter extends BaseFragmentAdapter {

    public FollowTaskAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
