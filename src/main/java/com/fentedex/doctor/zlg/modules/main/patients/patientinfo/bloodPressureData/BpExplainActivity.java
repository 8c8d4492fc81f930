/*
 * Shows a static explanation screen for the blood pressure rules, with content chosen by the
 * "cdStru" value read from shared preferences. When cdStru is 2, only the second image is made
 * visible. For any other value, the first image and a hint block are shown, and the hint text is
 * built from the morning and night time windows held in static fields of FragLineNewChart.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

public class BpExplainActivity extends BaseAppCompatActivity {

    @BindView(R.id.ivContent1) AppCompatImageView ivContent1;
    @BindView(R.id.ivContent2) AppCompatImageView ivContent2;
    @BindView(R.id.llHint) LinearLayout llHint;
    @BindView(R.id.tvHint) AppCompatTextView tvHint;

    private int cdStru;

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bp_explain);
        setRightTextVisibility(false);
        setShownTitle("血压规则");
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_12004");
        cdStru = sharedPreferencesUtil.getValue("cdStru", Integer.class);
        // Nothing here hides the views of the branch not taken; only the chosen branch changes
        // visibility.
        if (cdStru == 2) {
            ivContent2.setVisibility(View.VISIBLE);
        } else {
            ivContent1.setVisibility(View.VISIBLE);
            llHint.setVisibility(View.VISIBLE);
            // The four times are read from FragLineNewChart's static fields when this runs, so the
            // text shows whatever values that class holds at that moment.
            tvHint.setText("血压规范测量是指患者每周至少一天家庭自测血压4次以上，建议患者早上起床后（" +
                    FragLineNewChart.morningStart + "-" + FragLineNewChart.morningEnd + "）" +
                    "和晚上睡觉前（" + FragLineNewChart.nightStart + "-" + FragLineNewChart.nightEnd +"）各测量血压2次。");
        }
    }
}
