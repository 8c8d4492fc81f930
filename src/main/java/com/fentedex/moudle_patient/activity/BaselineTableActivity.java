/*
 * Shows a patient's survey templates, marked done or not, and opens the chosen one in a web page.
 * initView builds the list and its adapter, and loadData fetches the templates for idPern.
 * setListener sends the tapped item's fields and the patient fields to a web screen opened with
 * request code 10001. When that screen returns RESULT_OK, onActivityResult fetches the list again
 * so the completion marks refresh.
 */
package com.fentedex.moudle_patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.TemplateVo;
import com.jzgx.router.config.ModuleBundle;

import java.util.List;
import java.util.Map;

public class BaselineTableActivity extends BaseActivity {

    private RecyclerView rv_record;
    private BaseQuickAdapter<TemplateVo, BaseViewHolder> adapter;
    /**
     * The injector class fills these fields from the intent, and any of them may be null; the item
     * click forwards all six to each opened survey without checking them.
     */
    String idPern;
    String realName;
    String sex;
    String birthday;
    String address;
    String phoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_baseline_table;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("基线调查表");
        AppUtils.mobclickAgent("hmtc_ysapp_25001");
        rv_record = findViewById(R.id.rv_record);
        RecyclerViewUtils.initLinearV(mContext, rv_record, R.color.GXY_JZGX_COLOR_GRAY_F9F9F9, R.dimen.gxy_jzgx_dip10);
        // Each row shows the icon loaded from its URL, the name from nmDynBizSd, and a yes or no
        // image chosen by isComplete().
        adapter = new BaseQuickAdapter<TemplateVo, BaseViewHolder>(R.layout.gxy_jzgx_item_rv_base_line) {

            @Override
            protected void convert(BaseViewHolder helper, TemplateVo item) {
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                TextView tv_name = helper.getView(R.id.tv_name);
                ImageView iv_people = helper.getView(R.id.iv_people);
                GlideUtils.simpleLoadImageUrl(mContext,item.getIcon(),iv_icon);
                if (item.isComplete()) {
                    iv_people.setImageDrawable(getResources().getDrawable(R.drawable.gxy_jzgx_ic_survery_table_yes));
                } else {
                    iv_people.setImageDrawable(getResources().getDrawable(R.drawable.gxy_jzgx_ic_survery_table_no));
                }
                tv_name.setText(item.nmDynBizSd);
            }
        };
        rv_record.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A second tap that arrives too quickly returns here, so the same survey is not opened
            // twice.
            if (OneClickUtils.isFastClick()) {
                return;
            }
            // The lambda's own adapter parameter shadows the field, so the item is read through
            // this.adapter at the tapped position. cdDynBizSd is sent twice, under cdDynBizSd and
            // under signBiz.
            ModuleBundle moduleBundle = new ModuleBundle();
            /** 问卷地址web_url */
            moduleBundle.put("web_url", this.adapter.getData().get(position).analysisTpl);
            moduleBundle.put("title", this.adapter.getData().get(position).nmDynBizSd);
            moduleBundle.put("cdDynBizSd", this.adapter.getData().get(position).cdDynBizSd);
            moduleBundle.put("idPern", idPern);
            moduleBundle.put("isBaselineTable", true);
            moduleBundle.put("fgModify", this.adapter.getData().get(position).fgModify);
            moduleBundle.put("dataId", this.adapter.getData().get(position).idDynBizInfo);
            moduleBundle.put("sdBiz", this.adapter.getData().get(position).sdBiz);
            moduleBundle.put("signBiz", this.adapter.getData().get(position).cdDynBizSd);
            moduleBundle.put("realName", realName);
            moduleBundle.put("sex", sex);
            moduleBundle.put("birthday", birthday);
            moduleBundle.put("address", address);
            moduleBundle.put("phoneNumber", phoneNumber);
            // Request code 10001 must match the check in onActivityResult, or returning from the
            // survey will not reload the list.
            CommonIntent.openBaseWebViewActivity(moduleBundle, this, 10001);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold; a cancelled return or a different request code leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK && 10001 == requestCode) {
            taskData();
        }
    }

    @Override
    public void loadData() {
        taskData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Requests templates with sdBiz fixed to "1" and the current idPern; a successful, non-empty
     * reply replaces all adapter data.
     */
    private void taskData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("sdBiz", "1");
        map.put("idPern", idPern);
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().baseLineTableList(map), new HttpReqCallback<List<TemplateVo>>() {
            // Failures are ignored, so the list keeps the rows it last showed.
            @Override
            public void onFailure(String code, String msg, boolean requestResult) {
            }

            @Override
            public void onSuccess(List<TemplateVo> bean) {
                // A null or empty reply returns early, so old rows stay rather than being cleared.
                if (EmptyUtils.isEmpty(bean)) {
                    return;
                }
                adapter.setNewData(bean);
            }
        });
    }
}
