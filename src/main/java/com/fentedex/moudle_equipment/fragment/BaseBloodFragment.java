/*
 * Shows a list of equipment items fetched from the blood-list endpoint. It keeps only entries
 * whose linkTypeSph equals the subclass's getType() and whose isShow() is true. initView builds
 * the RecyclerView and adapter, and setListener wires item taps to that adapter. loadData starts
 * the request, and its callback replaces the adapter's data. Subclasses supply the type code and
 * decide what a tapped item opens; they receive a ModuleBundle that already holds the item.
 */
package com.fentedex.moudle_equipment.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_equipment.R;
import com.fentedex.moudle_equipment.api.EquipmentApiServiceUtils;
import com.fentedex.moudle_equipment.bean.EquipmentVo;
import com.jzgx.router.config.ModuleBundle;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBloodFragment extends LazyLoadFragment {

    private RefreshLayout refreshLayout;
    private RecyclerView rv_record;
    /**
     * Created in initView, so setListener and the request callback must only run after initView.
     */
    private BaseQuickAdapter<EquipmentVo, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_blood;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refreshLayout);
        rv_record = findViewById(R.id.rv_record);

        RecyclerViewUtils.initLinearHaveLineV(getContext(), rv_record);

        // Each row shows the item's title, a picture loaded from headUrlDevice with a placeholder
        // chosen by device kind, and an optional tag label.
        adapter = new BaseQuickAdapter<EquipmentVo, BaseViewHolder>(R.layout.item_rv_equipment) {
            @Override
            protected void convert(BaseViewHolder helper, EquipmentVo item) {
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_unbind = helper.getView(R.id.tv_unbind);

                tv_name.setText(item.getTitle());

                // Pressure items and items that are neither pressure nor sugar both use the
                // pressure placeholder; only sugar items get the other drawable.
                if (item.isPressure()) {
                    GlideUtils.loadImageUrl(mContext, item.headUrlDevice, iv_pic, R.drawable.gxy_jzgx_ic_choose_blood_p);
                } else if (item.isSugar()) {
                    GlideUtils.loadImageUrl(mContext, item.headUrlDevice, iv_pic, R.drawable.gxy_jzgx_ic_choose_blood_s);
                } else {
                    GlideUtils.loadImageUrl(mContext, item.headUrlDevice, iv_pic, R.drawable.gxy_jzgx_ic_choose_blood_p);
                }

                // A non-null pair supplies the tag text (first) and its background drawable
                // resource (second); null hides the tag entirely.
                Pair<String, Integer> typeDevice = item.getTypeDevice();
                if (typeDevice == null) {
                    tv_unbind.setVisibility(View.GONE);
                } else {
                    tv_unbind.setVisibility(View.VISIBLE);
                    tv_unbind.setText(typeDevice.first);
                    tv_unbind.setBackgroundResource(typeDevice.second);
                }
            }
        };
        // Pull-to-refresh is turned off, so the list changes only when loadData runs the request
        // again.
        refreshLayout.setEnableRefresh(false);

        // The empty-state picture depends on ProjectConfig.isNetLessee(); the same empty view is
        // shown whenever the adapter holds no items.
        int emptyImgId;
        if (ProjectConfig.isNetLessee()) {
            emptyImgId = R.drawable.gxy_jzgx_ic_empty2;
        } else {
            emptyImgId = R.drawable.gxy_jzgx_ic_empty;
        }
        adapter.setEmptyView(getEmptyView("暂无设备列表", emptyImgId));
        rv_record.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the data from the fragment's own adapter field, which is the same instance
                // the callback reports, so position indexes that list directly.
                List<EquipmentVo> list = BaseBloodFragment.this.adapter.getData();

                // The tapped item travels under the key "equipmentVo"; subclasses may add more
                // keys before navigating.
                ModuleBundle bundle = new ModuleBundle();
                bundle.put("equipmentVo", list.get(position));
                setOnItemClickListener(list.get(position), bundle);
            }
        });
    }

    /**
     * Hook for subclasses: receives the tapped item plus a bundle already carrying it, and decides
     * where to go.
     */
    protected abstract void setOnItemClickListener(EquipmentVo equipmentVo, ModuleBundle bundle);

    @Override
    public void loadData() {
        taskBloodList();
    }

    /**
     * Code compared with each item's linkTypeSph to decide which items this screen lists.
     */
    protected abstract String getType();

    private void taskBloodList() {
        // Read once before the request so the callback filters with this value.
        String type = getType();
        HttpReqHelper.reqHttpResBean(this, EquipmentApiServiceUtils.createService().getBloodList(),
                new HttpReqCallback<List<EquipmentVo>>() {
            @Override
            public void onSuccess(List<EquipmentVo> data) {
                // Null or empty responses return early, leaving whatever the adapter already
                // shows, including the empty view on first load.
                if (EmptyUtils.isEmpty(data)) {
                    return;
                }
                // Example: with type "2", an item with linkTypeSph "2" and isShow() true is kept,
                // while one with "3" or isShow() false is dropped. Calling type.equals(...) means
                // a null linkTypeSph simply fails the match.
                List<EquipmentVo> list = new ArrayList<>();
                for (EquipmentVo vo : data) {
                    if (type.equals(vo.linkTypeSph) && vo.isShow()) {
                        list.add(vo);
                    }
                }
                // Replaces the whole list; if filtering removed every item, the empty view
                // appears.
                adapter.setNewData(list);
            }

            // Failures are ignored, so the list keeps its previous content.
            @Override
            public void onFailure(String code, String msg, boolean allowRetry) {
            }
        });
    }

}
