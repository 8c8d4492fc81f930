/*
 * Shows a list of items one message at a time and slides them up in a loop, using two stacked
 * horizontal layouts that take turns as the incoming and outgoing frame. setTipList supplies the
 * items, an item layout inflated into each frame, and an Adapter that binds items to those views.
 * start() fills the first frame and, when there are more than two items, begins the cycle. After
 * that, the end of each incoming animation triggers the next bind-and-slide step.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

public class CarouselMsgView<P> extends FrameLayout {


	private static final String DEFAULT_TEXT_COLOR = "#2F4F4F";// 默认颜色 深绿-墨绿 #2F4F4F

	private static final int DEFAULT_TEXT_SIZE = 16;// 默认16SP

	private static final int ANIM_DURATION = 1 * 1000;/* 动画时间 */

	private static final int ANIM_DELAYED_MILLIONS = ANIM_DURATION * 3;/* 轮播时间 */

	/**
	 * Time of the last accepted cycle. It starts at 0, so the first check always passes.
	 */
	private long lastTimeMillis;
	/**
	 * Counts items handed out. It grows by two per updateTip; modulo the list size it gives the
	 * item position, and modulo 4 it picks which frame is refilled.
	 */
	private int curTipIndex = 0;
	private List<P> tipList;
	private boolean isPlay;

	/* 显示文本框 */
	private LinearLayout ll_tip_in;
	/**
	 * ll_tip_in is added first, so ll_tip_out starts on top until bringChildToFront reorders them.
	 */
	private LinearLayout ll_tip_out;

	private Animation anim_out;
	private Animation anim_in;

	private Adapter<P> carouselMsgAdapter;

	private LinearLayout newLinearLayout() {
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		return linearLayout;
	}

	private void initTipFrame() {
		ll_tip_out = newLinearLayout();
		ll_tip_in = newLinearLayout();
		addView(ll_tip_in);
		addView(ll_tip_out);
	}

	public CarouselMsgView(Context context) {
		this(context, null);
	}

	public CarouselMsgView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CarouselMsgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTipFrame();
		this.initAnimation();
	}

	/**
	 * 设置文档list
	 */
	public void setTipList(List<P> list, int layoutId, Adapter<P> carouselMsgAdapter) {
		tipList = list;
		this.carouselMsgAdapter = carouselMsgAdapter;
		curTipIndex = 0;
		ll_tip_in.addView(LayoutInflater.from(getContext()).inflate(layoutId,null));
		ll_tip_out.addView(LayoutInflater.from(getContext()).inflate(layoutId,null));
	}

	/**
	 * Replaces only the items and resets the position; the adapter and inflated views stay as they
	 * are.
	 */
	public void setTipList(List<P> list){
		tipList = list;
		curTipIndex = 0;
	}

	public void start() {
		// With two or fewer items nothing animates, and ll_tip_out is simply brought to the front
		// showing the first items.
		isPlay = tipList.size() > 2;
		/************ 更新数据-显示初始文本 ************/
		curTipIndex = 0;
		updateTip(ll_tip_out);
		/************ 更新数据，轮播显示 ************/
		if (isPlay) {
			this.updateTipAndPlayAnimation();
		} else {
			bringChildToFront(ll_tip_out);
		}
	}

	/**
	 * 初始化动画Animation
	 */
	private void initAnimation() {
		// anim_out slides a frame from its place up by its own height, and anim_in slides it up
		// from one height below into place.
		anim_out = newAnimation(0f, -1.0f);
		anim_in = newAnimation(1.0f, 0f);
		// 动画监听器
		anim_in.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Each finished incoming slide starts the next cycle, so playback keeps going with
				// no timer.
				CarouselMsgView.this.updateTipAndPlayAnimationWithCheck();
			}
		});
	}

	/**
	 * 更新文本并执行轮播动画
	 */
	private void updateTipAndPlayAnimation() {
		// Trace with items A..E: start() binds A,B into out (index 2). Here 2%4≠0, so in gets C,D
		// (index 4) and slides in. Next 4%4==0, so out gets E,A (index 6) and slides in.
		if (curTipIndex % 4 == 0) {
			updateTip(ll_tip_out);
			ll_tip_in.startAnimation(anim_out);
			ll_tip_out.startAnimation(anim_in);
			bringChildToFront(ll_tip_in);
		} else {
			updateTip(ll_tip_in);
			ll_tip_out.startAnimation(anim_out);
			ll_tip_in.startAnimation(anim_in);
			bringChildToFront(ll_tip_out);
		}
	}

	private void updateTipAndPlayAnimationWithCheck() {
		// Drops a call that comes within one animation length of the last accepted one. It also
		// ends the loop once isPlay is false.
		if (System.currentTimeMillis() - lastTimeMillis < ANIM_DURATION) {
			return;
		}
		if (!isPlay) {
			return;
		}
		lastTimeMillis = System.currentTimeMillis();
		updateTipAndPlayAnimation();
	}

	/**
	 * 更新文档View view
	 */
	private void updateTip(ViewGroup viewGroup) {
		if (viewGroup.getChildCount() > 0 && carouselMsgAdapter != null){
			// The two getNextTip calls pass the current item and the one after it, moving the
			// index forward by two.
			carouselMsgAdapter.convert(viewGroup.getChildAt(0),getNextTip(),getNextTip());
		}
	}

	/**
	 * 获取下一个文档
	 */
	private P getNextTip() {
		if (isListEmpty(tipList)) {
			return null;
		}
		// Wraps around, e.g. with 3 items index 3 gives item 0.
		return tipList.get((curTipIndex++) % tipList.size());
	}

	/**
	 * 获取轮播效果
	 */
	private Animation newAnimation(float startY, float endY) {
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, startY, Animation.RELATIVE_TO_SELF, endY);
		anim.setDuration(ANIM_DURATION);
		// Each slide waits 3000 ms and then moves for 1000 ms, so a message stays in place about
		// three seconds.
		anim.setStartOffset(ANIM_DELAYED_MILLIONS);//Now had animation delayed for a period of time
		anim.setInterpolator(new DecelerateInterpolator());
		return anim;
	}



	public interface Adapter<T>{
		/**
		 * Binds one item view; nextTip is the item that follows tip in the list, wrapping at the
		 * end.
		 */
		void convert(View view, T tip,T nextTip);
	}


	public static boolean isListEmpty(List list) {
		return list == null || list.isEmpty();
	}
}
