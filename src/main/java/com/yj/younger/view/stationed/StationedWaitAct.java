/*
 * Static screen: it shows the StationedWaitActBinding layout under an action bar title and has no
 * other behavior.
 */
package com.yj.younger.view.stationed;

import android.os.Bundle;

import com.ralvomex.xlibs.core.BaseFragmentActivity;
import com.yj.younger.databinding.StationedWaitActBinding;

public class StationedWaitAct extends BaseFragmentActivity<StationedWaitActBinding> {

    @Override
    public StationedWaitActBinding getBinding() {
        return StationedWaitActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActionBar("入驻认证");
    }
}
