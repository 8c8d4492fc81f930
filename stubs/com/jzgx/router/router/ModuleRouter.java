// Stand-in for the maker's com.jzgx.router library: builds an ARouter Postcard for a path and navigates with it.
package com.jzgx.router.router;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jzgx.router.config.ModuleBundle;

public class ModuleRouter {

    private final Postcard postcard;

    private ModuleRouter(String path) {
        postcard = ARouter.getInstance().build(path);
    }

    public static ModuleRouter newInstance(String path) {
        return new ModuleRouter(path);
    }

    /** A null bundle leaves the extras empty. */
    public ModuleRouter withBundle(ModuleBundle bundle) {
        if (bundle != null) {
            postcard.with(bundle.getBundle());
        }
        return this;
    }

    /** Starts the activity, or returns the fragment/provider the path names. */
    public Object navigation() {
        return postcard.navigation();
    }

    public void navigation(Activity activity, int requestCode) {
        postcard.navigation(activity, requestCode);
    }

    /** The path and extras only; the route is not resolved yet. */
    public Postcard getPostcard() {
        return postcard;
    }
}
