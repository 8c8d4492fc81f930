/*
 * Search page for screening applications. Text typed into the box waits 500 ms and is then sent to
 * SearchApplyScreenPresenter as a search from page 1. The presenter fills the RecyclerView through
 * the adapter it attaches to it. Pull-to-refresh and load-more are both switched off, so new
 * results come only from typing. The pending search is cancelled on each new edit and when the
 * activity is destroyed.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.SearchApplyScreenPresenter;
import com.fentedex.moudle_patient.view.ISearchApplyScreenView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchApplyScreenActivity extends BaseActivity implements ISearchApplyScreenView {

    private EditText etSearchScreen;
    private TextView tvCancel;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private SearchApplyScreenPresenter mPresenter;
    private String content;
    /**
     * Static, so every instance of this activity shares one handler; onDestroy removes the pending
     * runnable so a search does not fire after the page has closed.
     */
    private static Handler handler = new Handler();
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Each search after a pause in typing starts again at the first page.
            currentPage = 1;
            // content is read when the runnable fires, not when it is posted, so the search uses
            // the latest text.
            mPresenter.searchScreen(currentPage, pageSize, false, true, content);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_search_apply_screen;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etSearchScreen = findViewById(R.id.etSearchScreen);
        tvCancel = findViewById(R.id.tvCancel);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.rvSearchScreen);

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(this);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        etSearchScreen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    // Removing the pending run restarts the 500 ms wait. For example, three
                    // letters typed 200 ms apart send one request, 500 ms after the last letter.
                    handler.removeCallbacks(delayRun);
                }
                //延时发送消息，高速输入时减少网络压力
                content = s.toString().trim();
                handler.postDelayed(delayRun, 500);
            }
        });
    }

    @Override
    public void loadData() {
        hiddenTitleBar();
        mPresenter = new SearchApplyScreenPresenter(this, this);
        // The layout manager is set before the presenter attaches its adapter to the list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(mRecyclerView);
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tvCancel) {
            // The keyboard is hidden before finishing, so it does not stay open over the previous
            // screen.
            KeyBoardUtils.hideKeyboard(this);
            finish();
        }
    }

    @Override
    public void refreshFinished() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        // The pending search is removed before teardown so it cannot reach a destroyed activity.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }
}
