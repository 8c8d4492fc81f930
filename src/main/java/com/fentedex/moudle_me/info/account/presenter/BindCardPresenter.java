/*
 * Checks the bank-card form, sends the binding request, and on success broadcasts the new card on
 * the event bus before closing the screen. updateNullState is the public entry point: it checks
 * fields in a fixed order, stops at the first problem with a toast, and calls the private bindCard
 * only when every check passes. Two dialogs support the form: a notice about the cardholder and a
 * confirmation to abandon binding, which closes the screen.
 */
package com.fentedex.moudle_me.info.account.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BankCardVo;
import com.fentedex.moudle_me.entity.BankVo;
import com.fentedex.moudle_me.info.account.BindCardActivity;
import com.fentedex.moudle_me.info.account.model.BindCardModel;
import com.fentedex.moudle_me.info.account.view.IBindCardView;
import com.jzgx.http.helper.RxPartMapUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class BindCardPresenter extends BasePresenter<BindCardModel, IBindCardView> {
    private BindCardModel mModel;
    private IBindCardView mView;
    private BindCardActivity mContext;

    public BindCardPresenter(IBindCardView iView, BindCardActivity activity) {
        super(iView);
        mView = iView;
        mContext = activity;
        mModel = new BindCardModel();
    }

    /**
     * 绑定银行卡
     *
     * @param vo     银行
     * @param name   开户姓名
     * @param subbkk 开户银行
     * @param noCard 银行卡号
     */
    private void bindCard(BankVo vo, String name, String subbkk, String noCard) {
        // The loading view shown here is hidden in both the success and the failure callback.
        mView.show();


        // The form values are sent as the request body under the keys the binding endpoint reads:
        // bank code, account name, branch name and card number.
        Map<String, Object> map = new HashMap<>();
        map.put("cdBank", vo.getCode());
        map.put("nmAccount", name);
        map.put("nmBank", subbkk);
        map.put("noCard", noCard);
        RequestBody body = RxPartMapUtils.toRequestBody(map);
        HttpReqHelper.reqHttpResBean(mContext, mModel.bindCard(body), new HttpReqCallback<BankCardVo>() {
            @Override
            public void onSuccess(BankCardVo bankCardVo) {
                mView.diss();
                if (bankCardVo != null) {
                    // Copies the selected bank's image onto the returned card, so event
                    // subscribers receive the card with its image.
                    bankCardVo.setImg(vo.getImg());
                    EventBusUtils.post(new MessageEvent<BankCardVo>(EventType.BIND_CARD_SUCCESS, bankCardVo));
                }
                // The screen closes after any successful response, but the event is posted only
                // when the returned card is non-null.
                mView.finishActivity();
            }

            @Override
            public void onFailure(String errorCode, String msg, boolean isNetError) {
                mView.diss();
                // On failure the screen stays open with the server message, so the user can
                // correct the input and submit again.
                mView.showToast(msg);
            }
        });
    }

    /**
     * 绑定需知
     */
    public void initBindDialog() {
        CommonDialog.showIOSAlertDialogSingleBtn(mContext, mContext.getString(R.string.gxy_jzgx_cardholder_desc),
                mContext.getString(R.string.gxy_jzgx_bind_owner_notice),
                mContext.getString(R.string.gxy_jzgx_ca_setiknow),
                null,
                0, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4);
    }

    /**
     * 放弃绑卡
     */
    public void initGiveupDialog() {
        // The first listener closes the binding screen after dismissing; the second only dismisses
        // and leaves the form as it was.
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext,
                "",
                mContext.getString(R.string.gxy_jzgx_give_up_bind),
                null,
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mView.finishActivity();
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
     * 检查非空参数
     *
     * @param code 银行
     * @param name 开户姓名
     * @param bkk  开户银行
     * @param kh   银行卡号
     */
    public void updateNullState(BankVo code, String name, String bkk, String kh) {
        // Only the first failing check shows its toast, in this order: holder name, branch, card
        // number, then card-number length.
        if (TextUtils.isEmpty(name)) {
            mView.showToast(mContext.getString(R.string.gxy_jzgx_hint_cardholder));
            return;
        }
        if (TextUtils.isEmpty(bkk)) {
            mView.showToast(mContext.getString(R.string.gxy_jzgx_hint_bank_account));
            return;
        }

        if (TextUtils.isEmpty(kh)) {
            mView.showToast(mContext.getString(R.string.gxy_jzgx_hint_bankcard_num));
            return;
        }

        // Card numbers shorter than 12 characters are rejected: 11 characters fail and 12 pass.
        // The length counts characters, not digits.
        if (kh.length() < 12) {
            mView.showToast(mContext.getString(R.string.gxy_jzgx_less_card_num));
            return;
        }

        // With no bank selected, the method returns without a request or a message.
        if (code != null) {
            mContext.hideKeyboard();
            bindCard(code, name, bkk, kh);
        }
    }
}
