/*
 * A static page for joining a doctor team. It sets the title and shows one of two empty-state
 * drawables, chosen by ProjectConfig.isNetLessee(). Its listener setup, data loading and click
 * handling do nothing.
 */
package com.fentedex.moudle_home.team;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.moudle_home.R;

/**
 * @类名描述: 加入医生团队
 */
public class AddDoctorTeamActivity extends BaseActivity {



    private ImageView iv_empty;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_doctor_team;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("加入医生团队");
        // Only the drawable differs between the two configurations; the same ImageView shows it.
        int emptyRes = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;
        iv_empty = findViewById(R.id.iv_empty);
        iv_empty.setImageResource(emptyRes);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {

    }
}
