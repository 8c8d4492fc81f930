/*
 * Shows a patient's service rights as one ViewPager page per right, or an empty view when there
 * are none. loadData creates the presenter and calls checkRights, which opens a loading dialog and
 * sends idPern and idEmp from the launch intent. The presenter answers through checkRightsResult
 * on success or updateErrorState on failure, and both of them close the dialog. The exchange
 * button and the title's right text both open the exchange screen, and an EXCHANGE_RIGHTS event
 * repeats the request.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.common.adapter.BaseFragmentAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.MyRightsVo;
import com.fentedex.moudle_patient.fragment.RightsFragment;
import com.fentedex.moudle_patient.presenter.CheckRightsPresenter;
import com.fentedex.moudle_patient.view.ICheckRightsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceRightsActivity extends BaseActivity implements ICheckRightsView {

    private CheckRightsPresenter checkRightsPresenter;
    private LinearLayout llNullRight;
    private ViewPager mViewPager;
    private Button btnExchange;
    /**
     * These two fields are package-private, so the intent-extra injector in this package can
     * assign them directly.
     */
    String idEmp;
    String idPern;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_patient_activity_service_rights;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        llNullRight = (LinearLayout) findViewById(R.id.ll_null_right);
        btnExchange = (Button) findViewById(R.id.btn_exchange);
        AppUtils.mobclickAgent("hmtc_ysapp_90001");
    }

    @Override
    public void setListener() {
        btnExchange.setOnClickListener(this);
        // The title's right text opens the same exchange screen as the button. It skips the
        // fast-click check and the analytics event that the button applies.
        setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toExchange();
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_service_rights));
        checkRightsPresenter = new CheckRightsPresenter(this);
        checkRights();

    }

    private void checkRights() {
        // The dialog opened here is closed in updateErrorState, and checkRightsResult calls that
        // too, so both the success and the failure path dismiss it.
        showDialog();
        Map<String, String> rightParams = new HashMap<>();
        // Either id may be null if its extra was missing. The map stores it as given.
        rightParams.put("idPern", idPern);
        rightParams.put("idEmp", idEmp);
        checkRightsPresenter.myRights(this, rightParams);
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.btn_exchange) {
            toExchange();
            AppUtils.mobclickAgent("hmtc_ysapp_90002");
        }
    }



    private void toExchange() {
        PatentIntent.openConvertEquitiesActivity(idPern);
    }



    @Override
    public void checkRightsResult(List<MyRightsVo> voList) {
        // The dialog is closed before the result is inspected, so it goes away even when the list
        // is null or empty.
        updateErrorState();
        // A null list leaves every view as it was. An empty list shows the empty view and hides
        // the title's right text.
        if (null != voList) {
            if (voList.size() > 0) {
                // 有服务权益
                llNullRight.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                setRightVisiable(View.VISIBLE);
                setRightText(getString(R.string.gxy_jzgx_exchange_new));
                setRightTextColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4);
                // The right text switches to the exchange label only when at least one right
                // exists.
                parseViewPager(voList);
            } else {
                llNullRight.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                setRightVisiable(View.GONE);
            }
        }
    }

    private void parseViewPager(List<MyRightsVo> voList) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < voList.size(); i++) {
            MyRightsVo vo = voList.get(i);
            // Each right is serialized to JSON and handed to its own fragment, so every page works
            // from its own copy of one item.
            String json = GsonUtils.getInstance().toJson(vo);
            fragments.add(RightsFragment.getInstance(json));
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, null);
        // The offscreen limit equals the page count, so every page stays created; for example, 3
        // rights keep all 3 fragments alive.
        mViewPager.setOffscreenPageLimit(voList.size());
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void updateErrorState() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != checkRightsPresenter) {
            checkRightsPresenter.onDetachedView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event){
        switch (event.getType()){
            case EventType.EXCHANGE_RIGHTS:  // 刷新权益
                // The empty view is hidden before reloading. checkRightsResult shows it again if
                // the reloaded list turns out empty.
                if(null != llNullRight){
                    llNullRight.setVisibility(View.GONE);
                }
                checkRights();
                break;
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }
}
