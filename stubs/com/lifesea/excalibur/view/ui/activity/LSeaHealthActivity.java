// Stand-in for the Lifesea health-record SDK (com.lifesea.excalibur, not served): plain, the health-record screen
// says the service is unavailable and closes.
package com.lifesea.excalibur.view.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.lifesea.excalibur.basis.activity.BasisActivity;

public class LSeaHealthActivity extends BasisActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "健康档案服务不可用", Toast.LENGTH_SHORT).show();
        finish();
    }
}
