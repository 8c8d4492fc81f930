/*
 * Package-private marker interface that ties the providers to ARouter's IProvider contract.
 */
package com.fentedex.common.route.provider.base;

import com.alibaba.android.arouter.facade.template.IProvider;

interface IBaseProvider extends IProvider {

}
