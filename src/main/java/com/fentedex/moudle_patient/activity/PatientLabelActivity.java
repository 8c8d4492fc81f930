/*
 * Lets the user choose labels for the patient identified by idPern. taskLabelList fetches the
 * label groups. In each custom group it puts a "+ 添加标签" placeholder at index 0, then shows the
 * groups in PatScreenPopAdapter. Tapping a label flips its fgChecked flag. Tapping the placeholder
 * opens AddLabelDialog, and a label created there is added, already checked, to every custom
 * group. Save gathers all checked labels, sends their ids with idPern, and returns them to the
 * caller as "labelList" before finishing. A RefreshLabelEvent is posted after each successful add
 * and save.
 */
package com.fentedex.moudle_patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.PatScreenPopAdapter;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.LabelVo;
import com.fentedex.moudle_patient.bean.PeripheryLabelVo;
import com.fentedex.moudle_patient.event.RefreshLabelEvent;
import com.fentedex.moudle_patient.widget.dialog.AddLabelDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PatientLabelActivity extends BaseActivity {

    private PatScreenPopAdapter patScreenPopAdapter;
    private Button but_save;
    /**
     * Created on the first placeholder tap and reused afterwards, so its confirm listener is set
     * only once.
     */
    private AddLabelDialog dialog;

    /**
     * 标签操作、患者id
     */
    String idPern;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_patient_label;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("患者标签");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearNotLineV(mContext, recyclerView);
        patScreenPopAdapter = new PatScreenPopAdapter();
        //不显示箭头
        patScreenPopAdapter.setArrowVisible(false);
        recyclerView.setAdapter(patScreenPopAdapter);
        but_save = findViewById(R.id.but_save);

    }

    @Override
    public void setListener() {
        //保存按钮
        but_save.setOnClickListener(v -> {
            // Quick repeated taps are ignored, so the save request cannot be sent twice from one
            // double tap.
            if (OneClickUtils.isFastClick()) {
                return;
            }
            //收集选中的标签
            List<LabelVo> labelVos = new ArrayList<>();
            // Groups with a null labelList are skipped. Checked labels are collected in adapter
            // order, group by group.
            for (PeripheryLabelVo datum : patScreenPopAdapter.getData()) {
                List<LabelVo> filter = datum.labelList;
                if (filter == null) {
                    continue;
                }
                for (LabelVo labelVo : filter) {
                    if (labelVo.fgChecked) {
                        labelVos.add(labelVo);
                    }
                }
            }
            // An empty selection is still submitted, with an empty idLabels list.
            taskSaveLabel(labelVos);
        });
        //点击事件处理
        patScreenPopAdapter.setOnActionClickListener(new PatScreenPopAdapter.OnActionClickListener() {
            @Override
            public void onTagClick(int cPosition, int position, boolean isSelect) {
                PeripheryLabelVo peripheryLabelVo = patScreenPopAdapter.getData().get(cPosition);
                // Index 0 of a custom group is the placeholder inserted by taskLabelList. Only a
                // tap on it reported with isSelect true opens the add dialog.
                if (peripheryLabelVo.isCustom() && isSelect && position == 0) {
                    //添加标签
                    if (dialog == null) {
                        dialog = new AddLabelDialog(mContext);
                        dialog.setConfirmListener(labelName -> {
                            if (EmptyUtils.isEmpty(labelName)) {
                                showToast("请输入标签名称");
                                return;
                            }
                            //保存标签
                            taskAddLabel(labelName);
                        });
                    }
                    dialog.setEt_label();
                    dialog.show();

                    return;
                }
                //选择和取消选择
                peripheryLabelVo.labelList.get(position).fgChecked = !peripheryLabelVo.labelList.get(position).fgChecked;
                patScreenPopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onExpand(int position) {

            }
        });
    }

    @Override
    public void loadData() {
        //获取标签列表
        taskLabelList();

    }

    @Override
    public void onClick(View v) {

    }

    private void taskLabelList() {
        //获取标签列表
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().queryPatLabelList(idPern), new HttpReqCallback<List<PeripheryLabelVo>>() {
            @Override
            public void onSuccess(List<PeripheryLabelVo> data) {
                // A null or empty result leaves the adapter as it was.
                if (!EmptyUtils.isEmpty(data)) {
                    for (PeripheryLabelVo datum : data) {
                        if (datum.isCustom()) {
                            if (datum.labelList == null) {
                                datum.labelList = new ArrayList<>();
                            }
                            // The placeholder has only a display name. Keeping it at index 0 is
                            // what onTagClick relies on to tell it apart from real labels.
                            LabelVo labelVo = new LabelVo();
                            labelVo.nmLabel = "+ 添加标签";
                            datum.labelList.add(0, labelVo);
                        }
                    }
                    patScreenPopAdapter.setNewData(data);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean showDlg) {

            }
        });
    }

    private void taskAddLabel(String nmLabel) {
        // The progress dialog opens before the request is built, and each callback closes it.
        showDialog();
        Map<String, Object> params = new ArrayMap<>();
        params.put("nmLabel", nmLabel);
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().addLabel(params), new HttpReqCallback<LabelVo>() {
            @Override
            public void onSuccess(LabelVo data) {
                dismissDialog();
                EventBus.getDefault().post(new RefreshLabelEvent());
                // The new label is marked checked and appended after the existing labels of every
                // custom group. The same object is then shared by those groups.
                data.fgChecked = true;
                for (PeripheryLabelVo peripheryLabelVo : patScreenPopAdapter.getData()) {
                    if (peripheryLabelVo.isCustom()) {
                        if (peripheryLabelVo.labelList == null) {
                            peripheryLabelVo.labelList = new ArrayList<>();
                        }
                        peripheryLabelVo.labelList.add(data);
                    }
                }
                patScreenPopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg, boolean showDlg) {
                dismissDialog();
                showToast(msg);
            }
        });
    }

    private void taskSaveLabel(List<LabelVo> labelVos) {
        showDialog();
        // Only ids go to the server, in the order the labels were collected.
        List<String> idLabels = new ArrayList<>();
        for (LabelVo labelVo : labelVos) {
            idLabels.add(labelVo.idLabel);
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("idLabels", idLabels);
        params.put("idPern", idPern);
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().patSetLabel(params), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissDialog();
                EventBus.getDefault().post(new RefreshLabelEvent());
                Intent intent = new Intent();
                // ArrayList is Serializable, so the list can go into the Intent. Its LabelVo
                // elements must be serializable too for the extra to be written.
                intent.putExtra("labelList", (Serializable) labelVos);
                setResult(Activity.RESULT_OK, intent);
                // The screen closes only on success. A failure shows the server message and keeps
                // the selection for another try.
                finish();
            }

            @Override
            public void onFailure(String code, String msg, boolean showDlg) {
                dismissDialog();
                showToast(msg);
            }
        });

    }
}
