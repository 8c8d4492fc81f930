/*
 * Shows the privacy-consent popup. Two links open the agreement pages in WebActivity; cancel exits
 * the app through AppManager; submit saves consent in shared preferences and then dismisses. The
 * popup is made non-focusable, and ButterKnife binding routes all four clicks to onViewClicked.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;

public class PrivacyProtectionPopWindow extends BasePopupWindow{

    @BindView(R.id.tvAgreement1)
    AppCompatTextView tvAgreement1;
    @BindView(R.id.tvAgreement2)
    AppCompatTextView tvAgreement2;
    @BindView(R.id.tvCancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;
    private boolean isCanBack=false;
    private SharedPreferencesUtil spUtil;

    public PrivacyProtectionPopWindow(Context context){
        super(context, R.layout.privacy_protection_pop, R.id.cv_root);
        ButterKnife.bind(this, view);
        // A non-focusable PopupWindow gets no key events, so the back key goes to the window
        // underneath instead of dismissing this popup.
        setFocusable(false);
        // Returning false leaves each touch unconsumed, so it still reaches the child views and
        // their click handlers.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });


        // The preferences store is opened under a fixed name, and the consent flag written on
        // submit is stored there.
        spUtil=new SharedPreferencesUtil(context,"permanentHBPDoctor");
    }

    /**
     * The binding class sends clicks on all four ids here, and the switch picks the action by view
     * id; any other id does nothing.
     */
    @OnClick({R.id.tvAgreement1, R.id.tvAgreement2, R.id.tvCancel, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAgreement1:
                mContext.startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", "https://cdn.vendor.example/ZLGDoctorAgreement.html")
                        .putExtra("title", "浙里管医生端服务条款"));
                break;
            case R.id.tvAgreement2:
                mContext.startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", "https://cdn.vendor.example/ZLGPrivacyClause.html")
                        .putExtra("title", "隐私保护条款"));
                break;
            case R.id.tvCancel:
                // Declining never dismisses the popup; it calls AppManager's appExit instead.
                AppManager.getAppManager().appExit();
                break;
            case R.id.tvSubmit:
                // The flag is saved as true only on submit, and before the popup closes; cancel
                // saves nothing.
                spUtil.setValue("isShowedPrivacyProtection",true);
                dismiss();
                break;
        }
    }

}
