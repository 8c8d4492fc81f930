/*
 * Lets the user pick one entry and hands it back to the caller when the screen closes. The src
 * extra picks the mode. GROUP shows patient groups, first from the ACache entry and then refreshed
 * from the server and re-read from that cache, and a dialog can create new groups. MEDICAL lists
 * ConstantValues.DISEASE_CATEGORY. Group rows live in the PatientList singleton, which this screen
 * clears and refills in place. A tap only marks a selected position on the adapter; finish reads
 * it and sets result 123 with groupName and gid, or 124 with diseaseCategory and
 * diseaseCategoryId.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.SelectGroupAdapter;
import com.fentedex.doctor.zlg.adapter.SelectStrInfoAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.bean.input.Group;
import com.fentedex.doctor.zlg.bean.input.PatientList;
import com.fentedex.doctor.zlg.ui.AddGroupDialog;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.cache.ACache;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Module:   SelectComponentActivity. 选择组件：分组、疾病类别
 *
 */
public class SelectComponentActivity extends BaseAppCompatActivity {
    /**
     * These four views are assigned by SelectComponentActivity_ViewBinding from the layout ids.
     */
    @BindView(R.id.ll_create_group)
    LinearLayout ll_create_group;
    @BindView(R.id.bt_create_group)
    Button bt_create_group;
    @BindView(R.id.lv_select)
    ListView lv_select;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private ACache mCache;  //缓存工具
    /**
     * Backs MEDICAL mode; finish reads the chosen category string from here.
     */
    private List<String> strInfoList = new ArrayList<>();
    /**
     * Holds a SelectGroupAdapter for GROUP or a SelectStrInfoAdapter for MEDICAL; the casts
     * elsewhere rely on src matching. It stays null until data is shown.
     */
    private BaseAdapter adapter;
    /**
     * Any value other than the two constants leaves adapter null, so finish returns no result.
     */
    private String src; //来源

    public static final String SRC_GROUP = "GROUP";
    public static final String SRC_MEDICAL = "MEDICAL";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_component);
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        lv_select.setEmptyView(tv_empty);
        // Hidden by default; only GROUP mode shows the create-group row.
        ll_create_group.setVisibility(View.GONE);
    }

    @Override
    protected void addListener() {
        bt_create_group.setOnClickListener(this);
        lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast must agree with the adapter type that was set up for src.
                if (SRC_GROUP.equals(src)) {
                    ((SelectGroupAdapter) adapter).setSelectedPosition(position);
                } else if (SRC_MEDICAL.equals(src)) {
                    ((SelectStrInfoAdapter) adapter).setSelectedPosition(position);
                }
                // Redraws the list so the selection marker moves to the tapped row.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void processLogic() {
        // The cache must exist before getDataFromLastActivity, because GROUP mode reads it at
        // once.
        mCache = ACache.get(this);
        getDataFromLastActivity();
    }

    private void getDataFromLastActivity() {
        Intent intent = getIntent();
        src = intent.getStringExtra("src");
        if (SRC_GROUP.equals(src)) {
            setShownTitle(R.string.group_belong);
            ll_create_group.setVisibility(View.VISIBLE);
            // Cached groups are shown at once; the server call then rewrites the cache and
            // rebuilds the list.
            getPatientGroupFromCache();
            getPatientGroupFromServer(true);
        } else if (SRC_MEDICAL.equals(src)) {
            setShownTitle(R.string.select_disease_category);
            initStrInfoAdapter(ConstantValues.DISEASE_CATEGORY);
        }
    }

    private void getPatientGroupFromServer(boolean isShow) {
        Map<String, String> params = new HashMap<>();
        params.put("user", "true");
        new OkHttpUtil(this, ConstantURLs.PATIENT_GROUP_LIST, params, isShow, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Only status-1 replies are cached. The cache is re-read either way, so a bad
                // status shows the previously cached groups again.
                if (1 == jsonObject.optInt("status") && null != jsonObject && jsonObject.toString().length() > 0) {
                    // 缓存30天
                    mCache.put("FragPatientManage", jsonObject, 2592000);
                }
                getPatientGroupFromCache();
            }

            @Override
            public void onLoadFailure(String jsonString) {
                // Failure only changes the empty text; rows already loaded from cache stay listed.
                tv_empty.setText(R.string.get_data_error);
            }
        }).post();
    }

    private void getPatientGroupFromCache() {
        JSONObject jsonObject = mCache.getAsJSONObject("FragPatientManage");
        if (null != jsonObject) {
            Gson gson = GsonUtil.getGson();
            // Clearing and refilling keeps the same singleton list instance that other holders of
            // it see.
            PatientList.getInstance().getSuccess().clear();
            PatientList.getInstance().getSuccess().addAll(gson.fromJson(jsonObject.toString(), PatientList.class).getSuccess());
            // A fresh adapter replaces any earlier one, so a selection marked on the old adapter
            // is not carried over.
            adapter = new SelectGroupAdapter(this, PatientList.getInstance().getSuccess());
            lv_select.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void initStrInfoAdapter(String[] data) {
        strInfoList.clear();
        // The constant array is copied into strInfoList, which is the list the adapter displays.
        strInfoList.addAll(Arrays.asList(data));
        adapter = new SelectStrInfoAdapter(this, strInfoList);
        lv_select.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_create_group) {
            //添加分组
            showCreateGroupDialog();
        }
    }

    private void showCreateGroupDialog() {
        new AddGroupDialog(SelectComponentActivity.this, new AddGroupDialog.AddGroupDialogListener() {
            @Override
            public void backGroupName(String groupName) {
                // Blank names are ignored and no request is sent.
                if (!StrUtils.isEmpty(groupName)) {
                    showNameAndPost(groupName);
                }
            }
        }).show();
    }

    private void showNameAndPost(String groupName) {
        Group group = new Group();
        group.setCount(0);
        // An id of -1 marks a new group, so post4GroupUpdate sends no gid; on success the server's
        // gid replaces it.
        group.setId(-1);
        // The encoded name is sent in the request and is also kept on the Group added to the list.
        group.setGroupname(NetUtil.encodeURL(groupName));
        group.setGroupusers(new ArrayList<>());
        // Type 1 is the create case handled in the success switch.
        post4GroupUpdate(1, group);
    }

    private void post4GroupUpdate(final int type, final Group group) {
        if (group == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("groupname", group.getGroupname());
        // Only existing groups send gid.
        if (group.getId() != -1) {
            params.put("gid", String.valueOf(group.getId()));
        }
        new OkHttpUtil(this, ConstantURLs.PATIENT_GROUP_MANAGE, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                if (1 == jsonObject.optInt("status")) {
                    // Only type 1 has local handling; other types just refresh the list.
                    switch (type) {
                        case 1: // 创建分组
                            JSONObject data = jsonObject.optJSONObject("success");
                            int gid = data.optInt("gid");
                            group.setId(gid);
                            PatientList.getInstance().getSuccess().add(group);
                            DisplayUtil.showToast(R.string.create_group_success);
                            break;
                        default:
                            break;
                    }
                    // A group can be created before any group list has loaded, so the adapter may
                    // still need to be built here.
                    if (adapter == null) {
                        adapter = new SelectGroupAdapter(SelectComponentActivity.this, PatientList.getInstance().getSuccess());
                        lv_select.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadFailure(String jsonString) {
                DisplayUtil.showToast(R.string.edit_group_fail);
            }
        }).post();
    }

    @Override
    public void finish() {
        // With nothing loaded there is nothing to return, and the caller gets the default
        // cancelled result.
        if (adapter == null) {
            super.finish();
            return;
        }
        Intent intent = new Intent();
        if (SRC_GROUP.equals(src)) {
            int position = ((SelectGroupAdapter) adapter).getSelectedPosition();
            // -1 means nothing was selected; then no result is set.
            if (position != -1) {
                intent.putExtra("groupName", PatientList.getInstance().getSuccess().get(position).getGroupname());
                intent.putExtra("gid", PatientList.getInstance().getSuccess().get(position).getId());
                setResult(123, intent);
            }
        } else if (SRC_MEDICAL.equals(src)) {
            int position = ((SelectStrInfoAdapter) adapter).getSelectedPosition();
            if (position != -1) {
                intent.putExtra("diseaseCategory", strInfoList.get(position));
                // The id is taken from DISEASE_CATEGORY_ID at the index of the chosen name in
                // DISEASE_CATEGORY. For example, picking the third name returns
                // DISEASE_CATEGORY_ID[2].
                intent.putExtra("diseaseCategoryId", ConstantValues.DISEASE_CATEGORY_ID[Arrays.asList(ConstantValues.DISEASE_CATEGORY).indexOf(strInfoList.get(position))]);
                setResult(124, intent);
            }
        }
        super.finish();
    }
}
