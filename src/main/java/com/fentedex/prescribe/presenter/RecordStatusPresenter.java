/*
 * Shows the audit rejection reasons for a record status screen and lets the user dial a service
 * number. setAdapter must run before addReason, because addReason does nothing while no adapter
 * exists. addReason keeps, for each certificate type code in sdCerttps order, the first audit
 * entry of that code that has a rejection reason or an audit description, and hands that list to
 * the adapter. callPhone opens the system dialer only after the call and phone-state permissions
 * are granted, and shows a toast when no app can dial or the permission is refused.
 */
package com.fentedex.prescribe.presenter;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.activity.RecordStatusActivity;
import com.fentedex.prescribe.adapter.RecordStatusAdapter;
import com.fentedex.prescribe.entity.AuditInfoVo;
import com.fentedex.prescribe.model.RecordStatusModel;
import com.fentedex.prescribe.view.IRecordStatusView;
import com.jzgx.permission.PermissionCallback;
import com.jzgx.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordStatusPresenter extends BasePresenter<RecordStatusModel, IRecordStatusView> {
    /**
     * The array order sets the display order, and each code adds at most one entry, so addReason
     * yields at most six items; entries with codes not listed here are dropped.
     */
    private String[] sdCerttps = {"25", "01", "23", "22", "21", "24"};
    private RecordStatusActivity mContext;
    private IRecordStatusView mView;
    private RecordStatusModel mModel;
    private RecordStatusAdapter mAdapter;

    public RecordStatusPresenter(IRecordStatusView mView, RecordStatusActivity mContext) {
        super(mView);
        this.mView = mView;
        this.mContext = mContext;
        this.mModel = new RecordStatusModel();
    }

    /**
     * Reuses an existing adapter on repeat calls, so attaching a new RecyclerView keeps the rows
     * already loaded.
     */
    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new RecordStatusAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
    }

    public void addReason(List<AuditInfoVo> auditInfoList) {
        // A null list leaves the current rows in place, but an empty list reaches setNewData below
        // and clears them.
        if (auditInfoList == null || mAdapter == null) return;
        List<AuditInfoVo> mDatas = new ArrayList<>();
        // Example: input [{"22", reason "x"}, {"25", both empty}, {"25", desc "y"}] gives
        // ["25"/desc "y", "22"/reason "x"], ordered by sdCerttps rather than by the input order.
        for (int i = 0; i < sdCerttps.length; i++) {
            String target = sdCerttps[i];
            for (int j = 0; j < auditInfoList.size(); j++) {
                AuditInfoVo item = auditInfoList.get(j);
                String sdCerttp = item.getSdCerttp();
                String sdRejReason = item.getSdRejReason();
                String descAdt = item.getDescAdt();
                if (TextUtils.equals(sdCerttp, target)) {
                    // An entry with both texts empty is skipped without a break, so a later entry
                    // of the same code can still be chosen.
                    if (!TextUtils.isEmpty(sdRejReason) || !TextUtils.isEmpty(descAdt)) {
                        mDatas.add(item);
                        break;
                    }
                }
            }
        }
        mAdapter.setNewData(mDatas);
    }

    public void callPhone(String servicePhone) {
        PermissionUtil.checkMultiple(mContext, new PermissionCallback() {
            @Override
            public void granted() {
                try {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                    mContext.startActivity(dialIntent);//激活系统拨打电话界面
                } catch (ActivityNotFoundException e) {//没有任何一个应用程序能够启动您设置的Action意图
                    mContext.showToast(R.string.gxy_jzgx_ca_setdevice_not_support);
                } catch (SecurityException e) {
                    mContext.showToast(R.string.gxy_jzgx_ca_setno_dail_permission);
                }
            }
        }, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onDetachedView() {
        this.mView = null;
        this.mModel = null;
    }
}
