// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): a status report the receiver gets.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
