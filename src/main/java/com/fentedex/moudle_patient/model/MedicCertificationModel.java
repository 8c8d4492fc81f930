/*
 * Builds the request for medication reminders from a today flag, a patient id and an optional
 * date, then returns the service's Observable.
 */
package com.fentedex.moudle_patient.model;

import android.text.TextUtils;

import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.MedicationRemindEntity;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.HashMap;

public class MedicCertificationModel {

    /**
     * Static and not tied to IBaseModel, so callers use it without an instance. fgToday and idPern
     * are stored even when null.
     */
    public static Observable<ResBean<MedicationRemindEntity>> getMedicCertification(String fgToday, String idPern, String srTime) {
        HashMap<String, String> reqObj = new HashMap<>();
        reqObj.put("fgToday", fgToday);  // 是否显示全部用药提醒
        reqObj.put("idPern", idPern); // 患者id
        // A null or empty srTime leaves the key out entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(srTime)) {
            reqObj.put("srTime", srTime); // 日期
        }
        return PatientApiServiceUtils.createService().getMedicCertification(reqObj);
    }

}
