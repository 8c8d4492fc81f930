/*
 * Drives a withdrawal screen. It loads the user's withdrawal status and then the withdrawal rules,
 * checks each entered amount against the balance and the limits, and runs a flow of preview
 * dialog, confirm, password entry and submit. withdrawlStatus must run first, because its success
 * calls withdrawlRule, which reads the cached status. The card and account identifiers given to
 * WithdrawalPre are kept in fields and reused by withdrawal, so WithdrawalPre must come before
 * withdrawal. Results reach IWithdrawalView as loading state, toasts, quota text and button state.
 */
package com.fentedex.moudle_me.info.account.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.common.widget.pay.AmountUtils;
import com.fentedex.common.widget.pay.OnInputFinished;
import com.fentedex.common.widget.pay.PaymentDialog;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BalanceVo;
import com.fentedex.moudle_me.entity.WithdrawalPreVo;
import com.fentedex.moudle_me.entity.WithdrawalRulesVo;
import com.fentedex.moudle_me.entity.WithdrawalStatusVo;
import com.fentedex.moudle_me.info.account.WithdrawalActivity;
import com.fentedex.moudle_me.info.account.model.WithdrawalModel;
import com.fentedex.moudle_me.info.account.view.IWithdrawalView;
import com.fentedex.moudle_me.widget.WithdrawalDialog;
import com.jzgx.http.helper.RxPartMapUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class WithdrawalPresenter extends BasePresenter<WithdrawalModel, IWithdrawalView> {

    /**
     * The rules, status and balance fields are filled by the constructor and network callbacks,
     * then read by later calls, so their values depend on which requests have already finished.
     */
    private IWithdrawalView mView;
    private WithdrawalActivity mContext;
    private WithdrawalModel mModel;
    private WithdrawalRulesVo withdrawalRulesVo;
    private WithdrawalStatusVo withdrawalStatusVo;
    /**
     * Comes from the constructor; when null, parseAmountStatus stops after the monthly text and
     * never changes the button.
     */
    private BalanceVo balance;
    /**
     * Set only by WithdrawalPre and sent again by withdrawal; both stay null until WithdrawalPre
     * runs.
     */
    private String idAccountCard;
    private String noAccount;

    public WithdrawalPresenter(IWithdrawalView view, WithdrawalActivity context, BalanceVo vo){
        super(view);
        mView = view;
        mContext=context;
        balance=vo;
        mModel=new WithdrawalModel();
    }

    /**
     * Stores both identifiers first so a later withdrawal call sends the same ones, then posts
     * them; a successful reply opens the preview dialog with the returned data.
     */
    public void WithdrawalPre(String idAccountCard,String noAccount){
        this.idAccountCard=idAccountCard;
        this.noAccount=noAccount;
        Map<String,Object> params=new HashMap<>();
        params.put("idAccountCard",idAccountCard);
        params.put("noAccount",noAccount);

        RequestBody body = RxPartMapUtils.toRequestBody(params);
        HttpReqHelper.reqHttpResBean(mContext,mModel.withdrawlPre(body),new HttpReqCallback<WithdrawalPreVo>(){
            @Override
            public void onStart() {
                super.onStart();
                mView.show();
            }

            @Override
            public void onSuccess(WithdrawalPreVo data) {
                mView.diss();
                initWithdrawalPreDialog(data);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mView.diss();
                mView.showToast(msg);
            }
        });
    }

    /**
     * Sends the stored identifiers plus the entered password. The password reaches here only
     * through the payment dialog's input callback.
     */
    public void withdrawal(String password){

        Map<String,Object> params=new HashMap<>();
        params.put("idAccountCard",idAccountCard);
        params.put("noAccount",noAccount);
        params.put("psw",password);
        RequestBody body = RxPartMapUtils.toRequestBody(params);
        HttpReqHelper.reqHttpResBean(mContext,mModel.withdrawal(body),new HttpReqCallback<Object>(){
            @Override
            public void onStart() {
                super.onStart();
                mView.show();
            }

            @Override
            public void onSuccess(Object data) {
                mView.diss();
                // The success text takes the tips value from the cached rules, or the literal "5"
                // when the rules never loaded.
                String  tips = withdrawalRulesVo!=null ? withdrawalRulesVo.getTips() : "5";
                String  withdrawalSuccess = String.format(mContext.getString(R.string.gxy_jzgx_withdrawal_success),tips);
                mContext.showToast(withdrawalSuccess);
                mView.finishActivity();
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mView.diss();
                // Only this failure code opens the wrong-password dialog, which offers re-entry;
                // every other failure, including network errors, just shows the message.
                if(TextUtils.equals(code,"0000000210")){
                    initErrorPasswordDialog(msg);
                }else {
                    mView.showToast(msg);
                }
            }
        });
    }

    /**
     * Called from withdrawlStatus's success so both objects are normally cached here. Worked
     * example: monQuotaMax "5000", monthTotal "1200", monDrawTimesMax 3, monthDrawTime 1 gives
     * 3800 amount left and 2 withdrawals left for the monthly text.
     */
    public void withdrawlRule(){
        HashMap<String, Object> map = new HashMap<>();
        HttpReqHelper.reqHttpResBean(mContext,mModel.withdrawalRule(map),new HttpReqCallback<WithdrawalRulesVo>(){
            @Override
            public void onSuccess(WithdrawalRulesVo data) {
                // Closes the loading state even though this request has no onStart; the status
                // request that chains here does not close it on success either.
                mView.diss();
                withdrawalRulesVo=data;
                mView.updateOnceQuota(AmountUtils.getWithdrawalApply(withdrawalRulesVo.getOnceQuotaMin()));

                String  monthMoneyNum="0";
                int monthTimeNum=0;
                // When the rules load but the status is missing, the else branch sends state 0
                // with empty text instead of monthly figures.
                if(withdrawalRulesVo!=null && withdrawalStatusVo!=null){
                    int monthDrawTime = withdrawalStatusVo.getMonthDrawTime();
                    monthTimeNum=withdrawalRulesVo.getMonDrawTimesMax()-monthDrawTime;

                    String monthTotal = withdrawalStatusVo.getMonthTotal();
                    // An empty total becomes "0" so Double.parseDouble does not throw on an empty
                    // string.
                    if(TextUtils.isEmpty(monthTotal)){
                        monthTotal="0";
                    }
                    double money = AmountUtils.sub(Double.parseDouble(withdrawalRulesVo.getMonQuotaMax()), Double.parseDouble(monthTotal));

                    // Negative remainders are clamped: a month total of 5200 against a 5000
                    // maximum gives -200, shown as 0; the remaining count is clamped the same way.
                    money =AmountUtils.compare(money,0d)==-1 ? 0d:money;
                    monthTimeNum = monthTimeNum<0 ?0 :monthTimeNum;
                    monthMoneyNum= AmountUtils.moneyFormat(new BigDecimal(money),2);
                    String  monthMoney = String.format(mContext.getString(R.string.gxy_jzgx_withdrawal_month),monthMoneyNum,monthTimeNum);
                    mView.updateTvNum(1,monthMoney);
                }else {
                    //未获取到当月余额和次数
                    mView.updateTvNum(0,"");
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mView.diss();
                mView.showToast(msg);
            }
        });
    }

    /**
     * Sends an empty parameter map; on success it caches the status and then requests the rules,
     * so the rules callback can combine both.
     */
    public void withdrawlStatus(){
        HashMap<String, Object> map = new HashMap<>();
        HttpReqHelper.reqHttpResBean(mContext,mModel.withdrawalStatus(map),new HttpReqCallback<WithdrawalStatusVo>(){
            @Override
            public void onSuccess(WithdrawalStatusVo data) {
                withdrawalStatusVo=data;
                withdrawlRule();
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mView.diss();
                mView.showToast(msg);
            }
        });
    }

    /**
     * 打开提现说明
     */
    public void openWithdrawalInstruction() {
        // Without cached rules there are no values for the page, so only a failure toast is shown.
        if (withdrawalRulesVo == null) {
            mContext.showToast(R.string.gxy_jzgx_get_withdrawal_desc_fail);
            return;
        }
        // The query string is built by concatenating the rule values as they are, with no URL
        // encoding.
        String url = "https://cdn.provider.example/explain/txsm.html?" +
                "allowStart=" + withdrawalRulesVo.getAllowStart() +//  时间
                "&allowEnd=" + withdrawalRulesVo.getAllowEnd() + //  时间
                "&monQuotaMax=" + withdrawalRulesVo.getMonQuotaMax() +
                "&onceQuotaMax=" + withdrawalRulesVo.getOnceQuotaMax() +
                "&monDrawTimesMax=" + withdrawalRulesVo.getMonDrawTimesMax() +
                "&tips=" + withdrawalRulesVo.getTips() +
                "&createTime=" + withdrawalRulesVo.getCreateTime() +
                "&dayQuotaMax=" + withdrawalRulesVo.getDayQuotaMax() +
                "&onceQuotaMin=" + withdrawalRulesVo.getOnceQuotaMin();

        CommonIntent.openBaseWebViewActivity(url, mContext.getString(R.string.gxy_jzgx_withdrawal_instructions));
        // Records an analytics event through AppUtils after the web page is opened.
        AppUtils.mobclickAgent("hmtc_ysapp_18002");
    }

    /**
     * 提现时间处理
     */
    public void parseWithdrawalTime() {
        // Same guard as the instruction page: nothing can be checked until the rules are cached.
        if (withdrawalRulesVo == null) {
            mContext.showToast(R.string.gxy_jzgx_get_withdrawal_desc_fail);
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);      //  获取当前的时间是 几号

        int allowStart = withdrawalRulesVo.getAllowStart();
        int allowEnd = withdrawalRulesVo.getAllowEnd();
        // Both ends are inclusive: with allowStart 5 and allowEnd 20, days 5 through 20 return
        // silently, and day 21 shows the allowed window.
        if (today >= withdrawalRulesVo.getAllowStart() && today <= withdrawalRulesVo.getAllowEnd()) {
            return;
        }

        String forbidTime = String.format(mContext.getString(R.string.gxy_jzgx_withdrawal_times),allowStart,allowEnd);
        mContext.showToast(forbidTime);

    }


    /**
     * The dialog comes from getInstance and is loaded with the preview data; its confirm button
     * moves on to password entry.
     */
    private void initWithdrawalPreDialog(WithdrawalPreVo data){
        WithdrawalDialog dialog=WithdrawalDialog.getInstance(mContext);
        dialog.loadData(data);
        dialog.setConfirmClickListener(new WithdrawalDialog.ConfirmClickListener() {
            @Override
            public void confirmClick() {
                initPaymentDialog();
                AppUtils.mobclickAgent("hmtc_ysapp_180011");
            }
        });
        dialog.show();
        // The analytics event fires when the preview is shown, separate from the confirm-click
        // event.
        AppUtils.mobclickAgent("hmtc_ysapp_180010");
    }

    /**
     * Also reused by the re-input button of the wrong-password dialog, so every retry goes through
     * a fresh password entry.
     */
    private void initPaymentDialog(){
        PaymentDialog paymentDialog = PaymentDialog.getInstance(mContext);
        paymentDialog.setOnInputFinished(new OnInputFinished() {
            @Override
            public void inputFinished(String password) {
                paymentDialog.dismiss();
                // The input is cleared before submitting, so if the dialog opens again after a
                // wrong password, it starts empty.
                paymentDialog.cleanPsd();
                withdrawal(password);
            }
        });
        paymentDialog.show();
    }

    private void initErrorPasswordDialog(String msg){
        // The first button opens the transaction-password reset screen and the second reopens
        // password entry; both dismiss this dialog first.
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext,mContext.getString(R.string.gxy_jzgx_error_password), msg,
                mContext.getString(R.string.gxy_jzgx_reset_password), mContext.getString(R.string.gxy_jzgx_re_input), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //回调接口跳转页面
                        MeIntent.openDealPasswordActivity(mContext.getResources().getString(R.string.gxy_jzgx_reset_transaction_pwd));
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        initPaymentDialog();
                    }
                });
    }


    /**
     * Updates the monthly text, then disables the button with the first rule that fails, in this
     * order: balance, single maximum, today's remaining amount, monthly maximum, single minimum,
     * monthly count. Example: balance 1000, onceQuotaMax 500 and input 600 pass the balance check
     * but fail the single maximum, so the single-limit message appears.
     */
    public void parseAmountStatus(String withdrawalApply){
        // Without both cached objects, only the monthly text is reset; the button state is left
        // unchanged.
        if(withdrawalRulesVo==null || withdrawalStatusVo==null){
            mView.updateTvNum(0,"");
            return;
        }


        // Empty input is treated as 0; this flag also keeps the minimum-amount check from firing
        // while the field is empty.
        boolean isEmpty = TextUtils.isEmpty(withdrawalApply);
        //用户输入的金额
        double applyWithdrawal = Double.parseDouble(isEmpty ? "0" : withdrawalApply);
        //用户已经申请的 金额
        String monthTotal = withdrawalStatusVo.getMonthTotal();
        if(TextUtils.isEmpty(monthTotal)){
            monthTotal="0";
        }
        // Today's total gets the same empty-to-zero treatment, so parsing it below cannot fail on
        // blank data.
        String todayTotal = withdrawalStatusVo.getTodayTotal();
        if(TextUtils.isEmpty(todayTotal)){
            todayTotal="0";
        }

        double monthApplyDouble = Double.parseDouble(monthTotal);
        double todayApplyDouble = Double.parseDouble(todayTotal);
        //输入的金额+当月已经申请的金额
        double monthShouldWithdrawalDouble = AmountUtils.add(applyWithdrawal, monthApplyDouble);
        //服务器返回的 当月 次数
        int monthDrawTime = withdrawalStatusVo.getMonthDrawTime();

        // Used in the monthly text and the final count check, after being clamped to 0 or more.
        int monthTimeNum=withdrawalRulesVo.getMonDrawTimesMax()-monthDrawTime;
        double monthMax = Double.parseDouble(withdrawalRulesVo.getMonQuotaMax());
        //当月剩余可提现额度
        double monthLeftDouble = AmountUtils.sub(monthMax, monthApplyDouble);


        //当月已申请金额超过当月额度时,将monthLeftDouble=0
        monthLeftDouble =AmountUtils.compare(monthLeftDouble,0d)==-1 ? 0d:monthLeftDouble;
        //monthTimeNum<0  说明用户真实提现的次数已经满了
        monthTimeNum = monthTimeNum<0 ?0 :monthTimeNum;
        String money=AmountUtils.moneyFormat(new BigDecimal(monthLeftDouble),2);
        String  monthMoney = String.format(mContext.getString(R.string.gxy_jzgx_withdrawal_month),money,monthTimeNum);
        mView.updateTvNum(1,monthMoney);

        //单笔提现额度
        double oncedaylimit = Double.parseDouble(withdrawalRulesVo.getOnceQuotaMax());
        //当天提现额度
        double todaylimit = Double.parseDouble(withdrawalRulesVo.getDayQuotaMax());
        //当笔最小限额
        double onceQuotaMin = Double.parseDouble(withdrawalRulesVo.getOnceQuotaMin());

        // Placed after the monthly text update, so a missing balance still refreshes the quota
        // line.
        if(balance==null){
            return;
        }

        //当天最大限额 - 已经提现的额度
        double todayshouldLeft = AmountUtils.sub(todaylimit, todayApplyDouble);
        // The balance arrives as a string and is parsed here; a compare result of 1 means the
        // input is larger.
        boolean isBigBalance = AmountUtils.compare(applyWithdrawal, Double.parseDouble(balance.getBalance())) == 1;

        //余额不足
        if(isBigBalance){
            mView.updateBtnStatus(false,0,mContext.getString(R.string.gxy_jzgx_more_account_balance));
            return;
        }

        //当笔最大限额
        if(AmountUtils.compare(applyWithdrawal,oncedaylimit)==1){
            String  mostWithdrawal = String.format(mContext.getString(R.string.gxy_jzgx_more_single_quota),AmountUtils.moneyFormat(new BigDecimal(oncedaylimit),2));
            mView.updateBtnStatus(false,0,mostWithdrawal);
            return;
        }


        //当天可提现最大限额
        if(AmountUtils.compare(applyWithdrawal,todayshouldLeft)==1){
            // The message shows the full daily limit, while the check uses today's limit minus the
            // amount already applied today.
            String  mostOneDayWithdrawal = String.format(mContext.getString(R.string.gxy_jzgx_more_onceday_quota),AmountUtils.moneyFormat(new BigDecimal(todaylimit),2));
            mView.updateBtnStatus(false,0,mostOneDayWithdrawal);
            return;
        }

        //当月最大限额
        if(AmountUtils.compare(monthShouldWithdrawalDouble,monthMax)==1){
            // The check compares the input plus this month's earlier total against the monthly
            // maximum, but the message shows the maximum itself.
            String  mostMonthWithdrawal = String.format(mContext.getString(R.string.gxy_jzgx_more_month_quota),AmountUtils.moneyFormat(new BigDecimal(monthMax),2));
            mView.updateBtnStatus(false,0,mostMonthWithdrawal);
            return;
        }

        //当笔最小提现额度
        if(AmountUtils.compare(applyWithdrawal,onceQuotaMin)==-1 && !isEmpty){
            mView.updateBtnStatus(false,0,mContext.getString(R.string.gxy_jzgx_small_quota));
            return;
        }

        //当月可以提现次数用完
        if(monthTimeNum==0){
            // Reached only when every amount rule passes, so amount messages take priority over
            // the exhausted-count toast.
            mView.showToast(mContext.getString(R.string.gxy_jzgx_month_num_max));
            mView.updateBtnStatus(false,View.GONE,"");
            return;
        }
        //可提现
        mView.updateBtnStatus(true,View.GONE,"");
    }

}
