/*
 * Model for scan login: scanLogin passes the JSON request string to the home API service and
 * returns its Observable for HttpReqHelper to run.
 */
package com.fentedex.moudle_home.scanlogin;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_home.api.HomeApiServiceUtils;
import com.fentedex.moudle_home.entity.Scan2LoginVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

public class Scan2LoginModel implements IBaseModel {

    public Observable<ResBean<Scan2LoginVo>> scanLogin(String requestStr) {
        return HomeApiServiceUtils.createService().scanLogin(requestStr);
    }
}
