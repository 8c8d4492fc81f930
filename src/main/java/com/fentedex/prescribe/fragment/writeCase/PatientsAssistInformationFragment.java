/*
 * Holds the supplementary-material section of a treatment record: a list that the presenter sets
 * up and fills with the current and source lists of a WriteCastDetailsEntity. The entity is handed
 * in through setWriteCaseDetails. After that it is replaced by EventBus messages from the info,
 * disease and disposal sections, so a save here works on the latest copy. saveImages asks the
 * presenter to save. onSaveSuccess stores the returned version number and source list, then
 * broadcasts the updated entity for the other sections.
 */
package com.fentedex.prescribe.fragment.writeCase;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;
import com.fentedex.prescribe.presenter.PatientsAssistInformationPresenter;
import com.fentedex.prescribe.view.IPatientsAssistInformationView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 诊疗记录-辅助资料
 */
public class PatientsAssistInformationFragment extends BaseFragment implements IPatientsAssistInformationView {

    private RecyclerView mRecyclerView;
    private String idPerform;
    private TextView mTvTitle;
    private PatientsAssistInformationPresenter patientsAssistInformationPresenter;
    /**
     * Shared record of the whole case; this section swaps in the copy another section posts after
     * saving, which keeps verNo in step between sections.
     */
    private WriteCastDetailsEntity writeCastDetailsEntity;

    public static PatientsAssistInformationFragment getInstance(String idPerform) {

        PatientsAssistInformationFragment fragment = new PatientsAssistInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("idPerform", idPerform);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_patients_assist_information;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        TextViewUtils.setTextViewBold(mTvTitle);
    }

    @Override
    public void setListener() {


    }

    @Override
    public void loadData() {
        // idPerform comes from the arguments set in getInstance and stays null if none were set.
        Bundle bundle = getArguments();
        if(bundle != null){
            idPerform = bundle.getString("idPerform");
        }
        // The presenter has to exist before setWriteCaseDetails is called, because that method
        // uses it without a null check.
        patientsAssistInformationPresenter = new PatientsAssistInformationPresenter(this,this);
        patientsAssistInformationPresenter.initRecyclerView(mRecyclerView);
    }

    public void setWriteCaseDetails(WriteCastDetailsEntity writeCastDetailsEntity) {
        this.writeCastDetailsEntity = writeCastDetailsEntity;
        // Null lists are replaced with empty ones, so the presenter always receives two non-null
        // lists.
        if (writeCastDetailsEntity.getAssiDescs() == null)
            writeCastDetailsEntity.setAssiDescs(new ArrayList<>());
        if (writeCastDetailsEntity.getSourceAssiDescs() == null)
            writeCastDetailsEntity.setSourceAssiDescs(new ArrayList<>());
        patientsAssistInformationPresenter.setRecyclerData(writeCastDetailsEntity.getAssiDescs(),writeCastDetailsEntity.getSourceAssiDescs());
    }

    public void saveImages() {
        // The presenter is null before loadData and after onDestroyView; in those cases the user
        // only sees a failure toast.
        if (patientsAssistInformationPresenter != null) {
            patientsAssistInformationPresenter.saveImages(writeCastDetailsEntity,idPerform);
        } else {
            showToast("辅助资料保存失败");
        }
    }

    /**
     * 事件处理函数
     *
     * @param messageEvent msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoMsgSaveEvent(MessageEvent messageEvent) {
        // Only the other sections' save events are handled; WRITE_CASE_ASSIST_SAVE is the event
        // this fragment posts itself.
        if (messageEvent.getType() == EventType.WRITE_CASE_INFO_SAVE) {
            writeCastDetailsEntity = (WriteCastDetailsEntity) messageEvent.getMsg();
        } else if (messageEvent.getType() == EventType.WRITE_CASE_DISEASE_SAVE) {
            writeCastDetailsEntity = (WriteCastDetailsEntity) messageEvent.getMsg();
        } else if (messageEvent.getType() == EventType.WRITE_CASE_DISPOSAL_SAVE) {
            writeCastDetailsEntity = (WriteCastDetailsEntity) messageEvent.getMsg();
        }
    }

    @Override
    public void onSaveSuccess(List<String> sourceAssiDescs,int verNo) {
        // The returned version number and source list are written into the shared entity before it
        // is posted. The next save from any section then sends the new version.
        writeCastDetailsEntity.setVerNo(verNo);
        writeCastDetailsEntity.setSourceAssiDescs(sourceAssiDescs);
        EventBusUtils.post(new MessageEvent<WriteCastDetailsEntity>(EventType.WRITE_CASE_ASSIST_SAVE,writeCastDetailsEntity));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (patientsAssistInformationPresenter != null) {
            patientsAssistInformationPresenter.onDetachedView();
            patientsAssistInformationPresenter = null;
        }
    }
}
