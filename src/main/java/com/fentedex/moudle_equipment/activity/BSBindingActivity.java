/*
 * Binding screen with no side choice. isSearch and isCleanData do nothing, so nmPosition stays "0"
 * for the request. binding copies idPern into baseIdPern before calling the base taskBinding.
 * Scanned text goes into the code field unchanged, and the base watcher treats it like typed
 * input.
 */
package com.fentedex.moudle_equipment.activity;

import android.content.Context;
import android.os.Bundle;

import com.jzgx.qrcode.QrCodeUtils;

public class BSBindingActivity extends BaseBindingActivity {
    String idPern;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        baseIdPern = idPern;
    }

    @Override
    protected void isSearch(String s) {
    }

    @Override
    protected void isCleanData() {

    }

    @Override
    protected void binding() {
        baseIdPern = idPern;
        taskBinding();
    }

    @Override
    protected void openQrCode() {
        QrCodeUtils.scan(this, new QrCodeUtils.CustomQrCodeRecognitionListener() {
            @Override
            public void onSuccess(String s) {
                et_number.setText(s);
            }

            @Override
            public void onFail(Context context, String s) {

            }
        });
    }
}
