// Stand-in for the maker's QR scanner screen (com.jzgx.qrcode): there is no camera here, so the
// code is entered as the camera would read it; "确定" answers it as the scanner's result.
package com.jzgx.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScanActivity extends Activity {

    public static final int REQUEST_SCAN = 0x3c0d;
    public static final String RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("扫一扫");
        EditText code = new EditText(this);
        code.setId(android.R.id.input);
        code.setHint("二维码内容");
        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(RESULT, code.getText().toString()));
            finish();
        });
        root.addView(title);
        root.addView(code);
        root.addView(confirm);
        setContentView(root);
    }
}
