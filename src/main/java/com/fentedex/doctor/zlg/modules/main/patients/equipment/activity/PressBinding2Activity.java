/*
 * Binding screen for a pressure device that can be bound per position: A, B or both together.
 * processLogic wires three position buttons that set type and call init. init restyles the
 * buttons, sets nmPosition to "A", "B" or "A+B" and shows the matching guide image. For
 * position-type devices, isSearch calls taskStatus, which asks the server which positions are
 * already taken, marks them, and enables or disables the shared bind button. binding then rejects
 * an unchosen position and otherwise submits through taskBinding(2), with equipmentVo, nmPosition
 * and the bind views inherited from BaseNewBindingActivity.
 */
package com.fentedex.doctor.zlg.modules.main.patients.equipment.activity;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.StepsVo;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.base.BaseNewBindingActivity;
import com.fentedex.doctor.zlg.ui.BindingABDialog;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:血压设备双档绑定
 */

public class PressBinding2Activity extends BaseNewBindingActivity {
    /**
     * Container for the three position buttons; it is made visible only after a successful status
     * lookup.
     */
    private LinearLayout ll_abFile;
    private TextView tv_aFile;
    private TextView tv_bFile;
    private TextView tv_abFile;

    /**
     * "Already bound" markers, one per position. A visible marker makes the matching position
     * button ignore taps.
     */
    private TextView tv_aBinding;
    private TextView tv_bBinding;
    private TextView tv_abBinding;

    /**
     * Selected position: 0 none, 1 A, 2 B, 3 A+B. It starts at 3, so A+B is the default choice.
     */
    private int type = 3;

    /**
     * Options of the last step processed by init; only the no-selection case reads it.
     */
    private DisplayImageOptions options;
    /**
     * One builder is shared by every init call and changed in place. Each step branch therefore
     * sets both fallback images explicitly so it does not inherit the previous branch's icons.
     */
    private DisplayImageOptions.Builder displayer;

    private BindingABDialog dialog;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void binding() {
        // A position-type device must carry a chosen position; an nmPosition of "0" is treated as
        // none chosen.
        if (equipmentVo.isTypePosition() && "0".equals(nmPosition)) {
            DisplayUtil.showToast("请选择要绑定的档位");
            return;
        }
        // Non-position devices skip the check, and both kinds submit with argument 2.
        taskBinding(2);
    }

    @Override
    protected void isSearch() {
        // Only position-type devices look up per-position status; for other devices this screen
        // never shows the position panel.
        if (equipmentVo.isTypePosition()) {
            taskStatus();
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        displayer = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(200));
        ll_abFile = (LinearLayout) findViewById(R.id.ll_abFile);
        tv_aFile = (TextView) findViewById(R.id.tv_aFile);
        tv_bFile = (TextView) findViewById(R.id.tv_bFile);
        tv_abFile = (TextView) findViewById(R.id.tv_abFile);
        tv_aBinding = (TextView) findViewById(R.id.tv_aBinding);
        tv_bBinding = (TextView) findViewById(R.id.tv_bBinding);
        tv_abBinding = (TextView) findViewById(R.id.tv_abBinding);
        // The first step's image is shown as the initial guide before any position is chosen.
        List<StepsVo> addStepDevice = equipmentVo.getAddStepDevice();
        if (equipmentVo.getAddStepDevice() != null && !addStepDevice.isEmpty()) {
            ImageLoader.getInstance().displayImage(addStepDevice.get(0).url,
                    iv_showFigure, displayer.build());
        }
        tv_aFile.setOnClickListener(view -> {
            // Taps on a position already marked bound are ignored, leaving type and nmPosition
            // unchanged.
            if (tv_aBinding.getVisibility() == View.VISIBLE) {
                return;
            }
            type = 1;
            init();
        });
        tv_bFile.setOnClickListener(view -> {
            if (tv_bBinding.getVisibility() == View.VISIBLE) {
                return;
            }
            type = 2;
            init();
        });
        tv_abFile.setOnClickListener(view -> {
            if (tv_abBinding.getVisibility() == View.VISIBLE) {
                return;
            }
            type = 3;
            init();
        });
    }

    /**
     * 按当前选中的档位刷新档位按钮样式和示意图
     */
    private void init() {
        List<StepsVo> addStepDevice = equipmentVo.getAddStepDevice();
        String aUrl = "";
        String bUrl = "";
        String abUrl = "";
        // A step name that never appears leaves its url empty and its options null.
        DisplayImageOptions aOptions = null, bOptions = null, abOptions = null;
        if (addStepDevice != null) {
            for (int i = 0; i < addStepDevice.size(); i++) {
                StepsVo stepsVo = addStepDevice.get(i);
                if ("A".equals(stepsVo.name)) {
                    aUrl = stepsVo.url;
                    // The chained assignment fills both the per-position options and the shared
                    // options field.
                    options = aOptions = displayer
                            .showImageOnFail(R.mipmap.icon_equipment_a)
                            .showImageForEmptyUri(R.mipmap.icon_equipment_a)
                            .build();
                } else if ("B".equals(stepsVo.name)) {
                    bUrl = stepsVo.url;
                    options = bOptions = displayer
                            .showImageOnFail(R.mipmap.icon_equipment_b)
                            .showImageForEmptyUri(R.mipmap.icon_equipment_b)
                            .build();
                } else if ("A_B".equals(stepsVo.name)) {
                    abUrl = stepsVo.url;
                    // Resetting both fallbacks to 0 stops the A or B icons set earlier in the loop
                    // from appearing for the A+B image.
                    options = abOptions = displayer.showImageOnFail(0).showImageForEmptyUri(0).build();
                }
            }
        }
        // Example: with steps ordered A, B, A_B and type 2, B is highlighted, nmPosition becomes
        // "B", and the B url is shown with the B fallback icon.
        switch (type) {
            case 0:
                // Case 0 turns every button grey and shows the first step's image with options.
                // Here that is whichever of A, B or A_B came last in the step list.
                if (equipmentVo.getAddStepDevice() != null && !addStepDevice.isEmpty()) {
                    ImageLoader.getInstance().displayImage(addStepDevice.get(0).url,
                            iv_showFigure, options);
                }
                tv_aFile.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                tv_bFile.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                tv_abFile.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                tv_aFile.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                tv_bFile.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                tv_abFile.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                break;
            case 1:
                tv_aFile.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_bFile.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                tv_abFile.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                tv_aFile.setBackgroundResource(R.drawable.main_bg_not_edge);
                tv_bFile.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                tv_abFile.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                nmPosition = "A";
                ImageLoader.getInstance().displayImage(aUrl, iv_showFigure, aOptions);
                break;
            case 2:
                tv_aFile.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                tv_bFile.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_abFile.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                tv_aFile.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                tv_bFile.setBackgroundResource(R.drawable.main_bg_not_edge);
                tv_abFile.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                nmPosition = "B";
                ImageLoader.getInstance().displayImage(bUrl, iv_showFigure, bOptions);
                break;
            case 3:
                tv_aFile.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                tv_bFile.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                tv_abFile.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_aFile.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                tv_bFile.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                tv_abFile.setBackgroundResource(R.drawable.main_bg_not_edge);
                nmPosition = "A+B";
                ImageLoader.getInstance().displayImage(abUrl, iv_showFigure, abOptions);
                break;
        }
    }

    /**
     * 获取档位绑定状态
     */
    private void taskStatus() {
        StringBuffer url = new StringBuffer(ConstantURLs.QRY_BIND_STATUS);
        // The typed number is trimmed and appended as the cdSph query parameter; an empty field
        // still sends the request.
        url.append("?cdSph=").append(et_number.getText().toString().trim());
        new OkHttpUtil(mContext, url.toString(), (OutputBean) null, new LoadDataCallback() {
            public void onLoadSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    JSONObject headerMap = jsonObject.getJSONObject("header");
                    if (headerMap.getInt("errcode") == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        ll_abFile.setVisibility(View.VISIBLE);
                        // Any status other than "1" counts as free.
                        tv_aBinding.setVisibility("1".equals(data.getString("aStatus")) ? View.VISIBLE : View.GONE);
                        tv_bBinding.setVisibility("1".equals(data.getString("bStatus")) ? View.VISIBLE : View.GONE);
                        tv_abBinding.setVisibility("1".equals(data.getString("abStatus")) ? View.VISIBLE : View.GONE);
                        // If A and B are both taken, the bind button is disabled and init runs
                        // with type unchanged, so the previous highlight stays.
                        if ("1".equals(data.getString("aStatus")) && "1".equals(data.getString("bStatus"))) {
                            DisplayUtil.showToast("该设备已被其他用户绑定");
                            tv_binding.setClickable(false);
                            tv_binding.setEnabled(false);
                            tv_binding.setBackgroundResource(R.drawable.gray_big_round_rect_gray);
                            init();
                        } else if ("1".equals(data.getString("abStatus"))) {
                            type = 0;
                            DisplayUtil.showToast("该设备已被其他用户绑定");
                            tv_binding.setClickable(false);
                            tv_binding.setEnabled(false);
                            tv_binding.setBackgroundResource(R.drawable.gray_big_round_rect_gray);
                            init();
                        } else {
                            // Otherwise binding is enabled and A+B is selected, even when A or B
                            // alone is taken. For example, aStatus "1", bStatus "0", abStatus "0"
                            // lands here with A marked bound and A+B highlighted.
                            type = 3;
                            tv_binding.setClickable(true);
                            tv_binding.setEnabled(true);
                            tv_binding.setBackgroundResource(R.drawable.main_bg_not_edge_b);
                            init();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            public void onLoadFailure(String errorMsg) {

            }
        }).getCloud();
    }
}
