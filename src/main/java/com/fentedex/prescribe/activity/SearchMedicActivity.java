/*
 * Screen for searching medicines: each edit of the search box is debounced by half a second, then
 * the presenter runs a first-page search with the trimmed text and reports back through the view
 * callbacks that toggle the empty and error labels. loadData creates the presenter and hands it
 * the injected route extras, and the delayed search task uses that presenter. Pull-to-refresh and
 * load-more are both switched off. The cancel button or a bus event closes the screen, and
 * onDestroy drops any pending search before detaching the presenter.
 */
package com.fentedex.prescribe.activity;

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
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.presenter.SearchMedicPresenter;
import com.fentedex.prescribe.view.ISearchMedicView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 搜索药品
 */
public class SearchMedicActivity extends BaseActivity implements ISearchMedicView {
    /**
     * Set from the intent extra of the same name by the ARouter injector; null when absent.
     */
    String idMedService;
    String source;
    String idMedpres;
    private SearchMedicPresenter searchMedicPresenter;
    private EditText etSearchMedic;
    private TextView tvCancel;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvNullMedic;
    private TextView tvBadMedic;

    /**
     * Static, so this one handler is shared by every instance of the screen; onDestroy removes
     * this instance's pending search from it.
     */
    private static Handler handler = new Handler();

    /**
     * Latest trimmed search text, read by delayRun when it fires.
     */
    private String content;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_search_medic;
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etSearchMedic = findViewById(R.id.et_search_medic);
        tvCancel = findViewById(R.id.tv_cancel);
        mRecyclerView = findViewById(R.id.rv_search_medic);
        tvNullMedic = findViewById(R.id.tv_null_medic);
        tvBadMedic = findViewById(R.id.tv_bad_medic);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Refresh and load-more are disabled, so searches start only from the text watcher.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(this);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        etSearchMedic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null){//每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // Trimmed, so typing " abc " searches for "abc"; clearing the box still posts a
                // search, with empty text.
                content = s.toString().trim();
                handler.postDelayed(delayRun, 500);//延迟0.5秒搜索
            }
        });
    }

    /**
     * Typing three letters less than 500 ms apart cancels the first two posts, so only one search
     * runs, 500 ms after the last key.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Each new query restarts paging at page one; currentPage and pageSize are inherited.
            currentPage = 1;

            searchMedicPresenter.searchMedic(currentPage,pageSize,false,true,content);
        }
    };

    @Override
    public void loadData() {
        hiddenTitleBar();

        // Hands the injected extras to the presenter, with source going through parseAddedData
        // rather than a plain setter.
        searchMedicPresenter = new SearchMedicPresenter(this, this);
        searchMedicPresenter.setIdMedService(idMedService);
        searchMedicPresenter.parseAddedData(source);
        searchMedicPresenter.setIdMedPres(idMedpres);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        searchMedicPresenter.setAdapter(mRecyclerView);
    }

    @Override
    public void onClick(View v) {
        // Taps that OneClickUtils reports as too fast are dropped.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_cancel) {
            // Hides the soft keyboard before the screen closes.
            KeyBoardUtils.hideKeyboard(this);
            finish();
        }
    }

    @Override
    public void refreshFinished() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreFinished() {
        mRefreshLayout.setNoMoreData(false);
    }

    @Override
    public void updateNullView(int visibility) {
        tvNullMedic.setVisibility(visibility);
    }

    @Override
    public void updateBadView(int visibility) {
        tvBadMedic.setVisibility(visibility);
    }

    /**
     * Delivered on the main thread because it may finish the activity; every event type other than
     * FINISH_SEARCH_MEDIC_ACTIVITY is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {

            case EventType.FINISH_SEARCH_MEDIC_ACTIVITY:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so a search posted within the last 500 ms never reaches
        // the detached presenter.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
        if (searchMedicPresenter != null) {
            searchMedicPresenter.onDetachedView();
        }
    }
}
