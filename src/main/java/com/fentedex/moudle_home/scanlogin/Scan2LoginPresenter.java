/*
 * Drives the scan login steps over one request object parsed from the scanned text. Each scanLogin
 * call writes its step into that object, sends it as JSON and picks the delay-close or plain
 * dialog. On reply it shows the project name and finishes the activity once the server's step is
 * "2" or "9". For example, confirming sends step "2" without delay: a reply with step "2" closes
 * the screen, while a failure shows a toast because action is 0.
 */
package com.fentedex.moudle_home.scanlogin;

import android.text.TextUtils;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.moudle_home.entity.Scan2LoginVo;
import com.fentedex.moudle_home.entity.ScanRequestVo;

public class Scan2LoginPresenter extends BasePresenter<Scan2LoginModel, IScan2LoginView> {

    private Scan2LoginModel mModel;
    private IScan2LoginView mView;
    private Scan2LoginActivity mContext;
    /**
     * Parsed once in the constructor and reused by every step; it stays null for an empty scan
     * result, which turns every scanLogin call into a no-op.
     */
    private ScanRequestVo scanRequestVo;
    /**
     * Step returned by the latest reply, compared in onSuccess to decide whether to finish.
     */
    private String currentType;


    public Scan2LoginPresenter(String scanResult, IScan2LoginView mView, Scan2LoginActivity context) {
        super(mView);
        this.mView = mView;
        this.mContext = context;

        mModel = new Scan2LoginModel();
        if (!TextUtils.isEmpty(scanResult)) {
            scanRequestVo = GsonUtils.getInstance().formJson(scanResult, ScanRequestVo.class);
        }
    }


    public void scanLogin(String step, final boolean delay, int action) {
        if (null == scanRequestVo)
            return;

        // The step overwrites the previous value in the shared object, so each request carries
        // only the step it was called with.
        scanRequestVo.setStep(step);
        String requestStr = GsonUtils.getInstance().toJson(scanRequestVo);
        HttpReqHelper.<Scan2LoginVo>reqHttpResBean(mContext, mModel.scanLogin(requestStr), new HttpReqCallback<Scan2LoginVo>() {

            @Override
            public void onStart() {
                super.onStart();

                // delay selects the delay-close dialog, and the success and failure callbacks
                // close the same kind of dialog.
                if (delay)
                    mContext.showDelayCloseDialog();
                else
                    mContext.showDialog();
            }

            @Override
            public void onSuccess(Scan2LoginVo scan2LoginVo) {
                if (delay)
                    mContext.dismissDelayCloseDialog();
                else
                    mContext.dismissDialog();

                String nmProject = scan2LoginVo.getNmProject();
                currentType = scan2LoginVo.getStep();
                // An empty project name leaves the current texts as they are.
                if (!TextUtils.isEmpty(nmProject))
                    mView.updateTip(nmProject);

                if (TextUtils.equals(currentType, "2") || TextUtils.equals(currentType, "9"))
                    mContext.finish();
            }

            @Override
            public void onFailure(String errMsg, String msg, boolean netError) {

                if (delay)
                    mContext.dismissDelayCloseDialog();
                else
                    mContext.dismissDialog();

                // Only action 0 shows the failure message; other values, as used for the first
                // step and for cancel, fail silently.
                if (action == 0) {
                    mView.showToast(msg);
                }
            }
        });
    }


    /**
     * Clears the view and model references; the activity calls this from onDestroy.
     */
    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
