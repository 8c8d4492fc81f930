/*
 * Searches diagnoses by keyword and returns the chosen record to the screen that opened this one.
 * The presenter is created in loadData and owns the result list. A search runs when Enter is
 * released over non-empty text, resetting to page 1, and again whenever the field is cleared. When
 * the presenter reports a pick through finishActivity, the record is tagged with the caller's
 * addType, position, idMeddiag and otherVerNo, then posted as an add or update event according to
 * action.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.DiagnoseRecordsVo;
import com.fentedex.prescribe.presenter.SearchDiagnosePresenter;
import com.fentedex.prescribe.view.ISearchDiagnoseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchDiagnoseActivity extends BaseActivity implements ISearchDiagnoseView {

    private EditText etSearchMedic;
    private TextView tvCancel;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView tvNullHealth;
    private SearchDiagnosePresenter mPresenter;
    /**
     * 0 posts SEARCH_ADD_DIAGNOSE and 1 posts SEARCH_UPDATE_DIAGNOSE; any other value finishes the
     * page without posting.
     */
    @Autowired(name = "action")
    int action;
    @Autowired(name = "addType")
    String addType;
    @Autowired(name = "position")
    int position;
    @Autowired(name = "idMeddiag")
    String idMeddiag;
    @Autowired(name = "otherVerNo")
    int otherVerNo;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_search_diagnose;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etSearchMedic = findViewById(R.id.et_search_medic);
        tvCancel = findViewById(R.id.tv_cancel);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.rv_search_health);
        tvNullHealth = findViewById(R.id.tv_null_health);

        // Refresh and load-more gestures are both off, so results change only through the searches
        // started below.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(SearchDiagnoseActivity.this));
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(SearchDiagnoseActivity.this);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        etSearchMedic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyWords = editable.toString().trim();
                // This runs only when the trimmed text is empty, that is, when the field has been
                // cleared. It then searches with the empty keyword using the inherited currentPage
                // and pageSize, without resetting to page 1.
                if (TextUtils.isEmpty(keyWords)) {
                    mPresenter.searchDiagnose(currentPage, pageSize, false, true, keyWords);
                }
            }
        });
        etSearchMedic.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the release of Enter is handled, so one press triggers one search rather
                // than one on key down and another on key up.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    String keyWords = etSearchMedic.getText().toString();
                    // Unlike the watcher, this text is not trimmed, so a field holding only spaces
                    // passes this check and is searched as typed.
                    if (TextUtils.isEmpty(keyWords)) {
                        showToast(R.string.gxy_jzgx_hint_health_search);
                        return false;
                    } else {
                        hideKeyboard();
                        if (mPresenter != null) {
                            currentPage = 1;
                            mPresenter.searchDiagnose(currentPage, pageSize, false, true, keyWords);
                        }
                        return false;
                    }
                }
                // Every branch returns false, leaving the key event unconsumed, so the EditText's
                // own handling of Enter still runs.
                return false;
            }
        });
    }

    @Override
    public void loadData() {
        hiddenTitleBar();
        mPresenter = new SearchDiagnosePresenter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchDiagnoseActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);
        mPresenter.setAdapter(mRecyclerView);
    }

    @Override
    public void onClick(View view) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_cancel) {
            KeyBoardUtils.hideKeyboard(SearchDiagnoseActivity.this);
            finish();
        }
    }

    @Override
    public void refreshFinished() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreFinished() {
        // Clears the no-more-data flag on the refresh layout.
        mRefreshLayout.setNoMoreData(false);
    }

    @Override
    public void updateNullHealth(int isExist) {
        // isExist goes straight to setVisibility, so the presenter must pass a View visibility
        // constant such as View.VISIBLE or View.GONE.
        tvNullHealth.setVisibility(isExist);
    }

    @Override
    public void finishActivity(DiagnoseRecordsVo recordsVo) {
        // The caller's context is written onto the picked record before it is posted. For example,
        // action 1 with position 2 posts SEARCH_UPDATE_DIAGNOSE carrying pos 2.
        recordsVo.setAddType(addType);
        recordsVo.setPos(position);
        recordsVo.setIdMeddiag(idMeddiag);
        recordsVo.setOtherVerNo(otherVerNo);
        // The page is finished first and the event posted afterwards, so the receiving screen
        // handles it once this page is on its way out.
        finish();
        if (action == 0) {
            EventBusUtils.post(new MessageEvent<>(EventType.SEARCH_ADD_DIAGNOSE, recordsVo));
        } else if (action == 1) {
            EventBusUtils.post(new MessageEvent<>(EventType.SEARCH_UPDATE_DIAGNOSE, recordsVo));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }
}
