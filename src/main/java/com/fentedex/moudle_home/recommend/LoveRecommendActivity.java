/*
 * Hosts the paged recommendation list. initView sets the title and has the presenter configure the
 * RecyclerView, so the adapter exists before loadData runs. loadData requests the first page with
 * a loading dialog and records a fixed event key through AppUtils. onDestroy detaches the
 * presenter.
 */
package com.fentedex.moudle_home.recommend;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.moudle_home.R;

public class LoveRecommendActivity extends BaseActivity implements ILoveRecommendView {
    private LoveRecommendPresenter loveRecommendPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_recommend;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("爱心推荐");

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        loveRecommendPresenter = new LoveRecommendPresenter(this, this);
        loveRecommendPresenter.initRecyclerView(recyclerView);
    }

    @Override
    public void loadData() {
        // Passing true shows the delay-close dialog; later pages triggered by scrolling pass
        // false.
        loveRecommendPresenter.getLoveRecommendList(true);
        AppUtils.mobclickAgent("hmtc_ysapp_32001");
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loveRecommendPresenter != null) {
            loveRecommendPresenter.onDetachedView();
        }
    }
}
