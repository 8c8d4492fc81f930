package com.fentedex.doctor.zlg.modules.main.home.consultation;

import android.view.View;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;

/**
 * The remote consultation's meeting room (extras token, channelId, uid). Hanging up returns result
 * 200, which the detail screen takes as the end of the meeting; leaving by back returns nothing.
 * No video engine is part of this build, so the room carries no media.
 */
public class ConsultationVideoRoomActivity extends BaseAppCompatActivity {
    public static final int RESULT_ENDED = 200;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_consultation_video_room);
        setShownTitle("远程会诊");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        ((TextView) findViewById(R.id.tv_channel)).setText("会议号：" + getIntent().getStringExtra("channelId"));
    }

    @Override
    protected void addListener() {
        findViewById(R.id.bt_hang_up).setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_hang_up) {
            setResult(RESULT_ENDED);
            finish();
        }
    }
}
