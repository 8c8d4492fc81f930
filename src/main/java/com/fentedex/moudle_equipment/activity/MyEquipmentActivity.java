/*
 * Lists the devices bound to one person, lets the user unbind a device after confirming, and opens
 * the device list screen to add one. initView builds the RecyclerView and its adapter, setListener
 * wires the add button and row taps, and loadData fetches the bound list for idPern. Each
 * BindingSuccessEvent received on the main thread fetches the list again, so newly bound devices
 * appear. A successful unbind sets a flag, and onDestroy then posts one DEVICE_UNBIND_SUCCESS
 * event.
 */
package com.fentedex.moudle_equipment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.BindingSuccessEvent;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.EquipmentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_equipment.R;
import com.fentedex.moudle_equipment.api.EquipmentApiServiceUtils;
import com.fentedex.moudle_equipment.bean.EquipmentVo;
import com.jzgx.router.config.ModuleBundle;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 我的设备
 */
public class MyEquipmentActivity extends BaseActivity {
    private RecyclerView rv_record;
    private TextView tv_add;
    private BaseQuickAdapter<EquipmentVo, BaseViewHolder> adapter;
    /**
     * Package-private so the injector in this package can assign it from the intent; it is the
     * query for the bound list and is forwarded to the add screen.
     */
    String idPern;
    /**
     * Set by any successful unbind and never reset, so onDestroy posts at most one event however
     * many devices were unbound.
     */
    private boolean unBind = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_equipment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_ysapp_22003");
        setPageTitle("我的设备");
        rv_record = findViewById(R.id.rv_record);
        tv_add = findViewById(R.id.tv_add);

        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_record);
        adapter = new BaseQuickAdapter<EquipmentVo, BaseViewHolder>(R.layout.item_rv_equipment_my) {
            @Override
            protected void convert(BaseViewHolder helper, EquipmentVo item) {
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_unbind = helper.getView(R.id.tv_unbind);
                tv_name.setText(item.getTitle());
                // Blood-sugar devices get the blood-sugar drawable; blood-pressure devices and
                // every other linkTypeSph value get the blood-pressure drawable.
                if (item.isPressure()) {
                    GlideUtils.loadImageUrl(mContext, item.headUrlDevice, iv_pic, R.drawable.gxy_jzgx_ic_choose_blood_p);
                } else if (item.isSugar()) {
                    GlideUtils.loadImageUrl(mContext, item.headUrlDevice, iv_pic, R.drawable.gxy_jzgx_ic_choose_blood_s);
                } else {
                    GlideUtils.loadImageUrl(mContext, item.headUrlDevice, iv_pic, R.drawable.gxy_jzgx_ic_choose_blood_p);
                }
                tv_unbind.setVisibility(View.VISIBLE);
                // The view shows the device number with its label prefix, e.g. cdSph "123" gives
                // "设备编号：123".
                tv_unbind.setText(item.getCdSph());
            }
        };
        // Shown when the adapter's data is empty, including after the last device is unbound.
        adapter.setEmptyView(getEmptyView("您还没有绑定任何设备哦~", R.drawable.gxy_jzgx_ic_equipment_null));
        rv_record.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setListener() {
        // The add screen receives the same idPern, so a new binding goes to the person this list
        // belongs to.
        tv_add.setOnClickListener(view -> {
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("idPern", idPern);
            EquipmentIntent.openEquipmentListActivity(bundle);
        });

        // The lambda's adapter parameter hides the field, so this.adapter is used to read the
        // tapped item before the dialog opens.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //解绑
            EquipmentVo item = this.adapter.getData().get(position);
            showAlertDialog("", "确认解绑该设备吗？", (dialogInterface, i) -> {
                AppUtils.mobclickAgent("hmtc_ysapp_22006");
                // The row index captured at tap time is the one removed once the request succeeds.
                taskUnbinding(item.idUserSph, position);
            });
        });
    }

    @Override
    public void loadData() {
        taskBloodList();
    }

    /**
     * Shows a progress dialog while the request runs; success removes the row locally and sets
     * unBind instead of fetching the list again, and failure only shows a toast.
     */
    private void taskUnbinding(String idUserSph, final int position) {
        HttpReqHelper.reqHttpResBean(this, EquipmentApiServiceUtils.createService().getBloodUnBinding(idUserSph),
                new HttpReqCallback<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        dismissDialog();
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                        unBind = true;
                    }

                    @Override
                    public void onFailure(String code, String message, boolean isNetWorkError) {
                        dismissDialog();
                        showToast("解绑失败");
                    }
                });
    }

    /**
     * Fetches the devices bound to idPern; on success the adapter's data is replaced, and on
     * failure the current rows stay.
     */
    private void taskBloodList() {
        HttpReqHelper.reqHttpResBean(this, EquipmentApiServiceUtils.createService().getMyBloodList(idPern),
                new HttpReqCallback<List<EquipmentVo>>() {
                    @Override
                    public void onSuccess(List<EquipmentVo> bloodVoList) {
                        // A null or empty result clears the list, so its empty view is shown.
                        adapter.setNewData(bloodVoList);
                    }

                    @Override
                    public void onFailure(String code, String message, boolean isNetWorkError) {
                        showToast("获取设备列表失败");
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindingEvent(BindingSuccessEvent event) {
        taskBloodList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event goes out only once, as the screen closes, and not after each unbind.
        if (unBind) {
            EventBusUtils.post(new MessageEvent<>(EventType.DEVICE_UNBIND_SUCCESS));
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }
}
