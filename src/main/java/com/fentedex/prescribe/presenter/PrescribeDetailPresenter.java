/*
 * Shows a prescription that is passed in as JSON, with no network request. The parsed detail goes
 * to the view, and its medicine order list goes to a reusable list adapter.
 */
package com.fentedex.prescribe.presenter;

import android.text.TextUtils;

import com.fentedex.common.bean.DhmtcMedPresInfoVo;
import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.prescribe.activity.PrescribeDetailActivity;
import com.fentedex.prescribe.adapter.MedicDetailAdapter;
import com.fentedex.prescribe.model.PrescribeDetailModel;
import com.fentedex.prescribe.view.IPrescribeDetailView;

import java.util.List;

public class PrescribeDetailPresenter extends BasePresenter<PrescribeDetailModel, IPrescribeDetailView>{

    private IPrescribeDetailView mView;
    private PrescribeDetailModel mModel;
    private PrescribeDetailActivity mContext;
    private MedicDetailAdapter mAdapter;

    public PrescribeDetailPresenter(IPrescribeDetailView view, PrescribeDetailActivity context) {
        super(view);
        mView = view;
        mContext = context;
        mModel = new PrescribeDetailModel();
    }

    /**
     * Creates the adapter once and reuses it. This must run before prescribeDetail, which writes
     * to the adapter without a null check.
     */
    public void setAdapter(CustomListView listView){
        if ( mAdapter == null ){
            mAdapter = new MedicDetailAdapter(mContext);
        }
        listView.setAdapter(mAdapter);
    }

    public void prescribeDetail(String prescribeDetailJson){
        // An empty or null string, or JSON that Gson parses to null, leaves the screen unchanged.
        if ( !TextUtils.isEmpty(prescribeDetailJson) ){
            PrescribeDetailVo vo =  GsonUtils.getInstance().formJson(prescribeDetailJson,PrescribeDetailVo.class);
            if ( vo == null ) return;

            mView.update(vo);
            DhmtcMedPresInfoVo infoVo = vo.getDhmtcMedPres4InfoVO();
            // The header is updated first. When the info or its order list is null, the adapter
            // keeps its previous rows.
            if ( infoVo != null ){
                List<DoctorsRequestVo> mList = infoVo.getDhmtcMedOrdPresInfoVOList();
                if ( mList == null ) return;
                mAdapter.setData(mList);
            }
        }
    }

    @Override
    public void onDetachedView() {
        // Clears the view and model; the adapter and activity stay referenced.
        mView = null;
        mModel = null;
    }
}
