/*
 * Loads and saves patient details for a fragment-hosted screen. updatePatientsInfo posts the
 * edited fields and, on a positive result, returns them to the view with the calculate flag
 * unchanged. getMarriageOccupationNationDic fetches three dictionaries in one request. It then
 * hands each list to the view together with a parallel list of display titles built by
 * getTitleList.
 */
package com.fentedex.prescribe.presenter;

import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.bean.MarriageOccupationNationEntity;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.prescribe.model.PatientsInfoModel;
import com.fentedex.prescribe.view.IPatientsInfoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PatientsInfoPresenter extends BasePresenter<PatientsInfoModel, IPatientsInfoView> {
    private IPatientsInfoView iPatientsInfoView;
    private BaseFragment baseFragment;
    private PatientsInfoModel patientsInfoModel;

    public PatientsInfoPresenter(IPatientsInfoView iPatientsInfoView, BaseFragment baseFragment) {
        super(iPatientsInfoView);
        this.iPatientsInfoView = iPatientsInfoView;
        this.baseFragment = baseFragment;
        patientsInfoModel = new PatientsInfoModel();
    }

    /**
     * 编辑患者信息
     *
     * @param params   入参
     */
    public void updatePatientsInfo(Map<String, String> params, boolean calculte) {
        // params and calculte are not read here; they are only echoed back to the view after a
        // successful save, so it knows which values were written.
        HttpReqHelper.reqHttpResBean(
                baseFragment,
                patientsInfoModel.createWriteCast(params),
                new HttpReqCallback<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        baseFragment.showDialog();
                    }
                    @Override
                    public void onSuccess(Integer integer) {
                        baseFragment.dismissDialog();
                        // Null or non-positive results show the failure toast, while a failed
                        // request just closes the dialog without a message.
                        if (integer != null && integer > 0) {
                            iPatientsInfoView.onSaveSuccess(integer,params,calculte);
                        } else {
                            baseFragment.showToast("患者信息保存失败");
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg,boolean isNetError) {
                        baseFragment.dismissDialog();
                    }
                });
    }




    public void getMarriageOccupationNationDic() {
        // The three codes name the dictionaries requested together in a single call. A delay-close
        // dialog covers the request and is dismissed on both outcomes.
        HttpReqHelper.getDictionary(baseFragment, CommonApiServiceUtils.getRequestBody("MARRIAGE_STATUS",
                "OCCUPATION_TYPE","NATION_LIST"), new HttpDictionaryCallback() {
            @Override
            public void onStart() {
                baseFragment.showDelayCloseDialog();
            }
            @Override
            public void onSuccess(LinkedHashMap<String, Object> data) {
                baseFragment.dismissDelayCloseDialog();
                if (data != null) {
                    // The map is turned into JSON and parsed back so Gson can map its keys onto
                    // typed lists. A null map or a null entity leaves the view untouched.
                    MarriageOccupationNationEntity entity = GsonUtils.getInstance().formJson(GsonUtils.getInstance().toJson(data),MarriageOccupationNationEntity.class);
                    if (entity != null) {
                        List<MarriageOccupationNationEntity.DataBean> marriageStatusList = entity.getMARRIAGE_STATUS();
                        List<MarriageOccupationNationEntity.DataBean> OccupationTypeList = entity.getOCCUPATION_TYPE();
                        List<MarriageOccupationNationEntity.DataBean> NationList = entity.getNATION_LIST();
                        iPatientsInfoView.setMarriageStatus(marriageStatusList,getTitleList(marriageStatusList));
                        iPatientsInfoView.setOccupationType(OccupationTypeList,getTitleList(OccupationTypeList));
                        iPatientsInfoView.setNationList(NationList,getTitleList(NationList));
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isNetError) {
                baseFragment.dismissDelayCloseDialog();
            }
        });
    }

    /**
     * Builds the display names in the same order as the beans, so title i belongs to bean i. A
     * null list gives an empty list rather than null, so the view always receives a list.
     */
    private List<String> getTitleList(List<MarriageOccupationNationEntity.DataBean> list) {
        List<String> titleList = new ArrayList<>();
        if (list == null) return titleList;
        for (MarriageOccupationNationEntity.DataBean bean:list){
            titleList.add(bean.getNaSdca());
        }
        return titleList;
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        // Clears the view, fragment and model references on detach.
        iPatientsInfoView = null;
        baseFragment = null;
        patientsInfoModel = null;
    }

}
