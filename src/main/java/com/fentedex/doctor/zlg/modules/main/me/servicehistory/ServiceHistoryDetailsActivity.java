/*
 * Shows the details of one past service: it takes the list item passed in the launching intent,
 * shows its service type name at once, then requests the full record by the item's id and fills in
 * cost, basic info, blood pressure, description and a horizontal photo strip. processLogic relies
 * on loadViewLayout having read the item and on findViews having bound the views. photoInfoList is
 * shared with the image adapter: initData appends to it in place and then notifies the adapter.
 * The photo section stays hidden unless the response brings at least one image.
 */
package com.fentedex.doctor.zlg.modules.main.me.servicehistory;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DiseaseCourseImageAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.historyservice.HisServiceDetailVo;
import com.fentedex.doctor.zlg.bean.input.historyservice.HisServiceListVo;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务历史详情
 */
public class ServiceHistoryDetailsActivity extends BaseAppCompatActivity {

    private TextView tv_base_info;
    private TextView      tv_pressure;
    private TextView      tv_describe;
    private LinearLayout  ll_consult;
    private LinearLayout  llPhoto;
    private RecyclerView  rl_photo;
    private TextView      tv_money;
    private TextView      tv_service_name;


    /**
     * This same list instance is handed to the adapter, so initData must add to it rather than
     * replace it, or the adapter would keep showing the old list.
     */
    private List<PhotoInfo> photoInfoList = new ArrayList<>();
    private DiseaseCourseImageAdapter adapter;

    private HisServiceListVo hisServiceListVo;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_service_history_details);
        setRightTextVisibility(false);
        setShownTitle("服务详情");
        // Read here so processLogic and taskData can use its type text and id. If the extra is
        // absent this is null and processLogic fails on its first line.
        hisServiceListVo = getIntent().getParcelableExtra("hisServiceListVo");
    }

    @Override
    protected void findViews() {
        tv_base_info = (TextView) findViewById(R.id.tv_base_info);
        tv_pressure  = (TextView) findViewById(R.id.tv_pressure);
        tv_describe  = (TextView) findViewById(R.id.tv_describe);
        ll_consult   = (LinearLayout) findViewById(R.id.ll_consult);
        llPhoto      = (LinearLayout) findViewById(R.id.llPhoto);
        rl_photo     = (RecyclerView) findViewById(R.id.rl_photo);
        tv_money     = (TextView) findViewById(R.id.tv_money);
        tv_service_name = (TextView) findViewById(R.id.tv_service_name);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void processLogic() {
        tv_service_name.setText(hisServiceListVo.getAskTypeText());

        adapter = new DiseaseCourseImageAdapter(this, photoInfoList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    default:
                        break;
                }
            }
        });
        adapter.setOnBaseOperationListener(this);
        // Photos are read-only here: no delete marks and no add-picture tile.
        adapter.setShowDel(false);
        adapter.setShowAddPic(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_photo.setLayoutManager(manager);
        rl_photo.setAdapter(adapter);
        // Hidden by default and only shown by initData once images have been added.
        this.llPhoto.setVisibility(View.GONE);

        // Runs after the adapter is attached, because the response handler ends by notifying that
        // adapter.
        taskData();

    }

    /**
     * Fills the views from one detail record; medicalRecord must be non-null. For high 120 and low
     * 80 the pressure line reads "120/80mmHg". When the image list is null it returns after the
     * text fields, leaving the photo section hidden.
     */
    private void initData(HisServiceDetailVo hisServiceDetailVo) {
        tv_money.setText("￥" + hisServiceDetailVo.cost);
        tv_base_info.setText(hisServiceDetailVo.getBaseInfo());
        tv_pressure.setText(hisServiceDetailVo.high + "/" + hisServiceDetailVo.low + "mmHg");
        tv_describe.setText(NetUtil.decodeURL(hisServiceDetailVo.medicalRecord.medicaldesc));

        if (hisServiceDetailVo.medicalRecord.medicalRecordImages == null) {
            return;
        }

        // Each image becomes a PhotoInfo whose id is its index in the response and whose path is
        // the image path.
        for (int i = 0; i < hisServiceDetailVo.medicalRecord.medicalRecordImages.size(); i++) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoId(i);
            photoInfo.setPhotoPath(hisServiceDetailVo.medicalRecord.medicalRecordImages.get(i).path);
            photoInfoList.add(photoInfo);
        }

        if (photoInfoList.size() > 0) {
            llPhoto.setVisibility(View.VISIBLE);
        } else {
            llPhoto.setVisibility(View.GONE);
        }

        // Needed because the list was changed in place and the adapter holds the same reference.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends a GET with askId set to the list item's id. Only status 1 leads to initData; any other
     * status, or a failed request, leaves just the service name on screen.
     */
    private void taskData() {
        String url = ConstantURLs.ORDER_DETAIL;
        Map<String, String> params = new HashMap<>();
        params.put("askId", hisServiceListVo.id);

        new OkHttpUtil(mContext, url, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject results) {
                int status = results.optInt("status");
                if (1 == status) {
                    try {
                        // The "success" value is read as a string and parsed with Gson; if the key
                        // is missing, getString throws JSONException, which is only printed.
                        String jsonObject  = results.getString("success");
                        HisServiceDetailVo hisServiceDetailVo = GsonUtil.getGson().fromJson(jsonObject, HisServiceDetailVo.class);
                        initData(hisServiceDetailVo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onLoadFailure(String reason) {

            }
        }).get();
    }

}
