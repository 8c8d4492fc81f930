/*
 * Binds a device to a patient using a code that is typed in or scanned. The device record and
 * patient id arrive as Intent extras, and the device's flags decide whether scanning is offered
 * and how a scanned value becomes a code. Typing a code of 14 or more characters, or scanning a
 * pressure-device code, calls the subclass's isSearch. The bind button calls the subclass's
 * binding once the field is not blank. taskBinding posts the code and device fields to the server
 * and closes the screen when the server reports success.
 */
package com.fentedex.doctor.zlg.modules.main.patients.equipment.base;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.EquipmentVo;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:扫码绑定
 */
public abstract class BaseNewBindingActivity extends BaseAppCompatActivity {
    /**
     * Sent as nmPosition in the bind request; it starts at "0", and subclasses may set it before
     * taskBinding runs.
     */
    protected String nmPosition = "0";
    protected String yltBasicsId;
    /**
     * Device record from the "equipmentVo" extra. processLogic and the listeners use it without a
     * null check, so the launching Intent must supply it.
     */
    protected EquipmentVo equipmentVo;

    protected ImageView iv_showFigure;
    protected ImageView iv_qrCode;
    protected TextView tv_binding;
    protected TextView tv_clues;
    protected EditText et_number;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_base_new_binding);
        tv_title.setText("绑定设备");
        tv_right.setVisibility(View.GONE);
        equipmentVo = (EquipmentVo) getIntent().getSerializableExtra("equipmentVo");
        yltBasicsId = getIntent().getStringExtra("yltBasicsId");
    }

    @Override
    protected void findViews() {
        iv_showFigure = (ImageView) findViewById(R.id.iv_showFigure);
        iv_qrCode = (ImageView) findViewById(R.id.iv_qrCode);
        tv_binding = (TextView) findViewById(R.id.tv_binding);
        tv_clues = (TextView) findViewById(R.id.tv_clues);
        et_number = (EditText) findViewById(R.id.et_number);
    }

    @Override
    protected void addListener() {
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit once the trimmed text reaches 14 characters, so each
                // keystroke past that length calls isSearch again. Shorter codes, such as an
                // 11-character sugar barcode, never trigger it.
                if (s.toString().trim().length() >= 14)
                    isSearch();

            }
        });

        iv_qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Devices flagged as not automatic accept only manual entry, so a click here shows
                // a message and never opens the scanner.
                if (equipmentVo.isNotAutomatic()) {
                    Toast.makeText(BaseNewBindingActivity.this, "该产品只能手动录入", Toast.LENGTH_LONG).show();
                    return;
                }
                openQrCode();
            }
        });

        tv_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the trimmed field is blank the button only shows a prompt; otherwise the
                // subclass's binding decides how to submit.
                if (TextUtils.isEmpty(et_number.getText().toString().trim())) {
                    Toast.makeText(BaseNewBindingActivity.this, "请输入设备编码", Toast.LENGTH_LONG).show();
                    return;
                }
                binding();
            }
        });
    }

    protected abstract void binding();

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_22003");
        setShowLogoLoading(true);
        tv_clues.setText(equipmentVo.desDevice);

        // Uses INVISIBLE rather than GONE, so the scan icon's space stays in the layout for
        // manual-only devices.
        if (equipmentVo.isNotAutomatic()) {
            iv_qrCode.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data == null)
            return;
    }

    public void openQrCode() {
        // Asks for camera and storage access. The single Boolean emitted is true only when all
        // three permissions are granted, and only then is the scanner started.
        new RxPermissions(mActivity).request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            MNScanConfig config = new MNScanConfig.Builder()
                                    .isShowVibrate(false) //震动
                                    .isShowBeep(true)//音效
                                    .isShowPhotoAlbum(true) //选取相册
                                    .setScanHintText("请将二维码放入框中...")
                                    .setScanColor("#4A8EF4") //扫描线的颜色
                                    .isShowZoomController(true)//是否显示缩放控制器
                                    .setZoomControllerLocation(MNScanConfig.ZoomControllerLocation.Bottom) //控制器位置
                                    .builder();
                            MNScanManager.startScan(BaseNewBindingActivity.this, config, new MNScanCallback() {
                                @Override
                                public void onActivityResult(int resultCode, Intent data) {
                                    String s;
                                    switch (resultCode) {
                                        case 0: //扫码成功
                                            s = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                                            // For pressure devices the code is whatever follows
                                            // the first space. For example, "ABC 12345" gives "
                                            // 12345", which is trimmed to "12345". A value with no
                                            // space is rejected.
                                            if (equipmentVo.isPressure() && !TextUtils.isEmpty(s)) {
                                                if (s.indexOf(" ") == -1) {
                                                    Toast.makeText(BaseNewBindingActivity.this, "二维码错误", Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                String number = s.substring(s.indexOf(" "));
                                                et_number.setText(number.trim());
                                                // setText has already run the text watcher, so a
                                                // code of 14 or more characters reaches isSearch
                                                // from there as well as from this call.
                                                isSearch();
                                            }
                                            if (equipmentVo.isSugar()) {
                                                // Sugar barcodes must be 10 or 11 characters and
                                                // contain no "http", which keeps URL-style codes
                                                // out. They are only written to the field, and at
                                                // that length the text watcher does not search.
                                                if ((s.length() == 10 || s.length() == 11) && s.indexOf("http") == -1) {
                                                    et_number.setText(s);
                                                } else {
                                                    Toast.makeText(BaseNewBindingActivity.this, "条形码错误", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                            break;
                                        case 1: //扫码出错
                                            // On a scanner error, the message from the scanner's
                                            // error extra is shown as is.
                                            s = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                                            Toast.makeText(BaseNewBindingActivity.this, s, Toast.LENGTH_LONG).show();
                                            break;
                                        case 2: //取消扫码
                                            Toast.makeText(BaseNewBindingActivity.this, "取消扫码", Toast.LENGTH_LONG).show();
                                            break;
                                    }
                                }
                            });

                        } else {
                            DisplayUtil.showToast("获取相机权限失败");
                        }
                    }
                });

    }

    protected abstract void isSearch();

    /**
     * Posts the bind request for this patient. panto is sent as linkTypeSph and the trimmed code
     * field as cdSph, along with the device's typeSph and nmSph and the current nmPosition.
     */
    protected void taskBinding(int panto) {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_22004");
        String url = ConstantURLs.SPH_BINDING + "/" + yltBasicsId;

        HashMap<String, Object> map = new HashMap<>();
        map.put("typeSph", equipmentVo.typeSph);
        map.put("linkTypeSph", panto);
        map.put("cdSph", et_number.getText().toString().trim());
        map.put("nmSph", equipmentVo.nmSph);
        map.put("nmPosition", nmPosition);

        new OkHttpUtil(mContext, url, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jo) {

                try {
                    // Only errcode 0 shows the success message and closes the screen. Other codes,
                    // JSON errors and network failures leave the screen open with no message from
                    // this callback.
                    if (jo.getJSONObject("header").getInt("errcode") == 0) {
                        DisplayUtil.showToast("绑定成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String strMsg) {
            }

            @Override
            public void onNetStart() {
                super.onNetStart();
                // The bind button is unclickable while the request is in flight and becomes
                // clickable again when it finishes, so taps during the request don't send it
                // again.
                tv_binding.setClickable(false);
            }

            @Override
            public void onNetFinshed() {
                super.onNetFinshed();
                tv_binding.setClickable(true);
            }
        }).postCloud();
    }
}
