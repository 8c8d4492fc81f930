/*
 * Searches medications by forwarding a string-only map to searchMedic. The SearchMedicBean
 * Observable is returned untouched.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.SearchMedicBean;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class SearchMedicModel implements IBaseModel {

    public Observable<ResBean<SearchMedicBean>> searchMedic(Map<String, String> map) {
        return PatientApiServiceUtils.createService().searchMedic(map);
    }

}
