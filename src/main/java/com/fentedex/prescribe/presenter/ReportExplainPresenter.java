/*
 * Loads one service's specifications into a list, lets the user switch each one on or off, and
 * saves the changed state back to the server. getReportExplainDetail stores the response in
 * reportExplainVo1, and the adapter then shares that spec list, so a toggle in the list or
 * updateSvsSpecListBean changes the same objects that confirm sends. buildConfirmData turns this
 * state into the save request and also enables or disables the confirm button. setAdapter and a
 * successful detail load must happen before any toggle or spec update, because both dereference
 * mAdapter and reportExplainVo1.
 */
package com.fentedex.prescribe.presenter;

import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.prescribe.adapter.ReportExplainAdapter;
import com.fentedex.prescribe.entity.ChannelVo;
import com.fentedex.prescribe.entity.DHmtcSvsMySaveEntity;
import com.fentedex.prescribe.entity.PermissionDetailV3;
import com.fentedex.prescribe.model.ReportExplainModel;
import com.fentedex.prescribe.view.IReportExplainView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportExplainPresenter extends BasePresenter<ReportExplainModel, IReportExplainView> {
    private PermissionDetailV3 reportExplainVo1;
    private ReportExplainAdapter mAdapter;
    /**
     * Read once, when the presenter is built, from shared preferences, with "" when the key is
     * absent.
     */
    private String idEmp = SharedPreferenceUtils.getString(Globe.SP_ID_EMP, "");
    private int sdUsrtp = ProjectConfig.SD_USR_TP;

    public ReportExplainPresenter(ReportExplainModel mModel, IReportExplainView mView) {
        super(mModel, mView);
    }

    public void getReportExplainDetail(String idSvs, String idOrg) {
        mView.showLoading();
        Observable observable = mModel.getReportExplainPerDetail(idSvs, idOrg);
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, observable, new HttpReqCallback<PermissionDetailV3>() {
            @Override
            public void onSuccess(PermissionDetailV3 data) {
                mView.dismissLoading();
                // A null body means the service has no configuration, so no list is built and the
                // card is not filled.
                if (data == null) {
                    ToastUtil.toastShortMessage("服务未配置");

                } else {
                    reportExplainVo1 = data;
                    // Called only for its side effects: it sets the confirm button state and
                    // strips the leading head entry from each spec's channel list. The returned
                    // pair is thrown away.
                    buildConfirmData(reportExplainVo1);
                    mAdapter.setNewData(reportExplainVo1.svsSpecList);

                    // Points reportExplainVo1 at the list the adapter now holds, so toggles by
                    // adapter position change the same objects that confirm later serialises.
                    reportExplainVo1.svsSpecList = mAdapter.getData();
                    mView.initPerCard(reportExplainVo1.nmSvs, reportExplainVo1.des, reportExplainVo1.goodIconUrl);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mView.dismissLoading();
                // A failed load leaves the confirm button disabled.
                mView.updateConfirmBtn(false);
            }
        });
    }


    public ReportExplainPresenter(IReportExplainView mContext) {
        super(mContext);
    }

    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new ReportExplainAdapter();

        }

        // The listener is set again on every call, replacing the earlier one. The update flag is
        // ignored and only the position t is used.
        mAdapter.setListener(new ReportExplainAdapter.ListActionListener() {
            @Override
            public void update(boolean update, int t) {
                // A spec marked "0" with an empty price is refused with a toast and keeps its
                // state. Any other spec has its flag flipped and is saved at once without closing
                // the screen.
                if (checkSvsSpecListBean(reportExplainVo1.svsSpecList.get(t))) {
                    ToastUtil.toastShortMessage("请先设置价格");
                } else {
                    reportExplainVo1.svsSpecList.get(t).reverseActive();
                    confirm(false);
                }

            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    public void confirm(final boolean finish) {
        mView.showLoading();
        // Only the request entity of the pair is sent; the validity flag reaches the UI only
        // through the button state that buildConfirmData sets.
        Observable observable = mModel.addReportExplainPer(buildConfirmData(reportExplainVo1).second);

        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, observable, new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.dismissLoading();
                mView.saveSuccessAndFinish(finish);
                // Redraws the rows, since buildConfirmData may have removed head channel entries
                // while the request was being built.
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                ToastUtil.toastShortMessage(msg);
                mView.dismissLoading();
            }

        });

    }

    /**
     * Builds the save request from the current state. The flag is false when any spec has fgActive
     * "0" and an empty priceSvset. Example: specs A("0", price "") and B("1", price "") give
     * false, because only A fails. The price check runs before the head-channel override below, so
     * a spec priced only by its head channel still counts as missing a price.
     */
    public Pair<Boolean, DHmtcSvsMySaveEntity> buildConfirmData(PermissionDetailV3 healthServiceVo) {
        DHmtcSvsMySaveEntity entity = new DHmtcSvsMySaveEntity();
        entity.idEmp = this.idEmp;
        entity.sdUsrtp = String.valueOf(this.sdUsrtp);
        entity.idSvs = healthServiceVo.idSvs;
        entity.idService = healthServiceVo.idService;
        boolean result = true;

        for (PermissionDetailV3.SvsSpecListBean e : healthServiceVo.svsSpecList) {
            DHmtcSvsMySaveEntity.SvsSpecListBean entity1 = new DHmtcSvsMySaveEntity.SvsSpecListBean();
            entity1.fgActive = e.fgActive;
            entity1.idSvsetSpec = e.idSvsetSpec;
            entity1.nmSpec = e.nmSpec;
            entity1.priceSvset = e.priceSvset;
            // Once result is false it stays false for the remaining specs.
            if (result && TextUtils.isEmpty(entity1.priceSvset) && entity1.fgActive.equals("0")) {//选中但无价格
                result = false;
            }
            if (null != e.dhmtcSvSetVOList)
                for (PermissionDetailV3.SvsSpecListBean.DhmtcSvSetVOListBean svSet : e.dhmtcSvSetVOList) {
                    entity1.svSetList.add(svSet.idSvSet);
                }

            // When the first channel is flagged as head, its price becomes the spec price and the
            // entry is removed from the source list itself. A second call therefore sees the next
            // channel at index 0.
            if (e.svsChannelList != null && e.svsChannelList.size() > 0 && e.svsChannelList.get(0).isHead) {
                entity1.priceSvset = e.svsChannelList.get(0).priceChanel;
                e.svsChannelList.remove(0);//移除默认头部项
            }
            entity.svsSpecList.add(entity1);
            // Each remaining channel is sent as a map with the keys cdChannel, nmChannel and
            // priceChanel. A null channel list leaves entity1's field as the entity sets it.
            if (e.svsChannelList != null) {
                entity1.svsChannelList = new ArrayList<>();
                for (ChannelVo channelVo : e.svsChannelList) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("cdChannel", channelVo.cdChannel);
                    map.put("nmChannel", channelVo.nmChannel);
                    map.put("priceChanel", channelVo.priceChanel);
                    entity1.svsChannelList.add(map);
                }
            }
        }
        mView.updateConfirmBtn(result);
        return new Pair<>(result, entity);
    }

    /**
     * Applies the same "0" with no price rule that buildConfirmData uses, here for a single spec.
     */
    public boolean checkSvsSpecListBean(PermissionDetailV3.SvsSpecListBean svs) {
        return TextUtils.isEmpty(svs.priceSvset) && svs.fgActive.equals("0");//选中但无价格
    }

    /**
     * 用返回的规格数据手动更新列表
     */
    public void updateSvsSpecListBean(String svs, int position) {
        // A null parse result leaves the list unchanged. Otherwise position must be a valid index
        // into svsSpecList, and the change is saved at once through confirm(false).
        PermissionDetailV3.SvsSpecListBean specListBean = GsonUtils.getInstance().formJson(svs, PermissionDetailV3.SvsSpecListBean.class);
        if (specListBean == null) return;
        reportExplainVo1.svsSpecList.set(position, specListBean);
        mAdapter.setNewData(reportExplainVo1.svsSpecList);
        confirm(false);
    }
}
