/*
 * Quick-input picker with five tabs, each holding its own WriteQuickFragment for one kind of
 * entry. The titles and type arrays match by index, and the current tab chooses the type used when
 * adding an entry. Results from the add/update screen are parsed from JSON and inserted into, or
 * changed in, the fragment of the current tab. When a SelectQuickEvent arrives, its content is
 * returned to the caller under "resultData" and the screen closes.
 */
package com.fentedex.prescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.MemoDetailsEntity;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.flycoTabLayout.CustomSlidingTabLayout;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.SelectQuickEvent;
import com.fentedex.prescribe.fragment.WriteQuickFragment;
import com.fentedex.prescribe.presenter.WriteQuickPresenter;
import com.fentedex.prescribe.view.IWriteQuickView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快速书写
 */
public class WriteQuickActivity extends BaseActivity implements IWriteQuickView {

    private CustomSlidingTabLayout mSlidingTab;
    private ViewPager mViewPager;
    private LinearLayout mLlAdd;

    private static final String[] titles = new String[]{"主诉", "现病史", "即往史", "个人史", "建议"};
    /**
     * Type codes that match titles by index; onClick uses the current tab position to choose one.
     */
    private static final String[] type = new String[]{"DESC_CHIEF", "DISEASE_PRES", "PAST_HISTORY", "PERN_HISTORY", "ADVICE"};

    private ArrayList<Fragment> fragments;

    private WriteQuickPresenter writeQuickPresenter;

    /**
     * Result code set in selectQuickEvent so the caller can recognise a chosen entry.
     */
    public static final int SELECT_QUICK_ITEM_RESULT_CODE = 0x3001;


    /**
     * Request code for adding; onActivityResult also requires the add screen's ADD_RESULT_CODE
     * before inserting.
     */
    private final int ADD_REQUEST_CODE = 0x1002;

    /**
     * Request code for updates; unlike the add branch, its branch in onActivityResult does not
     * check resultCode.
     */
    public static final int UPDATE_REQUEST_CODE = 0x1001;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_write_quick;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("快捷输入");
        mSlidingTab = findViewById(R.id.sliding_tab);
        mViewPager = findViewById(R.id.viewPager);
        mLlAdd = (LinearLayout) findViewById(R.id.ll_add);
        fragments = new ArrayList<>();
        // One fragment per title, so fragment index equals tab position, which onActivityResult
        // relies on when casting.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(WriteQuickFragment.getInstance());
        }
        mSlidingTab.setViewPager(mViewPager, titles, this, fragments);
        // Keeps all five pages alive, so the fragment found by the current tab still holds its
        // list when a result arrives.
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    @Override
    public void setListener() {
        mLlAdd.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        writeQuickPresenter = new WriteQuickPresenter(this, this);

    }

    @Override
    public void onClick(View view) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.ll_add) {
            int position = mSlidingTab.getCurrentTab();
            // Passes the type code of the tab visible at click time; the result later goes to
            // whichever tab is current when it returns.
            WriteQuickAddOrUpdateActivity.openWriteQuickAddOrUpdateActivityForResult(this, ADD_REQUEST_CODE, "", type[position], true, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_REQUEST_CODE && resultCode == WriteQuickAddOrUpdateActivity.ADD_RESULT_CODE && data != null) {
            String result = data.getStringExtra("result");
            // The "result" extra is parsed as JSON into a MemoDetailsEntity and inserted into the
            // current tab's fragment.
            MemoDetailsEntity memoDetailsEntity = GsonUtils.getInstance().formJson(result, MemoDetailsEntity.class);
            ((WriteQuickFragment) fragments.get(mSlidingTab.getCurrentTab())).insertData(memoDetailsEntity);
        } else if (requestCode == UPDATE_REQUEST_CODE && data != null) {
            // Any result that carries an Intent is parsed and used to change an existing item in
            // the current tab's fragment.
            String result = data.getStringExtra("result");
            MemoDetailsEntity memoDetailsEntity = GsonUtils.getInstance().formJson(result, MemoDetailsEntity.class);
            ((WriteQuickFragment) fragments.get(mSlidingTab.getCurrentTab())).changedData(memoDetailsEntity);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectQuickEvent(SelectQuickEvent selectQuickEvent) {
        // Returns the selected content under "resultData" with SELECT_QUICK_ITEM_RESULT_CODE, then
        // closes the picker.
        Intent intent = new Intent();
        intent.putExtra("resultData", selectQuickEvent.getContent());
        setResult(SELECT_QUICK_ITEM_RESULT_CODE, intent);
        finish();
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view and clears the reference once the screen is destroyed.
        if (writeQuickPresenter != null) {
            writeQuickPresenter.onDetachedView();
            writeQuickPresenter = null;
        }
    }
}
