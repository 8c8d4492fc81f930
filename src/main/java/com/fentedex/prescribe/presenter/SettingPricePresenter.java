/*
 * Backs the price-setting screen for one service spec, parsed from JSON into a standard price and
 * a channel list. The channel list feeds a swipe list adapter, and each change re-checks whether
 * every price is filled in order to enable the confirm button. setAdapter must run before
 * getDetailModel, and getDetailModel before the update, confirm and check methods, because they
 * read mAdapter and detail. confirm returns the spec as JSON, with the caller's position, through
 * the activity result and then finishes the activity.
 */
package com.fentedex.prescribe.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.prescribe.adapter.ChannelPriceAdapter;
import com.fentedex.prescribe.entity.ChannelVo;
import com.fentedex.prescribe.entity.PermissionDetailV3;
import com.fentedex.prescribe.model.SettingPriceModel;
import com.fentedex.prescribe.view.ISettingPriceView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SettingPricePresenter extends BasePresenter<SettingPriceModel, ISettingPriceView> {
    ISettingPriceView mView;
    ChannelPriceAdapter mAdapter;
    SettingPriceModel mModel;
    /**
     * Working copy of the spec; every edit writes into it and confirm serializes it.
     */
    PermissionDetailV3.SvsSpecListBean detail;

    public SettingPricePresenter(ISettingPriceView view) {
        super(view);
        mView = view;
        mModel = new SettingPriceModel();
    }

    public void getDetailModel(String modelJson) {
        detail = GsonUtils.getInstance().formJson(modelJson, PermissionDetailV3.SvsSpecListBean.class);
        mView.setStandPrice(detail.priceSvset);

        /*当渠道列表首项为表头(isHead)时进行移除*/
        if (detail.svsChannelList != null && detail.svsChannelList.size() > 0 && detail.svsChannelList.get(0).isHead) {
            detail.svsChannelList.remove(0);
        }
        mAdapter.setNewData(detail.svsChannelList);
        // Edits made inside the adapter report back through this callback, so the confirm state
        // follows each change.
        mAdapter.setCallback(new ChannelPriceAdapter.Callback() {
            @Override
            public void dataUpdate() {
                checkConfirmState();
            }
        });

        checkConfirmState();
    }

    public void setAdapter(SwipeRecyclerView recyclerView) {
        mAdapter = new ChannelPriceAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public void updateChannels(ArrayList<ChannelVo> channels) {
        // Replaces the whole channel list; the head-row removal done in getDetailModel is not
        // repeated here.
        detail.svsChannelList = channels;
        mAdapter.setNewData(detail.svsChannelList);
        checkConfirmState();
    }

    public void updateStandPrice(String pricestr) {
        detail.priceSvset = pricestr;
        checkConfirmState();
    }

    public void removeItem(int position) {
        // Removes the row from the adapter's data without running checkConfirmState again.
        mAdapter.remove(position);
    }

    public void confirm(Activity activity, int posi) {
        checkConfirmState();
        Intent intent = new Intent();
        intent.putExtra("detailJson", GsonUtils.getInstance().toJson(detail));
        intent.putExtra("position", posi);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void checkConfirmState() {

        // The standard price is checked first, then the channels in list order. The first empty
        // price toasts that channel's name and disables confirm; for example, with the standard
        // price set and the second channel empty, only the second channel is named. A null or
        // empty channel list needs no channel prices.
        if (detail.priceSvset == null || detail.priceSvset.isEmpty()) {
            ToastUtil.toastShortMessage("请设置标准定价");
            mView.setConfirmEnable(false);
            return;
        }
        if (detail.svsChannelList != null) {
            for (ChannelVo channelVo : detail.svsChannelList) {
                if (channelVo.priceChanel == null || channelVo.priceChanel.isEmpty()) {
                    ToastUtil.toastShortMessage("请设置" + channelVo.nmChannel + "定价");
                    mView.setConfirmEnable(false);
                    return;
                }
            }
        }
        mView.setConfirmEnable(true);
    }

    public List<ChannelVo> getChannels() {
        return mAdapter.getData();
    }
}
