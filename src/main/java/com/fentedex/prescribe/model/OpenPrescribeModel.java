/*
 * Groups the network calls of the prescribing screen: loading prescription detail; adding,
 * updating and deleting diagnoses; issuing the prescription; deleting order items; and signing or
 * revoking an order. Each method forwards its map or request body to the shared prescribe API
 * service. It returns that Observable without subscribing to it.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.bean.AddDiagnoseVo;
import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.DoctorsSignAndAnalysisEntity;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 描述: 开处方M
 */

public class OpenPrescribeModel implements IBaseModel {

    //获取开方详情
    public Observable<ResBean<PrescribeDetailVo>> prescribeDetail(Map<String, Object> map) {

        // Query parameters go in the map. The reply wraps the same PrescribeDetailVo type that
        // PrescribeDetailModel loads.
        return PrescribeApiServiceUtils.getApiService().prescribeDetail(map);
    }

    //添加诊断
    public Observable<ResBean<AddDiagnoseVo>> addDiagnose(RequestBody body) {

        return PrescribeApiServiceUtils.getApiService().addDiagnose(body);
    }

    //删除诊断
    public Observable<ResBean<Integer>> delDiagnose(Map<String, Object> map) {

        // Deletion takes map parameters, not a body, and the Integer in the reply is passed
        // through without being read here.
        return PrescribeApiServiceUtils.getApiService().delDiagnose(map);
    }

    //修改诊断
    public Observable<ResBean<AddDiagnoseVo>> updateDiagnose(RequestBody body) {

        return PrescribeApiServiceUtils.getApiService().updateDiagnose(body);
    }

    //开方
    public Observable<ResBean<Integer>> openRecord(RequestBody body) {

        return PrescribeApiServiceUtils.getApiService().openRecord(body);
    }

    //删除药品、副诊断、项目
    public Observable<ResBean<Integer>> delDoctorsOrder(Map<String, Object> map) {

        return PrescribeApiServiceUtils.getApiService().delDoctorsOrder(map);
    }

    //查看当前医嘱详情
    public Observable<ResBean<DoctorsSignAndAnalysisEntity>> doctorsOrderSign(RequestBody body) {

        // A request body is posted here, and one entity in the reply holds both the signing data
        // and the analysis data.
        return PrescribeApiServiceUtils.getApiService().doctorsOrderSign(body);
    }

    //撤销
    public Observable<ResBean<Integer>> backDoctorsOrderSign(RequestBody body) {

        return PrescribeApiServiceUtils.getApiService().backDoctorsOrderSign(body);
    }
}
