/*
 * Shows one earning entry. The order id from the launching intent is sent to the ask-detail
 * endpoint with a GET, and the parsed bill fills the views. The amount actually received comes
 * from the intent's realityEarning extra rather than from the response. The commission shown is
 * derived from that extra and the order total.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.AskBill;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EarningDetailsActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvRealityEarning)
    TextView tvRealityEarning;
    @BindView(R.id.tvPoject)
    TextView tvPoject;
    @BindView(R.id.tvPatientName)
    TextView tvPatientName;
    @BindView(R.id.tvEarning)
    TextView tvEarning;
    @BindView(R.id.tvCommissionCharge)
    TextView tvCommissionCharge;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_earning_details);
        setRightTextVisibility(false);
        setShownTitle("入账详情");
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void processLogic() {
        // The views stay at their layout defaults until the detail response arrives and passes the
        // checks in getData.
        getData();
    }

    private void initViewData(AskBill askBill) {
        // realityEarning must be a numeric string because it is parsed below. It is shown with a
        // leading plus sign.
        String realityEarning = getIntent().getStringExtra("realityEarning");
        AskBill.OrderInfoBean orderInfo = askBill.getOrderInfo();
        List<AskBill.GoodsInfoBean> goodsInfo = askBill.getGoodsInfo();
        // Only the first goods entry feeds the project text.
        AskBill.GoodsInfoBean goodsInfoBean = goodsInfo.get(0);

        tvRealityEarning.setText("+" + realityEarning);
        if (goodsInfoBean != null)
            tvPoject.setText(goodsInfoBean.getOrderType());

        AskBill.UserInfoBean userInfoBean = askBill.getUserInfo();
        if (userInfoBean != null)
            tvPatientName.setText(userInfoBean.getNmPatient());

        if (orderInfo != null) {
            tvEarning.setText("+" + orderInfo.getTotalFee());
            // Commission is the order total minus the amount received. For example, a total of 50
            // and a received 42.5 give 7.5. The pattern forces at least one integer digit and
            // exactly two decimals, so that value prints as 7.50 and 0.5 prints as 0.50.
            double earning = Double.parseDouble(orderInfo.getTotalFee()) - Double.parseDouble(realityEarning);
            DecimalFormat df = new DecimalFormat("######0.00");
            tvCommissionCharge.setText(df.format(earning));
            // dtmOr is formatted by DateTimeUtil with the pattern yyyy-MM-dd HH:mm:ss.
            tvDate.setText(DateTimeUtil.getDataByTimeMills(orderInfo.getDtmOr(), "yyyy-MM-dd HH:mm:ss"));
            tvOrderNumber.setText(orderInfo.getIdOrder());
        }
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        String idOrder = getIntent().getStringExtra("idOrder");
        params.put("idOrder", idOrder);
        new OkHttpUtil(mContext, ConstantURLs.GET_ASK_DETAIL, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject header = jsonObject.getJSONObject("header");
                    // Only errcode 0 with a data object that Gson can parse fills the views. Any
                    // other code leaves them unchanged with no message.
                    if (header.getInt("errcode") == 0) {
                        AskBill askBill = GsonUtil.getGson().fromJson(jsonObject.optString("data"), AskBill.class);
                        if (null != askBill) {
                            initViewData(askBill);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String failureContent) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }
}
