/*
 * Route paths for the messaging module: its main service and the message center, doctor-patient
 * chat and message details screens, all in the moudle_msg group.
 */
package com.fentedex.common.route.provider;

import com.fentedex.common.route.provider.base.IFragmentProvider;

public interface IMsgProvider extends IFragmentProvider {

    String MSG_MAIN_SERVICE = "/moudle_msg/main/service";

    String MSG_PROFILE_MESSAGE_CENTER_ACTIVITY = "/moudle_msg/profile/MessageCenterActivity";
    String MSG_PROFILE_DOC_PAT_CHAT_ACTIVITY = "/moudle_msg/profile/DocPatChatActivity";
    String MSG_PROFILE_MESSAGE_DETAILS_ACTIVITY = "/moudle_msg/profile/MessageDetailsActivity";
}
