/*
 * Searches group members as the user types, waiting until typing pauses before asking
 * SearchScreenPersonPresenter for the first page of results. Each text change cancels the pending
 * search and schedules delayRun 500 ms later, so only the last pause triggers a request. The
 * presenter, created in loadData, builds and fills the list's adapter, and it calls
 * refreshFinished through ISearchScreenPersonView. onDestroy cancels any pending search and
 * detaches the view from the presenter.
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
import com.fentedex.moudle_patient.presenter.SearchScreenPersonPresenter;
import com.fentedex.moudle_patient.view.ISearchScreenPersonView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 搜索分组成员
 */
public class SearchScreenPersonActivity extends BaseActivity implements ISearchScreenPersonView {

    private EditText etSearchScreen;
    private TextView tvCancel;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private SearchScreenPersonPresenter mPresenter;
    /**
     * Holds the latest trimmed text; delayRun reads it when it fires, so the search uses whatever
     * was typed last.
     */
    private String content;

    /**
     * Runs the delayed search; onDestroy removes any delayRun still queued on it.
     */
    private static Handler handler = new Handler();

    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Every debounced search restarts at page 1, so results for a new keyword never
            // continue an old page count.
            currentPage = 1;
            mPresenter.searchScreen(currentPage, pageSize, false, true, content);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_search_screen_person;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etSearchScreen = findViewById(R.id.etSearchScreen);
        tvCancel = findViewById(R.id.tvCancel);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.rvSearchScreen);

        // Pull-to-refresh and load-more are both off, so results only change through typed
        // searches.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {
        // Cancel is handled in onClick, which goes through the fast-click check.
        tvCancel.setOnClickListener(this);

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        etSearchScreen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // Example: typing "a" then "b" within 500 ms cancels the post made for "a". One
                // search runs 500 ms after "b" with content "ab". Clearing the box also schedules
                // a search, with "".
                content = s.toString().trim();
                //延迟500ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 500);
            }
        });
    }

    @Override
    public void loadData() {
        hiddenTitleBar();

        // delayRun calls mPresenter, so the presenter has to exist before any debounced search
        // fires.
        mPresenter = new SearchScreenPersonPresenter(this, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter creates the adapter and attaches it to this RecyclerView, so result
        // handling stays inside the presenter.
        mPresenter.setAdapter(mRecyclerView);
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tvCancel) {
            KeyBoardUtils.hideKeyboard(this);
            finish();
        }
    }

    @Override
    public void refreshFinished() {
        // Called by the presenter through ISearchScreenPersonView to stop the refresh indicator
        // once a request ends.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A search still waiting 500 ms would otherwise run after the screen is gone and call the
        // presenter.
        handler.removeCallbacks(delayRun);

        // mPresenter is set only in loadData, so it can still be null here.
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }
}
