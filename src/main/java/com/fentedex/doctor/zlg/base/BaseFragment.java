/*
 * Base fragment that inflates and binds its layout once and reuses that root view when the view is
 * recreated. It keeps one "really visible" flag, built from the parent's visibility, the
 * framework's isVisible and the user-visible hint. The attach, start/stop, hidden, hint and
 * window-attach callbacks all feed checkVisibility, which flips mVisible and passes the change to
 * an optional listener and to child BaseFragments registered in onAttach. Subclasses supply the
 * layout, view lookup and listeners, which run once in onCreateView, and processLogic, which runs
 * in onActivityCreated. It also owns a lazily built loading dialog whose back key cancels uploads.
 */
package com.fentedex.doctor.zlg.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

import com.fentedex.doctor.zlg.ui.CustomLoadingDialog;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.QiniuUploadUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

public abstract class BaseFragment extends RxFragment implements View.OnClickListener,
		View.OnAttachStateChangeListener,
		OnFragmentVisibilityChangedListener, OnBaseOperationListener {

	/**
	 * Only one external observer is held; a second call to setOnVisibilityChangedListener replaces
	 * the first.
	 */
	private OnFragmentVisibilityChangedListener mListener;
	/**
	 * Children add themselves here in their onAttach and remove themselves in onDetach, so a
	 * visibility change here reaches each attached child BaseFragment.
	 */
	private final List<OnFragmentVisibilityChangedListener> mChildListeners = new ArrayList<>();


	private BaseFragment mParentFragment;
	/**
	 * Set by onStart/onStop, and used as the parent signal only when there is no parent
	 * BaseFragment.
	 */
	private boolean mParentActivityVisible = false;
	private boolean mVisible = false;

	protected View rootView;// 最外层View

	protected SharedPreferencesUtil sharedPreferencesUtil; // 持久存储相关的方法
	protected SharedPreferencesUtil spUtil; // 持久存储相关的方法
	protected String umEventId;
	protected Context mContext;
	protected Activity mActivity;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// rootView survives onDestroyView, so a fragment returning from the back stack reuses the
		// same view, bindings and initView setup instead of inflating again.
		if (rootView == null) {
			rootView = inflater.inflate(getContentView(), container, false);
			ButterKnife.bind(this, rootView);
			mActivity = getActivity();
			mContext = mActivity;
			sharedPreferencesUtil = new SharedPreferencesUtil(mContext);
			spUtil = new SharedPreferencesUtil(mContext, ConstantValues.LOCATION_CONFIG);
			initView();
		}
		// Registered on every onCreateView and unregistered in onDestroyView, so each view
		// lifecycle gets one matching pair.
		EventBusManager.getInstance().register(this);
		AutoSize.autoConvertDensity(mActivity, AutoSizeConfig.getInstance().getDesignWidthInDp(), true);
		// A cached rootView may still sit in its previous container; it is detached here so it can
		// be returned without already having a parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}


	/**
	 * description: 初始化控件（设置监听直接在该方法内编写）
	 * tips: 一些公用且简短的方法可以直接在这里进行初始化操作
	 */
	private void initView() {
		findViews();
		addListener();
	}

	/**
	 * description: 程序的业务逻辑处理
	 */
	public abstract void processLogic();

	/**
	 * description: 用于找控件
	 */
	public abstract void findViews();

	/**
	 * description: 添加监听
	 */
	public abstract void addListener();

	/**
	 * description: 提供Fragment的布局文件id
	 */
	public abstract int getContentView();

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the bound views already exist; the analytics event is sent
		// only if a subclass set a non-empty umEventId before this point.
		processLogic();
		if (!StrUtils.isEmpty(umEventId)) {
			MobclickAgent.onEvent(mContext, umEventId);
		}
	}

	protected <T extends View> T findViewById(int viewId) {
		return (T) rootView.findViewById(viewId);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BaseFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BaseFragment");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBusManager.getInstance().unregister(this);
	}

	@Override
	public void onDestroy() {
		// Dismissed before super so the dialog's window does not outlive the fragment.
		dismissDialog();
		super.onDestroy();
	}

	@Override
	public void onBaseOperationListener(Object... objects) {
	}

	/**
	 * description: 判断当前的用户是否登录
	 */
	protected boolean isLogin() {
		// A user counts as logged in when the default preferences hold a non-null, non-empty
		// "token".
		String token = sharedPreferencesUtil.getValue("token", String.class);
		if (token == null || token.length() == 0) {
			return false;
		} else {
			return true;
		}
	}


	/**
	 * Density is applied again each time the fragment becomes visible, since another screen may
	 * have changed it in between.
	 */
	public void onVisible() {
		AutoSize.autoConvertDensity(mActivity, AutoSizeConfig.getInstance().getDesignWidthInDp(), true);
	}

	public void onInvisible() {
	}

	public void setOnVisibilityChangedListener(OnFragmentVisibilityChangedListener listener) {
		mListener = listener;
	}

	@Override
	public void onAttach(Context context) {
		info("onAttach");
		super.onAttach(context);

		final Fragment fragment = getParentFragment();
		if (fragment != null && fragment instanceof BaseFragment) {
			mParentFragment = (BaseFragment) fragment;
			// Registering with a parent BaseFragment makes that parent the visibility source
			// checked in checkVisibility.
			mParentFragment.mChildListeners.add(this);
		}

		checkVisibility(true);
	}

	@Override
	public void onDetach() {
		info("onDetach");

		if (mParentFragment != null) {
			mParentFragment.mChildListeners.remove(this);
		}

		super.onDetach();
		// Runs after super.onDetach but before mParentFragment is cleared, so this last check
		// still reads the parent.
		checkVisibility(false);
		mParentFragment = null;
	}

	@Override
	public void onStart() {
		info("onStart");

		super.onStart();
		onActivityVisibilityChanged(true);
	}

	@Override
	public void onStop() {
		info("onStop");

		super.onStop();
		onActivityVisibilityChanged(false);
	}

	protected void onActivityVisibilityChanged(boolean visible) {
		mParentActivityVisible = visible;
		checkVisibility(visible);
	}

	@Override
	public void onFragmentVisibilityChanged(boolean visible) {
		checkVisibility(visible);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		info("onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Window attach and detach now also drive the visibility check; the listener removes
		// itself on detach.
		view.addOnAttachStateChangeListener(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		checkVisibility(!hidden);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		info("setUserVisibleHint = " + isVisibleToUser);

		super.setUserVisibleHint(isVisibleToUser);
		checkVisibility(isVisibleToUser);
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		info("onViewAttachedToWindow");
		checkVisibility(true);
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		info("onViewDetachedFromWindow");
		v.removeOnAttachStateChangeListener(this);
		checkVisibility(false);
	}

	/**
	 * The argument is the new state the caller expects; if it already equals mVisible, nothing is
	 * recomputed. Example: onStop passes false while mVisible is true, a top-level fragment's
	 * parent signal is now false, childVisible becomes false and the change is dispatched.
	 */
	private void checkVisibility(boolean callbackSelf) {
		if (callbackSelf == mVisible) {
			return;
		}

		final boolean parentVisible;
		if (mParentFragment == null) {
			parentVisible = mParentActivityVisible;
		} else {
			parentVisible = mParentFragment.isFragmentVisible();
		}

		final boolean selfSuperVisible = super.isVisible();
		final boolean selfVisibleHint = getUserVisibleHint();

		// The fragment is visible only when all three hold; any single false hides it and, through
		// onVisibilityChanged, its children.
		final boolean childVisible = parentVisible && selfSuperVisible && selfVisibleHint;

		info(String.format("==> checkVisibility = %s  ( parent = %s, super = %s, hint = %s )", childVisible, parentVisible, selfSuperVisible, selfVisibleHint));

		if (childVisible != mVisible) {
			mVisible = childVisible;
			onVisibilityChanged(mVisible);
		}
	}

	protected void onVisibilityChanged(boolean visible) {
		info("==> onFragmentVisibilityChanged = " + visible);

		if (mListener != null) {
			mListener.onFragmentVisibilityChanged(visible);
		}
		// Loops over a copy, because a child's callback may attach or detach fragments and change
		// mChildListeners during the loop.
		for (OnFragmentVisibilityChangedListener child : new ArrayList<>(mChildListeners)) {
			child.onFragmentVisibilityChanged(visible);
		}

		if (visible) {
			onVisible();
		} else {
			onInvisible();
		}
	}

	public boolean isFragmentVisible() {
		return mVisible;
	}

	private void info(String message) {
		Logger.e(message);
	}

	private CustomLoadingDialog mDialog;

	protected void showDialog() {
		if (mDialog == null) {
			mDialog = new CustomLoadingDialog(mContext);
			mDialog.setCancelable(false);
			// The dialog cannot be cancelled, so this handler is the only way back closes it;
			// checking ACTION_DOWN keeps one press from firing twice.
			mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getAction() == KeyEvent.ACTION_DOWN) {
						dismissDialog();
						dialogKeyBackCall();
						return true;
					} else {
						return false;
					}
				}
			});
		}
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}
	}

	protected void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	/**
	 * By default the back key cancels the current upload; subclasses can override this.
	 */
	protected void dialogKeyBackCall() {
		QiniuUploadUtil.cancell();
	}
}
