/*
 * Sets service prices for ordinary doctors. getChannelList sends one service id and gets an
 * Observable wrapping a list of ChannelVo.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.ChannelVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 服务价格设置（普通医生端）
 */

public class SettingPriceModel extends BaseModel {

    //查询服务列表非网络医院
    public Observable<ResBean<List<ChannelVo>>> getChannelList(String idService) {
        return PrescribeApiServiceUtils.getApiService().getChannelList(idService);
    }

}
