/*
 * Shows whether one service's permission is open, along with its price tips, and lets the user
 * toggle and submit that state. loadData builds the presenter, hands it the tip list and requests
 * the detail for idSvs, idService and cdSvs. The presenter answers through updateLayout, which
 * fills the tips and stores openState, verNo and the price info. The tv_open selection and the
 * confirm button follow openState. A confirm click packs everything into an OpenServiceVo for
 * openServicePermission, and finishActivity closes the page and posts MODIFY_PERMISSION_SUCCESS.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.reflect.TypeToken;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.DhmtcSvsPriceInfoVo;
import com.fentedex.prescribe.entity.OpenServiceVo;
import com.fentedex.prescribe.entity.ServicePermissionDetailVo;
import com.fentedex.prescribe.presenter.PrescribePermissionPresenter;
import com.fentedex.prescribe.view.IPrescribePermissionView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrescribePermissionActivity extends BaseActivity implements IPrescribePermissionView{

    private RecyclerView mRecyclerView;
    private TextView tvOpen;
    private Button btnConfirm;
    private PrescribePermissionPresenter mPresenter;
    /**
     * Shelf status as last reported to updateLayout. It starts as "0", the value for which
     * deselecting the toggle disables the confirm button.
     */
    private String openState = "0";
    @Autowired(name = "idService")
    String idService;
    @Autowired(name = "idSvs")
    String idSvs;
    @Autowired(name = "cdSvs")
    String cdSvs;
    /**
     * Version number from the detail response, sent back unchanged on submit. It stays 0 if
     * updateLayout never receives a detail.
     */
    private int verNo;
    private DhmtcSvsPriceInfoVo dhmtVo;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_prescribe_permission;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvOpen = findViewById(R.id.tv_open);
        mRecyclerView = findViewById(R.id.rv_tip);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    public void setListener() {
        tvOpen.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_open_service_permission));
        mPresenter = new PrescribePermissionPresenter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PrescribePermissionActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The presenter owns the tip adapter, so this must run before updateLayout calls addTips.
        mPresenter.setAdapter(mRecyclerView);

        showDelayCloseDialog();
        mPresenter.servicePermissionDetail(idSvs, idService, cdSvs);
    }

    @Override
    public void onClick(View view) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_open) {
            // Selecting the toggle always enables confirm. Deselecting enables it only when
            // openState is not "0", so when openState is "0" the user cannot submit a closed state
            // for a service that is already closed.
            if (tvOpen.isSelected()){
                tvOpen.setSelected(false);
                if (TextUtils.equals(openState, "0")){
                    btnConfirm.setEnabled(false);
                }else {
                    btnConfirm.setEnabled(true);
                }
            }else {
                tvOpen.setSelected(true);
                btnConfirm.setEnabled(true);
            }
        } else if (id == R.id.btn_confirm) {
            OpenServiceVo vo = new OpenServiceVo();
            // The toggle is encoded as "1" when selected and "0" otherwise, the same values
            // updateLayout reads back from fgShelfStatus.
            if (tvOpen.isSelected()){
                vo.setFgShelfStatus("1");
            }else {
                vo.setFgShelfStatus("0");
            }
            // idService is copied only when non-empty, so an absent extra leaves the OpenServiceVo
            // field at its default.
            if (!TextUtils.isEmpty(idService) && idService != null){
                vo.setIdService(idService);
            }
            vo.setIdSvs(idSvs);
            vo.setCdSv(cdSvs);
            vo.setVerNo(verNo);
            vo.setIdEmp(getIdEmp());
            vo.setDhmtcSvsPriceInfoVO(dhmtVo);
            if (mPresenter != null){
                mPresenter.openServicePermission(tvOpen.isSelected(), vo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }

    @Override
    public void updateLayout(ServicePermissionDetailVo vo) {
        // With a null response, openState stays "0" and verNo stays 0, and the views keep their
        // current state.
        if (vo == null) return;
        dhmtVo = vo.getDhmtcSvsPriceInfoVO();
        // priceDes is parsed as a JSON object whose "des" array of strings becomes the tip rows;
        // for example {"des":["a","b"]} adds two rows. Malformed JSON is only logged, and the
        // status update below still runs.
        String priceDes = dhmtVo.getPriceDes();
        try {
            JSONObject jsonObject = new JSONObject(priceDes);
            if (jsonObject.has("des")) {
                JSONArray jsonArray = jsonObject.optJSONArray("des");
                List<String> desList = GsonUtils.getInstance().formJson(jsonArray.toString(), new TypeToken<List<String>>() {}.getType());
                if (mPresenter != null){
                    mPresenter.addTips(desList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openState = vo.getFgShelfStatus();
        verNo = vo.getVerNo();
        // "0" shows the toggle unselected with confirm disabled; any other status shows it
        // selected with confirm enabled.
        if (TextUtils.equals(openState, "0")){
            tvOpen.setSelected(false);
            btnConfirm.setEnabled(false);
        }else {
            tvOpen.setSelected(true);
            btnConfirm.setEnabled(true);
        }
    }

    @Override
    public void finishActivity() {
        finish();
        // The success event is posted after finish() is called, so other screens still receive
        // MODIFY_PERMISSION_SUCCESS.
        EventBusUtils.post(new MessageEvent<>(EventType.MODIFY_PERMISSION_SUCCESS));
    }
}
