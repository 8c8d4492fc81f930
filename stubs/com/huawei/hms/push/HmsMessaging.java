// Stand-in for Huawei HMS push (com.huawei.hms): plain, HMS is not available, so turning push on fails at once.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return new Task<>();
    }
}
