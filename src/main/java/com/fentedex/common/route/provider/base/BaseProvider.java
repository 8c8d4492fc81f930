/*
 * Base class for fragment providers. init(Context) stores the Context before it calls the subclass
 * hook init(), so mContext is already set when the hook runs. Fragments are made by resolving a
 * route path through ModuleRouter, with an optional bundle.
 */
package com.fentedex.common.route.provider.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.jzgx.router.config.ModuleBundle;
import com.jzgx.router.router.ModuleRouter;

public abstract class BaseProvider implements IFragmentProvider {

    protected Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
        init();
    }

    public abstract void init();

    @Override
    public Fragment newInstance(String path) {
        return newInstance(path, null);
    }

    @Override
    public Fragment newInstance(String path, ModuleBundle bundle) {
        // A null or empty path returns null without touching the router; otherwise the navigation
        // result is cast to Fragment.
        return TextUtils.isEmpty(path) ? null :
                (Fragment) ModuleRouter.newInstance(path).withBundle(bundle).navigation();
    }

}
