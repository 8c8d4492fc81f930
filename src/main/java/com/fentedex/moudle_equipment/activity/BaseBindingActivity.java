/*
 * Shared base for the device binding screens. initView reads the EquipmentVo from the
 * "equipmentVo" Intent extra, finds the common views and fills the steps pager. setListener wires
 * the code field, scan icon and bind button to abstract hooks that subclasses implement. Each edit
 * of the code field queues trimmed text of 14 or more characters in list and calls isSearch;
 * shorter text calls isCleanData instead. taskBinding posts the code, baseIdPern, idUserSphList
 * and nmPosition to getBloodBinding. Subclasses must set baseIdPern and, where needed, nmPosition
 * before it runs.
 */
package com.fentedex.moudle_equipment.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.BindingSuccessEvent;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_equipment.R;
import com.fentedex.moudle_equipment.adapter.BindingStepsAdapter;
import com.fentedex.moudle_equipment.api.EquipmentApiServiceUtils;
import com.fentedex.moudle_equipment.bean.EquipmentVo;

import java.util.HashMap;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定设备基类
 */
public abstract class BaseBindingActivity extends BaseActivity {
    /**
     * Required: initView dereferences this right away, so the launching Intent must carry an
     * "equipmentVo" extra.
     */
    protected EquipmentVo equipmentVo;
    /**
     * Null when getAddStepDevice is empty, so subclasses check it before paging.
     */
    protected BindingStepsAdapter stepsAdapter;
    protected ImageView iv_qrCode;
    protected TextView tv_binding;
    protected TextView tv_clues;
    protected ViewPager vp_steps;
    protected EditText et_number;

    /**
     * taskBinding sends this value as it is; only subclasses change it.
     */
    protected String nmPosition = "0";          //0：没选中 A：A端 B：B端 A+B：AB端
    /**
     * Raw queue of codes: one entry is appended for every edit that leaves 14 or more characters.
     * BPBindingActivity removes one entry per status reply.
     */
    protected LinkedList list = new LinkedList();
    /**
     * Sent as idPern by taskBinding. It is package-private and filled by each subclass from its
     * own injected idPern.
     */
    String baseIdPern;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setPageTitle("绑定设备");
        AppUtils.mobclickAgent("hmtc_ysapp_22004");

        equipmentVo = (EquipmentVo) getIntent().getSerializableExtra("equipmentVo");

        iv_qrCode = findViewById(R.id.iv_qrCode);
        tv_binding = findViewById(R.id.tv_binding);
        tv_clues = findViewById(R.id.tv_clues);
        et_number = findViewById(R.id.et_number);
        vp_steps = findViewById(R.id.vp_steps);

        if (equipmentVo.isBarCode()) {
            iv_qrCode.setImageResource(R.drawable.gxy_jzgx_ic_bar_code_black);
        }

        if (!EmptyUtils.isEmpty(equipmentVo.getAddStepDevice())) {
            stepsAdapter = new BindingStepsAdapter(mContext, equipmentVo.getAddStepDevice());
            vp_steps.setAdapter(stepsAdapter);
            // Starts on page 2 when there are at least three pages. That is the page
            // BPBindingActivity's init turns to for its default type 3.
            if (stepsAdapter.getCount() > 2) {
                vp_steps.setCurrentItem(2);
            }
        }
    }

    @Override
    public void setListener() {
        vp_steps.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming before measuring means surrounding spaces don't count toward the
                // 14-character threshold. Every later edit that keeps the code at 14 or more
                // characters fires isSearch again.
                String s = editable.toString().trim();

                if (s.length() >= 14) {
                    list.addLast(s);
                    isSearch(s);
                } else {
                    isCleanData();
                }
            }
        });

        iv_qrCode.setOnClickListener(v -> openQrCode());

        tv_binding.setOnClickListener(v -> {
            AppUtils.mobclickAgent("hmtc_ysapp_22005");
            // Only emptiness is checked here; length and side checks are left to each subclass's
            // binding().
            if (EmptyUtils.isEmpty(et_number.getText().toString().trim())) {
                showToast("请输入设备编码");
                return;
            }
            binding();
        });
    }

    @Override
    public void loadData() {
        // desDevice is shown as the hint text beside the code field.
        tv_clues.setText(equipmentVo.desDevice);

        // INVISIBLE, rather than GONE, keeps the icon's space in the layout.
        if (equipmentVo.isNotAutomatic()) {
            //无识别入口
            iv_qrCode.setVisibility(View.INVISIBLE);
        }
    }

    //搜索是否显示绑定方式
    protected abstract void isSearch(String s);

    //是否清楚显示数据
    protected abstract void isCleanData();

    /**
     * 点击绑定事件
     */
    protected abstract void binding();

    /**
     * 打开識別二維碼
     */
    protected abstract void openQrCode();

    @Override
    public void onClick(View view) {

    }

    /**
     * 绑定设备
     */
    protected void taskBinding() {
        // Reads the field text and the shared state at the moment of the click, so a code edited
        // after the status lookup is sent as edited.
        HashMap<String, String> params = new HashMap<>();
        params.put("cdSph", et_number.getText().toString().trim());
        params.put("idPern", baseIdPern);
        params.put("idUserSphList", equipmentVo.idUserSphList);
        params.put("nmPosition", nmPosition);

        HttpReqHelper.reqHttpResBean(this, EquipmentApiServiceUtils.createService()
                        .getBloodBinding(params),
                new HttpReqCallback<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // On success, this screen and any open EquipmentListActivity are finished,
                        // and a BindingSuccessEvent is posted on the default EventBus.
                        dismissDialog();
                        finish();
                        ActivityUtils.finishActivity(EquipmentListActivity.class);
                        EventBus.getDefault().post(new BindingSuccessEvent());
                    }

                    @Override
                    public void onFailure(String failCode, String failMsg, boolean requestMsg) {
                        dismissDialog();
                        // The server's failure message is shown, and the screen stays open so the
                        // user can try again.
                        showToast(failMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        list.clear();
        list = null;
    }
}
