/*
 * Medicine search page. Typed text waits 500 ms, then search builds a request for 20 items per
 * page and hands it to SearchMedicPresenter, and the reply comes back through searchMedicResult or
 * updateErrorState. pageNum is the next page to ask for: it resets to 1 on each edit and moves
 * forward only after a page that has results. requestedName keeps the text behind the latest
 * request, so replies for older text are ignored. Tapping a result posts it as a SEARCH_MEDIC
 * event and closes the page.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.SearchMedicAdapter;
import com.fentedex.moudle_patient.bean.RecordsBean;
import com.fentedex.moudle_patient.bean.SearchMedicBean;
import com.fentedex.moudle_patient.presenter.SearchMedicPresenter;
import com.fentedex.moudle_patient.view.ISearchMedicView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMedicActivity extends BaseActivity implements ISearchMedicView {

    private EditText etSearchMedic;
    private TextView tvCancel;
    private RecyclerView mRecyclerView;
    private TextView tvNullMedic;

    private SearchMedicAdapter mAdapter;
    private SearchMedicPresenter searchMedicPresenter;

    /**
     * Next page to request: 1 for a new query, raised by one after each page that returns results.
     */
    private int pageNum = 1;
    private static Handler handler = new Handler();
    /**
     * Trimmed text of the search box, which load-more requests reuse.
     */
    private String currentName = "";
    /**
     * The query text of the request last sent, used to drop responses for older text.
     */
    private String requestedName = "";
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            search();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_patient_activity_search_medic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etSearchMedic = findViewById(R.id.et_search_medic);
        tvCancel = findViewById(R.id.tv_cancel);
        mRecyclerView = findViewById(R.id.rv_search_medic);
        tvNullMedic = findViewById(R.id.tv_null_medic);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchMedicAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(this);
        etSearchMedic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                //延时发送消息，高速输入时减少网络压力
                currentName = s.toString().trim();
                pageNum = 1;
                // Load-more stays off while a new query waits, so scrolling cannot ask for page 2
                // of the old text. It is turned back on when page 1 arrives.
                mAdapter.setEnableLoadMore(false);
                handler.postDelayed(delayRun, 500);
            }
        });
        // Load-more calls search with the current pageNum and the same query.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                search();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击药品回调
                RecordsBean item = (RecordsBean) adapter.getItem(position);
                // The chosen medicine is posted to subscribers before the page finishes.
                EventBusUtils.post(new MessageEvent<>(EventType.SEARCH_MEDIC, item));
                finish();
            }
        });

    }

    @Override
    public void loadData() {
        hiddenTitleBar();
        searchMedicPresenter = new SearchMedicPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_cancel) {
            KeyBoardUtils.hideKeyboard(this);
            finish();
        }
    }

    private void search() {
        // An empty box on page 1 clears the list and hides the empty-result text without sending a
        // request. requestedName keeps its old value, so if a request for "asp" is still out when
        // the box is cleared, its reply no longer matches "" and is dropped.
        if (pageNum == 1 && TextUtils.isEmpty(currentName)) {
            tvNullMedic.setVisibility(View.GONE);
            mAdapter.setNewData(new ArrayList<>());
            return;
        }
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(pageNum));
        map.put("instr", currentName);
        requestedName = currentName;
        map.put("pageSize", "20");
        map.put("sdMedicineChannel", "");
        searchMedicPresenter.searchMedic(mContext, map);
    }

    @Override
    public void searchMedicResult(SearchMedicBean searchMedicBean) {
        dismissDialog();
        // A reply whose text differs from the current text belongs to an older query and changes
        // nothing, though the dialog is still dismissed.
        if (!TextUtils.equals(requestedName, currentName)) {
            return;
        }
        if (searchMedicBean == null) {
            // With no reply body, a later page marks load-more as failed so it can be retried; on
            // page 1 the list stays as it was.
            if (pageNum > 1) mAdapter.loadMoreFail();
            return;
        }
        List<RecordsBean> data = searchMedicBean.getRecords();
        if (pageNum == 1) {
            //第一页
            mAdapter.setEnableLoadMore(true);

            if (data != null) {
                mAdapter.setNewData(data);
                if (data.size() > 0) {
                    tvNullMedic.setVisibility(View.GONE);
                    // After a non-empty first page, pageNum becomes 2.
                    pageNum++;

                    // Fewer than 20 items means this is the last page. For example, 12 results end
                    // paging at once.
                    if (data.size() < 20) {
                        mAdapter.loadMoreEnd(true);
                    }
                } else {
                    // An empty first page shows the no-results text, and pageNum stays at 1.
                    tvNullMedic.setVisibility(View.VISIBLE);
                }
            }

        } else {
            //上拉加载更多
            mAdapter.loadMoreComplete();

            // If the page data is null, pageNum does not change, so the next load-more asks for
            // the same page again.
            if (data != null) {
                if (data.size() > 0) {
                    mAdapter.addData(data);
                    pageNum++;
                } else {
                    // An empty later page ends paging and shows the end-of-list toast. This is how
                    // a full last page of exactly 20 items is detected.
                    mAdapter.loadMoreEnd(false);
                    showToast(getString(R.string.brvah_load_end));
                }
            }
        }
    }

    @Override
    public void updateErrorState() {
        dismissDialog();
        // An error on page 1 only closes the dialog, and the list keeps its previous content.
        if (pageNum > 1) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any search still waiting to run, so it cannot fire after the page is gone.
        handler.removeCallbacks(delayRun);
        if (searchMedicPresenter != null) {
            searchMedicPresenter.onDetachedView();
        }
    }
}
