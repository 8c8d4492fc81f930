/*
 * Shows the user's bank cards in a list and lets them start binding a new card. loadData chooses
 * the title from fromPage and builds a MyBankPresenter with fromPage and noCard. It gives the
 * presenter the RecyclerView and an empty-state view, then shows a loading dialog and asks for the
 * list. A bind-card success event passes the new card number to the presenter and reloads the
 * list. onDestroy detaches the presenter from the view.
 */
package com.fentedex.moudle_me.info.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BankCardVo;
import com.fentedex.moudle_me.info.account.presenter.MyBankPresenter;
import com.fentedex.moudle_me.info.account.view.IBankView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBankActivity extends BaseActivity implements IBankView {

    /**
     * Filled from the "fromPage" extra. A value of 1 means the list was opened to choose a card
     * for withdrawal; any other value shows the plain card-list title.
     */
    int fromPage = 0;  //1账户提现
    /**
     * Card number from the "noCard" extra, handed to the presenter. WithdrawalActivity opens this
     * screen through MeIntent with 1 and its current card's number.
     */
    String noCard=null;


    private RecyclerView mRecyclerView;
    private Button btnBind;

    private MyBankPresenter bankPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView=findViewById(R.id.rv_bank);
        btnBind=findViewById(R.id.btn_bind);
    }

    @Override
    public void setListener() {
        btnBind.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        if (fromPage == 1)//账户提现
        {
            setPageTitle(getString(R.string.gxy_jzgx_select_bank));
        } else {
            setPageTitle(getString(R.string.gxy_jzgx_my_bank));
        }

        // The presenter only exists from here on, so until loadData runs, the null checks in
        // getBankList, onClick and onDestroy skip it.
        bankPresenter=new MyBankPresenter(this,this,fromPage,noCard);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        View view=getEmptyView(getString(R.string.gxy_jzgx_null_bank_card),R.drawable.gxy_jzgx_ic_null_bankcard);
        bankPresenter.setAdapter(mRecyclerView,view);

        getBankList();

    }

    private void getBankList() {
        // The dialog opens before the request, so it also shows on reloads triggered by a bind
        // event.
        showDelayCloseDialog();
        if (null != bankPresenter) {
            bankPresenter.bankList();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }


    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_bind) {
            //绑卡
            if (null != bankPresenter) {
                bankPresenter.toBind();
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != bankPresenter) {
            bankPresenter.onDetachedView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent messageEvent) {
        //绑卡成功
        if (messageEvent.getType() == EventType.BIND_CARD_SUCCESS) {
            BankCardVo cardVo = (BankCardVo) messageEvent.getMsg();
            //从绑卡界面跳转过来的，刷新列表
            if (null != bankPresenter) {
                // The newly bound card's number reaches the presenter before the list is fetched
                // again.
                bankPresenter.setNoCard(cardVo.getNoCard());
            }
            getBankList();
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }
}
