/*
 * Screen for managing the local signing certificate: it sets its layout and title, and each public
 * handler taking a View forwards to one CaUtil operation, which is the method shape Android's
 * layout onClick attribute expects. Clearing the certificate asks for confirmation first.
 */
package com.fentedex.doctor.zlg.cloudroom;

import android.content.DialogInterface;
import android.view.View;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.cloudroom.utils.CaUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

public class SettingCaActivity extends BaseAppCompatActivity {

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_ca);
        setShownTitle("设置签名信息");
        // Hides the right-hand title text that the base activity provides.
        setRightTextVisibility(false);
    }

    @Override
    protected void processLogic() {

    }

    public void goCertUpdate(View v) {
        CaUtil.goCertUpdate(this);
    }

    public void goLookCert(View v) {
        CaUtil.goLookCert(this);
    }

    public void goLookCertSignature(View v) {
        CaUtil.goLookCertSignature(this);
    }

    public void goModifyCertSignature(View v) {
        CaUtil.goSetCertSignature(this);
    }

    public void goModifyCertPassword(View v) {
        CaUtil.setPassword(this);
    }

    public void goCleanUpdate(View v) {
        // The certificate is cleared only from the positive "清除" button. The negative button just
        // dismisses the dialog, so cancelling changes nothing.
        DisplayUtil.showIOSAlertDialog(mContext, "警告", "点击清除本地证书弹出警告：“清除本地证书后您将无法进行签名，需要重新设置签名信息才能正常使用，确定清除本地证书吗?", "清除", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The success toast is shown as soon as clearCert returns, without checking any
                // result.
                CaUtil.clearCert();
                DisplayUtil.showToast("清除本地证书成功");
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
