/*
 * Lets the user create a new patient label or edit an existing one, chosen by the "state" extra:
 * "0" creates and "1" edits. In edit mode processLogic reads the Label and list position from the
 * intent, fills the name field and asks the server for the label's current patients, which fill
 * the shared patients list. The user changes that list by swiping a row to delete it, or by
 * opening SelectPatientActivity, whose result replaces the list. Submitting checks the name, then
 * posts it with the comma-joined patient ids to the add or update endpoint. On status 1 the
 * returned label goes back to the caller with result code 101 (create) or 102 (update), and the
 * screen closes.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.PatientManagerAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.Patient;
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

/**
 * 新建/编辑标签
 *
 */

public class NewOrRedactLabelActivity extends BaseAppCompatActivity {

    @BindView(R.id.smlv_patient_list)
    SwipeMenuListView smlvPatientList;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_label_name)
    EditText etLabelName;
    @BindView(R.id.tv_add_patient)
    TextView tvAddPatient;

    /**
     * Mode read from the "state" extra. Any value other than "0" or "1" skips both branches, both
     * in processLogic and in onClick.
     */
    private String state;
    /**
     * Rows shown in the list and sent as userids. The adapter holds this same object, so in-place
     * changes reach it. onActivityResult swaps in a new list and builds a new adapter around it.
     */
    private List<Patient> patients = new ArrayList<>();
    private PatientManagerAdapter adapter;
    /**
     * Set only in edit mode, from the intent. Its id is used both for loading the label's patients
     * and for the update request.
     */
    private Label label;
    /**
     * Not read by this screen; it is passed back unchanged in the update result.
     */
    private String position;

    @Override
    protected void findViews() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_new_or_redact_label);
        setRightTextVisibility(false);
        state = getIntent().getStringExtra("state");
    }

    @Override
    protected void addListener() {
        tv_submit.setOnClickListener(this);
        tvAddPatient.setOnClickListener(this);
        smlvPatientList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // 删除数据
                patients.remove(position);
                //刷新适配器
                smlvPatientList.setAdapter(adapter);
                // The row is removed from the shared list, and setting the same adapter again
                // redraws from that list. Returning false lets SwipeMenuListView close the open
                // menu.
                return false;
            }
        });
    }

    @Override
    protected void processLogic() {
        // The adapter wraps the patients object itself, so getDataFromServer only has to clear and
        // refill that list and then call notifyDataSetChanged.
        adapter = new PatientManagerAdapter(mContext, patients);
        smlvPatientList.setAdapter(adapter);
        if ("0".equals(state)) {
            setShownTitle(R.string.new_label);
        } else if ("1".equals(state)) {
            //接受传递的数据
            label = (Label) getIntent().getSerializableExtra("label");
            // Edit mode needs the label extra; label.getName() below would throw if it were
            // missing.
            position = getIntent().getStringExtra("position");
            etLabelName.setText(label.getName());
            setShownTitle(label.getName());
            //固定的4个标签不允许编辑名字
            String labelName = label.getName();
            // These four fixed label names get a read-only name field. Their patient lists can
            // still be changed and submitted.
            if ("APP血压管理".equals(labelName) || "常规降压".equals(labelName) || "常规血压管理".equals(labelName) || "强化降压".equals(labelName)) {
                etLabelName.setEnabled(false);
            }
            //向服务器请求数据
            getDataFromServer(ConstantURLs.GET_LABEL_DATA, String.valueOf(label.getId()), false);
        }
        //创建侧滑菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建一个新条目
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                // 设置条目背景
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // 设置条目的宽度
                deleteItem.setWidth(SizeUtil.dip2px(mContext, 90));
                // 设置条目的标题文字
                deleteItem.setTitle("删除");
                // 设置字体大小
                deleteItem.setTitleSize(18);
                // 设置标题文字的颜色
                deleteItem.setTitleColor(Color.WHITE);
                // 添加菜单条目
                menu.addMenuItem(deleteItem);
            }
        };
        // Each row gets one 90dp red 删除 item. Tapping it reaches the menu listener set in
        // addListener, with index 0.
        smlvPatientList.setMenuCreator(creator);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // The empty check runs first, then the trimmed length check; for example, a
                // 13-character name shows the too-long toast and nothing is sent. The button is
                // disabled before the request, and each network callback turns it back on.
                if (!StrUtils.isEmpty(etLabelName.getText().toString())) {
                    if (etLabelName.getText().toString().trim().length() <= 12) {
                        tv_submit.setEnabled(false);
                        if ("0".equals(state)) {
                            saveDataToServer(ConstantURLs.ADD_LABEL, false);
                        } else if ("1".equals(state)) {
                            upDataToServer(ConstantURLs.UPDATA_LABEL, String.valueOf(label.getId()), false);
                        }
                    } else {
                        DisplayUtil.showToast("标签过长，已超过12个字");
                    }
                } else {
                    DisplayUtil.showToast("请填写标签名称");
                }
                break;
            case R.id.tv_add_patient:
                // The current list is sent as a Serializable extra. The new selection comes back
                // in onActivityResult under result code 100.
                startActivityForResult(new Intent(mContext, SelectPatientActivity.class).putExtra("selectPatients", (Serializable) patients), 1);
                break;
        }
    }

    //提交数据
    private void saveDataToServer(String url, final boolean isShow) {
        Map<String, String> map = new HashMap<>();
        // The name is URL-encoded before going into the form map. The userids key is added only
        // when at least one patient is selected.
        map.put("tagName", NetUtil.encodeURL(etLabelName.getText().toString()));
        if (patients.size() > 0) {
            map.put("userids", getUserids(patients));
        }
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, url, map, isShow, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                tv_submit.setEnabled(true);
                // Only status 1 counts as success. Any other status turns the button back on and
                // stays on this screen without a message.
                if (1 == response.optInt("status")) {
                    Label tmpLabel = GsonUtil.getGson().fromJson(response.optString("success"), Label.class);
                    Intent intent = new Intent();
                    intent.putExtra("label", tmpLabel);
                    // The new Label is parsed from the response's success field and returned under
                    // result code 101.
                    setResult(101, intent);
                    finish();
                }
            }

            @Override
            public void onLoadFailure(String string) {
                tv_submit.setEnabled(true);
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.post();
    }

    //更新数据
    private void upDataToServer(String url, String tag, final boolean isShow) {
        Map<String, String> map = new HashMap<>();
        // gid carries the edited label's id as a string, alongside the new name and the ids.
        map.put("gid", tag);
        map.put("tagName", NetUtil.encodeURL(etLabelName.getText().toString()));
        if (patients.size() > 0) {
            map.put("userids", getUserids(patients));
        }
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, url, map, isShow, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                tv_submit.setEnabled(true);
                if (1 == response.optInt("status")) {
                    Label tmpLabel = GsonUtil.getGson().fromJson(response.optString("success"), Label.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("label", tmpLabel);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.putExtra("position", position);
                    // Result code 102 marks an update. The Label travels in a Bundle, and position
                    // is returned as it was received.
                    setResult(102, intent);
                    finish();
                }
            }

            @Override
            public void onLoadFailure(String string) {
                tv_submit.setEnabled(true);
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.post();
    }

    //向服务器请求数据，获取已选中的用户信息
    private void getDataFromServer(String url, String tag, final boolean isShow) {
        Map<String, String> map = new HashMap<>();
        // The label id goes in the tag parameter. On status 1 the users array under success
        // replaces the list contents; any other status shows a toast.
        map.put("tag", tag);
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, url, map, isShow, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    JSONObject object = response.optJSONObject("success");
                    List<Patient> tmpPatients = GsonUtil.getGson().fromJson(object.optString("users"), new TypeToken<List<Patient>>() {
                    }.getType());
                    // The list is cleared and refilled, not replaced, so the adapter's reference
                    // stays valid.
                    patients.clear();
                    patients.addAll(tmpPatients);
                    adapter.notifyDataSetChanged();
                } else {
                    DisplayUtil.showToast(R.string.get_data_error);
                }
            }

            @Override
            public void onLoadFailure(String string) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.post();
    }

    //获取被选中的患者id
    private String getUserids(List<Patient> tmpPatients) {
        // Ids 5, 8 and 13 build ",5,8,13", and substring(1) removes the first comma to give
        // "5,8,13". An empty list returns a single space, though both callers only call this when
        // the list is non-empty.
        StringBuilder userids = new StringBuilder();
        if (tmpPatients.size() < 1) {
            return userids.append(" ").toString();
        }
        for (Patient patient : tmpPatients) {
            userids.append("," + patient.getUser2id());
        }
        return userids.toString().substring(1);
    }

    //接收返回的用户数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 is handled, and data must be non-null then. The returned list
        // replaces patients completely and gets a fresh adapter, so later swipe deletions act on
        // the new list.
        if (100 == resultCode) {
            patients = (List<Patient>) data.getSerializableExtra("selectPatients");
            adapter = new PatientManagerAdapter(mContext, patients);
            smlvPatientList.setAdapter(adapter);
        }
    }
}
