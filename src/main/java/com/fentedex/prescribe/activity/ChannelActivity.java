/*
 * Lets the user tick exclusive channels from a server list and returns the ticked ones as JSON.
 * loadData parses the incoming "channels" JSON into currentChannels, then getChannelList requests
 * the list for the employee id kept in shared preferences. On success, setExitData swaps in the
 * earlier selected objects, marked selected, before the adapter shows the list. Tapping a row
 * flips its select flag. confirm serializes the selected rows under "channels" and finishes with
 * RESULT_OK.
 */
package com.fentedex.prescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.ChannelVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称 : 添加专属渠道
 * 功能 : 选择渠道 并返回
 */
public class ChannelActivity extends BaseActivity {

    /**
     * A JSON array of earlier chosen ChannelVo objects, filled from the intent extra of the same
     * name; it is null when the caller passed none.
     */
    @Autowired(name = "channels")
    String channels;

    TextView tvConfirm;
    RecyclerView rvChannel;

    BaseQuickAdapter<ChannelVo, BaseViewHolder> mAdapter;

    /**
     * The earlier selection parsed from channels. loadData sets it before the request, so the
     * success callback can read its size without a null check.
     */
    List<ChannelVo> currentChannels;


    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_channel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("添加专属渠道");
        initRv();

        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public void initRv() {
        rvChannel = findViewById(R.id.rv_channel);
        (mAdapter = new BaseQuickAdapter<ChannelVo, BaseViewHolder>(R.layout.gxy_jzgx_item_channel) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, @Nullable ChannelVo item) {
                TextView tvTitle = helper.itemView.findViewById(R.id.tv_channel_title);
                TextView tvTitleDes = helper.itemView.findViewById(R.id.tv_channel_title_des);
                CheckBox cbChoose = helper.itemView.findViewById(R.id.cb_choose);
                tvTitle.setText(item.nmChannel);
                tvTitleDes.setText(item.desChannel);
                cbChoose.setChecked(item.select);

            }

        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This flips the flag on the adapter's own data object, which is the list confirm
                // later scans for selected rows.
                mAdapter.getData().get(position).select = !mAdapter.getData().get(position).select;
                mAdapter.refreshNotifyItemChanged(position);
            }
        });

        rvChannel.setLayoutManager(new LinearLayoutManager(mContext));
        rvChannel.setAdapter(mAdapter);

    }

    @Override
    public void loadData() {
        // A missing extra becomes an empty list instead of null, because onSuccess calls
        // currentChannels.size().
        if (channels == null) {
            currentChannels = new ArrayList<>();
        } else {
            currentChannels = GsonUtils.getInstance().formJson(channels, new TypeToken<List<ChannelVo>>() {
            }.getType());
        }
        getChannelList();
    }

    /**
     * 获取专属渠道列表
     */
    public void getChannelList() {
        showDialog();
        // If no employee id was stored, an empty string is sent to the channel list request.
        String empId = SharedPreferenceUtils.getString(Globe.SP_ID_EMP, "");
        HttpReqHelper.reqHttpResBean(this, PrescribeApiServiceUtils.getApiService().getChannelList(empId), new HttpReqCallback<List<ChannelVo>>() {
            @Override
            public void onSuccess(List<ChannelVo> result) {
                dismissDialog();
                // Matching only runs when something was selected before; otherwise the server list
                // is shown as received, with its own select values.
                if (currentChannels.size() > 0) {
                    setExitData(result, currentChannels);
                }
                mAdapter.setNewData(result);
            }

            @Override
            public void onFailure(String errCode, String errMg, boolean isNeedShow) {
                dismissDialog();
            }
        });
    }

    /**
     * 设置回显数据
     *
     * @param channelList        新的渠道数据
     * @param currentChannelList 之前选中的渠道  新的渠道中包含已经选中的渠道
     */
    public void setExitData(List<ChannelVo> channelList, List<ChannelVo> currentChannelList) {
        for (ChannelVo item : channelList) {
            for (ChannelVo exitItem : currentChannelList) {
                // Rows are matched by cdChannel. For example, if the server returns A, B, C and
                // the earlier selection is [B], B's slot receives the earlier B object with select
                // set to true, while A and C keep the server's objects.
                if (item.cdChannel.equals(exitItem.cdChannel)) {
                    exitItem.select = true;
                    // The earlier object, not the server's, is put into the list, so the row shows
                    // that object's fields as well as its checked state.
                    channelList.set(channelList.indexOf(item), exitItem);
                }

            }
        }
    }

    /**
     * 点击确认 返回数据
     */
    public void confirm() {
        Intent intent = new Intent();
        if (mAdapter.getData() != null) {
            List<ChannelVo> channelList = new ArrayList<>();
            for (ChannelVo item : mAdapter.getData()) {
                if (item.select) {
                    channelList.add(item);
                }
            }
            // Only rows whose select flag is true are serialized, in adapter order, under the same
            // "channels" key used for input.
            intent.putExtra("channels", GsonUtils.getInstance().toJson(channelList));
        }
        // RESULT_OK is returned even when no row is checked, so the caller receives whatever list
        // was built.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
