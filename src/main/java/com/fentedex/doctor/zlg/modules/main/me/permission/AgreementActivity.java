/*
 * Lets the user switch a service permission on or off and, for priced types, set its price, then
 * sends the choice to the server. The integer "pageType" intent extra picks the mode: 1 is
 * image-text consultation with a price, 2 is a hypertension package with no price, and 3 is remote
 * consultation with a cost. processLogic fills the titles, icon and starting price from intent
 * extras, and the checkbox listener shows or hides the price rows. On submit, types 1 and 2 post
 * to AGREE_PROTOCOL, while type 3 uses setConsultation with postCloud. On success the new state is
 * cached in sharedPreferencesUtil and the page closes.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.ui.MoneyEditText;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.et_price)
    MoneyEditText et_price;
    @BindView(R.id.cb_select)
    CheckBox cb_select;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    /**
     * Set from the intent in loadViewLayout, with a default of 1; both addListener and
     * processLogic branch on it. A value other than 1, 2 or 3 matches none of the layout branches
     * in processLogic.
     */
    private int pageType;
    /**
     * Filled only for type 1, from float extras, and shown cut to whole numbers in the price range
     * label.
     */
    private double minPrice;
    private double maxPrice;
    /**
     * Read as a float extra that defaults to 0, then widened to double.
     */
    private double price;
    private boolean isOpen;
    private int delayedSubmit = 5;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_agreement);
        setRightTextVisibility(false);
        setShownTitle("服务权限开通");
        pageType = getIntent().getIntExtra("pageType", 1);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        if (pageType == 1) {
            // Applies only to type 1; types 2 and 3 keep the price field's default setting.
            et_price.setShowPointer(false);
        }
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For type 1, checking the box shows the price row, but unchecking leaves its
                // visibility as it is. For types 2 and 3, the same visibility is applied on every
                // change, whatever the checked state.
                if (pageType == 1 && isChecked) {
                    ll_price.setVisibility(View.VISIBLE);
                } else if (pageType == 2) {
                    ll_price.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.GONE);
                    tv_price.setVisibility(View.GONE);
                } else if (pageType == 3) {
                    ll_price.setVisibility(View.VISIBLE);
                    tv_hint.setVisibility(View.GONE);
                    tv_price.setVisibility(View.GONE);
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String priceText = et_price.getTextMoney();
                // This check runs before any pageType branch, so an empty price field blocks
                // submission for every priced type; pageType 2 has no price.
                if (pageType != 2 && StrUtils.isEmpty(priceText)) {
                    DisplayUtil.showToast("价格不能为空");
                    return;
                }
                // Disabling the button stops repeat taps from sending a second request while this
                // one runs. The onFinallyCall of both request callbacks turns it back on.
                if (btn_submit != null) {
                    btn_submit.setEnabled(false);
                }
                // Type 3 uses a different endpoint and a different parameter set, so it leaves
                // this handler here.
                if (pageType == 3) {
                    setConsultation();
                } else {

                    Map<String, String> map = new HashMap<String, String>();
                    // "type" carries the page type, "price" is sent only for type 1, and "isopen"
                    // is "1" or "0" from the checkbox. Turning a permission off is therefore the
                    // same request with isopen set to 0.
                    map.put("type", "" + pageType);
                    if (pageType == 1) {
                        map.put("price", priceText + "");
                    }
                    map.put("isopen", cb_select.isChecked() ? "1" : "0");
                    new OkHttpUtil(mContext, ConstantURLs.AGREE_PROTOCOL, map, new LoadDataCallback() {
                        @Override
                        public void onLoadSuccess(JSONObject response) {
                            // Only a top-level status of 1 counts as success; any other value
                            // shows a network-error toast and keeps the page open.
                            if (1 == response.optInt("status")) {
                                if (cb_select.isChecked()) {
                                    DisplayUtil.showToast("开通成功");
                                } else {
                                    DisplayUtil.showToast("关闭成功");
                                }
                                // Type 1 caches its switch and price under "ischat" and
                                // "imgTextPrice". Any other type that reaches here, which in
                                // practice is type 2, caches only "ispersonal".
                                if (pageType == 1) {
                                    sharedPreferencesUtil.setValue("ischat", cb_select.isChecked() ? 1 : 0);
                                    sharedPreferencesUtil.setValue("imgTextPrice", et_price.getTextMoney());
                                } else {
                                    sharedPreferencesUtil.setValue("ispersonal", cb_select.isChecked() ? 1 : 0);
                                }
                                finish();
                            } else {
                                DisplayUtil.showToast("网络异常");
                            }
                        }

                        @Override
                        public void onLoadFailure(String errorMsg) {
                            DisplayUtil.showToast(getString(R.string.get_data_error));
                        }

                        @Override
                        public void onFinallyCall() {
                            super.onFinallyCall();
                            if (btn_submit != null)
                                btn_submit.setEnabled(true);
                        }
                    }).post();
                }
            }
        });
    }

    private void setConsultation() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("setopen", cb_select.isChecked() ? "1" : "0");
        // The submit handler has already checked that the text is not empty. Parsing and
        // re-formatting changes the text, for example "80" becomes "80.0" in the request.
        param.put("cost", "" + Double.parseDouble(et_price.getTextMoney()));
        param.put("asktype", "点名会诊");
        new OkHttpUtil(mContext, ConstantURLs.SWITCH_CONSULTATION_OPEN, param, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    // The result of this request sits in response.header.errcode, not in the
                    // top-level "status" that the AGREE_PROTOCOL request uses.
                    JSONObject heard = response.getJSONObject("header");
                    int state = heard.getInt("errcode");
                    // A non-zero errcode or a malformed response leaves the page open and shows a
                    // network error toast; the button is re-enabled.
                    if (state == 0) {
                        if (cb_select.isChecked()) {
                            DisplayUtil.showToast("开通成功");
                        } else {
                            DisplayUtil.showToast("关闭成功");
                        }
                        sharedPreferencesUtil.setValue("isConsultation", cb_select.isChecked() ? 1 : 0);
                        sharedPreferencesUtil.setValue("ConsultationPrice", et_price.getTextMoney());
                        finish();
                    } else {
                        DisplayUtil.showToast(R.string.net_error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DisplayUtil.showToast(R.string.net_error);
                }

            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
                if (btn_submit != null)
                    btn_submit.setEnabled(true);
            }
        }).postCloud();
    }

    @Override
    protected void processLogic() {
        // cdStru matters only for type 1: a value of 1 hides the price range label and shows the
        // hint text instead.
        int aStru = sharedPreferencesUtil.getValue("cdStru", Integer.class);
        Intent intent = getIntent();
        isOpen = getIntent().getBooleanExtra("isOpen", false);
        price = intent.getFloatExtra("price", 0);
        cb_select.setChecked(isOpen);
        if (pageType == 1) {
            umEventId = "05012";
            if (aStru == 1) {
                setShownTitle("开通图文咨询");
                tv_name.setText("图文咨询权限开通");
                tv_price.setVisibility(View.GONE);
                tv_hint.setVisibility(View.VISIBLE);
            } else {
                setShownTitle("开通图文咨询");
                tv_name.setText("图文咨询权限开通");
            }
            iv_icon.setImageResource(R.mipmap.ic_permission_01);
            minPrice = intent.getFloatExtra("minPrice", 0);
            maxPrice = intent.getFloatExtra("maxPrice", 0);
            // Both bounds are cut to whole numbers; for example, extras of 10.5 and 200.0 give
            // "10-200".
            tv_price.setText("【价格区间】：" + (int) minPrice + "-" + (int) maxPrice + "元");
            // Type 1 shows the price truncated to an integer, so 35.5 becomes "35", while type 3
            // below shows the full double text, "35.5".
            et_price.setText((int) price + "");
        } else if (pageType == 2) {
            setShownTitle("高血压健康套餐");
            tv_name.setText("开通高血压套餐服务");
            iv_icon.setImageResource(R.mipmap.ic_permission_01);
            tv_hint.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
        } else if (pageType == 3) {
            setShownTitle("开通远程会诊");
            tv_name.setText("开通远程会诊权限");
            tv_hint.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            iv_icon.setImageResource(R.mipmap.ic_permission_04);
            // A missing price extra gives "0.0" here, which still passes the empty-price check on
            // submit.
            et_price.setText(price + "");
        }
    }
}
