/*
 * Second step of department selection: lists the sub-departments of the department named in the
 * incoming "department" extra. It posts that name to the same DEPARTMENT_LIST endpoint used for
 * top-level departments. From the reply it reads the "detaildepartment" array. Tapping a row
 * returns both the department and the chosen sub-department with result code 9963 and closes the
 * screen.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage.department;

import android.content.Intent;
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

public class SelectDetailDepartmentActivity extends BaseAppCompatActivity {
    /**
     * Set from the launching Intent in processLogic. It is both the request parameter and the
     * first value returned to the caller.
     */
    private String department;
    private ListView lv_detail_department;
    private List<String> detailDepartmentList = new ArrayList<>();
    private ArrayAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_common_listview);
        setShownTitle("请选择科室");
        setRightTextVisibility(false);


    }

    @Override
    protected void findViews() {
        lv_detail_department = (ListView) findViewById(R.id.lv_common);
    }

    @Override
    protected void addListener() {
        lv_detail_department.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("department", department);
                // The position indexes detailDepartmentList, because the adapter is backed by that
                // list.
                intent.putExtra("detailDepartment", detailDepartmentList.get(i));
                // The caller picks this reply out by its request code and relays both extras
                // further.
                setResult(9963, intent);
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        // This must be read before getDataFromServer, because the request parameter is built from
        // it.
        department = getIntent().getStringExtra("department");
        adapter = new ArrayAdapter(this, R.layout.activity_common_listview_item, detailDepartmentList);
        lv_detail_department.setAdapter(adapter);
        getDataFromServer();
    }

    private void getDataFromServer() {
        Map<String, String> paramsMap = new HashMap<>();
        // The name is passed through NetUtil.decodeURL before it is sent as the "department" form
        // parameter.
        paramsMap.put("department",NetUtil.decodeURL(department));
        OkHttpUtil okHttpUtil=new OkHttpUtil(this, ConstantURLs.DEPARTMENT_LIST, paramsMap, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    // This reads the "detaildepartment" key of the same response shape that the
                    // top-level screen reads "department" from.
                    JSONArray jsonArray = response.optJSONObject("success").optJSONArray("detaildepartment");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        detailDepartmentList.add(NetUtil.decodeURL(jsonArray.optString(i)));
                    }
                    // Only a "status" of 1 fills the list; any other status leaves it empty and
                    // shows nothing.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadFailure(String errorString) {
                // Network failure only shows a toast, and the list stays empty.
                DisplayUtil.showToast(R.string.get_data_error);
            }
        });
        okHttpUtil.post();

    }


}
