/*
 * Declares the route path of the second InsEdu fragment in module_edu.
 */
package com.fentedex.common.route.provider;

import com.fentedex.common.route.provider.base.IFragmentProvider;

public interface IEduProvider extends IFragmentProvider {
    String INS_EDU2 = "/module_edu/info/InsEduFragment2";
}
