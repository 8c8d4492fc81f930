/*
 * Shows the devices bound to the patient identified by the yltBasicsId intent extra, and lets the
 * user unbind them. Each onResume queries the server again, keeps only pressure or sugar devices
 * in listVos, and switches between the list layout and the empty-state layout. Tapping a row asks
 * for confirmation, then taskRelieve calls the unbind endpoint and drops that row locally on
 * success. Both add buttons open EquipmentListActivity with the same extras. The adapter is built
 * in processLogic and read by the click listener and both network callbacks, so it has to exist
 * before any of them run.
 */
package com.fentedex.doctor.zlg.modules.main.patients.equipment.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.EquipmentVo;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:已绑定设备
 */

public class MyEquipmentActivity extends BaseAppCompatActivity {
    /**
     * Shown when at least one listed device remains. rl_notHaveData is its opposite, and every
     * place that changes one also sets the other.
     */
    private LinearLayout ll_haveData;
    private PullToRefreshListView ptrl_roll;
    private RelativeLayout rl_notHaveData;
    private TextView tv_add;
    private TextView tv_addNull;

    private MyEquipmentAdapter adapter;
    /**
     * Backing list handed to the adapter. It holds only devices for which isPressure or isSugar is
     * true; taskQry clears and refills it, and taskRelieve shrinks it.
     */
    private List<EquipmentVo> listVos = new ArrayList<>();
    /**
     * Patient key read from the intent in loadViewLayout. It is appended to both the query and
     * unbind URLs and forwarded to EquipmentListActivity; if the extra is absent the URLs end in
     * "null".
     */
    public String yltBasicsId;

    @Override
    public void onResume() {
        // Querying here reloads the list every time the screen returns to the foreground,
        // including after coming back from EquipmentListActivity.
        super.onResume();
        taskQry();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.zlg_activity_my_equipment);
        tv_title.setText("已绑定设备");
        yltBasicsId = getIntent().getStringExtra("yltBasicsId");
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void findViews() {
        ptrl_roll = (PullToRefreshListView) findViewById(R.id.ptrl_roll);
        ll_haveData = (LinearLayout) findViewById(R.id.ll_haveData);
        rl_notHaveData = (RelativeLayout) findViewById(R.id.rl_notHaveData);
        tv_addNull = (TextView) findViewById(R.id.tv_addNull);
        tv_add = (TextView) findViewById(R.id.tv_add);
        // Starts in the empty state until taskQry reports devices.
        rl_notHaveData.setVisibility(View.VISIBLE);
        ll_haveData.setVisibility(View.GONE);
    }

    @Override
    protected void addListener() {
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEquipmentActivity.this, EquipmentListActivity.class);
                intent.putExtra("yltBasicsId", yltBasicsId);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        tv_addNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add buttons send identical extras, so either entry point opens the same
                // list screen.
                Intent intent = new Intent(MyEquipmentActivity.this, EquipmentListActivity.class);
                intent.putExtra("yltBasicsId", yltBasicsId);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        ptrl_roll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The clicked position is one higher than the data index because the
                // pull-to-refresh list counts its header row. For example, position 3 selects data
                // item 2, and the same index is handed to taskRelieve for removal.
                final EquipmentVo bluetoothVo = adapter.getmData().get(position - 1);
                AlertDialog.Builder builder = new AlertDialog.Builder(MyEquipmentActivity.this);
                builder.setMessage("确认解绑该设备吗？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The server call is keyed by the device's cdSph; the index is only used
                        // to drop the row locally afterwards.
                        taskRelieve(bluetoothVo.cdSph, position - 1);
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    protected void processLogic() {
        adapter = new MyEquipmentAdapter(this, listVos);
        // Pull gestures are disabled, so the list refreshes only through onResume.
        ptrl_roll.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrl_roll.setAdapter(adapter);
    }

    /**
     * 获取已绑定设备列表
     */
    private void taskQry() {
        // Example: with yltBasicsId "42" the request goes to SPH_BINDING_QRY followed by "/42".
        String url = new StringBuffer(ConstantURLs.SPH_BINDING_QRY).append("/")
                .append(yltBasicsId).toString();
        // Sent through postCloud with an empty parameter map; the patient id travels only in the
        // path.
        new OkHttpUtil(mContext, url, new HashMap(), new LoadDataCallback() {
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject headerMap = jsonObject.getJSONObject("header");
                    // Any nonzero errcode falls through to the empty-state branch below.
                    if (headerMap.getInt("errcode") == 0) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        List<EquipmentVo> equipmentVos = new ArrayList<>();
                        Gson goo = GsonUtil.getGson();
                        for (int i = 0; i < data.length(); i++) {
                            // Each array element is read as a JSON string and parsed by Gson into
                            // an EquipmentVo.
                            equipmentVos.add(goo.fromJson(data.getString(i), EquipmentVo.class));
                        }
                        // An empty array switches to the empty state without touching listVos or
                        // the adapter.
                        if (equipmentVos.isEmpty()) {
                            rl_notHaveData.setVisibility(View.VISIBLE);
                            ll_haveData.setVisibility(View.GONE);
                        } else {
                            rl_notHaveData.setVisibility(View.GONE);
                            ll_haveData.setVisibility(View.VISIBLE);
                            listVos.clear();
                            for (EquipmentVo equipmentVo : equipmentVos) {
                                // Devices that are neither pressure nor sugar types are skipped.
                                // For example, three returned devices of which one matches neither
                                // leave two rows.
                                if (!equipmentVo.isPressure() && !equipmentVo.isSugar()) {
                                    continue;
                                }
                                listVos.add(equipmentVo);
                            }
                            adapter.notifyDataSetChanged();
                            // The response was non-empty, but every device may have been filtered
                            // out, so the empty state is checked again after filtering.
                            if (listVos.isEmpty()) {
                                rl_notHaveData.setVisibility(View.VISIBLE);
                                ll_haveData.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        rl_notHaveData.setVisibility(View.VISIBLE);
                        ll_haveData.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            public void onLoadFailure(String errorMsg) {

            }
        }).postCloud();
    }

    /**
     * 解绑设备
     */
    private void taskRelieve(final String cdSph, final int position) {
        // Example: with cdSph "X1" and yltBasicsId "42" the URL is SPH_RELIEVE followed directly
        // by "X1/42"; no separator is inserted before cdSph.
        String url = new StringBuffer(ConstantURLs.SPH_RELIEVE).append(cdSph)
                .append("/").append(yltBasicsId).toString();
        new OkHttpUtil(mContext, url, new HashMap(), new LoadDataCallback() {
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject headerMap = jsonObject.getJSONObject("header");
                    // The row is removed only on errcode 0. Other codes leave the list and layout
                    // unchanged and show no message.
                    if (headerMap.getInt("errcode") == 0) {
                        DisplayUtil.showToast("解绑成功");
                        listVos.remove(position);
                        adapter.notifyDataSetChanged();
                        // Removing the last row switches back to the empty-state layout.
                        if (listVos.isEmpty()) {
                            rl_notHaveData.setVisibility(View.VISIBLE);
                            ll_haveData.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            public void onLoadFailure(String errorMsg) {

            }
        }).getCloud();
    }

    /**
     * Row binder for item_equipment_mine that shows each device's title and cdSph and loads
     * headUrlDevice into a rounded image.
     */
    static class MyEquipmentAdapter extends CommonAdapter<EquipmentVo> {
        private DisplayImageOptions options;

        public MyEquipmentAdapter(Context context, List<EquipmentVo> mData) {
            super(context, mData, R.layout.item_equipment_mine);
            // Options are built once per adapter and shared by all rows. Bitmaps are cached in
            // memory and drawn with RoundedBitmapDisplayer at radius 200.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .displayer(new RoundedBitmapDisplayer(200))
                    .build();
        }

        @Override
        public void convert(ViewHolder viewHolder, EquipmentVo item) {
            LinearLayout ll_bg = (LinearLayout) viewHolder.getView(R.id.ll_bg);
            ImageView iv_pic = (ImageView) viewHolder.getView(R.id.iv_pic);
            TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
            TextView tv_unbind = (TextView) viewHolder.getView(R.id.tv_unbind);
            TextView tv_number = (TextView) viewHolder.getView(R.id.tv_number);

            tv_name.setText(item.getTitle());
            tv_number.setText(item.getCdSph());

            // All three branches load the same headUrlDevice with the same options, so the device
            // type does not change the picture.
            if (item.isPressure()) {
                ImageLoader.getInstance().displayImage(item.headUrlDevice, iv_pic, options);
            } else if (item.isSugar()) {
                ImageLoader.getInstance().displayImage(item.headUrlDevice, iv_pic, options);
            } else {
                ImageLoader.getInstance().displayImage(item.headUrlDevice, iv_pic, options);
            }
        }
    }
}
