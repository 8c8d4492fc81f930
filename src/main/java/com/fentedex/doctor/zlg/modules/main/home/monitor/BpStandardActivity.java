/*
 * Shows one month of blood-pressure control figures in one of three modes picked by the "pageType"
 * extra: 0 for a center, 1 for each doctor, 2 for each patient. processLogic reads the stored role
 * values and the intent, sets up the header, and makes the first request. The pickers and the
 * month selector report back through onActivityResult, which sends a new request. Each response is
 * parsed into a BpMeasureFrequency and turned into FragTab2 pages for the ViewPager and row labels
 * for the side list. In patient mode the data is split into regular (cg) and intensive (qh) groups
 * that the two toggle tabs switch between.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.ViewPageFragAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.BpMeasureFrequency;
import com.fentedex.doctor.zlg.bean.input.PatientStandard;
import com.fentedex.doctor.zlg.bean.input.TabHeadViewHeight;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.customscrollview.CustomScrollView;
import com.fentedex.doctor.zlg.ui.customscrollview.ScrollViewListener;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * fragData feeds the ViewPager and dataList feeds the row-label list. Both are shared by every
 * loader below and are cleared and rebuilt on each response, so the labels and the fragment rows
 * stay matched by index.
 */
public class BpStandardActivity extends BaseAppCompatActivity {
    @BindView(R.id.ll_tab_head_top)
    LinearLayout ll_tab_head_top;//固定头
    @BindView(R.id.ll_tab_column_head)
    LinearLayout ll_tab_column_head;//固定头
    @BindView(R.id.ll_row_head_root)
    LinearLayout ll_row_head_root;//固定头
    @BindView(R.id.ll_tab_head_1)
    LinearLayout ll_tab_head_1;
    @BindView(R.id.ll_tab_head_2)
    LinearLayout ll_tab_head_2;
    @BindView(R.id.ll_center)
    LinearLayout ll_center;//中心
    @BindView(R.id.tv_center)
    TextView tv_center;//中心名
    @BindView(R.id.iv_calendar)
    ImageView iv_calendar;//日历图标
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_date)
    TextView tv_date;//日期
    @BindView(R.id.bt_doctor)
    Button bt_doctor;//查看各医生达标率
    @BindView(R.id.vp_tab2)
    ViewPager vp_tab2;
    /**
     * Created once in processLogic; each later response passes it a new fragment list through
     * setmFragData.
     */
    private ViewPageFragAdapter VpAdapter;
    /**
     * Recomputed on every scroll event from the live top of ll_tab2_root, because that position
     * moves as the content above it changes height.
     */
    private float tabHeadtop;
    @BindView(R.id.ll_tab2_root)
    LinearLayout ll_tab2_root;//固定头
    @BindView(R.id.clv_tab2)
    CustomListView clv_tab2;//固定头
    private CommonAdapter<String> adapterTab2;
    @BindView(R.id.sv_root)
    CustomScrollView sv_root;
    @BindView(R.id.v_left)
    View v_left;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.ll_show_type)
    LinearLayout ll_show_type;
    private List<Fragment> fragData = new ArrayList<>();
    private List<String> dataList = new ArrayList<>();
    private String date;
    private String docid = "";
    /**
     * Center id sent as a request parameter. It holds "-1" after the center picker returns the
     * all-centers choice.
     */
    private String stepPT = "";
    private int pageType = 0;//0 中心  1各医生  2各患者
    /**
     * Request code of the last getDataFromServer call (5, 6, 7 or 8). A change of month or doctor
     * sends the same code again.
     */
    private int currentType;
    /**
     * Last parsed response. Patient mode replaces its patient lists in place while building the
     * pages.
     */
    private BpMeasureFrequency bpMeasureData;
    /**
     * Not filled by the code here; the qhPs and cgPs objects below carry the patient pages.
     */
    private List<Fragment> qhPsFrag = new ArrayList<>();//强化
    private List<Fragment> cgPsFrag = new ArrayList<>();//常规
    private PatientStandard qhPs;//强化
    private PatientStandard cgPs;//常规
    /**
     * Filled only by a code 6 response and passed to the center picker as its "app" and "noApp"
     * lists.
     */
    private List<BpMeasureFrequency.AppBean> mApp = new ArrayList<>();
    private List<BpMeasureFrequency.AppBean> mNoapp = new ArrayList<>();
    /**
     * Comes from the intent in patient mode. It is refilled from a code 7 response when no doctor
     * has been chosen yet, and is handed to the doctor picker and to the patient page.
     */
    private List<BpMeasureFrequency.DoctorBean> mDoctor = new ArrayList<>();
    /**
     * Read from shared preferences in processLogic. The value 2 is the only one that shows the
     * all-centers title and leaves out stepPT in a code 6 request.
     */
    private int monitorGrade = 0;//0无管理权限  1自己服务为管理 2全部中心管理
    private int stepGroup = 0;//1APP管理组 2常规管理组
    private String doctorName;
    @BindView(R.id.tv_know)
    TextView tv_know;
    @BindView(R.id.rl_guide_root)
    RelativeLayout rl_guide_root;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bp_statistics);
        setRightTextVisibility(false);
        setShownTitle("血压控制情况");
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        tv_know.setOnClickListener(this);
        ll_center.setOnClickListener(this);
        iv_calendar.setOnClickListener(this);
        bt_doctor.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_day.setOnClickListener(this);
        //拖动页面时顶部出现、消失
        sv_root.setScrollViewListener(new ScrollViewListener() {
            // Shows or hides the pinned copy of the table header as the page scrolls. For example,
            // if ll_tab2_root's top is 600 and the scroll y reaches 650, the pinned header
            // appears; scrolling back to 400 hides it again. Checking the current visibility first
            // avoids setting it again on every scroll event.
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY) {
                tabHeadtop = ll_tab2_root.getTop();
                if (tabHeadtop <= y && ll_tab_head_top.getVisibility() == View.INVISIBLE) {
                    ll_tab_head_top.setVisibility(View.VISIBLE);
                } else if (tabHeadtop > y && ll_tab_head_top.getVisibility() == View.VISIBLE) {
                    ll_tab_head_top.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        tv_count.setVisibility(View.GONE);
        // Without a "date" extra the current month is used in year-month form. The split below
        // gives the year and month parts for the header text.
        date = intent.getStringExtra("date") == null ? DateTimeUtil.getNowData("yyyy-MM") : intent.getStringExtra("date");
        String[] split = date.split("-");
        // The length check keeps a date string with no "-" from indexing the missing month part.
        if (split.length > 1)
            tv_date.setText(DateTimeUtil.getNowData(split[0] + "年" + split[1] + "月") + "达标率");
        VpAdapter = new ViewPageFragAdapter(getSupportFragmentManager(), fragData);
        vp_tab2.setOffscreenPageLimit(0);
        vp_tab2.setAdapter(VpAdapter);
        // Row labels for the side list. Each label gets a week-number prefix based on its
        // position, so position 2 with the label "x" shows "第三周\nx". Positions above 4 get no
        // prefix.
        adapterTab2 = new CommonAdapter<String>(mContext, dataList, R.layout.item_tab_bp_1) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setVisibility(R.id.ll_other_root, false);
                String str = "";
                // No prefix is added when currentType is 4, when the label is empty, or when it is
                // the "月平均" average row appended for codes 5 and 6.
                if (currentType != 4 && !StrUtils.isEmpty(s) && !s.contains("平均")) {
                    switch (holder.getPosition()) {
                        case 0:
                            str = "第一周\n";
                            break;
                        case 1:
                            str = "第二周\n";
                            break;
                        case 2:
                            str = "第三周\n";
                            break;
                        case 3:
                            str = "第四周\n";
                            break;
                        case 4:
                            str = "第五周\n";
                            break;
                    }
                }
                holder.setText(R.id.tv_name, str + (StrUtils.isEmpty(s) ? "" : s));
            }
        };
        clv_tab2.setAdapter(adapterTab2);

        // Both values are stored as Integer and unboxed here. They decide the title text and which
        // parameters go into a code 6 request.
        monitorGrade = (int) sharedPreferencesUtil.getValue("monitorGrade", Integer.class);//0无管理权限  1自己服务为管理 2全部中心管理
        stepGroup = (int) sharedPreferencesUtil.getValue("stepGroup", Integer.class);//1APP管理组 2常规管理组
        pageType = intent.getIntExtra("pageType", 0);//0 中心 1各医生 2各患者
        // Users with value 2 see the all-centers title. Anyone else gets the drill-down button,
        // and on the center page the center picker is switched off and its arrow removed, so they
        // stay on their own center.
        if (monitorGrade == 2) {
            tv_center.setText("全部中心（APP管理组）");
        } else {
            bt_doctor.setVisibility(View.VISIBLE);
            if (pageType == 0) {
                ll_center.setClickable(false);
                tv_center.setCompoundDrawables(null, null, null, null);
            }
            if (stepGroup == 2) {
                tv_center.setText("本中心（常规管理组）");
            } else {
                tv_center.setText("本中心（APP管理组）");
            }
        }


        // The stored center id is turned into a string. Per-doctor mode replaces it with the one
        // passed in by the center page's button.
        stepPT = sharedPreferencesUtil.getValue("stepPT", Integer.class) + "";
        if (pageType == 1) {//查看各医生达标率
            stepPT = intent.getStringExtra("stepPT");
            getDataFromServer(7);
            bt_doctor.setText("查看各患者达标天数");
        }
        //查看各患者达标每天
        else if (pageType == 2) {
            // The guide overlay stays on each visit until tv_know stores "guide" as true.
            if (!(boolean) spUtil.getValue("guide", Boolean.class)) {
                rl_guide_root.setVisibility(View.VISIBLE);
            }
            // Patient mode counts days on target, so it uses the "达标天数" header in place of "达标率".
            tv_date.setText(DateTimeUtil.getNowData(split[0] + "年" + split[1] + "月") + "达标天数");
            docid = intent.getStringExtra("docid");
            doctorName = intent.getStringExtra("doctorName");
            tv_center.setText(doctorName);
            // The doctor list comes with the intent from the per-doctor page, so this screen can
            // open the doctor picker without asking for it again.
            mDoctor = intent.getParcelableArrayListExtra("doctor");
            getDataFromServer(8);
        }
        //默认情况
        else {
            bt_doctor.setText("查看各医生达标率");
            getDataFromServer(6);
        }
    }

    /*
        获取数据
     */
    private void getDataFromServer(final int page) {
        // currentType is set before the switch, so an unknown code still updates it and then
        // returns without sending a request.
        currentType = page;
        String url = "";
        HashMap<String, String> params = new HashMap<>();
        params.put("date", "" + date);
        // Code 6 is the default center view, 5 a center picked in the center picker, 7 the
        // per-doctor rates and 8 the per-patient daily data. The month in "date" goes with every
        // code.
        switch (page) {
            case 6:
                // Only users without full-center rights send their own center id. The group is
                // sent in both cases so that the all-centers view is split by management group.
                if (monitorGrade != 2) {//按照中心查询
                    params.put("stepPT", stepPT);
                    params.put("stepGroup", stepGroup + "");
                } else {//全部查询  区分常规管理组和APP管理组 stepGroup
                    params.put("stepGroup", stepGroup + "");
                }
                url = ConstantURLs.STEP_MONITOR_STANDARD;
                break;
            // The same URL as code 6, but with only the chosen center id and no group.
            case 5://指定中心
                params.put("stepPT", stepPT + "");
                url = ConstantURLs.STEP_MONITOR_STANDARD;
                break;
            case 7://查询各医生达标率
                params.put("stepPT", stepPT + "");
                params.put("docid", docid + "");
                url = ConstantURLs.STEP_MONITOR_STANDARD_DOCTOR;
                bt_doctor.setVisibility(View.VISIBLE);

                break;
            case 8://查看每日达标情况
                params.put("docid", docid + "");
                url = ConstantURLs.STEP_MONITOR_FREQUENCY_USER;
                bt_doctor.setVisibility(View.GONE);

                break;
            default:
                return;
        }
        // The extra true argument and the callbacks belong to OkHttpUtil. onLoadFailure is empty,
        // so a failed request leaves the screen as it was.
        new OkHttpUtil(mContext, url, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                JSONObject success = object.optJSONObject("success");
                // A response is used only when its status is 1 and it has a "success" object.
                // Anything else is ignored.
                if (1 == object.optInt("status") && success != null) {
                    Gson gson = GsonUtil.getGson();
                    bpMeasureData = gson.fromJson(success.toString(), BpMeasureFrequency.class);
                    //获取数据后处理需要显示的页面
                    //查看各患者达标每天 拿出虚拟数据
                    if (pageType == 2) {
                        // Patient mode builds both groups at once, so switching between regular
                        // and intensive needs no new request. The regular group is shown first.
                        List<BpMeasureFrequency.PatientsBean> cgData = bpMeasureData.getCgData();
                        List<BpMeasureFrequency.PatientsBean> qhData = bpMeasureData.getQhData();
                        List<BpMeasureFrequency.Week> weeks = bpMeasureData.getWeeks();
                        qhPs = new PatientStandard();
                        cgPs = new PatientStandard();
                        getPatientData(weeks, cgData, cgPs);
                        getPatientData(weeks, qhData, qhPs);
                        showRegularPage();
                        ll_show_type.setVisibility(View.VISIBLE);
                        tv_week.setText("常规降压");
                        tv_day.setText("强化降压");
                    } else {
                        // Non-patient codes produce one FragTab2 holding every data row. The row
                        // labels are the dates of those rows.
                        dataList.clear();
                        for (BpMeasureFrequency.DataBean data : bpMeasureData.getData()) {
                            dataList.add(data.getDate());
                        }
                        // For codes 5 and 6 the monthly average is added as the last data row,
                        // with a matching "月平均" label. This keeps the label list and the fragment
                        // rows the same length.
                        if ((page == 5 || page == 6) && bpMeasureData.getAvgData() != null) {
                            dataList.add("月平均");
                            bpMeasureData.getData().add(bpMeasureData.getAvgData());
                        }
                        adapterTab2.notifyDataSetChanged();
                        fragData.clear();
                        FragTab2 fragTab2 = new FragTab2();
                        Bundle bundle = new Bundle();
                        // The cast needs the parsed list to be an ArrayList of Parcelable beans.
                        // FragTab2 reads "type" to choose its layout, and also gets the two group
                        // totals.
                        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) bpMeasureData.getData());
                        bundle.putInt("type", page);
                        bundle.putInt("cgTotal", bpMeasureData.getCgTotal());
                        bundle.putInt("qhTotal", bpMeasureData.getQhTotal());
                        fragTab2.setArguments(bundle);
                        fragData.add(fragTab2);
                        ll_show_type.setVisibility(View.GONE);
                        v_left.setVisibility(View.VISIBLE);
                        ll_tab_head_1.setVisibility(View.GONE);
                        ll_tab_head_2.setVisibility(View.GONE);
                        v_left.setVisibility(View.INVISIBLE);

                        VpAdapter.setmFragData(fragData);
                    }
                    //根据数据变化头
                    switch (page) {
                        // The response decides the header. Codes 7 and 8 show the doctor name, and
                        // codes 5 and 6 show the first tab header.
                        case 8: //显示医生名
                            tv_center.setText(doctorName);
                            break;
                        case 7:
                            // On first arrival from the center page no doctor name is passed, so
                            // the first doctor in the response becomes the current doctor. The
                            // full list is kept for the picker and for the patient page.
                            if (StrUtils.isEmpty(doctorName)) {
                                mDoctor.clear();
                                doctorName = bpMeasureData.getDoctor().get(0).getName();
                                docid = bpMeasureData.getDoctor().get(0).getId();
                                mDoctor.addAll(bpMeasureData.getDoctor());
                            }
                            tv_center.setText(doctorName);
                            break;
                        case 5:
                            ll_tab_head_1.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            // Kept for the center picker. This happens only on a code 6 response,
                            // so after a code 5 request the lists from the last code 6 stay in
                            // place.
                            mApp.clear();
                            mApp.addAll(bpMeasureData.getApp());
                            mNoapp.clear();
                            mNoapp.addAll(bpMeasureData.getNoapp());
                            ll_tab_head_1.setVisibility(View.VISIBLE);

                            break;
                    }
                }
            }

            // Errors are dropped here; the caller gets no signal and the previous data stays on
            // screen.
            @Override
            public void onLoadFailure(String error_msg) {
            }
        }).post();
    }

    /**
     * 显示各患者的达标天数 遍历体征及生成Fragment
     */
    private void showPatientPage(PatientStandard ps) {
        // Makes one FragTab2 for each group of four patients, each pointing at the same
        // PatientStandard with its own page index. For example, 9 names give pages 0, 1 and 2.
        // With no patients, one placeholder with page 1 and no "patientData" is added so the pager
        // is never empty.
        fragData.clear();
        for (int i = 0; i < ps.getNames().size(); i++) {
            if (i % 4 == 0) {
                FragTab2 fragTab2 = new FragTab2();
                Bundle bundle = new Bundle();
                bundle.putParcelable("patientData", ps);
                bundle.putInt("type", 8);
                bundle.putInt("page", i / 4);
                fragTab2.setArguments(bundle);
                fragData.add(fragTab2);
            }
        }
        if (fragData.size() == 0) {
            FragTab2 fragTab2 = new FragTab2();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 8);
            bundle.putInt("page", 1);
            fragTab2.setArguments(bundle);
            fragData.add(fragTab2);
        }
        VpAdapter.setmFragData(fragData);
        dataList.clear();
        // Row labels are the week dates stored on the first page. When there are no pages, the
        // label list stays empty.
        if (ps.getPageDatas().size() > 0)
            for (PatientStandard.PageData.DataBean data : ps.getPageDatas().get(0).getDataBeens()) {
                dataList.add(data.getDate());
            }
        adapterTab2.notifyDataSetChanged();
    }

    /**
     * Shows the regular (cg) group and marks tv_week as the selected tab with the line drawable
     * and blue text, greying tv_day. Both processLogic's response and the tv_week click call it.
     */
    private void showRegularPage() {
        showPatientPage(cgPs);
        tv_week.setBackgroundResource(R.drawable.shape_line);
        tv_week.setTextColor(Color.parseColor("#4A8EF4"));
        tv_day.setTextColor(Color.parseColor("#767676"));
        tv_day.setBackgroundColor(Color.parseColor("#f5f5f5"));
    }

    /*
        获取患者的体征并按照周 依次显示
     */
    @NonNull
    private void getPatientData(List<BpMeasureFrequency.Week> weeks, List<BpMeasureFrequency.PatientsBean> patients, PatientStandard ps) {
        //创建虚拟标准对象数据
        List<BpMeasureFrequency.PatientsBean> ps2 = new ArrayList<>();
        // First pass: gives each patient exactly one entry per week in "weeks", in week order. A
        // week's day value is taken from the server entry with the same date, so weeks missing
        // from the server keep default values.
        for (int i = 0; i < patients.size(); i++) {
            BpMeasureFrequency.PatientsBean patientBeanNet = patients.get(i);//原始数据中的病血压情况值
            BpMeasureFrequency.PatientsBean patientsBean = new BpMeasureFrequency.PatientsBean();
            List<BpMeasureFrequency.PatientsBean.PatientBean> patientBeenNew = new ArrayList<>();
            patientsBean.setName(patientBeanNet.getName());
            for (int j = 0; j < weeks.size(); j++) {
                BpMeasureFrequency.PatientsBean.PatientBean patientBean = new BpMeasureFrequency.PatientsBean.PatientBean();
                patientBean.setDate(weeks.get(j).getDate());
                patientBeenNew.add(patientBean);
            }
            // For every server entry, name and weeks are written to all of the new entries, not
            // just the matching one. Each new entry therefore ends up with the name and weeks of
            // the patient's last server entry.
            for (int j = 0; j < patientBeanNet.getData().size(); j++) {
                BpMeasureFrequency.PatientsBean.PatientBean PatientBeanNet = patientBeanNet.getData().get(j);
                for (int k = 0; k < patientBeenNew.size(); k++) {
                    BpMeasureFrequency.PatientsBean.PatientBean patientBeanNew = patientBeenNew.get(k);
                    if (patientBeanNew.getDate().equals(PatientBeanNet.getDate())) {
                        patientBeanNew.setDay(PatientBeanNet.getDay());
                        patientBeanNew.setName(PatientBeanNet.getName());
                        patientBeanNew.setWeeks(PatientBeanNet.getWeeks());
                    } else {
                        patientBeanNew.setName(PatientBeanNet.getName());
                        patientBeanNew.setWeeks(PatientBeanNet.getWeeks());
                    }
                }
            }
            patientsBean.setData(patientBeenNew);//赋予时间体征的数据
            ps2.add(patientsBean);
        }
        //数据赋值后分页显示
        patients.clear();
        // The caller's list, which belongs to bpMeasureData, now holds the normalized patients.
        patients.addAll(ps2);
        List<String> name = new ArrayList<>();
        List<PatientStandard.PageData> pageDatas = new ArrayList<>();
        // Second pass: puts patients into pages of four. Patient i goes on page i / 4 and in
        // column i % 4, so patient 6 lands on page 1, column 3 (day3).
        for (int i = 0; i < patients.size(); i++) {
            BpMeasureFrequency.PatientsBean PatientBean = patients.get(i);//单个患者的体征
            name.add(PatientBean.getName());
            List<BpMeasureFrequency.PatientsBean.PatientBean> data = PatientBean.getData();//获取某个患者的体征
            int pageNo = i / 4;//当前是第几页
            // A page's rows are created when its first patient arrives. There are four rows, or
            // five when the month has five weeks, and each row is one week.
            if (i % 4 == 0) {//每页显示四个患者的血压
                pageDatas.add(new PatientStandard.PageData());
                PatientStandard.PageData pageData = pageDatas.get(pageNo);
                List<PatientStandard.PageData.DataBean> dataBeanList = new ArrayList<>();
                PatientStandard.PageData.DataBean dataBean1 = new PatientStandard.PageData.DataBean();
                PatientStandard.PageData.DataBean dataBean2 = new PatientStandard.PageData.DataBean();
                PatientStandard.PageData.DataBean dataBean3 = new PatientStandard.PageData.DataBean();
                PatientStandard.PageData.DataBean dataBean4 = new PatientStandard.PageData.DataBean();
                PatientStandard.PageData.DataBean dataBean5 = new PatientStandard.PageData.DataBean();
                dataBeanList.add(dataBean1);
                dataBeanList.add(dataBean2);
                dataBeanList.add(dataBean3);
                dataBeanList.add(dataBean4);
                if (weeks.size() == 5)
                    dataBeanList.add(dataBean5);
                pageData.setDataBeens(dataBeanList);
            }
            // Loops over the shorter of the patient's entries and the week list. After the first
            // pass these are equal, so every week row gets a value from this patient.
            for (int j = 0; j < (data.size() > weeks.size() ? weeks.size() : data.size()); j++) {        //把体征按周依次排列进去
                BpMeasureFrequency.PatientsBean.PatientBean patientBean = data.get(j);
                PatientStandard.PageData.DataBean dataBeans = pageDatas.get(pageNo).getDataBeens().get(j);
                setRowData(pageDatas.get(pageNo).getDataBeens().get(j), i, patientBean);
            }
        }
        // The names are kept in patient order; showPatientPage uses their count to decide how many
        // pages to make.
        ps.setPageDatas(pageDatas);
        ps.setNames(name);
    }

    /**
     * Writes one patient's value for one week into a page row. The column comes from the patient's
     * position in its page (i % 4: 0 gives day1, 3 gives day4). The day is stored as text.
     */
    private void setRowData(PatientStandard.PageData.DataBean dataBeans, int i, BpMeasureFrequency.PatientsBean.PatientBean patientBean) {
        // The row date is set only if the entry's date still has text once "null" is removed. This
        // stops an empty date from a later patient overwriting one set earlier.
        String str = patientBean.getDate().replace("null", "");
        switch (i % 4) {
            case 0:
                if (!StrUtils.isEmpty(str))
                    dataBeans.setDate(patientBean.getDate());
                dataBeans.setDay1(patientBean.getDay() + "");
                break;
            case 1:
                if (!StrUtils.isEmpty(str))
                    dataBeans.setDate(patientBean.getDate());
                dataBeans.setDay2(patientBean.getDay() + "");
                break;
            case 2:
                if (!StrUtils.isEmpty(str))
                    dataBeans.setDate(patientBean.getDate());
                dataBeans.setDay3(patientBean.getDay() + "");
                break;
            case 3:
                if (!StrUtils.isEmpty(str))
                    dataBeans.setDate(patientBean.getDate());
                dataBeans.setDay4(patientBean.getDay() + "");
                break;
        }
    }

    /**
     * Sets the fixed row-header height to the height carried by the event, so the pinned labels
     * stay aligned with the fragment rows. Events that arrive while paused are ignored.
     */
    @Subscribe
    public void onEventMainThread(TabHeadViewHeight tabHeadViewHeight) {
        if (isShow) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_row_head_root.getLayoutParams();
            layoutParams.height = tabHeadViewHeight.getHeight();
            ll_row_head_root.setLayoutParams(layoutParams);
        }
    }

    /**
     * Set true in onResume and false in onPause; it guards the layout change in the event handler.
     */
    private boolean isShow;

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // All three pickers use request code 101. onActivityResult tells them apart by result
            // code: 202 for the month, 201 for a center, 203 for a doctor.
            case R.id.iv_calendar:
                startActivityForResult(new Intent(mContext, SelectDateActivity.class).putExtra("date", date), 101);
                break;
            case R.id.ll_center:
                //非中心页面选择医生，中心页面选择中心
                if (pageType != 0) {
                    // The casts need the stored lists to be ArrayLists, which they are when
                    // created here or read with getParcelableArrayListExtra.
                    ArrayList<BpMeasureFrequency.DoctorBean> doctorBean = (ArrayList<BpMeasureFrequency.DoctorBean>) mDoctor;
                    startActivityForResult(new Intent(mContext, SelectDoctorActivity.class).putParcelableArrayListExtra("doctor", doctorBean), 101);
                } else {
                    ArrayList<BpMeasureFrequency.AppBean> appBean = (ArrayList<BpMeasureFrequency.AppBean>) mApp;
                    ArrayList<BpMeasureFrequency.AppBean> noApp = (ArrayList<BpMeasureFrequency.AppBean>) mNoapp;
                    startActivityForResult(new Intent(mContext, SelectCenterActivity.class).putParcelableArrayListExtra("app", appBean).putParcelableArrayListExtra("noApp", noApp), 101);
                }
                break;
            case R.id.bt_doctor:
                // Opens this same activity one level deeper. The center page opens per-doctor mode
                // with the center id, and any other page opens patient mode with the current
                // doctor, month and doctor list.
                if (pageType == 0) {
                    startActivity(new Intent(mContext, BpStandardActivity.class).putExtra("pageType", 1).putExtra("date", date).putExtra("stepPT", stepPT));
                } else {
                    startActivity(new Intent(mContext, BpStandardActivity.class).putExtra("pageType", 2).putExtra("docid", docid).putExtra("doctorName", doctorName).putExtra("stepPT", stepPT).putExtra("date", date).putParcelableArrayListExtra("doctor", (ArrayList<? extends Parcelable>) mDoctor));
                }
                break;
            // Shows the intensive (qh) group and moves the selected-tab styling from tv_week to
            // tv_day.
            case R.id.tv_day:
                showPatientPage(qhPs);
                tv_week.setTextColor(Color.parseColor("#767676"));
                tv_day.setTextColor(Color.parseColor("#4A8EF4"));
                tv_day.setBackgroundResource(R.drawable.shape_line);
                tv_week.setBackgroundColor(Color.parseColor("#f5f5f5"));
                break;
            case R.id.tv_week:
                showRegularPage();
                break;
            // Hides the guide and saves "guide" as true so processLogic does not show it again.
            case R.id.tv_know://每日引导
                rl_guide_root.setVisibility(View.GONE);
                spUtil.setValue("guide", true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 is handled. Result codes other than 201, 202 and 203 change nothing.
        if (requestCode == 101) {
            switch (resultCode) {
                case 201://管理中心
                    String center = data.getStringExtra("center");
                    tv_center.setText(center);
                    // A missing "stepPT" extra also reads as -1, so it takes the all-centers
                    // branch.
                    stepPT = "" + data.getIntExtra("stepPT", -1);
                    // The all-centers choice hides the drill-down button and reloads with code 6.
                    // The group is taken from the picked title: a title with "APP管理组" gives 1, any
                    // other gives 2. A specific center reloads with code 5.
                    if ("-1".equals(stepPT)) {
                        bt_doctor.setVisibility(View.GONE);
                        stepGroup = center.contains("APP管理组") ? 1 : 2;
                        getDataFromServer(6);
                    } else {
                        bt_doctor.setVisibility(View.VISIBLE);
                        getDataFromServer(5);
                    }
                    break;
                case 202:
                    String year = data.getStringExtra("year");
                    String month = data.getStringExtra("month");
                    if (pageType == 2) {
                        tv_date.setText(year + "年" + month + "月达标天数");
                    } else {
                        tv_date.setText(year + "年" + month + "月达标率");
                    }
                    // Rebuilds the date in the same year-month form that processLogic uses, then
                    // repeats the last request for the new month.
                    date = year + "-" + month;
                    getDataFromServer(currentType);
                    break;
                // Repeating a code 7 request keeps the picked doctor, because doctorName is no
                // longer empty. A code 8 request shows the new name in the header.
                case 203:
                    docid = data.getStringExtra("docId");
                    doctorName = data.getStringExtra("name");
                    getDataFromServer(currentType);
                    break;
            }
        }
    }

    /**
     * Set on ACTION_DOWN and read on ACTION_MOVE.
     */
    private float prX;
    private float prY;

    /**
     * Records where a touch starts, and on a move works out the horizontal drag as start x minus
     * current x, so a leftward drag is positive. It returns false, so the activity never takes the
     * touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                prX = event.getX();
                prY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float lastX = event.getX();
                float lastY = event.getY();
                float dx = prX - lastX;
                if (dx > 150 && dx < 5000) {
                } else if (dx < -150) {
                } else if (dx == -150) {
                } else {
                }
                break;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
