/*
 * Collects a follow-up type and a period for one resident, then submits a new follow-up plan.
 * followBiz fetches the types and on success calls getFollowCircle, which reads the period
 * dictionary and splits it into month and year lists. The loading dialog opened in followBiz is
 * closed by getFollowCircle's callbacks. Choices made in BizDialog and CircleDialog fill
 * cdDynBizSd, sdBiz and sdPeriod, and followUpAdd sends them only when both a valid type and a
 * period are set. A successful add closes the screen and posts a FOLLOW_UP_ADD_SUCCESS event.
 */
package com.fentedex.moudle_patient.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.AddFollowUpActivity;
import com.fentedex.moudle_patient.bean.BizVo;
import com.fentedex.moudle_patient.bean.PeriodBean;
import com.fentedex.moudle_patient.bean.PeriodVo;
import com.fentedex.moudle_patient.model.FollowUpAddModel;
import com.fentedex.moudle_patient.view.IFollowUpAddView;
import com.fentedex.moudle_patient.widget.dialog.BizDialog;
import com.fentedex.moudle_patient.widget.dialog.CircleDialog;
import com.jzgx.http.helper.RxPartMapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class FollowUpAddPresenter extends BasePresenter<FollowUpAddModel, IFollowUpAddView>{
    private AddFollowUpActivity mContext;
    private IFollowUpAddView mView;
    private FollowUpAddModel mModel;
    private CircleDialog circleDialog;//随访周期弹框
    /**
     * getFollowCircle only appends to this list and the year list; nothing here clears them.
     */
    private List<PeriodVo> monthCircleList = new ArrayList<>();//月随访周期
    private List<PeriodVo> yearCircleList= new ArrayList<>();//年随访周期
    private List<BizVo> bizList=new ArrayList<>();
    private BizDialog bizDialog;
    /**
     * These three fields start empty, so followUpAdd rejects a submit until the dialogs have set
     * them.
     */
    private String cdDynBizSd ="";
    private String sdPeriod="";
    private String sdBiz ="";
    public FollowUpAddPresenter(IFollowUpAddView view, AddFollowUpActivity context){
        super(view);
        this.mView = view;
        this.mContext = context;
        mModel = new FollowUpAddModel();
    }
    /**
     * 随访类型
     */
    public void followBiz(){
        Map<String, Object> param = new HashMap<>();
        param.put("sdBiz",2);
        HttpReqHelper.reqHttpResBean(mContext, mModel.biz(param), new HttpReqCallback<List<BizVo>>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }
            @Override
            public void onSuccess(List<BizVo> bizVos) {
                // The dialog is left open on purpose here, because the chained period request
                // closes it.
                bizList=bizVos;
                getFollowCircle();//获取随访周期
            }
            @Override
            public void onFailure(String errorCode, String errorMsg, boolean canRetry) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errorMsg);
            }
        });
    }
    /**
     * 新增随访计划
     * @param idPern
     */
    public void followUpAdd(String idPern){
        Map<String, Object> param = new HashMap<>();
        param.put("idPern",idPern);
        // The type is checked before the period, so a missing type is reported first. Only "201"
        // and "202" are accepted, and these match the codes that loadCircleDialog can handle.
        if(!TextUtils.equals(cdDynBizSd,"201") &&
                !TextUtils.equals(cdDynBizSd,"202")){
            mContext.showToast(mContext.getString(R.string.gxy_jzgx_hint_follow_up_type));
            return;
        }
        param.put("cdDynBizSd",cdDynBizSd);
        param.put("sdBiz",sdBiz);
        if(TextUtils.isEmpty(sdPeriod)){
            mContext.showToast(mContext.getString(R.string.gxy_jzgx_hint_follow_up_circle));
            return;
        }
        param.put("sdPeriod",sdPeriod);
        // The validated map is sent as a request body rather than as query parameters.
        RequestBody body = RxPartMapUtils.toRequestBody(param);
       HttpReqHelper.reqHttpResBean(mContext, mModel.followUpAdd(body), new HttpReqCallback<Integer>() {
           @Override
           public void onStart() {
               super.onStart();
               mContext.showDialog();
           }
           @Override
           public void onSuccess(Integer integer) {
               mContext.dismissDialog();
               // Only a result of exactly 1 closes the screen and notifies listeners; any other
               // value leaves the form open with no message.
               if(integer!=null&&integer==1){
                   mView.finishActivity();
                   EventBusUtils.post(new MessageEvent<>(EventType.FOLLOW_UP_ADD_SUCCESS));
               }
           }
           @Override
           public void onFailure(String errorCode, String errorMsg, boolean canRetry) {
               mContext.dismissDialog();
               // For this one error code, the repeat message from resources is shown in an alert
               // instead of the server's text.
               if(TextUtils.equals(errorCode,"0204000015")){
                   initRepeatDialog(mContext.getString(R.string.gxy_jzgx_follow_up_repeat));
               }else {
                   mView.showToast(errorMsg);
               }
           }
       });
    }
    /**
     * 获取随访周期
     */
    public void getFollowCircle(){
        HttpReqHelper.getDictionary(mContext, CommonApiServiceUtils.getRequestBody("sdPeriod"), new HttpDictionaryCallback() {
            @Override
            public void onSuccess(LinkedHashMap<String, Object> resMap) {
                mContext.dismissDelayCloseDialog();
                if (null == resMap) {
                    return;
                }
                // The untyped dictionary map is turned into JSON and back so that Gson can build
                // the typed PeriodBean.
                Gson g = new Gson();
                String periodStr = g.toJson(resMap);
                PeriodBean periodBean = new Gson().fromJson(periodStr, PeriodBean.class);
                if (null == periodBean) {
                    return;
                }
                List<PeriodVo> sdPeriod = periodBean.getSdPeriod();
                if (null == sdPeriod) {
                    return;
                }
                // Entries whose cdPar is neither "201" nor "202" are dropped.
                for(int i=0;i<sdPeriod.size();i++){
                    PeriodVo vo =  sdPeriod.get(i);
                    String cdPar = vo.getCdPar();
                    if(TextUtils.equals(cdPar, "201")){//月随访
                        monthCircleList.add(vo);
                    }
                    if(TextUtils.equals(cdPar, "202")){//年随访
                        yearCircleList.add(vo);
                    }
                }
            }
            @Override
            public void onFailure(String errorCode, String errorMsg, boolean canRetry) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errorMsg);
            }
            // onStart does nothing, because followBiz already showed the loading dialog for this
            // chain.
            @Override
            public void onStart() {
            }
        });
    }

    public void initBizDialog(){
        // The dialog and its listener are created once. Each call reloads the current bizList
        // before showing it.
        if(null ==bizDialog){
            bizDialog = BizDialog.getInstance(mContext);
            bizDialog.setContactItemClickListener(new BizDialog.ContactItemClickListener() {
                @Override
                public void itemClick(BizVo vo) {
                    bizDialog.dismiss();
                    cdDynBizSd = vo.getCdDynBizSd();//类型
                    mView.updateType(vo.getNmDynBizSd()); //刷新数据 绑定名称
                    // Changing the type clears the chosen period, since periods belong to one
                    // type's list and a stale one could otherwise be submitted.
                    mView.updateCircle("");//清空所选随访周期信息
                    sdPeriod="";
                    sdBiz = vo.getSdBiz();
                }
            });
        }
        bizDialog.loadData(bizList);
        bizDialog.show();
    }
    public void initContactDialog(List<PeriodVo> list, int type) {
        // Only the first call's listener is installed. Later calls just load the new list and the
        // type flag.
        if (null == circleDialog) {
            circleDialog = CircleDialog.getInstance(mContext);
            circleDialog.setContactItemClickListener(new CircleDialog.ContactItemClickListener() {
                @Override
                public void itemClick(PeriodVo vo) {
                    circleDialog.dismiss();
                    mView.updateCircle(vo.getNaSdca()); //刷新数据 绑定名称
                    sdPeriod = vo.getCdSdca();
                }
            });
        }
        circleDialog.loadData(list, type);
        circleDialog.show();
    }
    public void loadCircleDialog(){
        // The period list follows the chosen type: "201" uses the month list and "202" the year
        // list. With no type chosen, the type hint is shown instead of the dialog.
        if(TextUtils.equals(cdDynBizSd, "201")){
            initContactDialog(monthCircleList,1);
        }else if(TextUtils.equals(cdDynBizSd, "202")){
            initContactDialog(yearCircleList,1);
        }else {
            mContext.showToast(mContext.getString(R.string.gxy_jzgx_hint_follow_up_type));
        }
    }
    @Override
    public void onDetachedView() {
        this.mView = null;
        this.mModel = null;
    }
    /**
     * A single-button alert whose button only dismisses it, leaving the form open so the user can
     * change their choices.
     */
    private void initRepeatDialog(String content){
        CommonDialog.showIOSAlertDialogSingleBtn(mContext, "", content, mContext.getString(com.fentedex.common.R.string.gxy_jzgx_know), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4, 0);
    }
}
