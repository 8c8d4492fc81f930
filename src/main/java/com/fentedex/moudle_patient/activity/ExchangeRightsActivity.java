/*
 * Lets the user redeem a code for the patient identified by idPern, either by typing it into
 * etService or by filling it from a QR scan. The exchange button is enabled only while the trimmed
 * text is non-empty, and pressing it shows a dialog and sends cdQuity and idPern to
 * ExchangeRightsPresenter. On success the dialog closes, a toast shows, the activity finishes and
 * an EXCHANGE_RIGHTS MessageEvent carrying the result data and idPern is posted on the event bus.
 */
package com.fentedex.moudle_patient.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.ExchangeRightsPresenter;
import com.fentedex.moudle_patient.view.IExchangeRightsView;
import com.jzgx.qrcode.QrCodeUtils;

import java.util.HashMap;
import java.util.Map;

public class ExchangeRightsActivity extends BaseActivity implements IExchangeRightsView {
    private Button btnExchange;
    private EditText etService;
    private ImageView ivScan;
    private ExchangeRightsPresenter exchangeRightsPresenter;
    String idPern;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_patient_activity_exchange_rights;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        btnExchange = findViewById(R.id.btn_exchange);
        etService = findViewById(R.id.et_service);
        ivScan = findViewById(R.id.iv_scan);
    }

    @Override
    public void setListener() {
        btnExchange.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        etService.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty here, matching the trim used in onClick.
                if(s.toString().trim().length() > 0){
                    btnExchange.setEnabled(true);
                }else {
                    btnExchange.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_exchange_rights));
        exchangeRightsPresenter = new ExchangeRightsPresenter(ExchangeRightsActivity.this);
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if(id == R.id.btn_exchange){
            String code = etService.getText().toString().trim();
            // An empty code shows a hint toast instead of sending a request.
            if(TextUtils.isEmpty(code)){
                showToast(R.string.gxy_jzgx_hint_edit_server);
            }else {
                hideKeyboard();
                exchange(code);
            }
        }else if(id == R.id.iv_scan){
            QrCodeUtils.scan(this, new QrCodeUtils.QrCodeRecognitionListener() {
                @Override
                public void onSuccess(String result) {
                    if(!TextUtils.isEmpty(result)){
                        // A scan result with a second space-separated token keeps only that
                        // token. For example, "A B C" becomes "B".
                        if(result.contains(" ")){
                            // Splits on single spaces, so consecutive spaces produce empty tokens.
                            // For example, "A  B" splits to ["A", "", "B"], which leaves the field
                            // empty.
                            String[] parts = result.split(" ");
                            if(parts.length > 1){
                                result = parts[1];
                            }
                        }
                        etService.setText(result);
                        etService.setSelection(result.length());
                    }
                }

                @Override
                public void onFail(Context mContext, String msg) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    private void exchange(String cdQuity){
        // This dialog is closed in updateErrorState, which exchangeRightsResult also calls on
        // success.
        showDialog();
        Map<String,String> params = new HashMap<>();
        params.put("cdQuity",cdQuity);
        // idPern is null if the launching Intent lacked that extra, and it is sent as-is.
        params.put("idPern",idPern);
        exchangeRightsPresenter.exchangeRights(this,params);
    }

    @Override
    public void exchangeRightsResult(String data) {
        // finish() only schedules the activity to close, so the event below is still posted after
        // it.
        updateErrorState();
        showToast(R.string.gxy_jzgx_exchange_success);
        finish();
        MessageEvent event = new MessageEvent(EventType.EXCHANGE_RIGHTS, data);
        // Receivers get the result data as the event payload and the patient id as the message.
        event.setMessage(idPern);
        EventBusUtils.post(event);
    }

    @Override
    public void updateErrorState() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's hold on this view; the call is skipped if loadData never
        // created the presenter.
        if(exchangeRightsPresenter != null) exchangeRightsPresenter.onDetachedView();
    }
}
