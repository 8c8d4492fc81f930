// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): the result of registering, with the push id.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private String pushId;

    public String getPushId() {
        return pushId;
    }
}
