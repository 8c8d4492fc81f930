/*
 * Shows service permissions in a list: loadData builds the presenter, binds its adapter to the
 * recycler view, then requests the permissions behind a loading dialog. A
 * MODIFY_PERMISSION_SUCCESS event on the bus repeats that request, so the list is reloaded after a
 * change made elsewhere. The presenter is detached in onDestroy.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.presenter.ServicePermissionPresenter;
import com.fentedex.prescribe.view.IServicePermissionView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 开通服务权限
 */
public class ServicePermissionActivity extends BaseActivity implements IServicePermissionView {

    private RecyclerView mRecyclerView;

    private ServicePermissionPresenter servicePresenter;


    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_service_permission;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.rv_service);

        // Sends a fixed event key through AppUtils.mobclickAgent each time the view is built.
        AppUtils.mobclickAgent("hmtc_ysapp_15001");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_open_service_permission));
        servicePresenter = new ServicePermissionPresenter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        servicePresenter.setAdapter(mRecyclerView);
        
        getServicePermission();
    }

    /**
     * Shared by the first load and the bus event, so every request opens the loading dialog first.
     */
    private void getServicePermission() {
        showDelayCloseDialog();
        servicePresenter.servicePermission();
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the screen being destroyed before loadData created the presenter.
        if (servicePresenter != null) {
            servicePresenter.onDetachedView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case EventType.MODIFY_PERMISSION_SUCCESS:
                getServicePermission();
                break;
            default:
                break;
        }
    }
}
