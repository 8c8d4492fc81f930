/*
 * Shows one patient's detail page: the header with avatar, name, sex and age, address and phone;
 * the label row; the project group; and a two-column grid of modules that open other screens.
 * loadData sends the patient id to PatientDetailsPresenter. That presenter was built with this
 * activity as its view, and the setPatientInfo callback stores patientVo and patientInfo and fills
 * the views. Nearly every click handler does nothing while patientVo is null, so the page stays
 * inert until it is supplied by an extra or by setPatientInfo. The label and group pickers report
 * back through onActivityResult with request codes 10001 and 10002. Several EventBus events
 * trigger loadData again, and deleting from the title menu posts RefreshPatEvent and closes the
 * page.
 */
package com.fentedex.moudle_patient.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.BloodPressureReportListEntity;
import com.fentedex.common.bean.ProjectListVo;
import com.fentedex.common.bean.event.BaseLineTableEvent;
import com.fentedex.common.bean.event.BindingSuccessEvent;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.EquipmentIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.CallPhoneUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SpanUtils;
import com.fentedex.common.utils.StatuBarUtils;
import com.fentedex.common.utils.TcImUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CircleImageView;
import com.fentedex.common.widget.label.LabelAdapter;
import com.fentedex.common.widget.label.LabelFlowlayout;
import com.fentedex.common.widget.popup.MenuPopWindow;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.PatientDetailsAdapter;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.LabelVo;
import com.fentedex.moudle_patient.constant.MenuConstant;
import com.fentedex.moudle_patient.contract.PatientContract;
import com.fentedex.moudle_patient.event.EditPatInfoEvent;
import com.fentedex.moudle_patient.event.RefreshPatEvent;
import com.fentedex.moudle_patient.model.PatientDetailsModel;
import com.fentedex.moudle_patient.model.bean.PatientDetailVo;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.fentedex.moudle_patient.presenter.BloodPressureReportPresenter;
import com.fentedex.moudle_patient.presenter.PatientDetailsPresenter;
import com.fentedex.moudle_patient.view.IBloodPressureReportView;
import com.jzgx.router.config.ModuleBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者详情页
 */
public class PatientDetailsActivity extends BaseActivity implements PatientContract.PatientDetailsContract.IView,IBloodPressureReportView{

    private CircleImageView iv_head;
    private TextView tv_name;
    private TextView tv_sexAge;
    private TextView tv_area;
    private TextView tv_phone;
    private RecyclerView rv_moduleTag;
    private RelativeLayout rl_patient_info;
    LinearLayout ll_baselineTable;
    LinearLayout ll_callPhone;
    LinearLayout ll_chat;
    LinearLayout ll_equipment;
    private ImageView iv_equities;
    private TextView tv_equipmentTodo;
    /**
     * Built on the first menu tap in initMenuPopWindow, then reused for every later tap.
     */
    private MenuPopWindow popWindow;
    /**
     * Stays null until setTags first receives a non-empty list; after that only its data is
     * replaced.
     */
    private LabelAdapter<LabelVo> mLabelAdapter;
    private LabelFlowlayout tag_label;
    LinearLayout ll_group;
    private TextView tv_group_select;
    LinearLayout ll_label;
    private TextView tv_baselineTable;
    private ImageView iv_vip;
    private PatientDetailsAdapter patientDetailsAdapter;
    private BloodPressureReportPresenter bloodPressurePresenter;
    /**
     * Null until setPatientInfo supplies it, so every reader falls back to "" or to
     * addPatIdDocPernRel when it is missing.
     */
    private PatientDetailVo patientInfo;
    private PatientDetailsPresenter presenteer;
    /**
     * Set from the "idPern" extra; loadData and the grouping prompt use it only while patientVo is
     * still null.
     */
    String idPern;
    /**
     * Set from the "projectTeam" extra, and false when the extra is absent; when true, loadData
     * shows the grouping prompt one time.
     */
    boolean projectTeam;
    /**
     * Set from the "idDocPernRel" extra; the grouping prompt falls back to it when patientInfo has
     * not been loaded.
     */
    String addPatIdDocPernRel;
    /**
     * May already be filled from the "patientVo" extra and is replaced by each non-null value
     * passed to setPatientInfo; it gates almost all click handlers.
     */
    PatientVo patientVo;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_patient_details;
    }

    @Override
    public void initView(Bundle bundle) {
        setWhiteLeftBack();
        setPageTitle("");
        StatuBarUtils.barActivity(this, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4);
        v_line.setVisibility(View.GONE);
        setTitleBarBackgroundResource(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4);
        // The right title text is an image span that works as the menu button; setListener makes
        // it open initMenuPopWindow.
        tvRight.setText(SpanUtils.getCenterImageSpanBuilder(mContext,R.drawable.gxy_jzgx_ic_patient_details_menu));
        rl_patient_info = (RelativeLayout) findViewById(R.id.rl_patient_info);
        iv_vip = (ImageView) findViewById(R.id.iv_vip);
        rv_moduleTag = (RecyclerView) findViewById(R.id.rv_moduleTag);
        ll_baselineTable = (LinearLayout) findViewById(R.id.ll_baselineTable);
        ll_callPhone = (LinearLayout) findViewById(R.id.ll_callPhone);
        ll_chat = (LinearLayout) findViewById(R.id.ll_chat);
        ll_equipment = (LinearLayout) findViewById(R.id.ll_equipment);
        ll_label = (LinearLayout) findViewById(R.id.ll_label);
        ll_group = (LinearLayout) findViewById(R.id.ll_group);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sexAge = (TextView) findViewById(R.id.tv_sexAge);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        iv_equities = (ImageView) findViewById(R.id.iv_equities);
        tv_equipmentTodo = (TextView) findViewById(R.id.tv_equipmentTodo);
        tv_group_select = (TextView) findViewById(R.id.tv_group_select);
        tv_baselineTable = (TextView) findViewById(R.id.tv_baselineTable);
        tag_label = (LabelFlowlayout) findViewById(R.id.tag_label);
        tag_label.setTagClickable(false);
        // Lays the module grid out in two columns, and the two dividers below draw the lines
        // between its cells.
        RecyclerViewUtils.initVerticalGridLayoutManager(rv_moduleTag, this,2);
        RecyclerViewUtils.addVerticalDivider(this,rv_moduleTag, R.color.GXY_JZGX_COLOR_GRAY_EEEEEE,R.dimen.gxy_jzgx_dip1,R.dimen.gxy_jzgx_dip0,R.dimen.gxy_jzgx_dip0);
        RecyclerViewUtils.addHorizontalDivider(this,rv_moduleTag,R.color.GXY_JZGX_COLOR_GRAY_EEEEEE,R.dimen.gxy_jzgx_dip1,R.dimen.gxy_jzgx_dip0,R.dimen.gxy_jzgx_dip0);
        // The presenter gets a fresh model and this activity as its view, so its results come back
        // through the IView methods such as setPatientInfo.
        presenteer = new PatientDetailsPresenter(new PatientDetailsModel(), this);
        patientDetailsAdapter = new PatientDetailsAdapter();
        rv_moduleTag.setAdapter(patientDetailsAdapter);
        // The grid items come from the presenter; each item's second value is the module id that
        // the item click listener dispatches on.
        patientDetailsAdapter.setNewData(presenteer.getPatDetailBottomList());
        // Built with this activity as both context and IBloodPressureReportView.
        bloodPressurePresenter = new BloodPressureReportPresenter(this,this);
        // Passes a fixed event code to AppUtils.mobclickAgent; each handler below does the same
        // with its own code.
        AppUtils.mobclickAgent("hmtc_ysapp_80001");
    }

    @Override
    public void setListener() {
        // Routes equities taps to onClick(View) at the end of this class rather than to a lambda.
        iv_equities.setOnClickListener(this);
        // patientDetailsAdapter is used further down, so setListener needs initView to have run
        // first or it throws a NullPointerException.
        setOnRightClickListener(v -> {
            initMenuPopWindow();
        });
        rl_patient_info.setOnClickListener(v -> {
            // isFastClick drops rapid repeat taps, and the null check blocks navigation before
            // patientVo is known.
            if(OneClickUtils.isFastClick() || null == patientVo){
                return;
            }
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("patientVo",patientVo);
            PatentIntent.openPatientInformationAcitivity(bundle);
            AppUtils.mobclickAgent("hmtc_ysapp_80005");
        });
        ll_baselineTable.setOnClickListener(v -> {
            if(OneClickUtils.isFastClick() || null == patientVo){
                return;
            }
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("idPern",patientVo.idPern);
            bundle.put("realName",patientVo.nmPern);
            bundle.put("sex",patientVo.nmSex);
            bundle.put("birthday",patientVo.getBod());
            bundle.put("address",patientVo.getAddress());
            bundle.put("phoneNumber",patientVo.getPhone());
            PatentIntent.openBaselineTableActivity(bundle);
            AppUtils.mobclickAgent("hmtc_ysapp_80009");
        });
        ll_group.setOnClickListener(v -> {
            if(OneClickUtils.isFastClick() || null == patientVo){
                return;
            }
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("idPern",patientVo.idPern);
            // Without patientInfo, the project tag and relation id go through as empty strings.
            bundle.put("idProjTag",null == patientInfo?"":patientInfo.projTagAndRuleVO.idProjTag);
            bundle.put("idDocPernRel",null == patientInfo?"":patientInfo.homePageExtVO.idDocPernRel);
            // Request code 10002 is the one onActivityResult matches to update the group text.
            PatentIntent.openSelectProjectActivity(bundle,this,10002);
            AppUtils.mobclickAgent("hmtc_ysapp_80003");
        });
        ll_label.setOnClickListener(v -> {
            if(OneClickUtils.isFastClick() || null == patientVo){
                return;
            }
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("idPern",patientVo.idPern);
            // Request code 10001 is the one onActivityResult matches to redraw the label row.
            PatentIntent.openPatientLabelActivity(bundle,this,10001);
            AppUtils.mobclickAgent("hmtc_ysapp_80008");
        });
        ll_equipment.setOnClickListener(v -> {
            if(OneClickUtils.isFastClick() || null == patientVo){
                return;
            }
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("idPern",patientVo.idPern);
            EquipmentIntent.openMyEquipmentActivity(bundle);
            AppUtils.mobclickAgent("hmtc_ysapp_80010");
        });
        ll_callPhone.setOnClickListener(v -> {
            // Unlike the other handlers, this one does not check patientVo and leaves the number
            // lookup to presenteer.callPhone.
            if(OneClickUtils.isFastClick()){
                return;
            }
            presenteer.callPhone();
            AppUtils.mobclickAgent("hmtc_ysapp_80019");
        });
        ll_chat.setOnClickListener(v -> {
            if(OneClickUtils.isFastClick() || null == patientVo){
                return;
            }
            // A patient with no account id cannot chat, so a call prompt is offered instead; if no
            // phone is stored, the prompt uses a different message and passes a null number.
            if(EmptyUtils.isEmpty(patientVo.idAccount)){
                String comTelePlain = patientVo.comTelePlain;
                if(!EmptyUtils.isEmpty(comTelePlain)){
                    CallPhoneUtils.callPhone(this,String.format(getResources().getString(R.string.gxy_jzgx_ca_setpat_call_phone), ProjectConfig.getLesseePatName()) + comTelePlain,comTelePlain);
                }else{
                    CallPhoneUtils.callPhone(this,String.format(getResources().getString(R.string.gxy_jzgx_ca_setpat_call_phone_null), ProjectConfig.getLesseePatName()),null);
                }
                return;
            }
            // The chat screen opens only after TcImUtils confirms the login; on failure only a
            // toast is shown.
            TcImUtils.checkLoginState(this, new TcImUtils.OnLoginListener() {
                @Override
                public void onSuccess() {
                    ModuleBundle bundle = new ModuleBundle();
                    bundle.put("chatName",patientVo.nmPern);
                    bundle.put("imIdentifier",patientVo.imUserIdentifier);
                    bundle.put("orderId",patientVo.imIdOrder);
                    // The avatar is added only when patientInfo and its base info exist, so the
                    // chat screen may get no "patHead".
                    if (null != patientInfo && null != patientInfo.dhmtcPernBaseInfoVo) {
                        bundle.put("patHead",patientInfo.dhmtcPernBaseInfoVo.avator);
                    }
                    PatentIntent.openChatActivity(bundle);
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    showToast(R.string.gxy_jzgx_ca_setim_login_error);
                }
            });
            // Runs right after checkLoginState returns, so the event is recorded whether the login
            // later succeeds or fails.
            AppUtils.mobclickAgent("hmtc_ysapp_80020");
        });
        patientDetailsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(OneClickUtils.isFastClick() || null == patientVo){
                return;
            }
            // Reads the module id from the tapped item's Pair; an id that matches no branch below
            // does nothing.
            int nmModule = patientDetailsAdapter.getData().get(position).second;
            if (nmModule == MenuConstant.BLOOD_PRESSURE_DATA_ID) {
                ModuleBundle bundle = new ModuleBundle();
                bundle.put("idPern",patientVo.idPern);
                bundle.put("patientData",patientVo.getNameSexAge());
                bundle.put("nmProjTag",patientVo.nmProjTag);
                PatentIntent.openPatientBPActivity(bundle);
                AppUtils.mobclickAgent("hmtc_ysapp_80011");
            } else if (nmModule == MenuConstant.BLOOD_SUGAR_DATA_ID) {
                ModuleBundle bundle = new ModuleBundle();
                bundle.put("idPern",patientVo.idPern);
                PatentIntent.openPatientBSActivity(bundle);
                AppUtils.mobclickAgent("hmtc_ysapp_80012");
            }  else if (nmModule == MenuConstant.BLOOD_PRESSURE_REPORT_ID) {
                // Asks for page 1 of this patient's blood pressure reports; the reply goes to the
                // view callbacks because the presenter was built with this activity.
                bloodPressurePresenter.getBloodPressureReportList(1,patientVo.idPern,false);
                AppUtils.mobclickAgent("hmtc_ysapp_80022");
            } else if (nmModule == MenuConstant.MEDICAL_MESSAGE_ID) {
                PatentIntent.openMedicCertificationActivity(patientVo.idPern);
                AppUtils.mobclickAgent("hmtc_ysapp_80013");
            } else if (nmModule == MenuConstant.FOLLOW_UP_PLAN_ID) {
                PatentIntent.openFollowUpListActivity(patientVo.idPern);
                AppUtils.mobclickAgent("hmtc_ysapp_80015");
            } else if (nmModule == MenuConstant.MEDICAL_PLAN_ID) {
                ModuleBundle bundle = new ModuleBundle();
                bundle.put("idPern",patientVo.idPern);
                PatentIntent.openMecidPlanActivity(bundle);
                AppUtils.mobclickAgent("hmtc_ysapp_80014");
            }  else if (nmModule == MenuConstant.TWO_WAY_REFERRAL_ID) {
                // no action for this module
            }else if (nmModule == MenuConstant.COURSE_RECORD_ID) {
                PatentIntent.openCourseRecordActivity(patientVo.idPern);
                AppUtils.mobclickAgent("hmtc_ysapp_80017");
            }else if (nmModule == MenuConstant.REPORT_QUERY_ID) {
                // The report query module only records its event code and opens nothing.
                AppUtils.mobclickAgent("hmtc_ysapp_80023");
            } else if (nmModule == MenuConstant.SECONDARY_SCREENING_ID) {
                // Hands the whole patient to the screening screen as a Gson JSON string.
                PatentIntent.openScreeningHomeActivity(false,GsonUtils.getInstance().toJson(patientVo));
            }
        });
    }

    @Override
    public void loadData() {
        Map<String,String> map = new HashMap<>();
        // Prefers the loaded patient's id and falls back to the "idPern" extra, for example on the
        // first load when only that extra was passed.
        map.put("idPern",null == patientVo?idPern:patientVo.idPern);
        presenteer.loadData(mContext, patientVo,map);
        // projectTeam is cleared once the grouping prompt is shown, so reloads triggered by
        // events do not show it again.
        boolean showGroupPrompt = projectTeam;
        projectTeam = false;
        // Before patientInfo arrives, the dialog's button opens group selection with an empty
        // project tag and with addPatIdDocPernRel as the relation id.
        if(showGroupPrompt)showAlertDialog("","添加成功，请给患者划分项目分组",(dialog, which) -> {
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("idPern",null == patientVo?idPern:patientVo.idPern);
            bundle.put("idProjTag",null == patientInfo?"":patientInfo.projTagAndRuleVO.idProjTag);
            bundle.put("idDocPernRel",null == patientInfo?addPatIdDocPernRel:patientInfo.homePageExtVO.idDocPernRel);
            PatentIntent.openSelectProjectActivity(bundle,this,10002);
        });
    }

    @Override
    public void onClick(View v) {
        // Shares the fast-click guard with the lambda handlers so repeat taps are dropped.
        if (OneClickUtils.isFastClick()) return;
        if (v.getId() == R.id.iv_equities && null != patientVo) {
            PatentIntent.openServerEquitiesActivity(patientVo.idPern);
            AppUtils.mobclickAgent("hmtc_ysapp_80021");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves the labels and group
        // unchanged.
        if (RESULT_OK == resultCode) {
            if (10001 == requestCode) {
                // The returned list fully replaces the displayed labels; an empty list clears the
                // row through setTags.
                List<LabelVo> labelVoList = (List<LabelVo>) data.getSerializableExtra("labelList");
                setTags(labelVoList);
            }
            if (10002 == requestCode) {
                ProjectListVo projectListVo = (ProjectListVo) data.getSerializableExtra("projectListVo");
                // A group chosen before patientInfo has loaded is dropped, and tv_group_select
                // keeps its old text.
                if(null != patientInfo){
                    patientInfo.projTagAndRuleVO.idProjTag = projectListVo.idProjTag;
                    patientInfo.projTagAndRuleVO.nmProjTag = projectListVo.nmProjTag;
                    tv_group_select.setText(projectListVo.nmProjTag);
                }
            }
        }
    }

    @Override
    public void setPatientInfo(PatientDetailVo patientInfo, PatientVo patientVo) {
        // A null patientVo is ignored, so whatever the page already shows stays in place.
        if(null == patientVo){
            return;
        }
        this.patientVo = patientVo;
        this.patientInfo = patientInfo;
        tv_name.setText(patientVo.nmPern);
        tv_sexAge.setText(patientVo.getSexAge());
        // INVISIBLE rather than GONE keeps the address row's space when there is no address.
        tv_area.setVisibility(patientVo.isHaveAddress()?View.VISIBLE:View.INVISIBLE);
        tv_phone.setText(patientVo.getPhone());
        tv_area.setText(patientVo.getAddress());
        tv_group_select.setText(patientVo.nmProjTag);
        ll_baselineTable.setVisibility(patientVo.showBaseLine?View.VISIBLE:View.GONE);//显示基表
        if (null != patientInfo){
            GlideUtils.loadPatHeaderUrl(mContext, patientInfo.dhmtcPernBaseInfoVo.avator, iv_head);
            // Server labels are flagged fgChecked before display, since every label shown on the
            // patient is one already assigned.
            if(!EmptyUtils.isEmpty(patientInfo.labelList)){
                for (LabelVo labelVo : patientInfo.labelList) {
                    labelVo.fgChecked = true;
                }
                setTags(patientInfo.labelList);
            }
            if (patientInfo.dhmtcPernBaseInfoVo.isVip()) {
                iv_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            // The device and baseline texts are rendered with Html.fromHtml, so markup in those
            // strings is applied rather than shown.
            tv_equipmentTodo.setText(Html.fromHtml(patientInfo.homePageExtVO.getDeviceNm()));
            tv_baselineTable.setText(Html.fromHtml(patientInfo.homePageExtVO.getFgExttableFinish()));
            // A white background marks the item as done, and the red-outlined drawable marks it as
            // still needing action; the baseline table at 390 follows the same rule.
            if(patientInfo.homePageExtVO.isDeviceNm()){
                tv_equipmentTodo.setBackgroundResource(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF);
            }else {
                tv_equipmentTodo.setBackgroundResource(R.drawable.bg_ed5a5a_stroke_r1000);
            }
            if(patientInfo.homePageExtVO.isFgExttableFinish()){
                tv_baselineTable.setBackgroundResource(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF);
            }else {
                tv_baselineTable.setBackgroundResource(R.drawable.bg_ed5a5a_stroke_r1000);
            }
        }
    }

    /**
     * Clears the row on empty input, creates the adapter on the first non-empty list, and on later
     * calls swaps the adapter's data in place.
     */
    private void setTags(List<LabelVo> labelList) {
        if(EmptyUtils.isEmpty(labelList)){
            tag_label.removeAllViews();
            return;
        }
        if (mLabelAdapter == null) {
            mLabelAdapter = new LabelAdapter<LabelVo>(labelList,this) {
                @Override
                public View getView(LabelFlowlayout parent, int position, LabelVo pat) {
                    View inflate = View.inflate(mContext, R.layout.gxy_jzgx_item_tag_pat_details, null);
                    TextView tv = (TextView) inflate.findViewById(R.id.tag);
                    tv.setTextColor(PatientDetailsActivity.this.getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
                    tv.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
                    tv.setText(pat.nmLabel);
                    return inflate;
                }
            };
        } else {
            // The old tag views are removed and the data is replaced before the adapter is
            // attached again.
            tag_label.removeAllViews();
            mLabelAdapter.getmDatas().clear();
            mLabelAdapter.setmDatas(labelList);
        }
        // Setting the adapter on every call makes the flow layout build fresh views for the
        // current list.
        tag_label.setAdapter(mLabelAdapter);
    }

    /**
     * 标题菜单弹窗
     */
    private void initMenuPopWindow() {
        if(null == popWindow){
            // Menu entries come from the presenter; the callback acts only when the chosen text
            // equals the first entry of MenuConstant's right-hand list, which opens a delete
            // confirmation.
            popWindow = new MenuPopWindow(mContext, presenteer.getMenu(), 20, str -> {
                if (MenuConstant.getInstance().getPatDetailRightList().get(0).equals(str)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("删除后，患者所有信息将全部删除，确定要删除患者吗？");
                    builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                    // Only the positive button reaches taskDelPat; cancelling just dismisses the
                    // dialog.
                    builder.setPositiveButton("删除", (dialog, which) -> taskDelPat());
                    builder.show();
                }
            });
        }
        popWindow.showAsDropDown(tvRight, 0, 0);
    }

    private void taskDelPat(){
        // This is reached only from the menu; nothing is sent until patientVo has loaded for idPern.
        if(null == patientVo){
            return;
        }
        // Sends the delete request with the loaded patient's id, not with the idPern extra.
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().delPat(patientVo.idPern), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Posts RefreshPatEvent so subscribers can drop the patient before this page
                // finishes.
                EventBus.getDefault().post(new RefreshPatEvent());
                finish();
            }

            @Override
            public void onFailure(String code, String msg,boolean inReviewStatus) {
                // This one error code gets a fixed dialog saying a patient in the VIP signing
                // period cannot be deleted; any other failure shows the server message as a toast.
                if("1113000003".equals(code)){
                    showAlertDialog("","该患者还在VIP签约服务期内，不能删除","我知道了","",null);
                }else{
                    showToast(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches each presenter from this view; the null checks cover a destroy that happens
        // before initView created them.
        if(null != presenteer){
            presenteer.onDetachedView();
        }
        if(null != bloodPressurePresenter){
            bloodPressurePresenter.onDetachedView();
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * Each subscriber below reloads on the main thread, because loadData ends in view updates;
     * projectTeam is already false by then, so the grouping prompt does not return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindingEvent(BindingSuccessEvent messageEvent) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindingEvent(BaseLineTableEvent messageEvent) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindingEvent(EditPatInfoEvent messageEvent) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent messageEvent) {
        // Only the EXCHANGE_RIGHTS and DEVICE_UNBIND_SUCCESS types reload the page; other
        // MessageEvent types are ignored.
        if (messageEvent.getType() == EventType.EXCHANGE_RIGHTS) {
            loadData();
        } else if (messageEvent.getType() == EventType.DEVICE_UNBIND_SUCCESS){
            loadData();
        }
    }

    @Override
    public void getBPReportListSuccess(ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> list) {

    }

    @Override
    public void getBPReportListFailure() {

    }
}
