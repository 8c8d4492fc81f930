/*
 * Serializes the avatar request entity to JSON with Gson and sends it as a string request body
 * through the module's API service, returning the Observable to the caller.
 */
package com.fentedex.moudle_me.info.userInfo.avator;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.AvatorCreateEntity;
import com.jzgx.http.bean.ResBean;
import com.jzgx.http.helper.RxPartMapUtils;

import io.reactivex.Observable;

class AvatorModel extends BaseModel {

    public static Observable<ResBean<Integer>> submitAvator(AvatorCreateEntity createEntity) {
        String s = GsonUtils.getInstance().toJson(createEntity);
        return MeApiServiceUtils.getMeApiService().submitAvator(RxPartMapUtils.toRequestBodyOfString(s));
    }
}
