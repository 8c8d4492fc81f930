/*
 * Shows one consultation request to a doctor and drives the actions it allows. The screen takes a
 * list row and a starting role from its intent, then fetches the full detail from the server on
 * every onResume. initPageData renders that detail, choosing which button rows, cost, reason and
 * countdown to show from the status code and from whether the signed-in doctor is the requester or
 * a participant. Button handlers either open other screens with the request id or call the server;
 * the remove-doctor and audit calls refetch the detail on success, while the start and end status
 * calls open the video room or close the screen. Entering the room checks the meeting data and
 * runtime permissions and opens the room for a result, and when the meeting leader returns from it
 * they are asked whether to end the meeting.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DiseaseCourseImageAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.consultation.Consultation;
import com.fentedex.doctor.zlg.bean.input.consultation.ConsultationDetail;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationDetailsActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_patient)
    TextView tv_patient;
    @BindView(R.id.tv_firstJudge)
    TextView tv_firstJudge;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_goto)
    TextView tv_goto;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.ll_button2)
    LinearLayout ll_button2;
    @BindView(R.id.ll_button3)
    LinearLayout ll_button3;
    @BindView(R.id.ll_button4)
    LinearLayout ll_button4;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.ll_cost)
    LinearLayout ll_cost;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_pay_state)
    TextView tv_pay_state;
    @BindView(R.id.tv_doc_reason)
    TextView tv_doc_reason;
    @BindView(R.id.ll_doc_reason)
    LinearLayout ll_doc_reason;
    @BindView(R.id.tv_conclusion)
    TextView tv_conclusion;
    @BindView(R.id.ll_conclusion)
    LinearLayout ll_conclusion;
    @BindView(R.id.rv_image2)
    RecyclerView rv_image2;
    @BindView(R.id.tv_consultation_state)
    TextView tv_consultation_state;
    @BindView(R.id.ll_firstJudge)
    LinearLayout ll_firstJudge;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_doc_title)
    TextView tv_doc_title;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.ll_center)
    LinearLayout ll_center;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.ll_doc_list)
    LinearLayout ll_doc_list;
    @BindView(R.id.lv_doc_list)
    CustomListView lv_doc_list;
    @BindView(R.id.ll_other_root)
    LinearLayout ll_other_root;
    @BindView(R.id.ll_consultation_state)
    LinearLayout ll_consultation_state;
    @BindView(R.id.ll_button_root)
    LinearLayout ll_button_root;
    /**
     * List row passed in the "item" extra; only its request id and patient id are read, and every
     * server call and child screen is keyed by that request id.
     */
    private Consultation.RowsBean data;
    /**
     * Starts from the "state" extra, but initPageData overwrites it on each load by comparing the
     * stored "yltBasicsId" with the requester id, so the server detail decides the role.
     */
    private int state;//0--发起方，1--参与方
    /**
     * Backing lists for the two image strips; the adapters hold these exact objects, so they are
     * refilled in place with clear and addAll rather than replaced.
     */
    private List<PhotoInfo> photoInfoList = new ArrayList<>();
    private List<PhotoInfo> conclusionList = new ArrayList<>();
    private DiseaseCourseImageAdapter adapter, conclusionAdapter;
    /**
     * Cancelled in onDestroy so that ticks stop writing to tv_goto once the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Filled from the detail and read only to build the confirmation dialog texts; time uses the
     * yyyy.MM.dd HH:mm pattern.
     */
    private String time, nmPern;
    private DisplayImageOptions options;
    /**
     * Participating doctors shown by docsAdapter; refilled in place, following the same rule as
     * the image lists.
     */
    private List<ConsultationDetail.ConsDocsBean> docs  = new ArrayList<>();
    private CommonAdapter<ConsultationDetail.ConsDocsBean> docsAdapter;
    /**
     * Most recent detail from taskDetails; the re-apply, enter-room and room-result handlers read
     * it, so they rely on a detail having loaded.
     */
    private ConsultationDetail consultationDetail;
    private ConsultationDetail.ConsDocsBean docReqbean;
    /**
     * startStr must match the exact label set when the countdown finishes, because the tv_goto
     * handler compares against it to decide whether the meeting must be started first. payState
     * keeps the last cost state seen and is tested for the paid label in status 3; statCons is the
     * raw status code of the latest load.
     */
    private String startStr = "进入会诊室", payState, statCons;
    /**
     * A value of 1 turns the screen into a read-only patient materials view: initPageData retitles
     * it and hides the state, button and extra sections.
     */
    private int pageType = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_consultation_details);
        // Right-hand title text starts hidden; initPageData shows it only for statuses that have a
        // right-side action.
        setRightTextVisibility(false);
        setShownTitle("会诊单详情");
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        // Hands only the request id to the cancel screen; the outcome shows up through the refetch
        // in onResume.
        tv_cancel.setOnClickListener(new View.OnClickListener() {//取消申请
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CancelConsultationActivity.class).putExtra("idConsReq", data.getIdConsReq()));
            }
        });
        tv_refuse.setOnClickListener(new View.OnClickListener() {//拒绝会诊
            @Override
            public void onClick(View v) {
                // Analytics event logged before opening the refuse screen.
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_11008");
                startActivity(new Intent(mContext, RefuseConsultationActivity.class).putExtra("idConsReq", data.getIdConsReq()));
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {//同意会诊
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_11007");
                // Agreeing is confirmed in a dialog naming the patient and scheduled time from the
                // last load; only the positive button calls auditApply, and the negative one just
                // closes the dialog.
                DisplayUtil.showIOSAlertDialog(mContext, "",
                        "您确认同意对患者" + nmPern + "的会诊吗？会诊时间：" + time, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                auditApply();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
            }
        });
        tv_goto.setOnClickListener(new View.OnClickListener() {//进入会诊室
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_11011");
                // Only the requester in status 3 whose button reads exactly startStr must first
                // mark the meeting started; participants and status 5 go straight into the room.
                // The other status-3 labels (countdown, not started, unpaid) are set while the
                // button is disabled.
                if (state == 0 && "3".equals(statCons)) {
                    String text = tv_goto.getText().toString().trim();
                    if (startStr.equals(text)) {
                        DisplayUtil.showIOSAlertDialog(mContext, "",
                                "您确认立即开始对患者" + nmPern + "的会诊吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // startConsultation opens the room itself once the server
                                        // accepts the start.
                                        startConsultation();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                    } else {
                        gotoConsultation();
                    }
                } else {
                    gotoConsultation();
                }
            }
        });
        tv_apply.setOnClickListener(new View.OnClickListener() {//再次申请
            @Override
            public void onClick(View v) {
                // Re-applying is refused when the detail reports user2id as 0, which the toast
                // ties to an ended management relationship between patient and doctor.
                if (consultationDetail != null && consultationDetail.getConsDetail() != null
                        && consultationDetail.getConsDetail().getUser2id() == 0) {
                    DisplayUtil.showToast("该患者和您已解除管理关系，不能再次申请会诊");
                    return;
                }
                // The whole detail goes to the apply screen, and this screen finishes instead of
                // staying behind it.
                startActivity(new Intent(mContext, ApplyConsultationActivity.class).putExtra("consultationDetail", consultationDetail));
                finish();
            }
        });
        // Dispatches on the current right-text label set by initPageData: the cancel label for the
        // requester in status 3 and the upload label for the requester in status 6; any other text
        // does nothing.
        this.tv_right.setOnClickListener(new View.OnClickListener() {//取消申请或上传会诊结果
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_11012");
                if ("取消申请".equals(tv_right.getText().toString())) {
                    startActivity(new Intent(mContext, CancelConsultationActivity.class).putExtra("idConsReq", data.getIdConsReq()));
                } else if ("上传会诊结果".equals(tv_right.getText().toString())) {
                    // Uploading needs both the patient id and the request id.
                    startActivity(new Intent(mContext, UploadResultActivity.class).putExtra("idPern", data.getIdPern())
                            .putExtra("idConsReq", data.getIdConsReq()));
                }

            }
        });
    }

    private final String rightStr1 = "上传会诊结果", rightStr2 = "取消申请";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when the video room is opened in gotoConsultation. Only a
        // return with RESULT_ENDED (200) leads to the end-meeting prompt.
        if (requestCode == 1001 && resultCode == ConsultationVideoRoomActivity.RESULT_ENDED) {
            ConsultationDetail.MeetingInfoBean meetingInfo = consultationDetail.getMeetingInfo();
            // Captured as final so that the dialog callback can use it.
            final String meetingId = meetingInfo.getMeetingId();
            // Only the meeting leader is offered the choice to close the room; for anyone else,
            // returning from the room changes nothing here.
            if (meetingInfo != null && meetingInfo.getIsLeader()) {
                DisplayUtil.showIOSAlertDialog(mContext, "", "是否结束会诊会议室", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // endConsultation posts status 0 and closes this screen on success.
                        endConsultation(meetingId);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void processLogic() {
        // Avatar options: the default doctor image shows while loading, on failure and for an
        // empty URL, results are kept in memory, and the displayer rounds corners with a 200-pixel
        // radius.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.ic_doc_default)
                .showImageForEmptyUri(R.drawable.ic_doc_default)
                .showImageOnLoading(R.drawable.ic_doc_default)
                .displayer(new RoundedBitmapDisplayer(200)).build();
        Intent intent = getIntent();
        // state here is only a starting value; data must be present, because every request reads
        // its id.
        state = intent.getIntExtra("state", 0);
        data = intent.getParcelableExtra("item");
        pageType = intent.getIntExtra("pageType",0);
        adapter = new DiseaseCourseImageAdapter(mContext, photoInfoList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                }
            }
        });
        // Both image strips are display-only, with the add tile and delete marks hidden, and each
        // scrolls sideways through a horizontal LinearLayoutManager.
        adapter.setShowAddPic(false);
        adapter.setShowDel(false);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image.setLayoutManager(llm);
        rv_image.setAdapter(adapter);
        conclusionAdapter = new DiseaseCourseImageAdapter(mContext, conclusionList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                }
            }
        });
        conclusionAdapter.setShowAddPic(false);
        conclusionAdapter.setShowDel(false);
        LinearLayoutManager llm1 = new LinearLayoutManager(this);
        llm1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image2.setLayoutManager(llm1);
        rv_image2.setAdapter(conclusionAdapter);


        // Renders each participating doctor row. Because rows are recycled, every bind first
        // resets the delete button and reason row to hidden and the state label to visible; the
        // branch below then turns on what this doctor's status needs.
        docsAdapter = new CommonAdapter<ConsultationDetail.ConsDocsBean>(mContext, docs, R.layout.item_consultation_doc) {

            @Override
            public void convert(ViewHolder holder, final ConsultationDetail.ConsDocsBean consDocsBean) {
                // Avatar URL is the avatar base plus the stored path, drawn with the rounded
                // options built above.
                holder.setImageView(R.id.iv_head, ConstantURLs.AVATOR + consDocsBean.getAvator(), options);
                holder.setText(R.id.tv_name, consDocsBean.getNmDocCons());
                holder.setText(R.id.tv_doc_title, consDocsBean.getTitleDocCons() + "  " + consDocsBean.getNmDeptCons());
                holder.setText(R.id.tv_hospital, consDocsBean.getNmHosCons());
                // fgAgree is read as 1 for agreed and 2 for refused; any other number is treated
                // as pending.
                int status = Integer.parseInt(consDocsBean.getFgAgree());
                holder.setVisibility(R.id.tv_del, false);
                holder.setVisibility(R.id.ll_reason, false);
                holder.setVisibility(R.id.tv_state, true);
                if (status == 1) {//已同意
                    holder.setText(R.id.tv_state, "已同意");
                    holder.setTextColor(R.id.tv_state, "#90D355");
                } else if (status == 2) {//已拒绝
                    holder.setText(R.id.tv_state, "已拒绝");
                    holder.setTextColor(R.id.tv_state, "#999999");
                    holder.setVisibility(R.id.ll_reason, true);

                    // Refusal text joins the refusal type name and the free-text description with
                    // a full-width comma.
                    holder.setText(R.id.tv_reason, "拒绝原因：" + consDocsBean.getNmAdtFail() + "，" + consDocsBean.getDesAdt());
                } else {//待确认
                    // Only the requester sees the remove button on a pending doctor; confirming
                    // calls delDoc, which refetches the page on success.
                    if (state == 0) {//发起方可移除未响应的医生
                        holder.setVisibility(R.id.tv_del, true);
                    } else {
                        holder.setVisibility(R.id.tv_del, false);
                    }
                    holder.setText(R.id.tv_state, "待确认");
                    holder.setTextColor(R.id.tv_state, "#F37725");
                    holder.setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DisplayUtil.showIOSAlertDialog(mContext, "",
                                    "您确认移除参与医生" + consDocsBean.getNmDocCons() + "吗？", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            delDoc(consDocsBean.getIdDocCons());
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                        }
                    });
                }

            }
        };
        lv_doc_list.setAdapter(docsAdapter);


    }

    /**
     * Re-renders the whole page from a fresh detail. It runs after every successful fetch, so it
     * resets visibility before deciding rather than assuming a blank layout. A null detail leaves
     * the current screen as it is.
     */
    public void initPageData(ConsultationDetail consultationDetail) {
        if (consultationDetail == null) {
            return;
        }
        // Cancelled first so that a timer from the previous render cannot keep rewriting tv_goto
        // after the new state is applied.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.consultationDetail = consultationDetail;
        ConsultationDetail.ConsDetailBean consDetail = consultationDetail.getConsDetail();
        if (consDetail != null) {
            // The signed-in doctor is the requester (0) when the stored id equals the requester
            // id, and a participant (1) otherwise.
            if (sharedPreferencesUtil.getValue("yltBasicsId", String.class).equals(consDetail.getIdDocReq())) {
                state = 0;
            } else {
                state = 1;
            }
            nmPern = consDetail.getNmPern();
            time = DateTimeUtil.getDataByTimeMills(consDetail.getDtmExp(), "yyyy.MM.dd HH:mm");
            // Patient line example: name N, sex S and age A give N（S，A）. The full-width comma
            // appears only when both sex and age are non-empty, so an empty sex gives N（A）.
            tv_patient.setText(consDetail.getNmPern() + "（" + consDetail.getNmSex() +
                    ((!StrUtils.isEmpty(consDetail.getAgeOrBod()) && !StrUtils.isEmpty(consDetail.getNmSex())) ? "，" : "")
                    + consDetail.getAgeOrBod() + "）");
            tv_firstJudge.setText(consDetail.getNmDiag());
            tv_describe.setText(consDetail.getConsDes());
            tv_time.setText(DateTimeUtil.getDataByTimeMills(consDetail.getDtmExp(), "yyyy.MM.dd HH:mm"));
            // The requester is copied into a ConsDocsBean so that it has the same shape as a
            // participant entry; the header views below show the same requester fields.
            docReqbean = new ConsultationDetail.ConsDocsBean();
            docReqbean.setNmDocCons(consDetail.getNmDocReq());
            docReqbean.setTitleDocCons(consDetail.getTitleDocReq());
            docReqbean.setNmDeptCons(consDetail.getNmDeptReq());
            docReqbean.setIdDocCons(consDetail.getIdDocReq());
            docReqbean.setNmHosCons(consDetail.getNmHosReq());
            docReqbean.setDescs(consDetail.getDescs());
            docReqbean.setMajor(consDetail.getMajor());
            docReqbean.setAvator(consDetail.getAvator());
            tv_name.setText(consDetail.getNmDocReq());
            tv_doc_title.setText(consDetail.getTitleDocReq() + "  " + consDetail.getNmDeptReq());
            tv_hospital.setText(consDetail.getNmHosReq());
            ImageLoader.getInstance().displayImage(ConstantURLs.AVATOR +
                    consDetail.getAvator(), iv_head, options);
            // Defaults kept for an unknown status: a grey colour and an empty label.
            String str = "#CFCFCF";
            String stateStr = "";
            // Every button row, the right text and the reason and cost sections are hidden and the
            // doctor list is shown, so the switch only has to turn on what the current status
            // needs.
            ll_button.setVisibility(View.GONE);
            ll_button2.setVisibility(View.GONE);
            ll_button3.setVisibility(View.GONE);
            ll_button4.setVisibility(View.GONE);
            this.setRightTextVisibility(false);
            ll_reason.setVisibility(View.GONE);
            ll_cost.setVisibility(View.GONE);
            ll_doc_list.setVisibility(View.VISIBLE);
            ll_doc_reason.setVisibility(View.GONE);
            ConsultationDetail.ConsCostBean consCostBean = consultationDetail.getConsCost();
            String status = consDetail.getStatCons();
            statCons = status;
            switch (status) {//1：申请中，2：已取消，3：已同意，4：已拒绝，5：会诊中，6：待上传，7：已完成
                case "1":
                    str = "#F4A04A";
                    stateStr = "申请中";
                    // A participant gets ll_button2 only while the detail's fgAgree is "0"; the
                    // requester gets ll_button instead.
                    if (state == 1) {
                        if ("0".equals(consultationDetail.getFgAgree())) {
                            ll_button2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_button.setVisibility(View.VISIBLE);
                    }
                    break;
                case "2":
                    str = "#CFCFCF";
                    stateStr = "已取消";
                    // A cancelled request hides the doctor list and shows the cancellation
                    // description when the detail carries one, plus the cost block if there is
                    // one.
                    ll_doc_list.setVisibility(View.GONE);
                    ConsultationDetail.ConsRefuseReasonBean consRefuseReason = consultationDetail.getConsRefuseReason();
                    if (consRefuseReason != null) {
                        ll_doc_reason.setVisibility(View.VISIBLE);
                        tv_doc_reason.setText(consRefuseReason.getDesAdt());
                    }
                    if (consCostBean != null) {
                        ll_cost.setVisibility(View.VISIBLE);
                        tv_cost.setText(consCostBean.getCost() + "元");
                        tv_pay_state.setText(consCostBean.getState());
                        payState = consCostBean.getState();
                    }
                    break;
                case "3":
                    // payState is updated only when a cost block exists; without one it keeps its
                    // earlier value, which is null on the first load and so leads to the unpaid
                    // label.
                    if (consCostBean != null) {
                        ll_cost.setVisibility(View.VISIBLE);
                        tv_cost.setText(consCostBean.getCost() + "元");
                        tv_pay_state.setText(consCostBean.getState());
                        payState = consCostBean.getState();
                    }
                    // The enter row is shown according to role, but in this status the button
                    // starts disabled and only the countdown's finish enables it.
                    showComeInButton(consultationDetail);
                    tv_goto.setEnabled(false);

                    ConsultationDetail.MeetingInfoBean meetingInfo = consultationDetail.getMeetingInfo();
                    if (state != 1) {
                        setRightText("取消申请");
                        setRightTextVisibility(true);
                    }
                    // Entry opens one hour before the scheduled time, measured against the
                    // server's dtmNow rather than the device clock.
                    if ("已支付".equals(payState)) {
                        // Without meeting info, the state colour and label are still set before
                        // the early break, because the shared lines after the switch read str and
                        // stateStr.
                        if (meetingInfo == null) {
                            DisplayUtil.showToast("会议室未开启");
                            tv_goto.setText("进入会诊室 （未开始）");
                            str = "#90D355";
                            stateStr = "已同意";
                            break;
                        }
                        long now = meetingInfo.getDtmNow();
                        // Example: a dtmExp 90 minutes after dtmNow gives startTime 30 minutes
                        // ahead and lef of 30 minutes, so a 30-minute countdown runs. A dtmExp 3
                        // hours ahead gives lef of 2 hours, which is over the limit, so the button
                        // stays disabled as not started.
                        long startTime = meetingInfo.getDtmExp() - 60 * 60 * 1000;
                        long lef = startTime - now;
                        // When more than an hour remains, no timer is created, so the label only
                        // changes on a later refetch.
                        if (lef > 60 * 60 * 1000) {
                            tv_goto.setText("进入会诊室 （未开始）");
                        } else if (lef <= 60 * 60 * 1000) {
                            // Ticks every second with the remaining time formatted by
                            // getTimeByMill. When lef is zero or negative because the window has
                            // already opened, CountDownTimer calls onFinish at once on start, so
                            // the button is enabled immediately.
                            countDownTimer = new CountDownTimer(lef, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String s= DateTimeUtil.getTimeByMill(millisUntilFinished);
                                    tv_goto.setText(s+" 后可进入会诊室");
                                }

                                @Override
                                public void onFinish() {
                                    tv_goto.setText("进入会诊室");
                                    tv_goto.setEnabled(true);
                                }
                            };
                            countDownTimer.start();
                        } else {
                            tv_goto.setText("进入会诊室");
                            tv_goto.setEnabled(true);
                        }
                    } else {
                        tv_goto.setText("进入会诊室（未支付）");
                    }
                    str = "#90D355";
                    stateStr = "已同意";
                    break;
                case "4":
                    str = "#CFCFCF";
                    stateStr = "已拒绝";
                    // Only the requester is given ll_button3 for a refused request.
                    if (state == 0) {
                        ll_button3.setVisibility(View.VISIBLE);
                    }
                    break;
                case "5":
                    str = "#00B8C8";
                    stateStr = "会诊中";
                    showComeInButton(consultationDetail);
                    if (consCostBean != null) {
                        ll_cost.setVisibility(View.VISIBLE);
                        tv_cost.setText(consCostBean.getCost() + "元");
                        tv_pay_state.setText(consCostBean.getState());
                        payState = consCostBean.getState();
                    }
                    // While the consultation is in progress, the enter button is usable at once,
                    // whatever the payment state.
                    tv_goto.setEnabled(true);
                    tv_goto.setText("进入会诊室");
                    break;
                case "6":
                    str = "#F37725";
                    stateStr = "待上传";
                    if (consCostBean != null) {
                        ll_cost.setVisibility(View.VISIBLE);
                        tv_cost.setText(consCostBean.getCost() + "元");
                        tv_pay_state.setText(consCostBean.getState());
                        payState = consCostBean.getState();
                    }
                    // Only the requester can upload the result, through the right-text action.
                    if (state == 0) {
                        setRightText("上传会诊结果");
                        setRightTextVisibility(true);
                    }
                    break;
                case "7":
                    str = "#CFCFCF";
                    stateStr = "已完成";
                    if (consCostBean != null) {
                        ll_cost.setVisibility(View.VISIBLE);
                        tv_cost.setText(consCostBean.getCost() + "元");
                        tv_pay_state.setText(consCostBean.getState());
                        payState = consCostBean.getState();
                    }
                    // Completed requests show the written summary; its images are filled into the
                    // second strip below.
                    ll_conclusion.setVisibility(View.VISIBLE);
                    tv_conclusion.setText(consultationDetail.getConsSum());
                    break;
                default:
                    break;
            }
            // The colour is parsed from the hex string chosen above.
            tv_consultation_state.setTextColor(Color.parseColor(str));
            tv_consultation_state.setText(stateStr);
        }
        // The doctor list is refilled in place for the adapter; with no participants it is hidden,
        // even if a status branch left it visible.
        List<ConsultationDetail.ConsDocsBean> consDocs = consultationDetail.getConsDocs();
        docs.clear();
        if (consDocs != null)
            docs.addAll(consDocs);
        if (docs.size() == 0) {
            ll_doc_list.setVisibility(View.GONE);
        }
        docsAdapter.notifyDataSetChanged();

        // Each attachment id is stored as a PhotoInfo's photo path for the image adapter; a null
        // attachment list leaves the strip empty.
        photoInfoList.clear();
        List<ConsultationDetail.ConsAppendixBean> consAppendix = consultationDetail.getConsAppendix();
        List<PhotoInfo> list = null;
        if (consAppendix != null) {
            list = new ArrayList<>();
            for (ConsultationDetail.ConsAppendixBean cassBean : consAppendix) {
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(cassBean.getIdAtta());
                list.add(info);
            }
        }
        if (list != null) {
            photoInfoList.addAll(list);
        }

        adapter.notifyDataSetChanged();

        // The summary attachments go through the same conversion, into the conclusion strip.
        conclusionList.clear();
        List<ConsultationDetail.ConsSumAppendixBean> consSumAppendix = consultationDetail.getConsSumAppendix();
        List<PhotoInfo> list1 = null;
        if (consSumAppendix != null) {
            list1 = new ArrayList<>();
            for (ConsultationDetail.ConsSumAppendixBean cassBean : consSumAppendix) {
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(cassBean.getIdAtta());
                list1.add(info);
            }
        }
        if (list1 != null) {
            conclusionList.addAll(list1);
        }
        conclusionAdapter.notifyDataSetChanged();
        // Applied last so it overrides whatever the status switch showed.
        if (pageType==1){
            setShownTitle("患者会诊资料");
            ll_consultation_state.setVisibility(View.GONE);
            ll_button_root.setVisibility(View.GONE);
            ll_other_root.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the enter-room row for the requester always, and for a participant only when their own
     * entry in consDocs has fgAgree "1". A participant without such an entry keeps the hidden
     * state from initPageData's reset; a participant with a null list takes the hide branch.
     */
    private void showComeInButton(ConsultationDetail consultationDetail) {
        List<ConsultationDetail.ConsDocsBean> consDocs = consultationDetail.getConsDocs();
        if (state == 0) {//发起方
            ll_button4.setVisibility(View.VISIBLE);
        } else if (state == 1 && consDocs != null) {//参与方
            String idDocBasic = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
            for (ConsultationDetail.ConsDocsBean bean : consDocs) {
                if (TextUtils.equals(bean.getIdDocCons(), idDocBasic) && TextUtils.equals("1", bean.getFgAgree())) {//当前用户为参与会诊的医生，判断是否同意会诊
                    ll_button4.setVisibility(View.VISIBLE);
                }
            }

        } else {
            ll_button4.setVisibility(View.GONE);
        }
    }

    /**
     * Refetches on every resume, so returning from the cancel, refuse, upload, apply or video
     * screens shows the server's new state without any result handling.
     */
    @Override
    protected void onResume() {
        super.onResume();
        taskDetails();

    }

    /**
     * Posts the request id to the detail endpoint and renders the parsed result. A non-zero header
     * errcode is ignored silently; only a transport failure shows the network error toast.
     */
    private void taskDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("idConsReq", data.getIdConsReq());
        new OkHttpUtil(mContext, ConstantURLs.GET_CONSULTATION_DETAIL, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    int errcode = response.getJSONObject("header").getInt("errcode");
                    if (errcode == 0) {
                        String data = response.getString("data");
                        // A data value of exactly {} means there is nothing to show and leaves the
                        // current render in place; otherwise Gson parses the data into a
                        // ConsultationDetail.
                        if ("{}".equals(data)) {
                            return;
                        }
                        ConsultationDetail consultationDetail = GsonUtil.getGson().fromJson(data, ConsultationDetail.class);
                        initPageData(consultationDetail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * Removes one participating doctor from this request, then refetches so the list and buttons
     * reflect the change; a non-zero errcode changes nothing visible.
     */
    private void delDoc(String docId) {
        Map<String, String> map = new HashMap<>();
        map.put("idConsReq", data.getIdConsReq());
        map.put("idDocCons", docId);
        new OkHttpUtil(mContext, ConstantURLs.REMOVE_CONSULTATION_DOC, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    int errcode = response.getJSONObject("header").getInt("errcode");
                    if (errcode == 0) {
                        taskDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }


    /**
     * Records the participant's agreement by sending fgAdt 1 with the request id, followed by a
     * refetch on success.
     */
    private void auditApply() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_11009");
        Map<String, String> map = new HashMap<>();
        map.put("fgAdt", "1");
        map.put("idConsReq", data.getIdConsReq());
        new OkHttpUtil(mContext, ConstantURLs.AUDIT_CONSULTATION_APPLY, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    int errcode = response.getJSONObject("header").getInt("errcode");
                    if (errcode == 0) {
                        taskDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * Marks the meeting as started with status 1 and enters the room only on errcode 0; this call
     * is sent with getCloud rather than postCloud. A non-zero code or an unparsable response shows
     * a plain network error toast.
     */
    private void startConsultation() {
        Map<String, String> map = new HashMap<>();
        map.put("consReqId", data.getIdConsReq());
        map.put("status", "1");
        new OkHttpUtil(mContext, ConstantURLs.SET_CONSULTATION_STATUS, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    int errorcode = response.getJSONObject("header").getInt("errcode");
                    if (errorcode == 0) {
                        gotoConsultation();
                    } else {
                        DisplayUtil.showToast("网络错误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DisplayUtil.showToast("网络错误");
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    private void gotoConsultation() {
        // Disabled first so that repeated taps cannot open the room twice. It is enabled again
        // here only when the meeting data is missing; otherwise the onResume refetch renders the
        // button afresh.
        tv_goto.setEnabled(false);
        final ConsultationDetail.MeetingInfoBean meetingInfoBean = consultationDetail.getMeetingInfo();
        // A meeting id is required; the token, channel and uid passed to the room all come from
        // meetingInfo.
        if (meetingInfoBean == null || StrUtils.isEmpty(meetingInfoBean.getMeetingId())) {
            DisplayUtil.showToast("会议参数异常");
            if (tv_goto != null) {
                tv_goto.setEnabled(true);
            }
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // RxPermissions emits one Boolean that is true only if all four permissions are granted.
        // Request code 1001 ties the room's result to onActivityResult.
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startActivityForResult(new Intent(mContext, ConsultationVideoRoomActivity.class)
                                    .putExtra("token", meetingInfoBean.getpCode())
                                    .putExtra("channelId", meetingInfoBean.getMeetingId())
                                    .putExtra("uid", meetingInfoBean.getIdThirdPlatform()), 1001);
                        } else {
                            DisplayUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Ends the meeting by sending status 0 and the meeting id to the same status endpoint as
     * startConsultation; the screen finishes on errcode 0.
     */
    private void endConsultation(String meetingId) {
        Map<String, String> map = new HashMap<>();
        map.put("consReqId", data.getIdConsReq());
        map.put("status", "0");
        map.put("meetingId", meetingId);
        new OkHttpUtil(mContext, ConstantURLs.SET_CONSULTATION_STATUS, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    int errorcode = response.getJSONObject("header").getInt("errcode");
                    if (errorcode == 0) {
                        finish();
                    } else {
                        DisplayUtil.showToast("网络错误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DisplayUtil.showToast("网络错误");
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }
}
