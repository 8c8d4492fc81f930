/*
 * Requests the rights list with a string-only parameter map. The service's Observable, wrapping a
 * List of MyRightsVo, is returned without any mapping or filtering.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.MyRightsVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CheckRightsModel implements IBaseModel {

    public Observable<ResBean<List<MyRightsVo>>> myRights(Map<String, String> map) {
        return PatientApiServiceUtils.createService().myRights(map);
    }
}
