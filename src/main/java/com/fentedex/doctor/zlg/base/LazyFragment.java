/*
 * Fragment base that delays loading data until the fragment is actually shown, and calls loadData
 * at most once per attach. Visibility arrives from setUserVisibleHint (inside a ViewPager),
 * onHiddenChanged (show/hide), onResume and, when the fragment is alone in its manager,
 * onCreateView. Each of these goes through onVisibleChanged to lazyLoad. If visibility is reported
 * before the view exists, the call is retried on the main thread after 10 ms until the view is
 * loaded or the fragment is destroyed.
 */
package com.fentedex.doctor.zlg.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

public abstract class LazyFragment extends RxFragment {
	/**
	 * Fragment是否是第一次显示
	 */
	protected boolean mIsFirstShow; // 是否第一次显示
	/**
	 * 是否在ViewPager中使用Fragment
	 */
	private boolean mIsInViewPager;
	/**
	 * Fragment的View加载完毕的标记
	 */
	protected boolean mIsViewLoaded;
	protected View mainView;
	protected boolean mIsVisibleChanged = false;
	protected Activity mContext;
	private Fragment currentFragment;

	protected Bundle mSavedInstanceState;

	/**
	 * Counts the fragments in the manager; no manager gives 0, and 0 or 1 counts as single.
	 */
	protected boolean isSingleFragment() {
		FragmentManager fragmentManager = getFragmentManager();
		int fragmentSize = fragmentManager != null && fragmentManager.getFragments() != null ? fragmentManager
				.getFragments().size() : 0;
		return fragmentSize <= 1;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = (Activity) context;
		// Reset on each attach, so a fragment attached again later loads its data again.
		mIsFirstShow = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mSavedInstanceState = savedInstanceState;
		mainView = inflater.inflate(getContentLayout(), container, false);
		mIsViewLoaded = true;
		ButterKnife.bind(LazyFragment.this, mainView);
		if (eventBusEnable())
			EventBusManager.getInstance().register(LazyFragment.this);
		findViews();
		addListener();
		// A lone fragment may never get a hint or hidden callback, so it is treated as shown here;
		// mIsVisibleChanged skips this when another path has already reported.
		if (isSingleFragment() && !mIsVisibleChanged && (getUserVisibleHint()
				|| isVisible() || !isHidden())) {
			onVisibleChanged(true);
		}
		//用于适配所有的Activity
		AutoSize.autoConvertDensity(mContext, AutoSizeConfig.getInstance().getDesignWidthInDp(), true);
		return mainView;
	}

	protected <T extends View> T findViewById(int viewId) {
		return (T) mainView.findViewById(viewId);
	}

	@SuppressLint("CheckResult")
	protected void onVisibleChanged(boolean isVisibleToUser) {
		mIsVisibleChanged = true;
		if (isVisibleToUser) {
			if (!mIsViewLoaded) {
				// Retries every 10 ms; bindUntilEvent stops the retry once the fragment is
				// destroyed.
				Observable.just(10)
						.delay(10, TimeUnit.MILLISECONDS)
						.compose(bindUntilEvent(FragmentEvent.DESTROY))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(integer -> onVisibleChanged(isVisibleToUser));
			} else {
				lazyLoad();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (eventBusEnable())
			EventBusManager.getInstance().unregister(LazyFragment.this);
	}

	protected boolean eventBusEnable() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BaseFragment");
		if (isAdded() && isVisibleToUser(this)) {
			onVisibleChanged(true);
		}
	}

	/**
	 * Walks up the parents: a LazyFragment parent is checked recursively and any other parent by
	 * isVisible. The fragment itself is judged by its hint inside a ViewPager, or by isVisible
	 * otherwise.
	 */
	private boolean isVisibleToUser(LazyFragment fragment) {
		if (fragment == null) {
			return false;
		}
		if (fragment.getParentFragment() != null) {
			return (fragment.getParentFragment() instanceof LazyFragment
					? isVisibleToUser((LazyFragment) fragment.getParentFragment())
					: fragment.getParentFragment().isVisible()) &&
					(fragment.isInViewPager() ? fragment.getUserVisibleHint() : fragment.isVisible());
		} else {
			return (fragment.isInViewPager() ? fragment.getUserVisibleHint() : fragment.isVisible());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BaseFragment");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		onVisibleChanged(!hidden);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Once a hint has been set, isVisibleToUser relies on getUserVisibleHint for this fragment
		// instead of isVisible.
		mIsInViewPager = true;
		onVisibleChanged(isVisibleToUser);
	}

	/**
	 * 返回Fragment是否在ViewPager中使用
	 *
	 * @return mIsInViewPager
	 */
	public boolean isInViewPager() {
		return mIsInViewPager;
	}

	protected abstract void loadData();

	protected void lazyLoad() {
		// Both flags are needed: loading waits for the view and runs only once per attach.
		if (mIsFirstShow && mIsViewLoaded) {
			mIsFirstShow = false;
			loadData();
		}
	}

	@LayoutRes
	protected abstract int getContentLayout();

	public abstract void findViews();

	public abstract void addListener();


}
