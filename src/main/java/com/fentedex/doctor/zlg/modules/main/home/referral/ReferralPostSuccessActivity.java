/*
 * Confirms that a reservation was submitted and offers a button to open its details. The id from
 * the launching intent is kept and forwarded to the detail screen when the button is tapped.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;

public class ReferralPostSuccessActivity extends BaseAppCompatActivity {

    private int id;
    @BindView(R.id.bt_go_detail)
    Button bt_go_detail;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_referral_post_success);
        setShownTitle("申请提交成功");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        bt_go_detail.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Defaults to -1 when the launcher sent no id, and that value is forwarded as is.
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_go_detail:
                startActivity(new Intent(this, ReferralDetailActivity.class).putExtra("id", id));
                // Finishing here means Back from the detail screen skips this confirmation.
                finish();
                break;
        }
    }
}
