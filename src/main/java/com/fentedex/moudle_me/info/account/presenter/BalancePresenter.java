/*
 * Loads the user's balance and uses the cached result to open a withdrawal-rules web page or the
 * withdrawal screen. balance() has to succeed first: openWithdrawalInstruction refuses with a
 * toast while no balance is cached. toWithdrawal routes the user by physician authentication
 * state. In-progress or missing authentication gets a dialog, a failed one goes to the status
 * screen, and a completed one goes on to withdrawal.
 */
package com.fentedex.moudle_me.info.account.presenter;

import android.content.DialogInterface;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.AuthenticationUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BalanceVo;
import com.fentedex.moudle_me.entity.WithdrawalRulesVo;
import com.fentedex.moudle_me.info.account.AccountActivity;
import com.fentedex.moudle_me.info.account.model.BalanceModel;
import com.fentedex.moudle_me.info.account.view.IBalanceView;

public class BalancePresenter extends BasePresenter<BalanceModel, IBalanceView> {
    private BalanceModel mModel;
    private IBalanceView mView;
    private AccountActivity mContext;
    /**
     * Holds the last BalanceVo from balance(); it is null until the first success and keeps its
     * old value when a later request fails.
     */
    private BalanceVo balance;

    public BalancePresenter(IBalanceView iView, AccountActivity activity) {
        super(iView);
        this.mView = iView;
        this.mContext = activity;
        mModel = new BalanceModel();
    }

    /**
     * 获取余额
     */
    public void balance() {
        HttpReqHelper.reqHttpResBean(mContext, mModel.balance(), new HttpReqCallback<BalanceVo>() {
            @Override
            public void onSuccess(BalanceVo vo) {
                // Both callbacks close the activity's delayed dialog, so it is dismissed whether
                // the request succeeds or fails.
                mContext.dismissDelayCloseDialog();
                balance = vo;
                mView.updateBalance(balance);
            }

            @Override
            public void onFailure(String errorCode, String msg, boolean isNetError) {
                mView.showToast(msg);
                mContext.dismissDelayCloseDialog();
            }
        });
    }

    /**
     * 提现说明
     */
    public void openWithdrawalInstruction() {
        if (balance == null) {
            mContext.showToast(R.string.gxy_jzgx_get_withdrawal_desc_fail);
            return;
        }
        WithdrawalRulesVo vo = balance.getDrawApplyRulesVo();
        // Each withdrawal rule field is joined onto the page address as a query parameter by plain
        // string concatenation, so the web page can show the rules.
        String url = "https://cdn.vendor.example/explain/txsm.html?allowStart=" + vo.getAllowStart()
                + "&allowEnd=" + vo.getAllowEnd()
                + "&monQuotaMax=" + vo.getMonQuotaMax()
                + "&onceQuotaMax=" + vo.getOnceQuotaMax()
                + "&monDrawTimesMax=" + vo.getMonDrawTimesMax()
                + "&tips=" + vo.getTips()
                + "&createTime=" + vo.getCreateTime()
                + "&dayQuotaMax=" + vo.getDayQuotaMax()
                + "&onceQuotaMin=" + vo.getOnceQuotaMin();
        CommonIntent.openBaseWebViewActivity(url,
                mContext.getString(R.string.gxy_jzgx_withdrawal_instructions));
        AppUtils.mobclickAgent("hmtc_ysapp_18002");
    }

    /**
     * 跳转提现
     */
    public void toWithdrawal() {
        // States are checked in this order: authentication in progress shows a notice, failed
        // authentication opens the status screen, completed authentication proceeds, and any other
        // state prompts the user to get certified.
        if (AuthenticationUtils.isPhysicianAuthing()) {
            initAuthingDialog(mContext.getString(R.string.gxy_jzgx_authing_desc));
        } else if (AuthenticationUtils.isPhysicianAuthFail()) {
            MeIntent.openAuthStatusActivity(0, false);
        } else if (AuthenticationUtils.physicianAuthCompleteResult()) {
            if (balance != null) {
                int count = balance.getUntreatedCount();
                // An untreated count of 1 or more blocks navigation with a toast; only a count of
                // 0 opens the withdrawal screen, passing the balance as JSON.
                if (count < 1) {
                    MeIntent.openWithdrawalActivity(GsonUtils.getInstance().toJson(balance));
                } else {
                    mContext.showToast(R.string.gxy_jzgx_withdrawal_ing);
                }
            } else {
                // If no balance is cached yet, the withdrawal screen still opens and the
                // untreated-count check is skipped.
                MeIntent.openWithdrawalActivity(GsonUtils.getInstance().toJson(balance));
            }
        } else {
            initCertifyDialog(mContext.getString(R.string.gxy_jzgx_withdrawal_certify));
        }
    }


    /**
     * The confirm button dismisses the dialog and opens authentication with two empty arguments;
     * cancel only dismisses.
     */
    private void initCertifyDialog(String content) {
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext,
                "",
                content,
                mContext.getString(R.string.gxy_jzgx_ca_setto_certify),
                mContext.getString(R.string.gxy_jzgx_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MeIntent.openAuthenticationActivity("", "");
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * A notice with one button that only dismisses the dialog; no action follows.
     */
    private void initAuthingDialog(String content) {
        CommonDialog.showIOSAlertDialogSingleBtn(mContext, "", content, mContext.getString(R.string.gxy_jzgx_ca_setiknow),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4, 0);
    }
}
