/*
 * Shows one text consultation order and lets the doctor accept or refuse it. Lazy loading calls
 * loadData, which runs taskConsultDetail; that stores the response in consultDetailsVo and fills
 * the views, getReportsDetail then loads the attached reports, and setStates picks which action
 * views are visible. The loading dialog opened in taskConsultDetail is closed by whichever step
 * ends that chain. Accepting first passes face verification, then taskAccepts calls the server,
 * starts the chat screen after an IM login check, broadcasts a TWInquiryEvent and closes the
 * activity. Refusing goes through ExitDiagnoseDialog, and TWInquiryEvent updates the cached
 * order's flags.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.bean.JsonHospitalBean;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TcImUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.ReportAdapter;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.AcceptsVo;
import com.fentedex.moudle_patient.bean.ConsultsDetailsV2Vo;
import com.fentedex.moudle_patient.bean.ReportDetailVo;
import com.fentedex.moudle_patient.event.TWInquiryEvent;
import com.fentedex.moudle_patient.widget.dialog.ExitDiagnoseDialog;
import com.fentedex.moudle_patient.widget.dialog.ShowPhotoAdapter;
import com.fentedex.tencentface.TencentFaceUtils;
import com.jzgx.router.config.ModuleBundle;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen state lives in consultDetailsVo, which is replaced on every successful load; the view
 * fields are bound once in initView and reused.
 */
public class TWInquiryDetailsFragment extends LazyLoadFragment {
    /**
     * Order id read from the fragment arguments and sent as-is to the consultDetail request; it is
     * null if the argument is missing.
     */
    private String idMedService;
    /**
     * When it equals "0", setStates hides the chat entry whatever the order state; any other
     * value, null included, leaves that to the order flags.
     */
    private String showBtn;
    private LinearLayout ll_states;
    private TextView tv_intoChat;
    private LinearLayout ll_waiting;
    private TextView tv_states;
    private TextView tv_type;
    private TextView tv_name;
    private TextView tv_sexAge;
    private TextView tv_bpNumber;
    private TextView tv_seeDocCase;
    private TextView tv_confirmDisease;
    private TextView tv_illnessDescribe;
    private TextView tv_reject;
    private TextView tv_accept;
    private RecyclerView rv_record;
    /**
     * Null until the first successful detail load; the refuse, accept and event handlers all do
     * nothing while it is null.
     */
    private ConsultsDetailsV2Vo consultDetailsVo;
    private ShowPhotoAdapter adapter;
    /**
     * Built lazily on the first refuse tap and reused afterwards, so it keeps the idOrder of the
     * details that were loaded at that time.
     */
    private ExitDiagnoseDialog exitDiagnoseDialog;
    private TextView tv_data;
    private LinearLayout ll_bpNumber;
    private TextView tv_hospital;
    private RecyclerView rv_report;
    private ReportAdapter mReportAdapter;
    private TextView tv_offline;

    /**
     * Returning true opts this fragment into event-bus delivery, which onReceiveEvent needs to
     * receive TWInquiryEvent broadcasts.
     */
    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_inquiry_details_tw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        idMedService = getArguments().getString("idMedService");
        showBtn = getArguments().getString("showBtn");
        ll_states = (LinearLayout) findViewById(R.id.ll_states);
        tv_intoChat = (TextView) findViewById(R.id.tv_intoChat);
        ll_waiting = (LinearLayout) findViewById(R.id.ll_waiting);
        tv_states = (TextView) findViewById(R.id.tv_states);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sexAge = (TextView) findViewById(R.id.tv_sexAge);
        tv_bpNumber = (TextView) findViewById(R.id.tv_bpNumber);
        tv_seeDocCase = (TextView) findViewById(R.id.tv_seeDocCase);
        tv_confirmDisease = (TextView) findViewById(R.id.tv_confirmDisease);
        tv_illnessDescribe = (TextView) findViewById(R.id.tv_illnessDescribe);
        tv_reject = (TextView) findViewById(R.id.tv_reject);
        tv_accept = (TextView) findViewById(R.id.tv_accept);
        rv_record = (RecyclerView) findViewById(R.id.rv_record);
        tv_data = (TextView) findViewById(R.id.tv_data);
        ll_bpNumber = (LinearLayout) findViewById(R.id.ll_bpNumber);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        tv_offline = (TextView) findViewById(R.id.tv_offline);
        rv_report = (RecyclerView) findViewById(R.id.rv_report);

        // Sets rv_record up as a horizontal list for the patient's record photos.
        RecyclerViewUtils.initLinearH(mContext, rv_record, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF, R.dimen.gxy_jzgx_dip10);
        adapter = new ShowPhotoAdapter(null);
        // The photos are only for viewing, so the delete control on each item is turned off.
        adapter.setShowDel(false);
        rv_record.setAdapter(adapter);
    }

    @Override
    public void setListener() {

        tv_reject.setOnClickListener(v -> {
            // Taps that follow a previous tap too closely are dropped, so one action is not
            // started twice.
            if (OneClickUtils.isFastClick()) {
                return;
            }

            AppUtils.mobclickAgent("hmtc_ysapp_160042");
            initExitDiagnoseDialog();
        });

        tv_accept.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }

            // Acceptance is gated on face verification. Only onOpenSuccess leads on to
            // taskAccepts, and both callbacks dismiss the loading dialog first.
            TencentFaceUtils.getInstance().startOpenFace(this, getChildFragmentManager(), mContext, getIdEmp(), new TencentFaceUtils.OnOpenFaceSDKListener() {
                @Override
                public void onOpenSuccess() {
                    dismissDialog();
                    taskAccepts();
                }

                @Override
                public void onOpenFailed(String errorCode, String errorMess) {
                    dismissDialog();
                    showToast(errorMess);
                }
            });
        });
        // The chat entry only closes the hosting activity; it opens no screen itself.
        tv_intoChat.setOnClickListener(v ->
                getActivity().finish());
    }

    @Override
    public void loadData() {
        // Runs when the lazy-loading base decides the fragment should load; the refuse dialog also
        // reruns taskConsultDetail.
        taskConsultDetail();
    }

    /**
     * Does nothing until details have loaded, because the dialog needs the order id. After the
     * dialog's request finishes, the details are reloaded whether or not it succeeded, so the
     * screen shows the server's current state.
     */
    private void initExitDiagnoseDialog() {
        if (consultDetailsVo == null) {
            return;
        }
        if (exitDiagnoseDialog == null) {
            exitDiagnoseDialog = new ExitDiagnoseDialog(mContext, "refuse", (RxAppCompatActivity) getActivity(), consultDetailsVo.idOrder);
            exitDiagnoseDialog.setLoadingNet(new ExitDiagnoseDialog.LoadingNet() {
                @Override
                public void onStart() {
                    showDialog();
                }

                @Override
                public void onComplete(boolean success) {
                    dismissDialog();
                    taskConsultDetail();
                }
            });
        }
        exitDiagnoseDialog.show();
    }

    /**
     * Maps the order flags to visibility. Accepted and unfinished or successful shows the chat
     * entry; accepted and failed hides both the chat entry and the waiting area. Not accepted and
     * failed hides both, and any other not-accepted order shows only the waiting area. An accepted
     * order with none of the three flags true keeps its previous visibility.
     */
    private void setStates() {

        if (consultDetailsVo.isAccept()) {
            if (consultDetailsVo.unfinished() == true) {
                ll_waiting.setVisibility(View.GONE);
                tv_intoChat.setVisibility(View.VISIBLE);
            } else if (consultDetailsVo.success() == true) {
                ll_waiting.setVisibility(View.GONE);
                tv_intoChat.setVisibility(View.VISIBLE);
            } else if (consultDetailsVo.failure() == true) {
                ll_waiting.setVisibility(View.GONE);
                tv_intoChat.setVisibility(View.GONE);
            }
        } else {
            if (consultDetailsVo.failure() == true) {
                ll_waiting.setVisibility(View.GONE);
                tv_intoChat.setVisibility(View.GONE);
            } else {
                ll_waiting.setVisibility(View.VISIBLE);
                tv_intoChat.setVisibility(View.GONE);
            }
        }
        // Applied last so it overrides every branch above.
        if (TextUtils.equals(showBtn, "0")) {
            tv_intoChat.setVisibility(View.GONE);
        }
    }

    /*会诊任务详情*/
    private void taskConsultDetail() {
        // The dialog opened here is closed by the null-bean branch, by onFailure, or by
        // getReportsDetail further down the success path.
        showDialog();
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().consultDetail(idMedService), new HttpReqCallback<ConsultsDetailsV2Vo>() {
            @Override
            public void onSuccess(ConsultsDetailsV2Vo bean) {
                // The photo list is emptied before the new response is applied, so a reload does
                // not keep photos from an earlier response.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();

                consultDetailsVo = bean;
                if (consultDetailsVo == null) {
                    dismissDialog();
                    return;
                }
                // The pair holds a color resource id and a status label; a null pair leaves the
                // status text as it was.
                Pair<Integer, String> pair = consultDetailsVo.getPair();
                if (pair != null) {
                    tv_states.setTextColor(getResources().getColor(pair.first));//颜色
                    tv_states.setText(pair.second);
                }
                tv_type.setText(consultDetailsVo.nmSvs);
                tv_name.setText(consultDetailsVo.hiSysPernMedVO.nmPern);
                tv_sexAge.setText(consultDetailsVo.getSexAndAge());
                String bp = consultDetailsVo.getBP();
                // Blood pressure is hidden when it is empty or starts with "0/0". For example
                // "0/0" and "0/0/80" are hidden, while "120/80" is shown.
                if (TextUtils.isEmpty(bp) || bp.startsWith("0/0")) {
                    ll_bpNumber.setVisibility(View.GONE);
                } else {
                    ll_bpNumber.setVisibility(View.VISIBLE);
                    tv_bpNumber.setText(bp);
                }
                // A null main diagnosis is shown as "未知".
                tv_confirmDisease.setText(EmptyUtils.nullAs(consultDetailsVo.orderExtraInfoObject.nmDiagMaj, "未知"));
                // Hospital JSON is parsed only when it is non-empty and not the literal "{}", and
                // its content is used only for fgMedHospital == 1. This appends text to the cached
                // mainChief. For example "头痛" with one medication X and no treatment becomes
                // "头痛。使用中的药品：X。". mainChief must be non-null for the isEmpty check.
                if (!TextUtils.isEmpty(consultDetailsVo.orderExtraInfoObject.jsonHospital) && !consultDetailsVo.orderExtraInfoObject.jsonHospital.equals("{}")) {
                    JsonHospitalBean jsonHospitalBean = GsonUtils.getInstance().formJson(consultDetailsVo.orderExtraInfoObject.jsonHospital, JsonHospitalBean.class);
                    if (consultDetailsVo.orderExtraInfoObject.fgMedHospital == 1) {

                        if (!consultDetailsVo.orderExtraInfoObject.mainChief.isEmpty()) {
                            consultDetailsVo.orderExtraInfoObject.mainChief += "。";
                        }
                        if (jsonHospitalBean.getMedicationPerformed() != null) {
                            consultDetailsVo.orderExtraInfoObject.mainChief += ("使用中的药品："
                                    + jsonHospitalBean.getMedicationPerformed().getDrugTagListN()
                                    + "。");
                        }
                        if (jsonHospitalBean.getTreatmentPerformed() != null) {
                            consultDetailsVo.orderExtraInfoObject.mainChief += ("进行中的治疗："
                                    + jsonHospitalBean.getTreatmentPerformed().getContentN()
                                    + "。");
                        }
                    }
                }
                tv_illnessDescribe.setText(consultDetailsVo.orderExtraInfoObject.mainChief);

                // fgMedHospital == 1 shows the hospital name and the follow-up voucher area. Any
                // other value hides the diagnosis and hospital rows and shows the general illness
                // attachments instead.
                if (consultDetailsVo.orderExtraInfoObject.fgMedHospital == 1) {

                    tv_offline.setVisibility(View.GONE);
                    tv_data.setVisibility(View.VISIBLE);
                    rv_record.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(consultDetailsVo.orderExtraInfoObject.nmHospital)) {
                        tv_hospital.setText("未提供");
                    } else {
                        tv_hospital.setText(consultDetailsVo.orderExtraInfoObject.nmHospital);
                    }

                    // fgVoucher 0 means the voucher was provided: its photos are shown, or "none"
                    // if the list is empty. Any other value shows the "not at hand" text and adds
                    // no photos.
                    if (consultDetailsVo.orderExtraInfoObject.fgVoucher == 0) {
                        if (!EmptyUtils.isEmpty(consultDetailsVo.orderExtraInfoObject.diseaseatchStyle)) {
                            adapter.addListPathNew(consultDetailsVo.orderExtraInfoObject.diseaseatchStyle, true);
                        } else {
                            tv_data.setText("复诊凭证：无");
                        }
                    } else {
                        tv_data.setText("复诊凭证：不在身边");
                    }
                } else {
                    // The diagnosis and hospital rows are hidden through their parent layouts, so
                    // each label disappears with its value.
                    tv_offline.setVisibility(View.GONE);
                    ((ViewGroup) tv_confirmDisease.getParent()).setVisibility(View.GONE);
                    ((ViewGroup) tv_hospital.getParent()).setVisibility(View.GONE);
                    tv_hospital.setText("未提供");

                    if (!EmptyUtils.isEmpty(consultDetailsVo.orderExtraInfoObject.diseaseAtch)) {
                        adapter.addListPathNew(consultDetailsVo.orderExtraInfoObject.diseaseAtch, true);
                    } else {
                        tv_data.setVisibility(View.GONE);
                        rv_record.setVisibility(View.GONE);
                    }
                }
                // Report loading runs before setStates and is responsible for closing the dialog
                // that was opened at the start of this request.
                getReportsDetail(consultDetailsVo);
                setStates();
            }

            @Override
            public void onFailure(String code, String msg, boolean isBusinessError) {
                showToast(msg);
                dismissDialog();
            }
        });
    }


    /*任务接诊*/
    private void taskAccepts() {
        // Starts the reception request for the loaded order; it does nothing if no details have
        // been loaded.
        if (consultDetailsVo == null) {
            return;
        }

        Map<String, String> map = new ArrayMap<>();
        // The server expects the order id under the key idPerform.
        map.put("idPerform", consultDetailsVo.idOrder);
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().clinicalReception(map), new HttpReqCallback<AcceptsVo>() {

            @Override
            public void onSuccess(AcceptsVo bean) {
                // The chat screen opens only after the IM login check succeeds, using the patient
                // name, the IM identifier from this response and the order id. A failed login only
                // shows an error toast.
                TcImUtils.checkLoginState(getActivity(), new TcImUtils.OnLoginListener() {
                    @Override
                    public void onSuccess() {

                        ModuleBundle bundle = new ModuleBundle();
                        bundle.put("chatName", consultDetailsVo.hiSysPernMedVO.nmPern);
                        bundle.put("imIdentifier", bean.pernIdentifier);
                        bundle.put("orderId", consultDetailsVo.idOrder);
                        PatentIntent.openChatActivity(bundle);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        showToast(R.string.gxy_jzgx_ca_setim_login_error);
                    }
                });
                // The event is posted and the activity finished right after the login check
                // starts, not after it completes. This fragment also receives the event and marks
                // the order as accepted.
                TWInquiryEvent event = new TWInquiryEvent();
                event.idPerform = consultDetailsVo.idOrder;
                event.isWho = "accepts";
                EventBus.getDefault().post(event);
                getActivity().finish();
            }

            @Override
            public void onFailure(String code, String msg, boolean isBusinessError) {
                showToast(msg);
            }
        });
    }

    /*获取报告信息*/
    private void getReportsDetail(ConsultsDetailsV2Vo consultDetailsVo) {
        // An absent or empty report list ends the loading chain here by closing the dialog.
        List<ConsultsDetailsV2Vo.OrderExtraInfoObjectBean.ReportExplainListBean> reportExplainList = consultDetailsVo.orderExtraInfoObject.reportExplainList;
        if (reportExplainList == null || reportExplainList.size() <= 0) {
            dismissDialog();
            return;
        }

        String idPern = consultDetailsVo.hiSysPernMedVO.idPern;
        // Report ids are joined with commas and the last comma is removed. For example, ids 12 and
        // 34 build "12,34," and become "12,34".
        StringBuilder reportId = new StringBuilder();
        for (ConsultsDetailsV2Vo.OrderExtraInfoObjectBean.ReportExplainListBean bean : reportExplainList) {
            reportId.append(bean.reportId).append(",");
        }
        // drop the trailing separator
        reportId.replace(reportId.lastIndexOf(","), reportId.lastIndexOf(",") + 1, "");

        // This uses reqHttp rather than reqHttpResBean, so the whole ReportDetailVo arrives and
        // its code is checked here; only 200 fills the list.
        HttpReqHelper.reqHttp(this, PatientApiServiceUtils.createService().getReportUrl(HttpInterface.getReportUrl(idPern, reportId.toString())), new HttpReqCallback<ReportDetailVo>() {
            @Override
            public void onSuccess(ReportDetailVo reportDetailVo) {
                int code = reportDetailVo.code;
                if (code == 200) {
                    // A new adapter and layout manager are installed on every successful load,
                    // replacing any earlier list.
                    mReportAdapter = new ReportAdapter();
                    rv_report.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rv_report.setAdapter(mReportAdapter);
                    mReportAdapter.setNewData(reportDetailVo.body);
                    mReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The tapped position indexes the same body list passed to the
                            // adapter, and that report's reportWxUrl opens in a web view titled
                            // "报告详情".
                            CommonIntent.openBaseWebViewActivity(reportDetailVo.body.get(position).reportWxUrl, "报告详情");
                        }
                    });
                } else {
                    ToastUtils.showLong("获取报告解读信息失败");
                }
                // This runs for both code branches, so the dialog closes whether or not the
                // reports loaded.
                dismissDialog();
            }


            @Override
            public void onFailure(String code, String msg, boolean isBusinessError) {
                ToastUtils.showLong(msg);
                dismissDialog();
            }

            // Only calls the parent implementation and adds no behaviour of its own.
            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }


    /**
     * Updates the cached order without refetching and ignores events until details have loaded.
     * The event's idPerform is not compared with the current order. "refuse" sets fgAccept to "0"
     * and sdActive to "2", then closes the activity. "accepts" sets fgAccept to "1" and sdActive
     * to "0", and the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(TWInquiryEvent event) {
        if (consultDetailsVo != null) {

            if ("refuse".equals(event.isWho)) {
                consultDetailsVo.fgAccept = "0";
                consultDetailsVo.sdActive = "2";
                setStates();
                getActivity().finish();
            }
            if ("accepts".equals(event.isWho)) {
                consultDetailsVo.fgAccept = "1";
                consultDetailsVo.sdActive = "0";
                setStates();
            }
        }
    }

}
