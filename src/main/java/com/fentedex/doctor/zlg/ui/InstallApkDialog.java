/*
 * Builds an app-upgrade prompt entirely in its constructor. It fills the view fields, stretches
 * the window to full width and blocks dismissal by back press or outside touch. isForce hides the
 * cancel option, so the prompt can only be left through upgrading. Tapping upgrade swaps the
 * button row for the progress bar and calls the UploadListener given through setListener. Callers
 * then drive setProgress and fill the text through setDescribe and setVersion.
 */
package com.fentedex.doctor.zlg.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;

public class InstallApkDialog extends Dialog {

    private TextView tv_describe;
    private LinearLayout ll_install;
    private ProgressBar pb_load;
    private TextView tv_version;
    private TextView tv_versionSize;
    private TextView tv_cancel;
    private TextView tv_upgrade;

    private UploadListener uploadListener;

    public interface UploadListener {
        void upLoad();
    }

    public InstallApkDialog(@NonNull Context context, boolean isForce) {
        super(context, R.style.Style_Dialog);
        setContentView(R.layout.transitlibrary_dialog_install_apk);
        tv_describe = findViewById(R.id.tv_describe);
        ll_install = findViewById(R.id.ll_install);
        pb_load = findViewById(R.id.pb_load);
        tv_version = findViewById(R.id.tv_version);
        tv_versionSize = findViewById(R.id.tv_versionSize);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_upgrade = findViewById(R.id.tv_upgrade);
        // The progress bar stays hidden until upgrade is tapped.
        pb_load.setVisibility(View.GONE);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // -1 is the value of MATCH_PARENT, so the dialog spans the screen width.
        lp.width = (-1);//屏幕的宽度给对话框

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);//设置对话框显示的位置
        window.setAttributes(lp);
        // With both disabled, only the cancel text can close the dialog, and when isForce hides
        // it, nothing in this class can.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        if (isForce){
            tv_cancel.setVisibility(View.GONE);
        }else {
            tv_cancel.setVisibility(View.VISIBLE);
        }
        tv_cancel.setOnClickListener(v -> dismiss());
        // The view swap happens even with no listener set, so setListener has to be called before
        // the user can tap.
        tv_upgrade.setOnClickListener(v -> {
            pb_load.setVisibility(View.VISIBLE);
            ll_install.setVisibility(View.GONE);
            if (null != uploadListener) {
                uploadListener.upLoad();
            }
        });
    }

    public void setProgress(int progress) {
        // Animated setProgress exists only from API 24 (N); older versions jump straight to the
        // value.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            pb_load.setProgress(progress,true);
        }else{
            pb_load.setProgress(progress);
        }
    }

    public void setDescribe(String describe) {
        tv_describe.setText(describe);
    }

    public void setVersion(String version) {
        // replace("", ".") puts a dot around every character, so "123" becomes ".1.2.3." and the
        // substring removes the outer dots to give "1.2.3". A multi-digit version such as "110"
        // becomes "1.1.0".
        String ver = "最新版本：" + version.replace("","." ).substring(1,version.replace("","." ).length()-1);
        tv_version.setText(ver);
    }

    public void setListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }
}
