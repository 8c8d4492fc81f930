/*
 * Confirms the ID card details and submits verification. It receives a RIDCard from AuthCardAct,
 * masks its two image paths again in loadData, and binds the card to the layout. onNext checks the
 * typed ID number, name and sex, and uploads the front image and then the back image. It then
 * posts both returned URLs with the card fields to the create endpoint and opens AuthSuccessAct on
 * success. onBack clears the live AuthCardAct and closes this screen so the photos can be chosen
 * again.
 */
package com.yj.younger.view.auth;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ralvomex.xlibs.core.BaseFragmentActivity;
import com.ralvomex.xlibs.core.cache.ActivityManager;
import com.ralvomex.xlibs.core.intent.IntentHelper;
import com.ralvomex.xlibs.core.net.FormJson;
import com.ralvomex.xlibs.core.net.OKHttp;
import com.ralvomex.xlibs.core.net.OnResponseSimply;
import com.ralvomex.xlibs.model.NetResult;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fentedex.common.utils.IdCardUtil;
import com.yj.younger.databinding.AuthCardResultActBinding;
import com.yj.younger.model.RIDCard;
import com.yj.younger.view.stationed.StationedAct;
import com.yj.younger.view.stationed.UploadPictureVM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;

public class AuthCardResultAct extends BaseFragmentActivity<AuthCardResultActBinding> {
    RIDCard ridCard;
    String startDate;
    String endDate;
    UploadPictureVM uploadPictureVM;
    @Override
    public AuthCardResultActBinding getBinding() {
        return AuthCardResultActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadPictureVM = getDefaultViewModelProviderFactory().create(UploadPictureVM.class);
        // The card travels under the Intent.ACTION_ANSWER extra key; without it the screen closes
        // at once with a retry toast.
        ridCard = (RIDCard) getIntent().getSerializableExtra(Intent.ACTION_ANSWER);
        if (ridCard == null) {
            finish();
            showToast("请重试");
            return;
        }
        addActionBar("实名认证");
        binding.sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = new String[] {"男", "女"};

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mActivity);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.sex.setText(items[which]);
                    }
                }).show();
            }
        });
        loadData();
    }

    /**
     * The paths are replaced in place with their addMask result before binding, so both uploads in
     * onNext use the masked paths.
     */
    protected void loadData() {
        ridCard.frontUri = StationedAct.addMask(ridCard.frontUri, mActivity);
        ridCard.backUri = StationedAct.addMask(ridCard.backUri, mActivity);
        binding.setX(ridCard);
    }

    public void onNext(View view) {
        String idtno = binding.idCard.getText().toString();
        String nmEmp = binding.name.getText().toString();
        startDate = ridCard.getSignDate();
        endDate = ridCard.getExpiryDate();
        String sdSex = binding.sex.getText().toString();
        // Sex is picked from the dialog, and the text "请输入" means nothing was picked yet.
        if (TextUtils.isEmpty(idtno) || TextUtils.isEmpty(nmEmp) || sdSex.equals("请输入")) {
            showToast("请补充完整");
            return;
        }
        // IdCardUtil returns an error message for a bad number; any non-empty result stops the
        // submission and is shown.
        String invalid = IdCardUtil.idCardValidate(idtno);
        if (!TextUtils.isEmpty(invalid)) {
            showToast(invalid);
            return;
        }
        // The dialog stays up across both uploads and the request, and each failure branch below
        // dismisses it before returning.
        showProgressDialog();
        // The back upload starts only inside the front callback, so it never runs if the front
        // upload returned null.
        uploadPictureVM.uploadFilePrivate(mActivity, ridCard.frontUri, new Observer<String>() {
            @Override
            public void onChanged(String front) {
                if (front == null) {
                    dismissProgressDialog();
                    showToast("上传图片失败");
                    return;
                }
                uploadPictureVM.uploadFilePrivate(mActivity, ridCard.backUri, new Observer<String>() {
                    @Override
                    public void onChanged(String back) {
                        if (back == null) {
                            dismissProgressDialog();
                            showToast("上传图片失败");
                            return;
                        }
                        // Two attachment objects in order, with sdVwagl "1" for the front URL and
                        // "2" for the back URL.
                        JSONArray idTatch = FormJson.join().add(FormJson.join()
                                .add("nmFlPathUrl", front)
                                .add("sdVwagl", "1").json())
                                .add(FormJson.join()
                                        .add("nmFlPathUrl", back).
                                        add("sdVwagl", "2").json())
                                .array();
                        // If the expiry text equals "长期", fgLongTerm is 1 and validEnd is sent
                        // empty; any other expiry gives fgLongTerm 0 and sends the text as
                        // validEnd.
                        OKHttp.HttpSend(mActivity, FormJson.join(
                                "fgLongTerm", TextUtils.equals("长期", endDate) ? 1 : 0,
                                "idtno", binding.idCard.getText().toString(),
                                "nmEmp", binding.name.getText().toString(),
                                "validBgn", startDate,
                                "validEnd", TextUtils.equals("长期", endDate) ? "" : endDate,
                                "userProteCD", "A003",
                                "idTatch", idTatch
                        ), "business/empmanage/baseinfo/v2/create", new OnResponseSimply<Object>() {
                            @Override
                            public void OnResponse(Call call, int code, String errMsg, String msg, NetResult result, Object obj) {
                                AuthCardResultAct.this.dismissProgressDialog();
                                // On failure the server message is shown and the user stays here,
                                // so onNext can be tapped again.
                                if (result.isOK()) {
                                    IntentHelper.openClass(mActivity, AuthSuccessAct.class);
                                    finish();
                                } else {
                                    showToast(msg);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public void onBack(View view) {
        // The AuthCardAct instance comes from ActivityManager's cache, and clearing it before
        // finishing returns the user to empty card slots.
        AuthCardAct act = (AuthCardAct) ActivityManager.get(AuthCardAct.class);
        act.clear();
        finish();
    }

    /**
     * Parses both strings as yyyy-MM-dd and divides the millisecond gap by 86400000; an end 10
     * days after the begin gives 10. A parse failure of either string leaves the result at 0.
     */
    public static long getDaySub(String beginDateStr, String endDateStr)
    {
        long day = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date beginDate;
        Date endDate;

            try {
                beginDate = format.parse(beginDateStr);
                endDate= format.parse(endDateStr);
                day= (endDate.getTime()-beginDate.getTime())/(24*60*60*1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        return day;

    }

}
