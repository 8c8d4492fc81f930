/*
 * Shows a group chat screen whose name, member count and group id come from the query parameters
 * of the launching Intent's data URI. The right-hand settings icon opens CreatGroupActivity in
 * detail mode for this group with request code 101. When that screen returns result code 201, the
 * member count in the title is updated. A DelGroupEvent handled on the main thread closes the
 * screen.
 */
package com.fentedex.doctor.zlg.modules.main.home.chatgroup;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.bean.input.DelGroupEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群组聊天界面
 */
public class GroupChatActivity extends BaseAppCompatActivity {

    /**
     * Read from the "targetId" query parameter and passed on as the "ryGroupId" extra when the
     * settings screen is opened.
     */
    private String ryGroupId;
    /**
     * Kept so the title can be rebuilt with a new count after the settings screen returns.
     */
    private String groupNm;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_group_chat);
        tv_right.setVisibility(View.GONE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.icon_group_set);
        Intent intent = getIntent();
        // The Intent must carry a data URI, because the next lines read query parameters from it.
        Uri uri = intent.getData();
        App ryApp = (App) getApplication();
        groupNm = uri.getQueryParameter("title");
        String count = uri.getQueryParameter("count");
        ryGroupId = uri.getQueryParameter("targetId");
        // With title "Ward A" and count "5", the title shows "Ward A（5）" using full-width
        // brackets.
        setShownTitle(groupNm + "（" + count + "）");
        tv_title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GroupChatActivity.this, CreatGroupActivity.class);
                intent.putExtra("ryGroupId", ryGroupId);
                intent.putExtra("isYesDeatils", true);
                // Request code 101 is the same value that onActivityResult checks.
                startActivityForResult(intent, 101);
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 201) {
            // Falls back to 0 when the result carries no "count" extra, so the title would then
            // read "name（0）".
            int count = data.getIntExtra("count", 0);
            setShownTitle(groupNm + "（" + count + "）");
        }
    }

    /**
     * 关闭群聊
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(DelGroupEvent del) {
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}
