/*
 * Creates a new patient label and manages the existing ones. Labels from the "tagGroup1" and
 * "tagGroup2" extras appear in one swipe list; tapping a row opens NewOrRedactLabelActivity to
 * edit it, and swiping deletes it on the server after a confirmation. A second swipe list holds
 * patients picked in SelectPatientActivity, and swiping removes one locally. Submit checks the
 * name, then posts it with the patients' ids to ADD_LABEL, and on success returns the new Label
 * with result 101. onActivityResult chooses by resultCode alone: 101 appends a label, 102 replaces
 * one at a position, 100 replaces the patient selection.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.LabelAdapter;
import com.fentedex.doctor.zlg.adapter.PatientManagerAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.LabelTable;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.ui.CustomSwipeListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.SizeUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LabelManageActivity extends BaseAppCompatActivity {
    /**
     * Shared with patientsAdapter and sent to the patient picker. A picker result with code 100
     * replaces its contents in place, so the adapter keeps the same list object.
     */
    private List<Patient> patients = new ArrayList<>();

    /**
     * The bound view fields are filled by LabelManageActivity_ViewBinding, which is why findViews
     * is empty.
     */
    @BindView(R.id.et_label_name)
    EditText et_label_name;
    @BindView(R.id.cls_patients)
    CustomSwipeListView cls_patients;

    @BindView(R.id.tv_add_patient)
    TextView tv_add_patient;

    @BindView(R.id.smlv_labels)
    CustomSwipeListView smlv_labels;

    /**
     * Labels from "tagGroup1" come first and have type 1, followed by labels from "tagGroup2" with
     * type 0. A row position indexes this list.
     */
    private List<Label> labels = new ArrayList<>();
    private LabelAdapter adapter;
    private LabelTable labelTable;
    private PatientManagerAdapter patientsAdapter;

    @BindView(R.id.tv_submit)
    TextView tv_submit;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_label_manage);
        setShownTitle(R.string.label_manage);
        setRightTextVisibility(false);
        umEventId = "04004";
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        // Both text views route their clicks to this activity's onClick.
        tv_submit.setOnClickListener(this);
        tv_add_patient.setOnClickListener(this);
        smlv_labels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The label and its row index go to the edit screen; the index is sent as a String
                // and parsed back when a 102 result arrives.
                bundle.putSerializable("label", labels.get(i));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.putExtra("position", String.valueOf(i));
                intent.setClass(mContext, NewOrRedactLabelActivity.class);
                startActivityForResult(intent.putExtra("state", "1"), 100);
            }
        });

        // One creator serves both swipe lists. Only rows whose view type is 0 get the delete item;
        // view type 1 gets an empty menu.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mContext);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(SizeUtil.dip2px(mContext, 90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                switch (menu.getViewType()) {
                    case 0:
                        menu.addMenuItem(openItem);
                        break;
                    case 1:
                        break;
                }
            }
        };
        smlv_labels.setMenuCreator(creator);
        cls_patients.setMenuCreator(creator);

        // listen for swipe menu item clicks
        smlv_labels.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Deletion starts only from the confirming button; the cancel listener does
                // nothing.
                DisplayUtil.showIOSAlertDialog(mContext,"","确定要删除该标签吗？","删除","取消",new

                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick (DialogInterface dialogInterface,int i){
                                deleteLabel(position, ConstantURLs.DELETE_LABEL, false);
                            }
                        },new DialogInterface.

                        OnClickListener(){
                            @Override
                            public void onClick (DialogInterface dialogInterface,int i){

                            }
                        });
                // Returning false closes the swipe menu in SwipeMenuListView; the dialog then runs
                // by itself.
                return false;
            }
        });

        cls_patients.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The patient is removed only from the local list; the server sees the selection
                // only when the label is submitted.
                patients.remove(position);
                patientsAdapter.notifyDataSetChanged();
                return false;
            }
        });


    }

    @Override
    protected void processLogic() {
        // The labelTable field is reused for both extras, so afterwards it holds the "tagGroup2"
        // table or null. Reading "tagGroup1" first puts its labels ahead.
        labelTable = (LabelTable) getIntent().getSerializableExtra("tagGroup1");
        if (labelTable != null) {
            getLabels(labelTable, 1);
        }
        labelTable = (LabelTable) getIntent().getSerializableExtra("tagGroup2");
        if (labelTable != null) {
            getLabels(labelTable, 0);
        }
        // The adapters are created after the labels are loaded, so the first draw already shows
        // them.
        adapter = new LabelAdapter(mContext, labels);
        smlv_labels.setAdapter(adapter);

        patientsAdapter = new PatientManagerAdapter(mContext, patients);
        cls_patients.setAdapter(patientsAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // The empty check runs first, then the trimmed length must be at most 12. For
                // example, "  abc  " passes as length 3.
                if (!StrUtils.isEmpty(et_label_name.getText().toString())) {
                    if (et_label_name.getText().toString().trim().length() <= 12) {
                        saveDataToServer(ConstantURLs.ADD_LABEL, false);
                    } else {
                        DisplayUtil.showToast("标签过长，已超过12个字");
                    }

                } else {
                    DisplayUtil.showToast("请填写标签名称");
                }
                break;
            case R.id.tv_add_patient:
                Intent intent = new Intent(mContext, SelectPatientActivity.class);
                // The current selection is sent as "selectPatients" with request code 1. The
                // picker's reply is matched by result code 100, not by this request code.
                startActivityForResult(intent.putExtra("selectPatients", (Serializable) patients), 1);
                break;
        }
    }

    /**
     * Each Label from the table is changed in place by setType before it is appended. Existing
     * entries are kept, so calls accumulate.
     */
    private void getLabels(LabelTable labelTable, int type) {
        List<Label> list = labelTable.getTags();
        for (Label label : list) {
            label.setType(type);
            labels.add(label);
        }
    }

    private void deleteLabel(final int position, String url, boolean isShowProgress) {
        Map<String, String> paramsMap = new HashMap<>();
        // The label id is read at the swiped position when the request is built. The row is
        // removed by that same position once the reply arrives.
        paramsMap.put("gid", String.valueOf(labels.get(position).getId()));
        OkHttpUtil okHttpUtil=new OkHttpUtil(mContext, url, paramsMap, isShowProgress, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    labels.remove(position);
                    // The adapter is reattached to redraw the list after the removal; the label
                    // disappears only on status 1.
                    smlv_labels.setAdapter(adapter);
                    DisplayUtil.showToast("删除标签成功");
                } else {
                    DisplayUtil.showToast(R.string.delete_fail);
                }
            }

            @Override
            public void onLoadFailure(String errorString) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.post();

    }

    private void saveDataToServer(String url, boolean isShowProgress) {
        for (Label label : labels) {
            // The duplicate check compares the exact typed text, untrimmed and case-sensitive,
            // with each existing label name.
            if (label.getName().equals(et_label_name.getText().toString())) {
                DisplayUtil.showToast("该标签已存在");
                return;
            }
        }
        // Submit stays disabled while the request is in flight. Both callbacks enable it again, so
        // a rejected or failed save can be retried.
        tv_submit.setEnabled(false);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tagName", NetUtil.encodeURL(et_label_name.getText().toString()));
        // "userids" is added only when at least one patient is selected.
        if (patients.size() > 0) {
            paramsMap.put("userids", getUserids(patients));
        }
        OkHttpUtil okHttpUtil=new OkHttpUtil(mContext, url, paramsMap, isShowProgress, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    // The "success" payload is parsed into a Label with Gson and returned to the
                    // caller as result 101.
                    Label label = GsonUtil.getGson().fromJson(response.optString("success"), Label.class);
                    Intent intent = new Intent();
                    intent.putExtra("label", label);
                    setResult(101, intent);
                    finish();
                }
                tv_submit.setEnabled(true);
            }

            @Override
            public void onLoadFailure(String errorString) {
                tv_submit.setEnabled(true);
                DisplayUtil.showToast("保存失败");
            }
        });
        okHttpUtil.post();

    }

    /**
     * Builds a comma-separated id list by putting a comma before every id and then dropping the
     * first character. For ids 7 and 9 this gives ",7,9" and then "7,9". An empty list gives a
     * single space, although saveDataToServer calls this only for a non-empty list.
     */
    private String getUserids(List<Patient> patients) {
        StringBuilder userids = new StringBuilder();

        if (patients.size() < 1) {
            return userids.append(" ").toString();
        }
        for (Patient patient : patients) {
            userids.append("," + patient.getUser2id());
        }
        return userids.toString().substring(1);
    }

    //标签修改，添加
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (101 == resultCode) {//添加
            Label label = (Label) data.getSerializableExtra("label");
            labels.add(label);
            smlv_labels.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (102 == resultCode) {//修改
            Label label = (Label) data.getSerializableExtra("label");
            String position = data.getStringExtra("position");
            // The position String is parsed to an index. The old label at that index is removed
            // and the edited one is inserted at the same index, which keeps the order: with "2",
            // the entry at index 2 is replaced.
            labels.remove(Integer.valueOf(position).intValue());
            labels.add(Integer.valueOf(position), label);
            smlv_labels.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else if (100 == resultCode) {
            // The picker's full selection replaces the old list rather than being merged with it.
            patients.clear();
            List<Patient> patList = (List<Patient>) data.getSerializableExtra("selectPatients");
            patients.addAll(patList);
            patientsAdapter.notifyDataSetChanged();
        }
    }
}
