/*
 * Screen titled with the userName extra that shows a fixed prompt and an invite button. Tapping
 * the button opens MyQcCodeActivity2. processLogic makes the attestation area visible and fills
 * its texts.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.modules.main.home.qrcode.MyQcCodeActivity2;

public class PatientChatActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_marked_words)
    TextView tv_marked_words;
    @BindView(R.id.ll_attestation)
    LinearLayout ll_attestation;
    @BindView(R.id.bt_attestation)
    Button bt_attestation;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_card);
        setRightTextVisibility(false);
        //获取从上个页面传来的数据
        String nameTitle = getIntent().getStringExtra("userName");
        setShownTitle(nameTitle);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // The activity itself is the listener, so the tap goes to onClick, which routes it by view
        // ID.
        bt_attestation.setOnClickListener(this);
    }



    @Override
    protected void processLogic() {
        ll_attestation.setVisibility(View.VISIBLE);
        tv_marked_words.setText("该患者还未报到，请分享您的\n" + "识别码邀请患者报到");
        bt_attestation.setText("邀请患者报到");
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this screen then acts only on the invite button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_attestation:
                    Intent intent = new Intent(mContext, MyQcCodeActivity2.class);
                    startActivity(intent);
                break;
        }
    }
}
