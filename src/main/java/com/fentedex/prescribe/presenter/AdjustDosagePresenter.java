/*
 * Lets the user adjust one drug order's single dose, days, quantity, frequency and route, and
 * submits it as a new order or an update to an existing one. initData takes the drug data from one
 * of two JSON sources, chosen by comFrom, stores it in fields and fills the view. getMedicUseage
 * loads the frequency and route dictionaries and picks the current entries. initDicPop lets the
 * user choose other entries, and countNum recomputes the quantity from the shared fields.
 * addRefresh validates the form, then addDoctorOrder or updateDoctorOrder builds a
 * DoctorsRequestVo and posts it; on success EventBus events go out and the screen closes. initData
 * must run before getMedicUseage, because the comFrom 2 dictionary branch reads doctorsRequestVo.
 */
package com.fentedex.prescribe.presenter;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.fentedex.common.bean.DicChildVo;
import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.activity.AdjustDosageActivity;
import com.fentedex.prescribe.entity.DicVo;
import com.fentedex.prescribe.entity.MedicRecordsVo;
import com.fentedex.prescribe.model.AdjustDosageModel;
import com.fentedex.prescribe.view.IAdjustDosageView;
import com.fentedex.prescribe.widget.DicPopWindow;
import com.jzgx.http.helper.RxPartMapUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 药品调整剂量
 */
public class AdjustDosagePresenter extends BasePresenter<AdjustDosageModel, IAdjustDosageView> {
    private IAdjustDosageView mView;
    private AdjustDosageModel mModel;
    /**
     * The hosting activity; used for string resources, toasts, loading dialogs and for reading the
     * current days and dose inputs in countNum.
     */
    private AdjustDosageActivity mContext;
    private MedicRecordsVo medicRecordsVo;//门诊病历中开药数据
    private DoctorsRequestVo doctorsRequestVo;//已开药的数据
    private String nmMedicine; //药品名称
    /**
     * Packaging factor; countNum divides by it, so a value of zero or less stops the quantity
     * calculation.
     */
    private Double cnFactorBasSale; //销售包装数量
    private String naPdunitSale; //药品基本单位
    private String mediSpec;//药品规格
    /**
     * Dosage factor per basic unit; countNum divides by it. In the screening path it is also the
     * default single dose shown.
     */
    private Double cnFactorBasMed; //药品用量单位转换关系
    private String dosageUnit;//用量单位名称
    /**
     * Stays null when the source gives no maximum; addRefresh treats both null and 0 as no limit.
     */
    private Double singleMax;//单次最大剂量
    private String idMedService;
    /**
     * Copied from the existing order and put back on the server response, so subscribers of the
     * update event get it unchanged.
     */
    private int updateItem;//修改类型
    private String sdDose;//使用剂量
    private String classInsurance;//医保分类

    /**
     * Last computed quantity, always clamped by countNum to the range 1 to 10.
     */
    private int intNum = 1;//药品数量
    /**
     * Raw numeric strings from the selected frequency dictionary entry; they are kept so they can
     * be sent with a new order.
     */
    private String ctr1, ctr2;
    /**
     * Parsed from ctr1 and ctr2; countNum uses cnFreqTm / cnFreqCn as the frequency ratio, and a
     * cnFreqCn of 0 blocks the calculation.
     */
    private int cnFreqTm, cnFreqCn;
    private String naSdca;
    private String cdSdca;
    private String naSdDose;//使用剂量单位名称
    private String cdUsage;//医嘱给药途径id

    /**
     * 1 means opened from screening, which creates an order; 2 means opened from an outpatient
     * record, which updates one. Any other value skips submission in addRefresh.
     */
    private int comFrom = 1;//来自哪里
    private String cdMedicine;//项目主键
    private String naSdPdtp, sdPdtp;//项目类型
    private String sdDosageUnit;//用量单位简码
    /**
     * Defaults to "0" and is replaced by the existing order's version in the outpatient path; only
     * updateDoctorOrder sends it.
     */
    private String verNo = "0";
    private String idMedpres;
    private String idMedord;
    private String naUsage;
    /**
     * Created on first use and reused; initDicPop swaps its listener and data on every call.
     */
    private DicPopWindow popWindow;
    /**
     * Both lists stay null until getMedicUseage succeeds.
     */
    private List<DicChildVo> drugfList;//用药频次
    private List<DicChildVo> sdUsageList;//给药途径

    public AdjustDosagePresenter(IAdjustDosageView mView, AdjustDosageActivity mContext) {
        super(mView);
        this.mView = mView;
        this.mContext = mContext;
        mModel = new AdjustDosageModel();
    }

    /**
     * Only the branch matching comFrom reads its JSON argument; the other argument is ignored. An
     * empty JSON string leaves every drug field at its default.
     */
    public void initData(int comFrom, String params, String doctorsParams, String idMedService, String idMedpres) {
        this.comFrom = comFrom;
        this.idMedService = idMedService;
        this.idMedpres = idMedpres;
        switch (comFrom) {
            case 1://筛查中
                if (!TextUtils.isEmpty(params)) {
                    medicRecordsVo = GsonUtils.getInstance().formJson(params, MedicRecordsVo.class);
                    nmMedicine = medicRecordsVo.getNmMedicine();
                    if (!TextUtils.isEmpty(nmMedicine)) {
                        mView.updateMedicName(nmMedicine);
                    }
                    mediSpec = medicRecordsVo.getMediSpec();//规格
                    if (!TextUtils.isEmpty(mediSpec)) {
                        mView.updateDrugSpec(mediSpec);
                    }
                    // Both factors are parsed without an emptiness check, so this path requires
                    // numeric strings for them.
                    cnFactorBasSale = Double.parseDouble(medicRecordsVo.getCnFactorBasSale());
                    naPdunitSale = medicRecordsVo.getNaPdunitSale();//转换单位名称
                    dosageUnit = medicRecordsVo.getNaSdDosageUnit();//剂量单位
                    cnFactorBasMed = Double.parseDouble(medicRecordsVo.getCnFactorBasMed());
                    if (!TextUtils.isEmpty(dosageUnit)) {
                        // The default single dose shown is cnFactorBasMed itself, for example 0.5
                        // is displayed as "0.5" and 250.0 as "250".
                        String unit = String.format(mContext.getString(R.string.gxy_jzgx_single_dose_unit), dosageUnit);
                        mView.updateUnit(numberFormat(cnFactorBasMed), unit);
                    }

                    String dosageMax = medicRecordsVo.getDosageMax();//单次最大剂量
                    if (!TextUtils.isEmpty(dosageMax)) {
                        // Recorded and shown only when the source gives a maximum; otherwise
                        // singleMax keeps its earlier value.
                        singleMax = Double.parseDouble(dosageMax);
                        mView.updateSingleMax(singleMax);
                    }

                    cdMedicine = medicRecordsVo.getCdMedicine();//药品主键
                    naSdPdtp = medicRecordsVo.getNaSdPdtp();
                    sdDosageUnit = medicRecordsVo.getSdDosageUnit();
                    sdPdtp = medicRecordsVo.getSdPdtp();

                    classInsurance = medicRecordsVo.getSdClassInsurance();
                    naSdca = medicRecordsVo.getNaSdFreqca();//频次名称
                    cdSdca = medicRecordsVo.getSdFreqca();//频次id
                    naUsage = medicRecordsVo.getNmUsage();//给药途径名称
                    cdUsage = medicRecordsVo.getSdUsage();//给药途径id

                    sdDose = medicRecordsVo.getSdDose();//使用剂量参数
                    naSdDose = medicRecordsVo.getNaSdDose();//使用剂量单位名称
                }
                break;
            case 2://门诊中
                if (!TextUtils.isEmpty(doctorsParams)) {
                    doctorsRequestVo = GsonUtils.getInstance().formJson(doctorsParams, DoctorsRequestVo.class);
                    nmMedicine = doctorsRequestVo.getNmOrditem();
                    if (!TextUtils.isEmpty(nmMedicine)) {
                        mView.updateMedicName(nmMedicine);
                    }
                    mediSpec = doctorsRequestVo.getMediSpec();//规格
                    if (!TextUtils.isEmpty(mediSpec)) {
                        mView.updateDrugSpec(mediSpec);
                    }

                    // In this path the default single dose shown is the previous order's
                    // quanUnitSrv, not the dosage factor.
                    cnFactorBasMed = Double.parseDouble(doctorsRequestVo.getCnFactorBasMed());//基本用量系数
                    cnFactorBasSale = Double.parseDouble(doctorsRequestVo.getCnFactorBasSale());//基本包装系数
                    naPdunitSale = doctorsRequestVo.getNaPdunitBas();//基本单位名称
                    dosageUnit = doctorsRequestVo.getNmDosageUnit();//剂量单位名称
                    if (!TextUtils.isEmpty(dosageUnit)) {
                        String unit = String.format(mContext.getString(R.string.gxy_jzgx_single_dose_unit), dosageUnit);
                        double dosageSrv = Double.parseDouble(doctorsRequestVo.getQuanUnitSrv());//单次用量
                        mView.updateUnit(numberFormat(dosageSrv), unit);
                    }

                    String dosageMax = doctorsRequestVo.getDosageMax();//单次最大剂量
                    if (!TextUtils.isEmpty(dosageMax)) {
                        singleMax = Double.parseDouble(dosageMax);
                        mView.updateSingleMax(singleMax);
                    }

                    String daynumOrd = doctorsRequestVo.getDaynumOrd();//天数
                    mView.updateMedicDays(daynumOrd);
                    String nmMediExcess = doctorsRequestVo.getNmMediExcess();//超7天原因
                    // daynumOrd must be an integer string. The reason checkbox is restored only
                    // for more than 7 days and only when the stored text equals one of the two
                    // reason strings: 0 for cannot move, 1 for long-term use.
                    if (Integer.parseInt(daynumOrd) > 7) {
                        if (!TextUtils.isEmpty(nmMediExcess)) {
                            if (TextUtils.equals(nmMediExcess, mContext.getString(R.string.gxy_jzgx_cant_move))) {
                                mView.updateReasonCheck(0);
                            }else if(TextUtils.equals(nmMediExcess, mContext.getString(R.string.gxy_jzgx_long_term_use))){
                                mView.updateReasonCheck(1);
                            }
                        }
                    }
                    String quantity = doctorsRequestVo.getQuantity();//药品数量
                    if (!TextUtils.isEmpty(quantity)) {
                        // The sale unit is shown only together with a stored quantity.
                        mView.updateMedicAmount(quantity);
                        mView.updateMedicUnit(naPdunitSale);
                    }
                    String descOrd = doctorsRequestVo.getDescOrd();//备注
                    if (!TextUtils.isEmpty(descOrd)) {
                        mView.updateSupplement(descOrd);
                    }

                    cdMedicine = doctorsRequestVo.getCdOrditem();//药品主键
                    naSdPdtp = doctorsRequestVo.getNmOrditemType();//分类名称：西药/中药
                    // Here the unit code takes the unit name, while the screening path reads a
                    // separate code from the record.
                    sdDosageUnit = dosageUnit;//剂量单位简码

                    sdPdtp = doctorsRequestVo.getSdOrditemType();//分类(用于提交)
                    verNo = doctorsRequestVo.getVerNo();
                    // Together with verNo, this identifies the order that updateDoctorOrder
                    // modifies.
                    idMedord = doctorsRequestVo.getIdMedord();
                    updateItem=doctorsRequestVo.getUpdateItem();
                    sdDose = doctorsRequestVo.getSdDose();//使用剂量参数
                    naSdDose = doctorsRequestVo.getNaSdDose();//使用剂量单位名称
                }
                break;
        }
    }

    /**
     * 微调计算
     *
     * @param singleNum
     * @param medType
     * @param supplement
     */
    public void addRefresh(String singleNum, String days, String quantity, String supplement, boolean cantMove, boolean longTerm, int medType) {

        // Checks run in a fixed order, and the first failure shows one toast and stops. Numeric
        // fields must parse as numbers.
        if (TextUtils.isEmpty(singleNum) || Double.parseDouble(singleNum) <= 0) {
            mContext.showToast(R.string.gxy_jzgx_dosage_tip0);
            return;
        }

        // Example: with singleMax 2 and a single dose of "3", the maximum tip is shown and nothing
        // is submitted.
        if (singleMax != null && singleMax != 0 && singleMax < Double.parseDouble(singleNum)) {//单次用量大于单次最大剂量
            parseSingleMaxTip();//提示最大剂量
            return;
        }

        if (TextUtils.isEmpty(days) || Double.parseDouble(days) <= 0) {
            mContext.showToast(R.string.gxy_jzgx_dosage_tip1);
            return;
        }

        // medType 8 only caps days at 7 and needs no reason. Every other type needs a reason even
        // for short courses: cannot move allows up to 14 days and long-term use up to 30. With
        // both checked, both caps apply, so 20 days is rejected by the 14-day check.
        if (medType == 8) {
            if (Double.parseDouble(days) > 7) {//用药天数大于7天提示
                String dosageTip2 = mContext.getString(R.string.gxy_jzgx_dosage_tip2);
                String tip = String.format(dosageTip2, "7");
                mContext.showToast(tip);
                return;
            }
        } else {
            if (!cantMove && !longTerm) {//未勾选原因
                mContext.showToast(R.string.gxy_jzgx_dosage_tip3);
                return;
            } else {//勾选了原因
                if (cantMove) {//不能移动
                    if (Double.parseDouble(days) > 14) {
                        mContext.showToast(R.string.gxy_jzgx_dosage_tip4);
                        return;
                    }
                }
                if (longTerm) {//长期使用
                    if (Double.parseDouble(days) > 30) {
                        mContext.showToast(R.string.gxy_jzgx_dosage_tip5);
                        return;
                    }
                }

            }

        }

        if (TextUtils.isEmpty(quantity) || Double.parseDouble(quantity) <= 0) {
            mContext.showToast(R.string.gxy_jzgx_dosage_tip6);
            return;
        }

        // Matches the upper clamp of 10 in countNum.
        if (Double.parseDouble(quantity) > 10) {//药品数量大于10提示
            parseMedicMaxAmountTip();
            return;
        }

        switch (comFrom) {
            case 1://筛查中
                addDoctorOrder(singleNum, days, quantity, supplement, cantMove, longTerm, medType);
                break;
            case 2://门诊中
                updateDoctorOrder(singleNum, days, quantity, supplement, cantMove, longTerm, medType);
                break;
        }
    }

    /**
     * 筛查中提交医嘱
     *
     * @param singleNum
     * @param days
     * @param medicNum
     */
    public void addDoctorOrder(String singleNum, String days, String medicNum, String supplement, boolean cantMove, boolean longTerm, int medType) {
        // Builds a complete new order from the fields set by initData and the dictionary
        // selections; only this builder sends ctr1, ctr2, the insurance class, the type name and
        // the maximum dose.
        DoctorsRequestVo vo = new DoctorsRequestVo();
        vo.setCdOrditem(cdMedicine);//药品主键
        vo.setCnFactorBasMed(numberFormat(cnFactorBasMed));//基本用量系数
        vo.setCnFactorBasSale(numberFormat(cnFactorBasSale));//基本包装系数
        vo.setCtr1(ctr1);
        vo.setCtr2(ctr2);

        vo.setDaynumOrd(days);
        vo.setDescOrd(supplement);//备注说明
        // numberFormat turns a missing maximum into an empty string rather than null.
        vo.setDosageMax(numberFormat(singleMax));
        vo.setIdMedService(idMedService);
        // The prescription id is sent only when one was passed to initData.
        if (!TextUtils.isEmpty(idMedpres)) {
            vo.setIdMedpres(idMedpres);
        }
        vo.setMediSpec(mediSpec);
        vo.setNaPdunitBas(naPdunitSale);//包装单位名称
        vo.setNmDosageUnit(dosageUnit);//用量单位名称
        vo.setNmFreqca(naSdca);//医嘱频次名称
        // When both reasons are checked, the cannot-move text wins, because only one reason string
        // is stored.
        if (cantMove) {//不能移动
            vo.setNmMediExcess(mContext.getString(R.string.gxy_jzgx_cant_move));
        } else if (longTerm) {//长期使用
            vo.setNmMediExcess(mContext.getString(R.string.gxy_jzgx_long_term_use));
        }
        vo.setNmOrditem(nmMedicine);//项目名称
        vo.setNmOrditemType(naSdPdtp);//项目类型名称
        vo.setNmUsage(naUsage);//给药途径名称

        vo.setQuanUnitSrv(singleNum);//单次用量

        vo.setQuantity(medicNum);//包装数量
        vo.setSdClassInsurance(classInsurance);
        vo.setSdDosageUnit(sdDosageUnit);//剂量单位简码  用量单位对照表中对应的code_value
        vo.setSdFreqca(cdSdca);//频次主键
        vo.setSdOrditemType(sdPdtp);//项目类型：1-西药/2-中药
        vo.setSdUsage(cdUsage);//给药途径id

        vo.setSdDose(sdDose);//使用剂量参数
        vo.setNaSdDose(naSdDose);//使用剂量单位名称

        addDoctorsOrder(vo);
    }

    /**
     * 客户端门诊病历调整剂量用
     *
     * @param singleNum
     * @param days
     * @param medicNum
     * @param supplement
     * @param cantMove
     * @param longTerm
     * @param medType
     */
    public void updateDoctorOrder(String singleNum, String days, String medicNum, String supplement, boolean cantMove, boolean longTerm, int medType) {
        // Builds the update payload from the same fields as a new order, plus verNo and idMedord
        // to identify the existing order.
        DoctorsRequestVo vo = new DoctorsRequestVo();
        vo.setCdOrditem(cdMedicine);//药品主键
        vo.setCnFactorBasMed(numberFormat(cnFactorBasMed));//用量系数
        vo.setCnFactorBasSale(numberFormat(cnFactorBasSale));//包装系数

        vo.setDaynumOrd(days);
        vo.setDescOrd(supplement);//备注说明
        vo.setIdMedService(idMedService);
        if (!TextUtils.isEmpty(idMedpres)) {
            vo.setIdMedpres(idMedpres);
        }

        vo.setMediSpec(mediSpec);
        vo.setNaPdunitBas(naPdunitSale);//包装单位名称
        vo.setNmDosageUnit(dosageUnit);//用量单位名称
        if (cantMove) {//不能移动
            vo.setNmMediExcess(mContext.getString(R.string.gxy_jzgx_cant_move));
        } else if (longTerm) {//长期使用
            vo.setNmMediExcess(mContext.getString(R.string.gxy_jzgx_long_term_use));
        }
        vo.setNmOrditem(nmMedicine);//项目名称
        vo.setQuanUnitSrv(singleNum);//单次用量
        vo.setQuantity(medicNum);//包装数量
        vo.setSdDosageUnit(sdDosageUnit);//剂量单位简码  用量单位对照表中对应的code_value
        vo.setSdFreqca(cdSdca);//频次主键
        vo.setSdOrditemType(sdPdtp);//项目类型：1-西药/2-中药

        vo.setSdUsage(cdUsage);//给药途径简码
        vo.setNmUsage(naUsage);
        vo.setNmFreqca(naSdca);//医嘱频次名称
        vo.setVerNo(verNo);
        vo.setIdMedord(idMedord);

        vo.setSdDose(sdDose);//使用剂量参数
        vo.setNaSdDose(naSdDose);//使用剂量单位名称

        updateDoctorsOrder(vo);
    }

    /**
     * 筛查中添加医嘱
     *
     * @param vo
     */
    public void addDoctorsOrder(DoctorsRequestVo vo) {
        // The order is serialized to JSON and sent as a string body. The view is cast to
        // RxAppCompatActivity, so it must be one for the request to bind to its lifecycle.
        RequestBody body = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(vo));
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.addDoctorsOrder(body), new HttpReqCallback<DoctorsRequestVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(DoctorsRequestVo data) {
                mContext.dismissDialog();
                if (data != null) {
                    // Two events go out: one closes the drug search screen, and one carries the
                    // created order to subscribers. A null response leaves this screen open.
                    EventBusUtils.post(new MessageEvent<>(EventType.FINISH_SEARCH_MEDIC_ACTIVITY));
                    EventBusUtils.post(new MessageEvent<>(EventType.ADD_DOCTORS_ORDER, data));
                    mView.finishActivity();
                }
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                mContext.dismissDialog();
                // The loading dialog is closed before the server message is shown, on network and
                // server errors alike.
                mView.showToast(message);
            }
        });
    }

    /**
     * 更新医嘱
     *
     * @param vo
     */
    public void updateDoctorsOrder(DoctorsRequestVo vo) {
        RequestBody body = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(vo));
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.updateDoctorsOrder(body), new HttpReqCallback<DoctorsRequestVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(DoctorsRequestVo data) {
                mContext.dismissDialog();
                if (data != null) {
                    // Puts the edit type back on the response, then closes the screen and posts
                    // the update event with the refreshed order.
                    data.setUpdateItem(updateItem);
                    mView.finishActivity();
                    EventBusUtils.post(new MessageEvent<>(EventType.UPDATE_DOCTORS_ORDER, data));//刷新数据
                }
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                mContext.dismissDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 根据绑定控件的id 位置显示popwindow
     *
     * @param bindId
     */
    public void initDicPop(final int type, View bindId) {
        // The outside-touchable setting is applied only once, when the window is created.
        if (popWindow == null) {
            popWindow = new DicPopWindow(mContext);
            popWindow.setOutsideTouchable(true);
        }
        // The listener is replaced on every call, so it captures the current type: 0 picks a
        // frequency, and any other value picks a route.
        popWindow.setListener(new DicPopWindow.OnClickListener() {
            @Override
            public void OnClick(DicChildVo v) {
                if (type == 0) {
                    mView.updateDosFreq(v.getNaSdca());
                    ctr1 = v.getCtr1();
                    if (!TextUtils.isEmpty(ctr1)) {
                        // ctr1 and ctr2 are parsed only when non-empty; otherwise cnFreqTm and
                        // cnFreqCn keep their previous values.
                        cnFreqTm = Integer.parseInt(ctr1);
                    }
                    ctr2 = v.getCtr2();
                    if (!TextUtils.isEmpty(ctr2)) {
                        cnFreqCn = Integer.parseInt(ctr2);
                    }
                    naSdca = v.getNaSdca();
                    cdSdca = v.getCdSdca();
                    // Changing the frequency recomputes the suggested quantity right away.
                    countNum();
                } else {
                    naUsage = v.getNaSdca();
                    cdUsage = v.getCdPar();
                    mView.updateAdministration(naUsage);
                }
                popWindow.dismiss();
            }
        });
        if (type == 0) {
            // If the dictionaries are not loaded yet, the list passed here is null.
            popWindow.refreshData(drugfList);
        } else {
            popWindow.refreshData(sdUsageList);
        }
        popWindow.showAsDropDown(bindId);
    }

    /**
     * 获取给药途径、 用药频次的字典
     */
    public void getMedicUseage() {
        // A single request fetches both dictionaries by key. The dialog is opened in onStart and
        // closed in both onSuccess and onFailure.
        HttpReqHelper.getDictionary(mContext, CommonApiServiceUtils.getRequestBody("DC_DRUGF_LIST", "sdUsage"), new HttpDictionaryCallback() {
            @Override
            public void onStart() {
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> data) {
                mContext.dismissDelayCloseDialog();
                if (data == null) return;
                Gson gson = new Gson();
                // The generic response map is turned back into JSON and parsed into DicVo, so the
                // lists come out typed.
                String tempData = gson.toJson(data);
                Gson sGson = new Gson();
                DicVo dicVo = sGson.fromJson(tempData, DicVo.class);
                if (dicVo == null) {
                    return;
                }
                drugfList = dicVo.getDC_DRUGF_LIST();//用药频次
                sdUsageList = dicVo.getSdUsage();//给药途径
                if (drugfList != null && drugfList.size() > 0) {
                    if (comFrom != 0) {
                        if (comFrom == 2) {//门诊病历
                            // For an existing order, the frequency is matched by name. If no entry
                            // matches, the frequency code and counts keep their current values.
                            naSdca = doctorsRequestVo.getNmFreqca();
                            for (int i = 0; i < drugfList.size(); i++) {
                                DicChildVo chileVo = drugfList.get(i);
                                String sNaSdca = chileVo.getNaSdca();
                                if (TextUtils.equals(naSdca, sNaSdca)) {
                                    ctr1 = chileVo.getCtr1();
                                    if (!TextUtils.isEmpty(ctr1)) {
                                        cnFreqTm = Integer.parseInt(ctr1);
                                    }
                                    ctr2 = chileVo.getCtr2();
                                    if (!TextUtils.isEmpty(ctr2)) {
                                        cnFreqCn = Integer.parseInt(ctr2);
                                    }
                                    cdSdca = chileVo.getCdSdca();
                                    break;
                                }
                            }
                        } else {
                            // For a screening record, the record's frequency code is looked up,
                            // with a fallback default.
                            parseDefaultDrug(drugfList);
                        }
                    }
                    mView.updateDosFreq(naSdca);
                    // Only the screening path recalculates the quantity, so an existing order's
                    // quantity loaded by initData is not overwritten.
                    if (comFrom == 1) {
                        countNum();
                    }
                }
                if (sdUsageList != null && sdUsageList.size() > 0) {
                    if (comFrom != 0) {
                        if (comFrom == 2) {//病历处方
                            // The existing order's route is taken directly, without checking it
                            // against the dictionary.
                            naUsage = doctorsRequestVo.getNmUsage();
                            cdUsage = doctorsRequestVo.getSdUsage();
                        } else {
                            parseDefaultUsage(sdUsageList);
                        }
                    }
                    mView.updateAdministration(naUsage);
                }
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 默认用药频次
     *
     * @param list
     */
    private void parseDefaultDrug(List<DicChildVo> list) {
        // The name, code and frequency values of the fallback entry are held in locals until the
        // loop ends. The local ctr1 and ctr2 shadow the fields, so the fields are written through
        // this.
        boolean isExist = false;
        String name = "";
        String code = "";
        int fre1 = 0;
        int fre2 = 0;
        String ctr1 = "";
        String ctr2 = "";
        for (int i = 0; i < list.size(); i++) {
            DicChildVo childVo = list.get(i);
            String sCdSdca = childVo.getCdSdca();
            // A match on the current cdSdca is taken at once and stops the loop.
            if (TextUtils.equals(sCdSdca, cdSdca)) {
                isExist = true;
                naSdca = childVo.getNaSdca();
                cdSdca = sCdSdca;
                this.ctr1 = childVo.getCtr1();
                if (!TextUtils.isEmpty(this.ctr1)) {
                    cnFreqTm = Integer.parseInt(this.ctr1);
                }
                this.ctr2 = childVo.getCtr2();
                if (!TextUtils.isEmpty(this.ctr2)) {
                    cnFreqCn = Integer.parseInt(this.ctr2);
                }
                break;
            } else {
                // The entry with code "1" is remembered as the fallback; if several exist, the
                // last one before a match wins.
                if (TextUtils.equals(sCdSdca, "1")) {
                    name = childVo.getNaSdca();
                    code = childVo.getCdSdca();
                    ctr1 = childVo.getCtr1();
                    if (!TextUtils.isEmpty(ctr1)) {
                        fre1 = Integer.parseInt(ctr1);
                    }
                    ctr2 = childVo.getCtr2();
                    if (!TextUtils.isEmpty(ctr2)) {
                        fre2 = Integer.parseInt(ctr2);
                    }
                }
            }
        }
        //没有上次医嘱用药
        if (!isExist) {
            naSdca = name;
            cdSdca = code;
            cnFreqTm = fre1;
            cnFreqCn = fre2;
            this.ctr1 = ctr1;
            this.ctr2 = ctr2;
        }
    }

    /**
     * 默认给药途径
     *
     * @param list
     */
    private void parseDefaultUsage(List<DicChildVo> list) {
        boolean isExist = false;
        String name = "";
        String code = "";
        for (int i = 0; i < list.size(); i++) {
            DicChildVo childVo = list.get(i);
            String sCdSdca = childVo.getCdSdca();
            // Same approach as parseDefaultDrug: keep the current route code if it exists in the
            // list, otherwise fall back to code "101", or to empty strings.
            if (TextUtils.equals(sCdSdca, cdUsage)) {
                isExist = true;
                naUsage = childVo.getNaSdca();
                cdUsage = sCdSdca;
                break;
            } else {
                if (TextUtils.equals(sCdSdca, "101")) {
                    name = childVo.getNaSdca();
                    code = childVo.getCdSdca();
                }
            }
        }
        if (!isExist) {
            naUsage = name;
            cdUsage = code;
        }
    }

    /**
     * 剂量最大提示
     */
    public void parseSingleMaxTip() {
        // Shows nothing when medicRecordsVo is null, which is the case after initData with comFrom
        // 2; the caller still rejects the input.
        if (medicRecordsVo == null) return;
        String doseMax = medicRecordsVo.getDosageMax();
        String tip = String.format(mContext.getString(R.string.gxy_jzgx_single_dose_max_tip), doseMax, dosageUnit);
        mContext.showToast(tip);
    }

    /**
     * 获取药品最大数量提示
     */
    public void parseMedicMaxAmountTip() {
        // Like parseSingleMaxTip, this is silent when there is no screening record, but addRefresh
        // still returns.
        if (medicRecordsVo == null) return;
        String tip = String.format(mContext.getString(R.string.gxy_jzgx_medic_amount_max_tip), naPdunitSale);
        mContext.showToast(tip);
    }


    /**
     * 计算默认剂量、数量
     */
    public void countNum() {
        // Days and dose are read from the activity inputs, and any zero input or factor leaves the
        // displayed quantity unchanged.
        int days = mContext.getDays();//用药天数
        double dosage = mContext.getDosage();//单次用量
        if (days == 0) return;
        if (dosage == 0) return;
        if (cnFactorBasMed <= 0) return;
        if (cnFactorBasSale <= 0) return;
        if (cnFreqCn == 0) return;

        //药品数量=每次用量/用量系数*用药天数*（频次次数/频次天数）/包装系数
        intNum = (int) Math.ceil(dosage / cnFactorBasMed * days * ((double) cnFreqTm / cnFreqCn) / cnFactorBasSale);
        if (intNum > 10) {
            intNum = 10;
        }
        // A cnFreqTm of 0 gives 0 here, which is raised to the minimum of 1.
        if (intNum < 1) {
            intNum = 1;
        }
        mView.updateMedicAmount(String.valueOf(intNum));
        mView.updateMedicUnit(naPdunitSale);
    }

    //Double正常显示
    private String numberFormat(Double d) {
        // Uses the default-locale NumberFormat without grouping, so 2.0 becomes "2" and 1234.5
        // becomes "1234.5". The default fraction limit is three digits, so 0.12345 becomes
        // "0.123".
        if(d ==null){
            return "";
        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(d);
    }

    @Override
    public void onDetachedView() {
        // Drops the view and model references when the view detaches.
        mView = null;
        mModel = null;
    }
}
