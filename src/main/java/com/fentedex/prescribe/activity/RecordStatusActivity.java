/*
 * Shows the review result of a record application, taken from a ReviewDetailVo passed in as JSON
 * through reviewDetail. loadData parses the JSON, picks the in-progress or failed layout from the
 * fgAdt code, hands failure reasons to the presenter's list and fills the service phone from
 * shared preferences. Tapping the phone number asks the presenter to call it. The confirm button
 * either restarts the application with the same JSON or opens the signature page, depending on
 * clickType.
 */
package com.fentedex.prescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.ContentReqVo;
import com.fentedex.prescribe.entity.ReviewDetailVo;
import com.fentedex.prescribe.presenter.RecordStatusPresenter;
import com.fentedex.prescribe.view.IRecordStatusView;

public class RecordStatusActivity extends BaseActivity implements IRecordStatusView {

    private ImageView ivRecordStutus;
    private TextView tvStatus, tvContent;
    private LinearLayout llRecordReason;
    private RecyclerView mRecyclerView;
    private TextView tvServiceNum;
    private Button btnConfirm;
    /**
     * Raw JSON of the review detail, filled from the Intent extra. It is also forwarded unchanged
     * when re-applying.
     */
    String reviewDetail;
    private ReviewDetailVo reviewDetailVo;
    private String servicePhone;
    /**
     * Selects the confirm action: 0 finishes this page and opens the hospital record page, and any
     * other value opens the sign confirmation page.
     */
    private int clickType = 0;
    private RecordStatusPresenter recordStatusPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_record_status;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivRecordStutus = findViewById(R.id.iv_record_stutus);
        tvStatus = findViewById(R.id.tv_status);
        tvContent = findViewById(R.id.tv_content);
        llRecordReason = findViewById(R.id.ll_record_reason);
        mRecyclerView = findViewById(R.id.rv_reason);
        tvServiceNum = findViewById(R.id.tv_service_num);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    public void setListener() {
        tvServiceNum.setOnClickListener(RecordStatusActivity.this);
        btnConfirm.setOnClickListener(RecordStatusActivity.this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_record_status));
        recordStatusPresenter = new RecordStatusPresenter(this, RecordStatusActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RecordStatusActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The presenter must own the adapter before addReason below fills it.
        recordStatusPresenter.setAdapter(mRecyclerView);
        // Both an empty string and the literal text "null" count as no detail. reviewDetailVo then
        // stays null, nothing in the block below runs, and every view keeps its layout default.
        if (!TextUtils.isEmpty(reviewDetail) && !TextUtils.equals(reviewDetail, "null")) {
            reviewDetailVo =  GsonUtils.getInstance().formJson(reviewDetail, ReviewDetailVo.class);
        }
        if (reviewDetailVo != null){
            int status = reviewDetailVo.getFgAdt();
            // Codes 1, 2, 4 and 11 show the in-progress state with the wait text and no button.
            // Codes 9 and 19 show the failure state with reasons and a re-apply button. Any other
            // code changes none of these views.
            switch (status){
                case 1:
                case 2:
                case 4:
                case 11:
                    tvContent.setVisibility(View.VISIBLE);
                    llRecordReason.setVisibility(View.GONE);
                    tvStatus.setText(getString(R.string.gxy_jzgx_recording));
                    ivRecordStutus.setImageResource(R.drawable.gxy_jzgx_ic_recording);
                    btnConfirm.setVisibility(View.GONE);
                    tvContent.setText(getString(R.string.gxy_jzgx_record_wait));
                    break;

                case 9:
                case 19:
                    ivRecordStutus.setImageResource(R.drawable.gxy_jzgx_ic_record_fail);
                    tvStatus.setText(getString(R.string.gxy_jzgx_record_fail));
                    tvContent.setVisibility(View.GONE);
                    llRecordReason.setVisibility(View.VISIBLE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText(getString(R.string.gxy_jzgx_re_apply));
                    clickType = 0;
                    ContentReqVo contentReqVo = reviewDetailVo.getContentReqObj();
                    // Reasons are added only when the detail carries a content request object;
                    // otherwise the reason list stays empty.
                    if (contentReqVo != null){
                        recordStatusPresenter.addReason(contentReqVo.getAuditInfo());
                    }
                    break;
            }
            // The phone is read for every parsed detail, whatever its status. An absent key yields
            // "", so the formatted label shows no number and a tap passes an empty number to
            // callPhone.
            servicePhone = SharedPreferenceUtils.getString("service_phone","");
            tvServiceNum.setText(String.format(getString(R.string.gxy_jzgx_service_num), servicePhone));
        }
    }

    @Override
    public void onClick(View view) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_service_num) {
            if (recordStatusPresenter != null){
                recordStatusPresenter.callPhone(servicePhone);
            }
        } else if (id == R.id.btn_confirm) {
            if (clickType == 0){
                // The current page is finished before the record page opens with the same JSON, so
                // the record page takes its place rather than stacking on top.
                finish();
                PrescribeIntent.openHospitalRecordActivity(reviewDetail);
            }else {
                PrescribeIntent.openConfirmSignActivity(mContext, SharedPreferenceUtils.getSignUrl());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recordStatusPresenter != null){
            recordStatusPresenter.onDetachedView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 1114115 with ConfirmSignActivity.RESULT_CONFIRM_CODE reaches
            // confirmFromSign; every other code or result is ignored.
            case 1114115:
                if (resultCode == ConfirmSignActivity.RESULT_CONFIRM_CODE) {
                    confirmFromSign();
                }
                break;
        }
    }

    @Override
    public void updateLayout(int status) {

    }

    /**
     * 签名图像回调
     */
    public void confirmFromSign() {

    }
}
