/*
 * Lists banks read from the bundled Bank.json asset and hands the tapped one back to the screen
 * that opened this list. loadData parses the asset with Gson into BankVo items for
 * AccountBankAdapter. A tap finishes this screen and posts a SELECT_ACCOUNT_BANK event carrying
 * the chosen BankVo. BindCardActivity listens for that event to fill its bank field.
 */
package com.fentedex.moudle_me.info.account;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.FileUtil;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BankVo;
import com.fentedex.moudle_me.info.account.adapter.AccountBankAdapter;

import java.util.List;

/**
 * 选择账户列表
 */

public class AccountBankActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_bank_layout;
    }

    private RecyclerView mRecyclerView;
    private AccountBankAdapter mAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.rv_bank);
    }

    @Override
    public void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // finish() only schedules the close, so the item lookup and the event post below
                // still run.
                AccountBankActivity.this.finish();
                BankVo item = (BankVo) adapter.getItem(position);
                // The choice goes back over the event bus rather than as an activity result, so
                // any subscriber for this event type receives it.
                EventBusUtils.post(new MessageEvent<>(EventType.SELECT_ACCOUNT_BANK, item));
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_select_bank_account));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AccountBankAdapter();
        mRecyclerView.setAdapter(mAdapter);
        showDialog();
        // The asset is read and parsed right here, so the dialog shown just above is dismissed at
        // the end of this same call.
        String json = FileUtil.getFromAssets(mContext, "Bank.json");
        List<BankVo> bankVos = GsonUtils.getInstance().formJson(json, new TypeToken<List<BankVo>>() {
        }.getType());
        // With an empty list the adapter is left without data.
        if (bankVos.size() > 0) {
            mAdapter.setNewData(bankVos);
        }
        dismissDialog();
    }


    @Override
    public void onClick(View view) {

    }

}
