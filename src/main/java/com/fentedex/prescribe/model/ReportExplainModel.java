/*
 * Reads and adds report explanation permission. The detail lookup builds its query map itself from
 * two ids, and the add call posts an entity as it is.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.DHmtcSvsMySaveEntity;
import com.fentedex.prescribe.entity.PermissionDetailV3;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ReportExplainModel implements IBaseModel {

    //权限查看详情
    public Observable<ResBean<PermissionDetailV3>> getReportExplainPerDetail(String idEvent, String idSvs) {
        Map<String, Object> map = new HashMap<>();
        // idService is left out when idEvent is null or empty, so the query then holds only idSvs.
        // idSvs is always put, even when it is null. For example, idEvent null and idSvs 7 give
        // the map {idSvs=7}.
        if (idEvent != null && !idEvent.isEmpty()) {
            map.put("idService", idEvent);
        }
        map.put("idSvs", idSvs);
        return PrescribeApiServiceUtils.getApiService().servicePermissionDetailV3(map);
    }

    public Observable<ResBean<Object>> addReportExplainPer(DHmtcSvsMySaveEntity entity) {
        // The entity goes to addMySvs unchanged, and the reply's Object payload is passed through
        // without being read here.
        return PrescribeApiServiceUtils.getApiService().addMySvs(entity);
    }

}
