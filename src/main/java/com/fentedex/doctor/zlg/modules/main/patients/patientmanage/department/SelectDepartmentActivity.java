/*
 * Lets the user pick a top-level department and then a sub-department, and hands both names back
 * to whoever started this screen. The department names are loaded from the server into a list.
 * Tapping one opens SelectDetailDepartmentActivity with that name. When that screen returns data,
 * this activity passes the "department" and "detailDepartment" extras on to its own caller with
 * result code 6662 and closes. processLogic uses the list view that findViews sets, so findViews
 * must run before it.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage.department;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectDepartmentActivity extends BaseAppCompatActivity {
    /**
     * Request code for the sub-department screen; onActivityResult uses it to recognise that
     * screen's reply.
     */
    private static final int SELECT_DETAIL_DEPARTMENT = 999997;

    private ListView lv_department;
    /**
     * The adapter wraps this list directly, so the rows follow its order and a clicked position
     * indexes it.
     */
    private List<String> departmentList = new ArrayList<>();
    private ArrayAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_common_listview);
        setShownTitle("请选择科室");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        lv_department = (ListView) findViewById(R.id.lv_common);
    }

    @Override
    protected void addListener() {
        lv_department.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SelectDepartmentActivity.this, SelectDetailDepartmentActivity.class);
                // The department name is taken from the backing list, not from the row view, so it
                // is the decoded name.
                intent.putExtra("department", departmentList.get(i));
                startActivityForResult(intent, SELECT_DETAIL_DEPARTMENT);
            }
        });
    }

    @Override
    protected void processLogic() {
        // The list is still empty here and is filled later by the network callback, which then
        // refreshes the adapter.
        adapter = new ArrayAdapter(this, R.layout.activity_common_listview_item, departmentList);
        lv_department.setAdapter(adapter);
        getDataFromServer();
    }

    private void getDataFromServer() {
        Map<String, String> paramsMap = new HashMap<>();
        OkHttpUtil okHttpUtil=new OkHttpUtil(this, ConstantURLs.DEPARTMENT_LIST, paramsMap, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // A "status" other than 1 leaves the list empty and shows no message.
                if (1 == response.optInt("status")) {
                    JSONArray jsonArray = response.optJSONObject("success").optJSONArray("department");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each name is URL-decoded before storage, so the decoded name is both
                            // displayed and passed to the next screen.
                            departmentList.add(NetUtil.decodeURL(jsonArray.optString(i)));
                        }
                        // The adapter is refreshed once, after the whole array has been added.
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onLoadFailure(String errorString) {
                DisplayUtil.showToast(R.string.get_data_error);
            }
        });
        okHttpUtil.post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent, as when the sub-department screen closes without setting a result,
        // relays nothing and keeps this screen open.
        if (data != null) {
            Bundle bundle = data.getExtras();
            // The branch is chosen by requestCode alone; the sub-department screen's result code
            // (9963) is not inspected.
            switch (requestCode) {
                case SELECT_DETAIL_DEPARTMENT:
                    String department = bundle.getString("department");
                    String detailDepartment = bundle.getString("detailDepartment");
                    Intent intent = new Intent();
                    intent.putExtra("department", department);
                    intent.putExtra("detailDepartment", detailDepartment);
                    // Callers of this screen see 6662, whatever result code the sub-department
                    // screen used.
                    setResult(6662, intent);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
