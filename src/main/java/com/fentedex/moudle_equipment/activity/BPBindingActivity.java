/*
 * Binding screen that lets the user choose which side of a device to bind: A alone, B alone, or
 * both (A+B). The choice is guided by a server status lookup. When the base text watcher reports a
 * code of 14 or more characters, isSearch calls taskStatus, but only for devices whose
 * equipmentVo.isTypePosition() is true. taskStatus asks getBindingStates which sides are already
 * bound, shows the chooser row with bound markers, picks a default type, and enables or disables
 * the bind button. The type field drives init, which highlights one choice button, sets the
 * inherited nmPosition that taskBinding later sends, and turns the steps pager. binding adds its
 * own checks before delegating to the base taskBinding.
 */
package com.fentedex.moudle_equipment.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.moudle_equipment.R;
import com.fentedex.moudle_equipment.api.EquipmentApiServiceUtils;
import com.jzgx.qrcode.QrCodeUtils;

import java.util.Map;

public class BPBindingActivity extends BaseBindingActivity {
    /**
     * The matching ARouter injector fills this from the "idPern" Intent extra, and initView then
     * copies it to baseIdPern. It is package-private so that injector, in the same package, can
     * assign it.
     */
    String idPern;

    /**
     * Selects the branch init runs. It starts at 3, but init is not called until a side button is
     * tapped or a status reply arrives. Any value outside 0..3 makes init change nothing.
     */
    private int type = 3;           //1:单独绑定A端2:单独绑定B端3:全绑定0:无需绑定

    /**
     * Row holding the three side choices. It stays hidden until a status lookup succeeds, and
     * isCleanData hides it again once the code drops below 14 characters.
     */
    private LinearLayout ll_abFile;
    private TextView tv_aFile;
    private TextView tv_bFile;
    private TextView tv_abFile;
    /**
     * These markers are visible when the server reports the matching side as bound. While a marker
     * is visible, tapping that side's button is ignored.
     */
    private TextView tv_aBinding;
    private TextView tv_bBinding;
    private TextView tv_abBinding;

    /**
     * Called by the base text watcher for each edit that leaves a trimmed code of 14 or more
     * characters, so every such keystroke can start another lookup. Devices without isTypePosition
     * never show the side chooser.
     */
    @Override
    protected void isSearch(String s) {
        if (equipmentVo.isTypePosition()) {
            taskStatus();
        }
    }

    /**
     * Called for codes shorter than 14 characters. It only hides the chooser; type, nmPosition and
     * the bind button's enabled state keep their last values.
     */
    @Override
    protected void isCleanData() {
        if (ll_abFile.getVisibility() == View.VISIBLE) {
            ll_abFile.setVisibility(View.GONE);
        }
    }

    /**
     * The base click handler has already rejected an empty code. Position-typed devices must also
     * pass two checks: at least 14 characters, and a chosen side. nmPosition stays "0" until init
     * runs for type 1, 2 or 3.
     */
    @Override
    protected void binding() {
        if (equipmentVo.isTypePosition()) {
            if (et_number.getText().toString().trim().length() < 14) {
                showToast("请输入正确的设备编码");
                return;
            }

            if ("0".equals(nmPosition)) {
                showToast("请选择要绑定的档位");
                return;
            }
        }

        taskBinding();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first, because the base initView reads equipmentVo and finds the shared views
        // (et_number, tv_binding, vp_steps) that this class uses.
        super.initView(savedInstanceState);
        // taskBinding sends baseIdPern, so the injected value has to be handed over here.
        baseIdPern = idPern;

        ll_abFile = findViewById(R.id.ll_abFile);
        tv_aFile = findViewById(R.id.tv_aFile);
        tv_bFile = findViewById(R.id.tv_bFile);
        tv_abFile = findViewById(R.id.tv_abFile);
        tv_aBinding = findViewById(R.id.tv_aBinding);
        tv_bBinding = findViewById(R.id.tv_bBinding);
        tv_abBinding = findViewById(R.id.tv_abBinding);

        // Each side button sets type and lets init restyle the row, set nmPosition and move the
        // pager. A side already marked as bound cannot be chosen.
        tv_aFile.setOnClickListener(v -> {
            if (tv_aBinding.getVisibility() == View.VISIBLE) {
                return;
            }

            type = 1;
            init();
        });
        tv_bFile.setOnClickListener(v -> {
            if (tv_bBinding.getVisibility() == View.VISIBLE) {
                return;
            }
            type = 2;
            init();
        });
        tv_abFile.setOnClickListener(v -> {
            if (tv_abBinding.getVisibility() == View.VISIBLE) {
                return;
            }
            type = 3;
            init();
        });
    }

    @Override
    protected void openQrCode() {
        QrCodeUtils.scan(this, new QrCodeUtils.CustomQrCodeRecognitionListener() {
            @Override
            public void onSuccess(String codeStr) {
                // For isMBB devices the scanned text is cut to its second part. It is split on
                // spaces, or on hyphens if it contains any, and replaced only when exactly two
                // parts result. For example, "XY-12345678901234" becomes "12345678901234", while
                // "A-B-C" is kept whole.
                if (equipmentVo.isMBB()) {
                    String[] arr = codeStr.split(" ");
                    if (codeStr.contains("-")) {
                        arr = codeStr.split("-");
                    }
                    if (arr.length == 2) {
                        codeStr = arr[1];
                    }
                }
                // Setting the text fires the base TextWatcher, so a scanned code of 14 or more
                // characters starts the status lookup just like typed input.
                et_number.setText(codeStr);
            }

            @Override
            public void onFail(Context context, String failMsg) {

            }
        });
    }

    /**
     * Highlights the button matching type (type 0 highlights none) and sets nmPosition to "A", "B"
     * or "A+B". It then turns the pager to page 0, 1 or 2. Type 0 leaves nmPosition at its
     * previous value.
     */
    private void init() {
        switch (type) {
            case 1:
                tv_aFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
                tv_bFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
                tv_abFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
                tv_aFile.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
                tv_bFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_abFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);

                nmPosition = "A";
                // The count checks keep setCurrentItem within the adapter's pages. stepsAdapter is
                // null when the device has no add steps.
                if (null != stepsAdapter && stepsAdapter.getCount() > 0) {
                    vp_steps.setCurrentItem(0);
                }
                break;
            case 2:
                tv_aFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
                tv_bFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
                tv_abFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
                tv_aFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_bFile.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
                tv_abFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);

                nmPosition = "B";
                if (null != stepsAdapter && stepsAdapter.getCount() > 1) {
                    vp_steps.setCurrentItem(1);
                }
                break;
            case 3:
                tv_aFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
                tv_bFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
                tv_abFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
                tv_aFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_bFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_abFile.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);

                nmPosition = "A+B";
                if (null != stepsAdapter && stepsAdapter.getCount() > 2) {
                    vp_steps.setCurrentItem(2);
                }
                break;
            case 0:
                tv_aFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
                tv_bFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
                tv_abFile.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
                tv_aFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_bFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_abFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                break;
        }
    }

    //判断绑定状态
    private void taskStatus() {
        // Sends the entered code and equipmentVo.idUserSphList to getBindingStates. The reply map
        // carries aStatus, bStatus and abStatus, where "1" marks a side as bound and "0" as free.
        Map<String, String> params = new ArrayMap<>();
        params.put("cdSph", et_number.getText().toString().trim());
        params.put("idUserSphList", equipmentVo.idUserSphList);
        HttpReqHelper.reqHttpResBean(this, EquipmentApiServiceUtils.createService()
                        .getBindingStates(params),
                new HttpReqCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> result) {
                        // Drops the oldest code queued by the base watcher; the failure path does
                        // the same. The isEmpty check prevents NoSuchElementException from
                        // removeFirst.
                        if (!list.isEmpty()) {
                            list.removeFirst();
                        }

                        ll_abFile.setVisibility(View.VISIBLE);
                        // A marker is shown only for an exact "1". A missing key or any other
                        // value hides it.
                        tv_aBinding.setVisibility("1".equals(result.get("aStatus")) ? View.VISIBLE : View.GONE);
                        tv_bBinding.setVisibility("1".equals(result.get("bStatus")) ? View.VISIBLE : View.GONE);
                        tv_abBinding.setVisibility("1".equals(result.get("abStatus")) ? View.VISIBLE : View.GONE);

                        // When both single sides are bound, the bind button is disabled, type 0
                        // clears every highlight, and nothing further is chosen.
                        if ("1".equals(result.get("aStatus")) && "1".equals(result.get("bStatus"))) {
                            showToast("该设备已被其他用户绑定");
                            tv_binding.setClickable(false);
                            tv_binding.setEnabled(false);
                            tv_binding.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                            type = 0;
                            init();
                            return;
                        }
                        // A bound combined side blocks binding in the same way, even if neither
                        // single side is bound.
                        if ("1".equals(result.get("abStatus")) || ("1".equals(result.get("aStatus")) && "1".equals(result.get("bStatus")))) {
                            type = 0;
                            showToast("该设备已被其他用户绑定");
                            tv_binding.setClickable(false);
                            tv_binding.setEnabled(false);
                            tv_binding.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                            init();
                            return;
                        }

                        // Picks the default side. With aStatus "0" and bStatus "1" the result is
                        // type 1; with aStatus "1" and bStatus "0" it is type 2; when all three
                        // are "0" it is type 3. With a="0", b="0" and abStatus missing, the B
                        // check runs last and gives 2. If no rule matches, type keeps its previous
                        // value.
                        if ("0".equals(result.get("aStatus"))) {
                            //只能单独绑定A端
                            type = 1;
                        }

                        if ("0".equals(result.get("bStatus"))) {
                            //只能单独绑定B端
                            type = 2;
                        }

                        if ("0".equals(result.get("abStatus")) && "0".equals(result.get("bStatus")) && "0".equals(result.get("aStatus"))) {
                            type = 3;
                        }

                        // Any reply that reaches this point re-enables the bind button, undoing a
                        // disable left by an earlier lookup for another code.
                        tv_binding.setClickable(true);
                        tv_binding.setEnabled(true);
                        tv_binding.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
                        init();
                    }

                    @Override
                    public void onFailure(String failCode, String failMsg, boolean requestMsg) {
                        // On failure only the queued code is dropped. The chooser, type and bind
                        // button keep their previous state.
                        if (!list.isEmpty()) {
                            list.removeFirst();
                        }
                    }
                });
    }
}
