/*
 * Builds the home API service and returns its project-list observable, passing the fixed argument
 * "20"; the presenter subscribes to it through HttpReqHelper.
 */
package com.fentedex.moudle_home.measure;

import com.fentedex.common.bean.ProjectListVo;
import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_home.api.HomeApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;

class StandardMeasureModel implements IBaseModel {

    /**
     * 查询项目列表
     */
    public Observable<ResBean<List<ProjectListVo>>> queryProjectList() {
        return HomeApiServiceUtils.createService().queryProjectList("20");
    }
}
