/*
 * Shows the details of one withdrawal request. processLogic calls getData, which posts the request
 * id from the launching intent to the detail endpoint. On errcode 0 the response is parsed into a
 * Withdraw and initViewData maps its status code to a label and icon and fills in the amount,
 * bank, card tail, date and order number.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Withdraw;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawDepositDetailsActivity extends BaseAppCompatActivity {

    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvStateHint)
    TextView tvStateHint;

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvCardNumber)
    TextView tvCardNumber;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_withdraw_deposit_details);
        setShownTitle("提现详情");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void processLogic() {
        getData();
    }

    /**
     * Status codes map as follows: "1", "2" and "4" show processing with the arrival hint visible,
     * "3" and "6" show failure, and "5" shows success. Any other code leaves the state label, icon
     * and hint as the layout set them.
     */
    private void initViewData(Withdraw mWithdraw) {
        switch (mWithdraw.getFgStatus()) {
            case "1":
            case "2":
            case "4":
                tvState.setText("处理中");
                ivState.setImageResource(R.mipmap.ic_withdrawalprocessing);
                tvStateHint.setVisibility(View.VISIBLE);
                break;
            case "3":
            case "6":
                tvState.setText("提现失败");
                ivState.setImageResource(R.mipmap.ic_withdrawal_failure);
                tvStateHint.setVisibility(View.GONE);
                break;
            case "5":
                tvState.setText("提现成功");
                ivState.setImageResource(R.mipmap.ic_withdrawal_succes);
                tvStateHint.setVisibility(View.GONE);
                break;
        }
        // The hint text is set for every status, but it is only made visible in the processing
        // branch.
        tvStateHint.setText("1-5个工作日到账");
        tvMoney.setText("¥" + mWithdraw.getNumberDrawApply());
        tvBankName.setText(mWithdraw.getNmBank() + "-储蓄卡");
        tvCardNumber.setText("尾号" + mWithdraw.getTailNoCard());
        // getDtmApply is taken as a time in milliseconds and formatted with the pattern
        // year-month-day hour:minute:second.
        tvDate.setText(DateTimeUtil.getDataByTimeMills(mWithdraw.getDtmApply(), "yyyy-MM-dd HH:mm:ss"));
        tvOrderNumber.setText(mWithdraw.getIdDrawApply());
    }

    private void getData() {
        HashMap params = new HashMap<>();
        // The only parameter is the idDrawApply string extra from the launching intent.
        params.put("idDrawApply", getIntent().getStringExtra("idDrawApply"));
        new OkHttpUtil(mContext, ConstantURLs.DRAW_APPLY_DETAIL, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    if (response.getJSONObject("header").getInt("errcode") == 0) {
                        Withdraw mWithdraw = GsonUtil.getGson().fromJson(response.optString("data"), Withdraw.class);
                        // A null parse result leaves the screen unfilled.
                        if (mWithdraw != null) {
                            initViewData(mWithdraw);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorInfo) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }
}
