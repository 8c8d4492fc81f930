/*
 * Shows a patient's bound blood-pressure or blood-sugar devices in a list and passes a tapped
 * device to the subclass. The list widget has pulling turned off, and its adapter reads from
 * listVos. taskListData clears that list and fetches the devices for a given type and the host
 * activity's patient id. On success it refills the list; on failure it changes the empty view's
 * text to a retry prompt. isClick is false while a request runs.
 */
package com.fentedex.doctor.zlg.modules.main.patients.equipment.base;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.LazyFragment;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.EquipmentVo;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.activity.EquipmentListActivity;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * **************************************************
 * Description: 血糖或血压
 * <p>
 * ***************************************************
 */

public abstract class BaseBloodFragment extends LazyFragment{
    /**
     * The adapter holds this same list instance, so taskListData changes it in place and then
     * calls notifyDataSetChanged instead of replacing it.
     */
    private List<EquipmentVo> listVos = new ArrayList<>();
    private PullToRefreshListView ptrl_roll;
    private TextView tv_empty;
    private MyEquipmentAdapter adapter;
    /**
     * Set to false when taskListData starts and back to true once the response JSON has been read
     * without error, including the "{}" and nonzero-errcode cases.
     */
    public boolean isClick = true;


    @Override
    public int getContentLayout() {
        return R.layout.zlg_fragment_base_blood;
    }

    @Override
    public void findViews() {
        ptrl_roll = (PullToRefreshListView) findViewById(R.id.ptrl_roll);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        // Starting empty-view text is an icon followed by a no-devices message; the request
        // callbacks replace it with a failure-and-retry prompt.
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                .append("\n\n暂无可用设备"));
        ptrl_roll.setEmptyView(tv_empty);

        adapter = new MyEquipmentAdapter(getContext(), listVos);
        ptrl_roll.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrl_roll.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        ptrl_roll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one higher than the adapter index, so the row at position
                // 1 is looked up as item 0.
                listListener(adapter.getItem(position - 1));
            }
        });
    }

    /**
     * Called with the device of the tapped row; each subclass decides what to do with it.
     */
    public abstract void listListener(EquipmentVo equipmentVo);

    /**
     * Reloads the list for the device type in typeSph. The host activity must be an
     * EquipmentListActivity, because its yltBasicsId is cast out and added to the URL.
     */
    public void taskListData(String typeSph) {
        isClick = false;
        // Old rows are removed before the request, so the empty view shows while loading and stays
        // if the request fails.
        listVos.clear();
        adapter.notifyDataSetChanged();

        String url = ConstantURLs.SPH_BINDING_LIST_NEW + typeSph + "/" +
                ((EquipmentListActivity) getActivity()).yltBasicsId;
        new OkHttpUtil(mContext, url, new HashMap<String, Object>(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jo) {
                ptrl_roll.onRefreshComplete();
                try {
                    if (jo.getJSONObject("header").getInt("errcode") == 0) {
                        String strData = jo.getString("data");
                        // A data value of the literal empty object means no list came back, so the
                        // retry prompt is shown and Gson parsing is skipped.
                        if ("{}".equals(strData)) {
                            tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                                    .append("\n\n页面获取失败\n点击页面重新获取"));
                            isClick = true;
                            return;
                        }
                        List<EquipmentVo> list = GsonUtil.getGson().fromJson(strData,
                                new TypeToken<List<EquipmentVo>>() {}.getType());

                        // A null or empty list adds nothing, so the empty view keeps whatever text
                        // it last had.
                        if (list != null && !list.isEmpty()) {
                            listVos.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                                .append("\n\n页面获取失败\n点击页面重新获取"));
                    }
                    isClick = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                            .append("\n\n页面获取失败\n点击页面重新获取"));
                }
            }

            @Override
            public void onLoadFailure(String strMsg) {
                ptrl_roll.onRefreshComplete();
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                        .append("\n\n页面获取失败\n点击页面重新获取"));
            }
        }).getCloud();
    }

    static class MyEquipmentAdapter extends CommonAdapter<EquipmentVo> {
        /**
         * One options object per adapter, caching loaded device images in memory for every row it
         * binds.
         */
        private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).build();

        public MyEquipmentAdapter(Context context, List<EquipmentVo> datas) {
            super(context, datas, R.layout.item_equipment);
        }

        @Override
        public void convert(ViewHolder holder, EquipmentVo equipmentVo) {
            LinearLayout ll_bg = holder.getView(R.id.ll_bg);
            ImageView iv_pic = holder.getView(R.id.iv_pic);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_unbind = holder.getView(R.id.tv_unbind);
            tv_name.setText(equipmentVo.getTitle());
            // Blood-sugar devices get the sugar background; pressure devices and any other type
            // get the pressure background. Each branch loads headUrlDevice into the icon.
            if (equipmentVo.isPressure()) {
                ll_bg.setBackgroundResource(R.mipmap.bg_choose_blood_pressure);
                ImageLoader.getInstance().displayImage(equipmentVo.headUrlDevice, iv_pic, options);
            } else if (equipmentVo.isSugar()) {
                ll_bg.setBackgroundResource(R.mipmap.bg_choose_blood_sugar);
                ImageLoader.getInstance().displayImage(equipmentVo.headUrlDevice, iv_pic, options);
            } else {
                ll_bg.setBackgroundResource(R.mipmap.bg_choose_blood_pressure);
                ImageLoader.getInstance().displayImage(equipmentVo.headUrlDevice, iv_pic, options);
            }
        }
    }
}
