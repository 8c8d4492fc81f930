/*
 * Label management screen with two tabs that share the fl_label container. Tab 0 shows the
 * custom-label fragment and the add button; tab 1 shows the system-label fragment. Each fragment
 * is created the first time its tab is picked, then only hidden and shown. An added label comes
 * back through REQUEST_CODE_ONE and goes to the custom-label fragment. A REQUEST_CODE_TWO result
 * reopens the last tab and pushes the label to whichever fragments exist.
 */
package com.fentedex.moudle_patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.LabelVo;
import com.fentedex.moudle_patient.fragment.CustomLabelFragment;
import com.fentedex.moudle_patient.fragment.SystemLabelFragment;

/**
 * 描述：标签管理
 */
public class LabelManageActivity extends BaseActivity {
	private FragmentManager manager;
	private LinearLayout ll_sysLabel,ll_customLabel;
	private TextView tv_sysLabel,tv_customLabel;
	private View v_sysLabel,v_customLabel;
	private Button but_addLabel;
	//系统标签页面
	private SystemLabelFragment systemLabelFragment;
	//自定义标签页面
	private CustomLabelFragment customLabelFragment;
	/**
	 * Holds the last tab picked, so a REQUEST_CODE_TWO result reopens that same tab.
	 */
	private int postion;

	public final int REQUEST_CODE_ONE = 10001;
	public final int REQUEST_CODE_TWO = 10002;

	@Override
	public int getLayoutId() {
		return R.layout.gxy_jzgx_activity_label_manage;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setPageTitle("标签管理");
		AppUtils.mobclickAgent("hmtc_ysapp_28001");
		manager=getSupportFragmentManager();
		// After the activity is recreated, the fragments are found by tag. initTitle then shows
		// them instead of adding duplicates.
		customLabelFragment=(CustomLabelFragment) manager.findFragmentByTag("customLabelFragment");
		systemLabelFragment=(SystemLabelFragment) manager.findFragmentByTag("systemLabelFragment");
		ll_sysLabel=findViewById(R.id.ll_sysLabel);
		ll_customLabel=findViewById(R.id.ll_customLabel);
		tv_sysLabel=findViewById(R.id.tv_sysLabel);
		tv_customLabel=findViewById(R.id.tv_customLabel);
		v_sysLabel=findViewById(R.id.v_sysLabel);
		v_customLabel=findViewById(R.id.v_customLabel);
		but_addLabel=findViewById(R.id.but_addLabel);
	}

	@Override
	public void setListener() {
		ll_sysLabel.setOnClickListener(v -> initTitle(0));
		ll_customLabel.setOnClickListener(v -> initTitle(1));
		but_addLabel.setOnClickListener(v -> {
			AppUtils.mobclickAgent("hmtc_ysapp_28002");
			// The analytics event is logged before the fast-click check, so every tap is counted
			// even when dropped.
			if(OneClickUtils.isFastClick()){return;}
		    PatentIntent.openAddLabelActivity(this,REQUEST_CODE_ONE);
		});

	}

	@Override
	public void loadData() {
		initTitle(0);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode== Activity.RESULT_OK){
			LabelVo vo;
			if(REQUEST_CODE_ONE==requestCode){
				vo = (LabelVo) data.getSerializableExtra("labelVo");
				// A new label always opens tab 0, the tab that holds the custom-label fragment.
				initTitle(0,vo,requestCode);
			}
			if(REQUEST_CODE_TWO==requestCode){
				vo = (LabelVo) data.getSerializableExtra("labelVo");
				initTitle(postion,vo,requestCode);
			}
		}
	}

	private void initTitle(int i){
	    initTitle(i,null,0);
    }

	/**
	 * Hides both fragments, then adds or shows the chosen one and sets the header colours and
	 * underline. It passes on any result label and commits at once. An index other than 0 or 1
	 * leaves both hidden.
	 */
	private void initTitle(int i,LabelVo labelVo,int requestCode) {
		postion = i;
		FragmentTransaction beginTransaction = manager.beginTransaction();
		hideFragment(beginTransaction);
		if(i==0){
			tv_sysLabel.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
			tv_customLabel.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_AAAAAA));
			v_sysLabel.setVisibility(View.VISIBLE);
			v_customLabel.setVisibility(View.GONE);
			if (customLabelFragment == null) {
				customLabelFragment = (CustomLabelFragment) PatentIntent.openCustomLabelFragment();
				beginTransaction.add(R.id.fl_label, customLabelFragment, "customLabelFragment");
			} else {
				beginTransaction.show(customLabelFragment);
			}
			but_addLabel.setVisibility(View.VISIBLE);
		}else if(1==i){
			tv_sysLabel.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_AAAAAA));
			tv_customLabel.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
			v_sysLabel.setVisibility(View.GONE);
			v_customLabel.setVisibility(View.VISIBLE);
			if (systemLabelFragment == null) {
				systemLabelFragment = (SystemLabelFragment)PatentIntent.openSystemLabelFragment();
				beginTransaction.add(R.id.fl_label, systemLabelFragment, "systemLabelFragment");
			} else {
				beginTransaction.show(systemLabelFragment);
			}
			but_addLabel.setVisibility(View.GONE);
		}
		if(requestCode==REQUEST_CODE_ONE){
			// customLabelFragment is non-null here: REQUEST_CODE_ONE is only passed with i = 0,
			// and that branch creates it when missing.
			customLabelFragment.setLabelVo(labelVo);
		}
		if(requestCode==REQUEST_CODE_TWO){
			// Each check is needed because a tab that was never opened has no fragment yet.
			if(systemLabelFragment!=null){systemLabelFragment.uploadLabelVo(labelVo);}
			if(customLabelFragment!=null){customLabelFragment.uploadLabelVo(labelVo);}
		}
		beginTransaction.commitNowAllowingStateLoss();
	}

	/**
	 * 隐藏fragment
	 */
	private void hideFragment(FragmentTransaction fragmentTransaction) {
		if (systemLabelFragment != null) {
			fragmentTransaction.hide(systemLabelFragment);
		}
		if (customLabelFragment != null) {
			fragmentTransaction.hide(customLabelFragment);
		}
	}
}
