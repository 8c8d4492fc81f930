/*
 * Base for paged list screens built on a swipe-to-refresh RecyclerView layout. onCreate runs
 * several hooks in order: handlerIntent, initLayout (which creates the adapter), initUI, then an
 * optional first onRefresh. request2 keeps mPage and mHasNext, sends the paging fields and calls
 * OKHttp. The response either replaces the adapter's items (refresh) or appends to them (load
 * more). setAutoLoadMore calls onLoadMore when the list reaches its bottom and mHasNext allows it.
 */
package com.ralvomex.xlibs.core;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvomex.xlibs.core.net.FormJson;
import com.ralvomex.xlibs.core.net.OKHttp;
import com.ralvomex.xlibs.core.net.OnResponse;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseViewAdapter;
import com.ralvomex.xlibs.core.recycler.RecyclerDivider;
import com.ralvomex.xlibs.model.NetResult;
import com.yj.younger.R;
import com.yj.younger.databinding.XlibActivitySwipeRecyclerviewBinding;

import java.util.ArrayList;

import okhttp3.Call;

public abstract class BaseRecyclerActivity<T> extends BaseFragmentActivity<XlibActivitySwipeRecyclerviewBinding> implements BaseAdapter.OnListItemPartClickListener<T>, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private BaseViewAdapter<T> mAdapter;

    public BaseViewAdapter<T> getAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return binding.list;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return binding.swipe;
    }

    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public XlibActivitySwipeRecyclerviewBinding getBinding() {
        return XlibActivitySwipeRecyclerviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates and sets the binding, so binding.list and binding.swipe exist before
        // initLayout.
        super.onCreate(savedInstanceState);
        handlerIntent();
        initLayout();
        initUI();
        // swipeRefreshLayout is assigned in initLayout, so this must follow it.
        swipeRefreshLayout.setOnRefreshListener(this);
        if (autoRefresh()) {
            // With autoRefresh() true, the first page loads as soon as the screen is created.
            onRefresh();
        }
    }

    protected abstract BaseViewAdapter<T> initAdapter();

    protected void initUI() {

    }

    private void initLayout() {
        mRecyclerView = getRecyclerView();
        mRecyclerView.setLayoutManager(initLayoutManager());
        // initAdapter is called exactly once. Its result must not be null, because setItemClick
        // and all request callbacks use it.
        mAdapter = initAdapter();
        mAdapter.setItemClick(this);
        mRecyclerView.setAdapter(mAdapter);
        swipeRefreshLayout = getSwipeRefreshLayout();
    }

    protected void setDividerShow() {
        RecyclerDivider line = new RecyclerDivider();
        line.setColor(ContextCompat.getColor(this, R.color.grey_stroke)).setSize(1);
        getRecyclerView().addItemDecoration(line);
    }

    public boolean mHasNext;

    protected void setAutoLoadMore() {
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot scroll further down.
                if (!recyclerView.canScrollVertically(1)) {
                    // The visible footer acts as an in-flight marker. Repeated scroll callbacks at
                    // the bottom do not start a second load until a response hides the footer.
                    if (mHasNext && !getAdapter().isShowFooterLoadView()) {
                        getAdapter().showFooterLoadView();
                        onLoadMore();
                    }
                }
            }
        });
    }

    public abstract void onLoadMore();

    public void loadMoreDone() {
        // The posted runnable runs after the current scroll or layout pass. It stops the refresh
        // spinner and tells the user there are no more items.
        getRecyclerView().post(() -> {
            getSwipeRefreshLayout().setRefreshing(false);
            showToast("没有更多");
        });
    }

    public int inScreenCount() {
        // With the default page size of 20 this is 10.
        return mPageCount / 2;
    }

    public int mPage = 1;
    public int mPageCount = 20;

    public void request(String url, Class<?> tClass) {
        request(FormJson.join(), url, tClass, false);
    }

    public void request(String url, Class<?> tClass, boolean loadMore) {
        request(FormJson.join(), url, tClass, loadMore);
    }

    public void request(FormJson formJson, String url, Class<?> tClass) {
        request(formJson, url, tClass, false);
    }

    public void request(FormJson formJson, String url, Class<?> tClass, boolean loadMore) {
        request2(formJson, url, tClass, loadMore, getString(R.string.tip_empty));
    }

    public void request2(FormJson formJson, String url, Class<?> tClass, boolean loadMore, String emptyTip2) {
        // When loading more with mHasNext false, no request is sent and only loadMoreDone runs.
        // Otherwise the page number goes up before sending. A refresh resets to page 1 and clears
        // mHasNext.
        if (loadMore) {
            if (!mHasNext) {
                loadMoreDone();
                return;
            }
            mPage++;
        } else {
            mHasNext = false;
            mPage = 1;
        }
        // The same values go out under two naming schemes. For the third page: current=3, size=20,
        // currentPage=3, pageSize=20.
        formJson.add("current", mPage);
        formJson.add("size", mPageCount);
        formJson.add("currentPage", mPage);
        formJson.add("pageSize", mPageCount);
        OKHttp.HttpSend(mActivity, formJson, url, tClass, new OnResponse<ArrayList<T>>() {
            @Override
            public boolean onFailure(Call call, int code, String data, String msg) {
                getAdapter().hideFooterLoadView();
                showToast(msg);
                getSwipeRefreshLayout().setRefreshing(false);
                // A failed refresh shows the error message as the adapter's empty view. A failed
                // load-more lowers mPage, so the next attempt asks for the same page again.
                if (!loadMore) {
                    getAdapter().showEmptyView(showEmptyView(msg));
                } else {
                    mPage--;
                }
                return true;
            }

            @Override
            public void OnResponse(Call call, int code, String data, String msg, NetResult<ArrayList<T>> netResult, ArrayList<T> tData) {
                getAdapter().hideFooterLoadView();
                getSwipeRefreshLayout().setRefreshing(false);
                // requestDone is a hook that lets subclasses filter or change the page before it
                // is shown.
                ArrayList<T> list = requestDone(tData);
                dismissProgressDialog();
                if (list == null || list.size() <= 0) {
                    if (loadMore) showToast("没有更多了");
                    else getAdapter().showEmptyView(showEmptyView(emptyTip2));
                } else {
                    getAdapter().hideEmptyView();
                    // A refresh clears the old rows before adding. Load-more appends.
                    if (!loadMore) getAdapter().clear();
                    getAdapter().addItems(list);
                }
                // The count is the adapter's total across all pages. Example: a first page of 8
                // items gives 8 > 10, false, so mHasNext stays false even if the server reports
                // more. 20 items with isHasNext() true gives true.
                mHasNext = (mAdapter.getItemCount() > inScreenCount()) && netResult.isHasNext();
            }
        });
    }

    public ArrayList<T> requestDone(ArrayList<T> list) {
        return list;
    }

    @Override
    public boolean autoAttachEmptyView() {
        // Returning false keeps the empty view from being attached to the activity. It is instead
        // handed to the adapter's showEmptyView in the request callbacks.
        return false;
    }

    public void handlerIntent() {

    }

    protected boolean autoRefresh() {
        return true;
    }
}
