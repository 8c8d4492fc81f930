/*
 * Shows a month's blood-pressure measurement frequency table, loaded from the server in one of
 * four views: per center (1), per management group (2), per doctor by week (3) and per doctor by
 * day (4). processLogic reads the month and pageType from the intent and monitorGrade, stepGroup
 * and stepPT from preferences, then calls getDataFromServer. getDataFromServer records
 * currentType, builds the request map and sizes the row header. A successful response fills
 * dataList for the row-header list and puts a single FragTab2 page in the ViewPager.
 * onActivityResult changes the date, center or doctor and loads again.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fentedex.doctor.zlg.bean.input.TabHeadViewHeight;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.customscrollview.CustomScrollView;
import com.fentedex.doctor.zlg.ui.customscrollview.ScrollViewListener;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 血压测量频次统计
 */

public class BpMeasureActivity extends BaseAppCompatActivity {

    @BindView(R.id.ll_center)
    LinearLayout ll_center;
    @BindView(R.id.iv_calendar)
    ImageView iv_calendar;
    @BindView(R.id.bt_doctor)
    Button bt_doctor;
    @BindView(R.id.vp_tab2)
    ViewPager vp_tab2;
    @BindView(R.id.ll_show_type)
    LinearLayout ll_show_type;
    @BindView(R.id.ll_tab2_root)
    LinearLayout ll_tab2_root;
    @BindView(R.id.ll_tab_head_1)
    LinearLayout ll_tab_head_1;
    @BindView(R.id.ll_tab_head_2)
    LinearLayout ll_tab_head_2;
    @BindView(R.id.ll_tab_column_head)
    LinearLayout ll_tab_column_head;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.sv_root)
    CustomScrollView sv_root;
    @BindView(R.id.clv_tab2)
    CustomListView clv_tab2;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Floating copy of the table header that the scroll listener switches between VISIBLE and
     * INVISIBLE. Neither branch fires while it is GONE, so it has to start INVISIBLE for the
     * listener to show it.
     */
    @BindView(R.id.ll_tab_head_top)
    LinearLayout ll_tab_head_top;
    /**
     * Row-header container whose height is set for each view type and also by TabHeadViewHeight
     * events.
     */
    @BindView(R.id.ll_row_head_root)
    LinearLayout ll_row_head_root;
    @BindView(R.id.v_left)
    View v_left;


    //适配器数据
    private ViewPageFragAdapter VpAdapter;
    /**
     * Row-header list adapter built over dataList. dataList is only changed in place with clear
     * and addAll, each time followed by notifyDataSetChanged.
     */
    private CommonAdapter<BpMeasureFrequency.DataBean> adapterTab2;

    /**
     * Pages for the ViewPager. Each successful load clears the list and then adds one FragTab2,
     * unless the load returns early.
     */
    private List<Fragment> fragData = new ArrayList<>();
    /**
     * Month as year-month. It is sent as the date parameter and passed on to the calendar picker
     * and to the doctor view.
     */
    private String date;
    private String doctorName;
    /**
     * 1 marks the per-doctor view that bt_doctor opens, and 0 is used when the extra is absent. A
     * value of 0 with monitorGrade other than 2 makes the center label unclickable.
     */
    private int pageType;
    private List<BpMeasureFrequency.DataBean> dataList = new ArrayList<>();
    private BpMeasureFrequency bpMeasureData;
    /**
     * Empty until a doctor is picked through result 203. It is sent as docid in the week and day
     * requests.
     */
    private String docid = "";
    /**
     * Center id kept as a string because it goes straight into the request map. It becomes "-1"
     * when a picked center carries no stepPT extra, and that value marks an all-centers group.
     */
    private String stepPT = "";

    /**
     * Center lists taken from a group (type 2) response. They are handed to SelectCenterActivity
     * when the last response has no doctor list.
     */
    private List<BpMeasureFrequency.AppBean> mApp = new ArrayList<>();
    private List<BpMeasureFrequency.AppBean> mNoapp = new ArrayList<>();

    /**
     * Read from preferences. A value of 2 selects the all-centers view, and group requests then
     * send only stepGroup.
     */
    private int monitorGrade = 0;
    private int stepGroup = 0;
    /**
     * Type of the last request. It is reused when the month or the doctor changes, and the row
     * adapter reads it when it labels rows.
     */
    private int currentType;
    /**
     * True between onResume and onPause. TabHeadViewHeight events are ignored while it is false.
     */
    private boolean isShow;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bp_statistics);
        setRightTextVisibility(false);
        setShownTitle("血压测量频次");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        ll_center.setOnClickListener(this);
        iv_calendar.setOnClickListener(this);
        bt_doctor.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_day.setOnClickListener(this);

        //监听ScrollView 滑动距离 判断TabHead是否已经悬浮
        sv_root.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY) {
                // The table's top is read again on every scroll and compared with the scroll
                // offset. With the top at 400 px, y = 420 shows the floating header and y = 380
                // hides it again.
                tabHeadtop = ll_tab2_root.getTop();
                if (tabHeadtop <= y && ll_tab_head_top.getVisibility() == View.INVISIBLE) {
                    ll_tab_head_top.setVisibility(View.VISIBLE);
                }else if(tabHeadtop > y && ll_tab_head_top.getVisibility() == View.VISIBLE){
                    ll_tab_head_top.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        // Falls back to DateTimeUtil.getNowData with the pattern yyyy-MM when no date extra is
        // given.
        date = intent.getStringExtra("date") == null ?
                DateTimeUtil.getNowData("yyyy-MM") : intent.getStringExtra("date");

        String[] dateArr = date.split("-");
        // The heading is set only when the date splits into at least a year part and a month part.
        if (dateArr.length > 1) {

            tv_date.setText(DateTimeUtil.getNowData(dateArr[0] + "年" + dateArr[1] + "月") + "测量情况");
        }
        //初始化表格适配器
        VpAdapter = new ViewPageFragAdapter(getSupportFragmentManager(), fragData);
        //滑动时不缓存界面
        vp_tab2.setOffscreenPageLimit(0);
        vp_tab2.setAdapter(VpAdapter);

        adapterTab2 = new CommonAdapter<BpMeasureFrequency.DataBean>(mContext, dataList, R.layout.item_tab_bp_1) {
            @Override
            public void convert(ViewHolder holder, BpMeasureFrequency.DataBean item) {

                // The extra columns are hidden on every row, so only the name cell shows.
                holder.setVisibility(R.id.ll_other_root,false);

                String title = "";
                // The adapter reads currentType when it draws, so the labels follow the latest
                // request. Outside the day view, rows 0 to 4 get a week label, and any later row
                // shows only the date. Row 2 in a week table shows the third-week label, a
                // newline, then the date.
                if (BpMeasureActivity.this.currentType != 4){
                    switch (holder.getPosition()) {
                        case 0:
                            title = "第一周\n";
                            break;

                        case 1:
                            title = "第二周\n";
                            break;

                        case 2:
                            title = "第三周\n";
                            break;

                        case 3:
                            title = "第四周\n";
                            break;

                        case 4:
                            title = "第五周\n";
                            break;
                    }
                }

                holder.setText(R.id.tv_name, title + item.getDate());
            }
        };

        clv_tab2.setAdapter(adapterTab2);

        monitorGrade = (int) sharedPreferencesUtil.getValue("monitorGrade", Integer.class);
        stepGroup = (int) sharedPreferencesUtil.getValue("stepGroup", Integer.class);
        // stepPT is stored in preferences as an integer and turned into a string here for the
        // request map.
        stepPT = sharedPreferencesUtil.getValue("stepPT", Integer.class) + "";
        pageType = intent.getIntExtra("pageType", 0);
        if (monitorGrade == 2) {
            tv_center.setText("全部中心（APP管理组）");
        } else {
            bt_doctor.setVisibility(View.VISIBLE);

            if (pageType == 0) {//不能进行选择
                ll_center.setClickable(false);
                // Clears the drawables beside the center name along with its clickability.
                tv_center.setCompoundDrawables(null, null, null, null);
            }
            if (stepGroup == 2) {
                tv_center.setText("本中心（常规管理组）");
            } else {
                tv_center.setText("本中心（APP管理组）");
            }

        }

        // The doctor view starts with the weekly table. Any other page type starts with the group
        // table for the stored group.
        if (pageType == 1){
            getDataFromServer(3);
        }else {
            getDataFromServer(2);
        }

    }

    private void getDataFromServer(final int type){
        // Recorded before the request, so refetches and row labels use this type even when the
        // response fails.
        currentType = type;
        Map<String, String> map = new HashMap<>();
        map.put("date", date);
        String url = "";
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_row_head_root.getLayoutParams();
        // The row header defaults to 55 dp. Only type 4 uses 110 dp before the request, and a
        // successful response then sets 60 or 120 dp instead.
        layoutParams.height = DisplayUtil.dip2px(mContext,55);
        switch (type) {
            case 1://医疗中心

                map.put("stepPT", stepPT);
                url = ConstantURLs.STEP_MONITOR_FREQUENCY;
                break;
            case 2://状态
                //全部中心，管理组传 stepGroupmonitorGrade = 2
                //本中心 APP管理组传 stepPT stepGroup = 1
                //本中心 常规管理组传 stepPT stepGroup = 2
                if (monitorGrade != 2) {
                    map.put("stepPT", stepPT);

                    map.put("stepGroup", stepGroup + "");
                } else {

                    map.put("stepGroup", stepGroup + "");
                }
                url = ConstantURLs.STEP_MONITOR_FREQUENCY;
                break;
            case 3://周
                map.put("docid", docid);
                map.put("stepPT", stepPT);
                map.put("type", "week");
                url = ConstantURLs.STEP_MONITOR_FREQUENCY_DOCTOR;
                break;
            case 4://日

                layoutParams.height = DisplayUtil.dip2px(mContext,110);
                ll_row_head_root.setLayoutParams(layoutParams);

                map.put("docid", docid);
                map.put("stepPT", stepPT);
                map.put("type", "date");
                url = ConstantURLs.STEP_MONITOR_FREQUENCY_DOCTOR;
                break;
            default:
                // A type outside 1 to 4 returns without sending any request.
                return;
        }

        ll_row_head_root.setLayoutParams(layoutParams);

        new OkHttpUtil(mContext, url, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // A response counts only when status is 1 and a success object is present. Any
                // other response, like onLoadFailure, leaves the previous table on screen.
                JSONObject data = jsonObject.optJSONObject("success");
                if (1 == jsonObject.optInt("status") && data != null) {
                    ll_tab2_root.setVisibility(View.VISIBLE);
                    Gson gson = GsonUtil.getGson();
                    bpMeasureData = gson.fromJson(data.toString(), BpMeasureFrequency.class);
                    dataList.clear();
                    dataList.addAll(bpMeasureData.getData());
                    adapterTab2.notifyDataSetChanged();
                    fragData.clear();

                    FragTab2 tab2 = new FragTab2();

                    Bundle bundle = new Bundle();
                    // Gson builds List fields as ArrayList, which is why this cast holds for a
                    // parsed response.
                    bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) bpMeasureData.getData());
                    bundle.putInt("type", type);
                    tab2.setArguments(bundle);

                    // Header parts are reset to a default first, and the switch then shows the
                    // ones that fit the type.
                    ll_show_type.setVisibility(View.GONE);
                    v_left.setVisibility(View.VISIBLE);
                    ll_tab_head_1.setVisibility(View.GONE);
                    ll_tab_head_2.setVisibility(View.GONE);


                    tv_count.setText("（总人数：" + bpMeasureData.getTotal() + "）");
                    v_left.setVisibility(View.INVISIBLE);
                    switch (type) {
                        case 2:

                            ll_tab_head_1.setVisibility(View.VISIBLE);

                            mApp.clear();
                            mNoapp.clear();
                            mApp.addAll(bpMeasureData.getApp());
                            mNoapp.addAll(bpMeasureData.getNoapp());
                            break;
                        case 1:

                            ll_tab_head_1.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                        case 4:
                            // With no doctors the method shows a toast and returns before it adds
                            // a page or calls setmFragData. By then the row list has already been
                            // refreshed.
                            if (bpMeasureData.getDoctor() == null || bpMeasureData.getDoctor().isEmpty()) {
                                DisplayUtil.showToast("该中心没有医生");
                                return;
                            }

                            // The first doctor in the response labels the header until a doctor is
                            // picked through result 203.
                            if (StrUtils.isEmpty(doctorName)) {
                                tv_center.setText(bpMeasureData.getDoctor().get(0).getName());
                            } else {
                                tv_center.setText(doctorName);
                            }
                            ll_show_type.setVisibility(View.VISIBLE);
                            ll_tab_head_1.setVisibility(View.VISIBLE);

                            bt_doctor.setVisibility(View.GONE);

                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_row_head_root.getLayoutParams();

                            // Both header variants are hidden, then ll_tab_head_2 is shown for
                            // both week and day. v_left and the 120 dp height are for the day view
                            // only, and the week view gets 60 dp.
                            ll_tab_head_1.setVisibility(View.GONE);
                            ll_tab_head_2.setVisibility(View.GONE);
                            if (type == 4){
                                ll_tab_head_2.setVisibility(View.VISIBLE);
                                v_left.setVisibility(View.VISIBLE);
                                layoutParams.height = (int) dipToPx(120);
                            }else {
                                layoutParams.height = (int) dipToPx(60);
                                ll_tab_head_2.setVisibility(View.VISIBLE);

                            }

                            ll_row_head_root.setLayoutParams(layoutParams);

                            break;
                        default:
                            return;
                    }

                    fragData.add(tab2);
                    // A failure in setmFragData is logged so that it does not escape the callback.
                    try {
                        VpAdapter.setmFragData(fragData);
                    } catch (Exception e) {
                        Logger.e("BpMeasureActivity:    " + e.toString());
                    }

                }
            }

            @Override
            public void onLoadFailure(String error) {

            }
        }).post();
    }

    @Subscribe
    public void onEventMainThread(TabHeadViewHeight viewHeight){
        // Sets the row header to the height carried by the event, but only while this activity is
        // resumed. A paused instance therefore keeps its layout.
        if (isShow){

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_row_head_root.getLayoutParams();

            layoutParams.height = viewHeight.getHeight();

            ll_row_head_root.setLayoutParams(layoutParams);
        }
    }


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
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.bt_doctor://查看医生
                // Opens a second instance of this activity in doctor mode for the same month.
                startActivity(new Intent(mContext, BpMeasureActivity.class).putExtra("pageType", 1).putExtra("date", date));
                break;
            case R.id.iv_calendar://选择日期
                // Every picker uses request code 101, and onActivityResult tells the results apart
                // by result codes 201, 202 and 203.
                startActivityForResult(new Intent(mContext, SelectDateActivity.class).putExtra("date", date), 101);
                break;
            case R.id.ll_center://医疗中心


                // Nothing opens before the first successful load. A response with a doctor list
                // opens the doctor picker. Otherwise the center picker opens with the app and
                // non-app centers from the last group load.
                if (this.bpMeasureData == null) break;
                if (this.bpMeasureData.getDoctor() != null) {
                    ArrayList<BpMeasureFrequency.DoctorBean> doctorData = (ArrayList<BpMeasureFrequency.DoctorBean>) this.bpMeasureData.getDoctor();
                    startActivityForResult(new Intent(mContext, SelectDoctorActivity.class).putParcelableArrayListExtra("doctor", doctorData), 101);
                } else {
                    ArrayList<BpMeasureFrequency.AppBean> app = (ArrayList<BpMeasureFrequency.AppBean>) mApp;
                    ArrayList<BpMeasureFrequency.AppBean> noApp = (ArrayList<BpMeasureFrequency.AppBean>) mNoapp;
                    startActivityForResult(new Intent(mContext, SelectCenterActivity.class).putParcelableArrayListExtra("app", app).putParcelableArrayListExtra("noApp", noApp), 101);
                }

                break;
            case R.id.tv_day:
                // Loads the day table, then highlights the day tab and resets the week tab's
                // colors. The week case does the reverse.
                getDataFromServer(4);
                tv_week.setTextColor(Color.parseColor("#767676"));
                tv_day.setTextColor(Color.parseColor("#4A8EF4"));
                tv_day.setBackgroundResource(R.drawable.shape_line);
                tv_week.setBackgroundColor(Color.parseColor("#f5f5f5"));
                break;
            case R.id.tv_week:
                getDataFromServer(3);
                tv_week.setBackgroundResource(R.drawable.shape_line);
                tv_week.setTextColor(Color.parseColor("#4A8EF4"));
                tv_day.setTextColor(Color.parseColor("#767676"));
                tv_day.setBackgroundColor(Color.parseColor("#f5f5f5"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // data is read without a null check, so each of these result codes needs to come back
            // with an intent.
            switch (resultCode) {
                case 201:
                    //所选择的中心名
                    String name = data.getStringExtra("center");
                    tv_center.setText(name);
                    stepPT = data.getIntExtra("stepPT", -1) + "";

                    // A missing stepPT extra gives -1, which means an all-centers group was
                    // picked.
                    if ("-1".equals(stepPT)) {//全部中心 管理组


                        // The group is worked out from the center name: a name containing APP管理组
                        // gives group 1, and any other name gives group 2.
                        stepGroup = name.contains("APP管理组") ? 1 : 2;
                        bt_doctor.setVisibility(View.GONE);

                        // Group (type 2) requests use stepGroup, and the per-doctor button is
                        // hidden for them. A single center loads the type 1 table and shows the
                        // button.
                        getDataFromServer(2);
                    } else {//本中心
                        bt_doctor.setVisibility(View.VISIBLE);
                         getDataFromServer(1);
                    }

                    break;
                case 202:
                    String year = data.getStringExtra("year");
                    String month = data.getStringExtra("month");

                    tv_date.setText(year + "年" + month + "月测量情况");
                    // date is rebuilt from the picker's year and month strings exactly as given,
                    // so "2023" and "05" become "2023-05".
                    date = year + "-" + month;
                    getDataFromServer(currentType);
                    break;
                case 203:

                    // A doctor choice keeps the current week or day view and loads it again for
                    // the new docid.
                    docid = data.getStringExtra("docId");
                    doctorName = data.getStringExtra("name");
                    getDataFromServer(currentType);
                    break;
            }
        }
    }

    /**
     * Touch-down position in the doctor view. Only the x value is used, to measure the horizontal
     * drag.
     */
    private float prX;

    private float prY;
    /**
     * Last value read from ll_tab2_root's top, compared with the scroll offset in the scroll
     * listener.
     */
    private float tabHeadtop;
    //监听屏幕左右拖动

    @Override

    public boolean onTouchEvent(MotionEvent event) {

        // In the doctor view every touch returns false here without calling super, so the
        // activity's default touch handling is skipped.
        if (pageType == 1) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    prX = event.getX();

                    prY = event.getY();

                    break;

                case MotionEvent.ACTION_UP:

                    break;

                case MotionEvent.ACTION_MOVE:


                    float dx = prX - event.getX();//移动的距离

                    int direction = 0;//判断滑动方式


                    if ((dx > 150 && dx < 5000)) {


                    } else {
                        direction = (dx < -150) ? -1 : ((dx == -150) ? 0 : 1);

                    }


                    break;


            }

            return false;

        }

        return super.onTouchEvent(event);

    }


    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    private float dipToPx(int dip) {
        // Scales by the display density. dipToPx(60) on a 3.0-density screen gives 180 px, and the
        // int casts at the callers drop any fraction.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
