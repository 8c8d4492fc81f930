/*
 * Runs the bank card list screen. It loads a bank dictionary from a bundled JSON asset, fetches
 * the user's cards from the server, adds each bank's image to its card and shows the cards in a
 * list. The fromPage value given at construction selects the mode: when it is 1, the list acts as
 * a picker that marks the card whose number equals noCard, and a tap posts the chosen card over
 * the event bus and closes the screen. Unbinding goes through a confirm dialog and removes the row
 * on success. toBind routes the user by physician certification status before the bind-card screen
 * can open.
 */
package com.fentedex.moudle_me.info.account.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.AuthenticationUtils;
import com.fentedex.common.utils.FileUtil;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BankCardVo;
import com.fentedex.moudle_me.entity.BankVo;
import com.fentedex.moudle_me.info.account.MyBankActivity;
import com.fentedex.moudle_me.info.account.adapter.MyBankAdapter;
import com.fentedex.moudle_me.info.account.model.MyBankModel;
import com.fentedex.moudle_me.info.account.view.IBankView;
import com.jzgx.http.helper.RxPartMapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MyBankPresenter extends BasePresenter<MyBankModel, IBankView> implements BaseQuickAdapter.OnItemClickListener {
    private IBankView mView;
    /**
     * Card number to mark as selected in picker mode; setNoCard changes it, which affects only the
     * next fetch.
     */
    private String noCard;
    private int fromPage;
    private MyBankAdapter mAdapter;
    /**
     * Bank dictionary keyed by bank code and filled by bankList; cards fetched before it is filled
     * get an empty image.
     */
    private ArrayMap<String, BankVo> dictionMap = new ArrayMap<>();
    private MyBankActivity mContext;
    private MyBankModel mModel;

    public MyBankPresenter(IBankView view, MyBankActivity mContext, int fromPage, String noCard) {
        super(view);
        this.mView = view;
        this.mContext = mContext;
        this.fromPage = fromPage;
        this.noCard = noCard;
        mModel = new MyBankModel();
    }

    public void setNoCard(String noCard) {
        this.noCard = noCard;
    }

    /**
     * The unbind listener and empty view are set on every call, but the item click listener only
     * in picker mode, so in other modes tapping a row does nothing here.
     */
    public void setAdapter(RecyclerView lvBank, View emptyView) {
        if (mAdapter == null) {
            mAdapter = new MyBankAdapter(mContext, fromPage);
        }
        mAdapter.setUnbindClickListener(new MyBankAdapter.UnbindClickListener() {
            @Override
            public void unbind(String idAccountCard, int position) {
                initUnbindDialog(idAccountCard, position);
            }
        });
        mAdapter.setEmptyView(emptyView);
        lvBank.setAdapter(mAdapter);
        if (fromPage == 1) {
            mAdapter.setOnItemClickListener(this);
        }
    }

    public void bankList() {
        // The asset is read as text and parsed into a list of banks; a later entry with the same
        // code overwrites an earlier one in the map.
        String fromAssets = FileUtil.getFromAssets(mContext, "Bank.json");
        List<BankVo> bankVos = (List<BankVo>) GsonUtils.getInstance().formJson(fromAssets, new TypeToken<List<BankVo>>() {
        }.getType());
        for (int i = 0; i < bankVos.size(); i++) {
            BankVo bankVo = bankVos.get(i);
            dictionMap.put(bankVo.getCode(), bankVo);
        }
        // The card fetch starts only after the dictionary is filled, so the image lookups in
        // bankCardList can find their banks.
        bankCardList();
    }

    public void bankCardList() {
        HashMap<String, Object> map = new HashMap<>();
        HttpReqHelper.reqHttpResBean(mContext, mModel.bankCardList(map), new HttpReqCallback<List<BankCardVo>>() {
            @Override
            public void onSuccess(List<BankCardVo> list) {
                mContext.dismissDelayCloseDialog();
                // A null list leaves the adapter's current data as it is.
                if (list != null) {
                    for (BankCardVo item : list) {
                        String cdBank = item.getCdBank();
                        // Looks the card up by its bank code; an unknown code gives an empty image
                        // string instead of null.
                        item.setImg(dictionMap.get(cdBank) != null ? dictionMap.get(cdBank).getImg() : "");
                        // In picker mode, exactly the cards whose number matches noCard are
                        // checked; for example, if noCard equals the second card's number, only
                        // that row is marked. In other modes every card is unchecked.
                        if (fromPage == 1) {
                            if (TextUtils.equals(item.getNoCard(), noCard)) {
                                item.setCheck(true);
                            } else {
                                item.setCheck(false);
                            }
                        } else {
                            item.setCheck(false);
                        }
                    }
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean network) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(msg);
            }
        });
    }

    /**
     * 解绑银行卡
     */
    public void unBindCard(String idAccountCard, final int position) {
        // position is the row index captured when the unbind button was tapped, and the row at
        // that index is removed once the server confirms.
        Map<String, Object> map = new HashMap<>();
        map.put("idAccountCard", idAccountCard);
        RequestBody body = RxPartMapUtils.toRequestBody(map);
        HttpReqHelper.reqHttpResBean(mContext, mModel.unBindCard(body), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Object response) {
                mContext.dismissDialog();
                mAdapter.remove(position);
            }

            @Override
            public void onFailure(String code, String msg, boolean network) {
                mContext.dismissDialog();
                mView.showToast(msg);
            }
        });
    }


    /**
     * Nothing is sent until the user confirms; the negative button only closes the dialog.
     */
    private void initUnbindDialog(final String idAccountCard, final int position) {
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", mContext.getString(R.string.gxy_jzgx_unbind_desc),
                mContext.getString(R.string.gxy_jzgx_yes),
                mContext.getString(R.string.gxy_jzgx_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        unBindCard(idAccountCard, position);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
    }

    public void toBind() {
        // The checks run in order: under review, then failed, then passed, and anything else
        // counts as not yet certified. Only a passed certification opens the bind-card screen.
        if (AuthenticationUtils.isPhysicianAuthing()) {//正在审核
            initAuthingDialog(mContext.getString(R.string.gxy_jzgx_authing_desc));
        } else if (AuthenticationUtils.isPhysicianAuthFail()) {//认证失败
            // A failed review opens the certification status screen instead of binding.
            MeIntent.openAuthStatusActivity(0, false);
        } else if (AuthenticationUtils.physicianAuthCompleteResult()) {//认证成功
            MeIntent.openBindCardActivity();
        } else {//没有认证
            initCertifyDialog(mContext.getString(R.string.gxy_jzgx_doc_certify_desc));
        }
    }

    /**
     * 去认证
     */
    private void initCertifyDialog(String message) {
        // Confirming opens the certification screen with two empty arguments.
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", message,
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
     * 审核弹出选项框
     */
    private void initAuthingDialog(String message) {
        // Single-button notice that only informs and closes, with no further action.
        CommonDialog.showIOSAlertDialogSingleBtn(mContext, "",
                message,
                mContext.getString(com.fentedex.common.R.string.gxy_jzgx_ca_setiknow),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4, 0);
    }


    /**
     * Registered only when fromPage is 1. The screen is asked to finish before the selected card
     * is posted, and the event carries the card object at the tapped position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mView.finishActivity();
        if (mAdapter != null) {
            BankCardVo bankCardVo = mAdapter.getItem(position);
            EventBusUtils.post(new MessageEvent(EventType.SELECT_BANK_CARD, bankCardVo));
        }
    }
}
