/*
 * Screen for switching a text consultation service on or off and setting its price. loadData asks
 * OpenChatPresenter for the service's current settings, and updateLayout receives them.
 * updateLayout fills the tip texts from a JSON price description, stores the shelf status,
 * price-change flag and version number, and shows either an editable price box or a fixed price.
 * The toggle changes which price area is visible, and confirm builds an OpenServiceVo from the
 * stored fields and the entered price, then hands it to the presenter. Confirm writes into dhmtVo,
 * so it depends on updateLayout having run first.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.pay.AmountEditText1;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.DhmtcSvsPriceInfoVo;
import com.fentedex.prescribe.entity.OpenServiceVo;
import com.fentedex.prescribe.entity.ServicePermissionDetailVo;
import com.fentedex.prescribe.presenter.OpenChatPresenter;
import com.fentedex.prescribe.view.IOpenChatView;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 开通图文咨询
 */
public class OpenChatActivity extends BaseActivity implements IOpenChatView {

    private TextView tipOpenTuwen, tvOpen, tvTipPrice, tvPrice, tvPriceRange;
    private LinearLayout llSetPrice, llSuggestPrice;
    private AmountEditText1 etPrice;
    private Button btnConfirm;
    private TextView tvHotPhone;

    /**
     * These identifiers go to the presenter's detail request in loadData and are copied into the
     * request built on confirm.
     */
    String idService;
    String idSvs;
    String cdSvs;

    /**
     * updateLayout overwrites this with the shelf status from the server; every value other than
     * "0" counts as open.
     */
    private String openState = "0"; // 0-未开通 1-已开通

    private OpenChatPresenter openChatPresenter;
    /**
     * Price info from the latest detail response; confirm stores the entered limit price in it and
     * sends it back with the request.
     */
    private DhmtcSvsPriceInfoVo dhmtVo;

    /**
     * A value of 1 means the price may be edited, so the input box is shown; any other value shows
     * the fixed price. verNo is only passed back in the request.
     */
    private int changePrice;
    private int verNo;
    /**
     * The default price as text. It stays empty until updateLayout sets it, and the hint code
     * below skips an empty value.
     */
    private String priceSvset = "";

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_open_chat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvOpen = (TextView) findViewById(R.id.tv_open);
        llSetPrice = (LinearLayout) findViewById(R.id.ll_set_price);
        tvPriceRange = (TextView) findViewById(R.id.tv_price_range);
        etPrice = (AmountEditText1) findViewById(R.id.et_price);
        llSuggestPrice = (LinearLayout) findViewById(R.id.ll_suggest_price);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvTipPrice = (TextView) findViewById(R.id.tv_tip_price);
        tvHotPhone = (TextView) findViewById(R.id.tv_hot_phone);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        tipOpenTuwen = (TextView) findViewById(R.id.tip_open_tuwen);
    }

    @Override
    public void setListener() {
        tvOpen.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        setOnRightClickListener(this);
        // 输入为空时显示默认价格提示
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the box is cleared and a default is known, the default appears as the hint;
                // for example, a priceSvset of "30.0" shows greyed out in the empty box.
                if (TextUtils.isEmpty(s.toString().trim()) && !(TextUtils.isEmpty(priceSvset))) {
                    etPrice.setHint(priceSvset);
                }
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_open_service_permission));
        setRightVisiable(View.VISIBLE);
        setRightText(R.string.gxy_jzgx_service_instruction);
        setRightTextColor(R.color.GXY_JZGX_COLOR_BLACK_333333);

        String phone = SharedPreferenceUtils.getString("service_phone", "");
        tvHotPhone.setText(String.format(getString(R.string.gxy_jzgx_service_num), phone));

        // The presenter is created before the request because the detail result comes back through
        // this view's updateLayout; onDestroy detaches it.
        openChatPresenter = new OpenChatPresenter(this, this);
        openChatPresenter.servicePermissionDetail(idSvs, idService, cdSvs);
    }

    @Override
    public void onClick(View view) {
        // 限制点击过快
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_open) {
            // Turning the service off keeps confirm enabled only if it was already open, so
            // closing it can be submitted; a service that was never opened has nothing to submit.
            if (tvOpen.isSelected()) {
                tvOpen.setSelected(false);
                if (!TextUtils.equals(openState, "0")) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
                llSetPrice.setVisibility(View.GONE);
                llSuggestPrice.setVisibility(View.GONE);
            } else {
                // Turning the service on always allows confirm, and changePrice decides whether
                // the editable box or the fixed price is shown.
                tvOpen.setSelected(true);
                btnConfirm.setEnabled(true);
                if (changePrice == 1) {
                    llSetPrice.setVisibility(View.VISIBLE);
                    llSuggestPrice.setVisibility(View.GONE);
                } else {
                    llSetPrice.setVisibility(View.GONE);
                    llSuggestPrice.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.btn_confirm) {
            OpenServiceVo serviceVo = new OpenServiceVo();
            String value = etPrice.getText().toString().trim();
            // An empty price blocks submission only when the price is editable and the toggle is
            // on. For fixed-price services the value is cleared so that no limit price is sent.
            if (changePrice == 1) {
                if (TextUtils.isEmpty(value) && tvOpen.isSelected()) {
                    showToast(R.string.gxy_jzgx_hint_price);
                    return;
                }
            } else {
                value = "";
            }

            // While the stored state is closed, confirm is only enabled with the toggle selected,
            // so the request asks to open; otherwise the toggle decides between "1" and "0".
            if ("0".equals(openState)) {
                serviceVo.setFgShelfStatus("1");
            } else {
                if (tvOpen.isSelected()) {
                    serviceVo.setFgShelfStatus("1");
                } else {
                    serviceVo.setFgShelfStatus("0");
                }
            }
            if (!TextUtils.isEmpty(idService) && idService != null) {
                serviceVo.setIdService(idService);
            }
            serviceVo.setIdSvs(idSvs);
            serviceVo.setCdSv(cdSvs);
            serviceVo.setVerNo(verNo);
            // A non-empty price marks the request as carrying a limit price and is parsed into
            // dhmtVo; for example, "45.5" becomes 45.5.
            if (!TextUtils.isEmpty(value)) {
                serviceVo.setFgLimPrice(1);
                dhmtVo.setValueLim(Double.parseDouble(value));
            }
            serviceVo.setIdEmp(getIdEmp());
            serviceVo.setDhmtcSvsPriceInfoVO(dhmtVo);
            if (openChatPresenter != null) {
                // The toggle state goes along with the request.
                openChatPresenter.openServicePermission(tvOpen.isSelected(), serviceVo);
            }
        } else if (id == R.id.tv_right) {
            PrescribeIntent.openIntroductionActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (openChatPresenter != null) {
            // Detaches this view from the presenter when the screen is destroyed.
            openChatPresenter.onDetachedView();
        }
    }

    @Override
    public void updateLayout(ServicePermissionDetailVo servicePermissionDetailVo) {
        // A null response leaves the screen in its initial layout, with confirm behaving as for a
        // closed service.
        if (servicePermissionDetailVo == null) {
            return;
        }
        try {
            dhmtVo = servicePermissionDetailVo.getDhmtcSvsPriceInfoVO();
            // priceDes is a JSON object with an optional "tips" string and an optional "des"
            // array, of which only the first entry is shown. For example,
            // {"tips":"a","des":["b","c"]} sets "a" and "b". Malformed JSON is caught and printed,
            // and the method continues.
            String dhpr = dhmtVo.getPriceDes();
            JSONObject jsonData = new JSONObject(dhpr);
            if (jsonData.has("tips")) {
                tipOpenTuwen.setText(jsonData.optString("tips"));
            }
            if (jsonData.has("des")) {
                JSONArray jsonArray = jsonData.optJSONArray("des");
                Type typeToken = new TypeToken<List<String>>() {

                }.getType();
                List<String> listTips = (List<String>) GsonUtils.getInstance().formJson(jsonArray.toString(), typeToken);
                if (listTips.size() > 0) {
                    tvTipPrice.setText(listTips.get(0));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These fields are read after the try block, so they are set even when the description
        // failed to parse.
        openState = servicePermissionDetailVo.getFgShelfStatus();
        changePrice = servicePermissionDetailVo.getFgChangePrice();
        verNo = servicePermissionDetailVo.getVerNo();
        // This mirrors the toggle branches in onClick, so the first render matches what a click
        // would produce.
        if (TextUtils.equals(openState, "0")) {
            tvOpen.setSelected(false);
            btnConfirm.setEnabled(false);
        } else {
            tvOpen.setSelected(true);
            btnConfirm.setEnabled(true);
            if (changePrice == 1) {
                llSetPrice.setVisibility(View.VISIBLE);
                llSuggestPrice.setVisibility(View.GONE);
            } else {
                llSetPrice.setVisibility(View.GONE);
                llSuggestPrice.setVisibility(View.VISIBLE);
            }
        }
        priceSvset = String.valueOf(dhmtVo.getPriceSvset());
        if (changePrice == 1) {
            // 建议价格范围
            Double priceStart = dhmtVo.getPriceIdeaFloor();
            Double priceEnd = dhmtVo.getPriceIdeaUp();
            // Missing bounds show as 0. NumberFormat uses the default locale, so in an English
            // locale 1200.0 is shown as "1,200".
            priceStart = priceStart == null ? 0 : priceStart;
            priceEnd = priceEnd == null ? 0 : priceEnd;

            String start = NumberFormat.getInstance().format(priceStart);
            String end = NumberFormat.getInstance().format(priceEnd);
            String formatRang = String.format(getString(R.string.gxy_jzgx_suggest_price_range), start, end);
            tvPriceRange.setText(formatRang);

            // An existing limit price takes priority over the default. The cursor is then moved to
            // the end of the text so that editing continues after it.
            Double limPrice = dhmtVo.getValueLim();
            if (limPrice == null) {
                etPrice.setText(priceSvset);
            } else {
                etPrice.setText(String.valueOf(limPrice));
            }
            etPrice.setSelection(etPrice.getText().toString().trim().length());
        } else {
            tvPrice.setText(priceSvset);
        }
    }

    @Override
    public void finishActivity() {
        // The screen closes first, then MODIFY_PERMISSION_SUCCESS is posted on the event bus so
        // that subscribers can react to the change.
        finish();
        EventBusUtils.post(new MessageEvent<>(EventType.MODIFY_PERMISSION_SUCCESS));
    }
}
