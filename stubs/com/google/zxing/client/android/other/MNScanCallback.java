// Stand-in for MNScanner (MNZXingCode, package com.google.zxing.client.android, not served): the result of a scan: 0 with the text, 1 with an error, 2 cancelled.
package com.google.zxing.client.android.other;

import android.content.Intent;

public interface MNScanCallback {
    void onActivityResult(int resultCode, Intent data);
}
