/*
 * Contract for building a Fragment from a route path, either alone or together with a ModuleBundle
 * of arguments.
 */
package com.fentedex.common.route.provider.base;

import androidx.fragment.app.Fragment;

import com.jzgx.router.config.ModuleBundle;

public interface IFragmentProvider extends IBaseProvider {

    Fragment newInstance(String path);

    Fragment newInstance(String path, ModuleBundle bundle);

}
