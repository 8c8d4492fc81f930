/*
 * Launchers for the message module. Each opens a fixed route through ModuleRouter, and only the
 * chat page is started for a result, under the caller's request code.
 */
package com.fentedex.common.route.moudle;

import android.app.Activity;

import com.jzgx.router.config.ModuleBundle;
import com.jzgx.router.router.ModuleRouter;

/**
 * 消息模块
 */
public class MsgIntent {

    public static void openMessageCenterActivity() {
        ModuleRouter.newInstance("/moudle_msg/profile/MessageCenterActivity").navigation();
    }

    public static void openDocPatChatActivity(Activity activity, int requestCode) {
        ModuleRouter.newInstance("/moudle_msg/profile/DocPatChatActivity")
                .navigation(activity, requestCode);
    }

    /**
     * 点击系统消息进入详情
     */
    public static void openMessageDetailsActivity(ModuleBundle bundle) {
        // The caller builds the whole bundle, so its keys must match what the details page reads.
        ModuleRouter.newInstance("/moudle_msg/profile/MessageDetailsActivity").withBundle(bundle).navigation();
    }


}
