/*
 * Builds the home screen's network calls as RxJava Observables, one per request, each from a newly
 * created service; the caller subscribes to them.
 */
package com.fentedex.moudle_home.home;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_home.api.HomeApiServiceUtils;
import com.fentedex.moudle_home.entity.EduArticleEntity;
import com.fentedex.moudle_home.entity.HomeConfigEntity;
import com.fentedex.moudle_home.entity.HomeInfoEntity;
import com.fentedex.moudle_msg.api.MsgApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

class HomeModel implements IBaseModel {

    public Observable<ResBean<HomeInfoEntity>> getHomeInfo() {
        return HomeApiServiceUtils.createService().getHomeInfo();
    }

    /**
     * md5 is that of the configuration kept from the last download ("" for none), so the server
     * can answer with a patch against it.
     */
    public Observable<ResBean<HomeConfigEntity>> getHomeConfig(String ver, String md5) {
        // Both values go in one parameter map; the presenter passes the app version code as text
        // for ver.
        Map<String, String> map = new HashMap<>();
        map.put("ver", ver);
        map.put("md5", md5);
        return HomeApiServiceUtils.createService().getHomeConfig(map);
    }

    public Observable<ResBean<List<EduArticleEntity>>> getHomeEduList() {
        return HomeApiServiceUtils.createService().getHomeEduList();
    }

    /**
     * The count comes from the message module's service, not the home one.
     */
    public Observable<ResBean<Integer>> getMsgAllCount() {
        return MsgApiServiceUtils.createService().getMsgAllCount();
    }
}
