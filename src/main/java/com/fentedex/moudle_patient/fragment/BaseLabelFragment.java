/*
 * Shows one group of labels, chosen by the subclass's getTypeLabel(), each row with its person
 * count and name. loadData fetches every label group with queryLabelList("1") and keeps the group
 * whose typeLabel matches. A tap on delete asks for confirmation, then calls delLabel, removes the
 * row and posts RefreshLabelEvent. A tap on a row passes the LabelVo to the subclass. setLabelVo
 * and uploadLabelVo let outside code add or replace rows once the adapter exists. Pull-to-refresh
 * is off, so the list reloads only through loadData.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.SwipeItemLayout;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.LabelVo;
import com.fentedex.moudle_patient.bean.PeripheryLabelVo;
import com.fentedex.moudle_patient.event.RefreshLabelEvent;
import com.jzgx.router.config.ModuleBundle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     des  : 标签列表fragment
 * </pre>
 */
public abstract class BaseLabelFragment extends LazyLoadFragment {

    private RecyclerView rv_record;
    private SmartRefreshLayout refreshLayout;

    protected BaseQuickAdapter<LabelVo, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_base_label;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        refreshLayout = findViewById(R.id.refreshLayout);
        rv_record = findViewById(R.id.rv_record);

        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_record);

        refreshLayout.setEnableRefresh(false);

        adapter = new BaseQuickAdapter<LabelVo, BaseViewHolder>(R.layout.gxy_jzgx_item_rv_label_base) {
            @Override
            protected void convert(BaseViewHolder helper, LabelVo item) {

                TextView tv_number = helper.getView(R.id.tv_number);
                tv_number.setVisibility(View.VISIBLE);
                // Appending "" turns sumPern into text, so an int count is not taken as a string
                // resource id.
                tv_number.setText(item.sumPern + "");
                helper.setText(R.id.tv_label, item.nmLabel);
                // Both views are child clicks, handled by id in setListener.
                helper.addOnClickListener(R.id.tv_del);
                helper.addOnClickListener(R.id.ll_root);

            }
        };
        if ("9".equals(getTypeLabel())) {
            // 类型9的标签支持侧滑
            rv_record.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        }

        rv_record.setAdapter(adapter);

    }

    @Override
    public void setListener() {

        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (OneClickUtils.isFastClick()) return;
            int id = view.getId();
            if (id == R.id.tv_del) {
                ((BaseActivity) getActivity()).showAlertDialog("", "确定删除该标签吗？", "取消", "删除", (dialog, which) -> {
                    // The index i comes from the tap; it is used only when the user confirms in
                    // the dialog.
                    taskDelLabel(this.adapter.getData().get(i).idLabel, i);
                });
            }

            if (id == R.id.ll_root) {
                LabelVo bean = this.adapter.getData().get(i);
                ModuleBundle bundle = new ModuleBundle();
                // The whole LabelVo goes to the subclass under "labelVo".
                bundle.put("labelVo", bean);

                getOnItemClickListener(bundle);
            }
        });

    }

    @Override
    public void loadData() {
        taskLabelList();
    }

    public abstract void getOnItemClickListener(ModuleBundle bundle);

    protected abstract String getTypeLabel();

    /**
     * 删除标签
     */
    private void taskDelLabel(String idLabel, int position) {
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().delLabel(idLabel), new HttpReqCallback<Object>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                // Removes by the position captured at tap time, then redraws the whole list.
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
                showToast("删除成功");
                //通知刷新标签
                EventBus.getDefault().post(new RefreshLabelEvent());
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                dismissDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 获取标签
     */
    private void taskLabelList() {

        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().queryLabelList("1"), new HttpReqCallback<List<PeripheryLabelVo>>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(List<PeripheryLabelVo> data) {
                dismissDialog();
                // An empty response returns early, so the rows already shown stay.
                if (EmptyUtils.isEmpty(data)) return;
                List<LabelVo> tempList = null;
                for (PeripheryLabelVo bean : data) {
                    // If more than one group matches, the last one wins. For example, with groups
                    // "1" and "9" and getTypeLabel() "9", the second group's labelList is used.
                    if (bean.typeLabel.equals(getTypeLabel())) {
                        tempList = bean.labelList;
                    }
                }
                // With no match or an empty group, the list is not cleared.
                if (EmptyUtils.isEmpty(tempList)) return;
                adapter.setNewData(tempList);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                dismissDialog();
            }
        });

    }

    /**
     * 添加标签并刷新列表
     */
    public void setLabelVo(LabelVo labelVo) {
        // The adapter exists only after initView, so calls made earlier are dropped.
        if (adapter != null) {
            adapter.addData(labelVo);
            adapter.notifyDataSetChanged();
        }
    }

    public void uploadLabelVo(LabelVo labelVo) {
        if (adapter != null) {
            // Finds the index of the last row with the same idLabel. For example, for rows a, b, c
            // and an update to b, index 1 is removed and the new LabelVo is put back at 1, keeping
            // the order. With no match, nothing changes.
            int temIndex = -1;
            for (int i = 0; i < adapter.getData().size(); i++) {
                LabelVo itemVo = adapter.getData().get(i);
                if (itemVo.idLabel.equals(labelVo.idLabel)) {
                    temIndex = i;
                }
            }
            if (temIndex != -1) {
                adapter.getData().remove(temIndex);
                adapter.getData().add(temIndex, labelVo);
                adapter.notifyDataSetChanged();
            }

        }
    }
}
