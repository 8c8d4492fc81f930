/*
 * Screen where the user types a hospital keyword and gets a paged result list. Text changes keep
 * the trimmed keyword in key, and the keyboard's search action resets currentPage to 1 and asks
 * SearchHospitalPresenter to load that keyword. The presenter owns the list adapter and reads
 * currentPage, pageSize, isUserInfo and openOtherPager back from this activity. initView creates
 * the presenter, which both loadData and the search action rely on.
 */
package com.fentedex.moudle_me.info.hospital.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.moudle_me.R;

/**
 * 输入关键字查询医院
 */
public class SearchHospitalActivity extends BaseActivity implements TextWatcher, ISearchHospitalView {

    private RecyclerView recycler_view;
    private SearchHospitalPresenter searchHospitalPresenter;
    private EditText et_search;
    /**
     * Trimmed copy of the search box text, updated on every change; null until the user first
     * types.
     */
    private String key;
    private TextView tv_search;

    /**
     * Read by the presenter on a row tap to choose between the user info screen and the
     * authentication screen.
     */
    public boolean isUserInfo;
    /**
     * When false, a tapped row is posted as an event and this screen closes instead.
     */
    public boolean openOtherPager; //是否跳转到其他页面


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_hospital;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recycler_view = findViewById(R.id.recycler_view);

        RelativeLayout relativeLayout = getTitleBarLayout();
        // The default title bar content is cleared so the inflated search bar replaces it; inflate
        // with a root returns that root, so the fields are looked up inside it.
        relativeLayout.removeAllViews();
        View view = View.inflate(this, R.layout.gxy_jzgx_layout_search_title_bar, relativeLayout);

        et_search = view.findViewById(R.id.et_search);
        tv_search = view.findViewById(R.id.tv_search);

        searchHospitalPresenter = new SearchHospitalPresenter(this, this);

    }

    @Override
    public void setListener() {
        tv_search.setOnClickListener(this);
        et_search.addTextChangedListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Because key is trimmed, whitespace-only input is rejected here as well as
                    // empty input.
                    if (TextUtils.isEmpty(key)) {
                        showToast("请输入关键字");
                    } else {
                        // A new search starts over at page 1; the presenter then replaces the list
                        // and advances currentPage after a full page for the next load-more.
                        currentPage = 1;
                        searchHospitalPresenter.loadData(key);
                    }
                    // The search action is consumed whether or not a query was sent.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void loadData() {
        // Only wires up the list; nothing is fetched until a search is submitted.
        searchHospitalPresenter.setAdapter(recycler_view);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            // The tv_search button closes the screen rather than running a search.
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        key = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String msg) {
        // Also shows the presenter's "no hospital found" message for an empty first page.
        showToast(msg);
    }

    @Override
    public void onError(String msg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView created the presenter.
        if (searchHospitalPresenter != null) {
            searchHospitalPresenter.onDetachedView();
        }
    }

}
