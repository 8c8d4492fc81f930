/*
 * Shows one service-rights package that arrives as a JSON string. getInstance stores the string in
 * the arguments under "content". initView parses it into a MyRightsVo and finds the views.
 * loadData then writes the package name, its start–end date range and its rights list. loadData
 * uses the bean and views set in initView, so initView must run first. With missing or empty
 * content the bean stays null, and only an empty list is attached.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.ServiceRightsAdapter;
import com.fentedex.moudle_patient.bean.DhmtcSvRightsVo;
import com.fentedex.moudle_patient.bean.MyRightsVo;

import java.util.List;

public class RightsFragment extends LazyLoadFragment {
    private ServiceRightsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private MyRightsVo bean;

    private TextView tvRightName;
    private TextView tvServiceDate;

    /**
     * The package travels as raw JSON text in the arguments; nothing is parsed until initView
     * reads it back.
     */
    public static RightsFragment getInstance(String content) {
        RightsFragment fragment = new RightsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_patient_fragment_rights;
    }

    @Override
    public void initView(Bundle bundle) {
        Bundle args = getArguments();
        if (args != null) {
            String content = args.getString("content");
            if (!TextUtils.isEmpty(content)) {
                bean = GsonUtils.getInstance().formJson(content, MyRightsVo.class);
            }
        }
        tvRightName = (TextView) findViewById(R.id.tv_right_name);
        tvServiceDate = (TextView) findViewById(R.id.tv_service_date);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_service_rights);
    }

    @Override
    public void loadData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ServiceRightsAdapter(this.mContext);
        mRecyclerView.setAdapter(mAdapter);
        // Each part is filled only when its data is present; a missing name or date leaves the
        // layout's default text in place.
        if (bean != null) {
            String nmSpec = bean.getNmSpec();
            if (!TextUtils.isEmpty(nmSpec)) {
                tvRightName.setText(nmSpec);
            }
            String dtmStart = bean.getDtmStart();
            String dtmEnd = bean.getDtmEnd();
            // Both ends are needed, so a single date shows nothing. The values are parsed as
            // numbers, so non-numeric text makes Long.parseLong throw NumberFormatException.
            if (!TextUtils.isEmpty(dtmStart) && !TextUtils.isEmpty(dtmEnd)) {
                String start = DateUtils.getDateYMD(Long.parseLong(dtmStart), "yyyy.MM.dd");
                String end = DateUtils.getDateYMD(Long.parseLong(dtmEnd), "yyyy.MM.dd");
                tvServiceDate.setText(String.format(getString(R.string.gxy_jzgx_service_date), start, end));
            }
            List<DhmtcSvRightsVo> dhmtcSvRightsVOList = bean.getDhmtcSvRightsVOList();
            // A null list leaves the freshly attached adapter empty.
            if (dhmtcSvRightsVOList!=null) {
                mAdapter.setNewData(dhmtcSvRightsVOList);
            }
        }
    }

    @Override
    public void setListener() {

    }
}
