/*
 * Shows an electronic prescription image taken from the third comma-separated part of elecUrl,
 * with default and error placeholders. Tapping the check button opens that same image full screen.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.prescribe.R;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;

/**
 * 描述：电子处方
 */
public class ElecPrescriptionActivity extends BaseActivity {

    private ImageView ivPrescribe;
    private TextView tvCheck;

    /**
     * The parts of elecUrl split on commas; this stays null when elecUrl is null or empty.
     */
    private String[] pathArray;

    @Autowired(name = "elecUrl")
    String elecUrl;

    @Override
    public int getLayoutId() {

        return R.layout.gxy_jzgx_activity_elec_prescribe;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivPrescribe = findViewById(R.id.iv_prescribe);
        tvCheck = findViewById(R.id.tv_check);

    }

    @Override
    public void setListener() {
        tvCheck.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_elc_recipe));

        if (!TextUtils.isEmpty(elecUrl)) {
            pathArray = elecUrl.split(",");

            // Only index 2 is used. For example, "a,b,c" loads "c"; a value with fewer than three
            // parts leaves the image unloaded.
            if (pathArray.length > 2) {
                GlideUtils.loadImageUrl(this, pathArray[2], ivPrescribe, R.drawable.gxy_jzgx_ic_elec_default, R.drawable.gxy_jzgx_ic_load_err);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.tv_check) {
            // This guards both the empty-url case and the too-few-parts case, so the viewer never
            // reads a missing index.
            if (pathArray == null || pathArray.length <= 2) {
                return;
            }

            ArrayList<String> imgUrls = new ArrayList<>();
            imgUrls.add(pathArray[2]);

            // The viewer gets a one-item list and opens at position 0.
            PhotoUtils.showBigPicture(this, imgUrls, 0, false);
        }
    }

}
