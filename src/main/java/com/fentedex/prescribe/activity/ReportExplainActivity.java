/*
 * Shows a service's report explanation (title, content, image and a list managed by the presenter)
 * and saves it through the confirm button. initView creates the presenter before anything uses it,
 * and loadData requests the detail for idService and idSvs. The presenter calls back through
 * initPerCard, updateConfirmBtn and saveSuccessAndFinish. Results from the template option page go
 * back to the presenter so it can update one list entry.
 */
package com.fentedex.prescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.FormatUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.model.ReportExplainModel;
import com.fentedex.prescribe.presenter.ReportExplainPresenter;
import com.fentedex.prescribe.view.IReportExplainView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ReportExplainActivity extends BaseActivity implements IReportExplainView {


    Button btnConfirm;
    ImageView iv_report_logo;
    TextView tv_title;
    TextView tv_content;
    RecyclerView mRvRe;
    ReportExplainPresenter mPresenter;

    @Autowired(name = "idService")
    String idService;
    @Autowired(name = "idSvs")
    String idSvs;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_report_explain;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter is built here rather than in loadData because initRvRe and the button
        // listener below both use it.
        mPresenter = new ReportExplainPresenter(new ReportExplainModel(),this);
        tv_title = findViewById(R.id.tv_service_title);
        tv_content = findViewById(R.id.tv_content);
        iv_report_logo = findViewById(R.id.iv_report_logo);
        initRvRe();

        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.confirm(true);
            }
        });
    }


    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_open_service_permission));
        mPresenter.getReportExplainDetail(idService,idSvs);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void initPerCard(String title,String content, String urlImgInfo) {
        // The service title replaces the generic page title that loadData set.
        setPageTitle(title);
        tv_content.setText(content);
        tv_title.setText(title);
        // The image URL is passed through FormatUtils.netImgFormat before loading, with
        // gxy_jzgx_ic_image_default supplied alongside it.
        GlideUtils.loadImageUrl(this,
                FormatUtils.netImgFormat(urlImgInfo),
                iv_report_logo,
                R.drawable.gxy_jzgx_ic_image_default
        );
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void dismissLoading() {
        dismissDialog();
    }

    @Override
    public void updateConfirmBtn(boolean isSame) {
        // The button's enabled state is taken directly from the presenter's isSame flag.
        btnConfirm.setEnabled(isSame);
    }

    @Override
    public void saveSuccessAndFinish(boolean isFinish) {
        // The toast and the MODIFY_PERMISSION_SUCCESS event are sent on every save; the page
        // closes only when isFinish is true.
        ToastUtil.toastShortMessage("保存成功");
        EventBusUtils.post(new MessageEvent<>(EventType.MODIFY_PERMISSION_SUCCESS));
        if (isFinish){
            finish();
        }
 
    }


    private void initRvRe() {
        mRvRe = findViewById(R.id.rv_per_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvRe.setLayoutManager(layoutManager);
        // The presenter owns the list adapter, so the layout manager is set on the RecyclerView
        // first and the presenter then attaches its adapter.
        mPresenter.setAdapter(mRvRe);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the template option page
        if(resultCode == RESULT_OK && requestCode == 1114117){
            // The returned extras must carry detailJson and position; both are handed to the
            // presenter to update the list entry at that position.
            mPresenter.updateSvsSpecListBean(data.getExtras().getString("detailJson"),data.getExtras().getInt("position"));
        }
    }
}
