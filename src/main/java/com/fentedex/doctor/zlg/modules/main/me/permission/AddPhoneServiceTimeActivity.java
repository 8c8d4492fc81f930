/*
 * Lets the user add a new voice-call service plan or edit an existing one. processLogic reads the
 * isAdd flag and requests the service limits (PhoneServiceInit) from the server. Only after those
 * limits arrive does initViewData run: it fills in defaults for a new plan, or loads the existing
 * plan by its group id. Weekdays come back from ChooseWeekActivity through onActivityResult, and
 * the time slot comes from a TimeBucketPopupWindow that checks it against the limits. The confirm
 * button runs checkData and then posts either addPlan or updatePlanData. serviceInit is shared
 * state: the popup and the confirm check both stop with a toast while it is null.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.PhoneService;
import com.fentedex.doctor.zlg.bean.input.PhoneServiceInit;
import com.fentedex.doctor.zlg.bean.input.WeekBean;
import com.fentedex.doctor.zlg.ui.MoneyEditText;
import com.fentedex.doctor.zlg.ui.popupwindow.TimeBucketPopupWindow;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 *@描述： 语音服务时间设置
 */

public class AddPhoneServiceTimeActivity extends BaseAppCompatActivity {

    @BindView(R.id.ll_price_root)
    LinearLayout llPriceRoot;
    @BindView(R.id.ll_duration_root)
    LinearLayout llDurationRoot;
    @BindView(R.id.et_price)
    MoneyEditText etPrice;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.ll_week_root)
    LinearLayout llWeekRoot;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.ll_week_subroot)
    LinearLayout llWeekSubroot;
    @BindView(R.id.ll_service_time_root)
    LinearLayout llServiceTimeRoot;
    /**
     * Holds the slot as "start-end" text. The popup setup, addPlan and updatePlanData all parse
     * this text back, so its format must stay "HH:mm-HH:mm".
     */
    @BindView(R.id.tv_service_tiem)
    TextView tvServiceTiem;
    @BindView(R.id.ll_count_root)
    LinearLayout llCountRoot;
    /**
     * Number of bookable blocks worked out by the popup's confirm handler, or loaded with an
     * existing plan. It is sent as totalNum.
     */
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Read from the intent extra "isAdd". True makes confirm call addPlan; false loads and then
     * updates the plan held in phoneService.
     */
    private boolean isAdd;
    /**
     * Server limits for price, duration and hours. It stays null until getInitData succeeds with
     * non-empty data.
     */
    private PhoneServiceInit serviceInit;
    /**
     * Week entries passed to and returned from ChooseWeekActivity. Entries labelled "全部" are
     * skipped whenever the selected tags are collected.
     */
    private ArrayList<WeekBean> weekBeans;
    /**
     * Created on the first tap of the service-time row and reused afterwards. Its starting times
     * are therefore set only once.
     */
    private TimeBucketPopupWindow timeBucketPopupWindow;
    /**
     * Set from the intent only in edit mode, inside initViewData. Its group id keys both the plan
     * request and the update.
     */
    private PhoneService phoneService;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_phone_service_time);
        setRightTextVisibility(false);
        setShownTitle("语音电话服务设置");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {


        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint shows only while the trimmed price text is empty.
                etPrice.setHint(StrUtils.isEmpty(s.toString().trim()) ? "请输入服务金额" : "");
            }
        });

        llPriceRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the price row opens the keyboard and puts the cursor after the
                // existing digits.
                DisplayUtil.displayInputMethod(etPrice);
                etPrice.setSelection(etPrice.getText().length());
            }
        });

        llWeekRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the current list, which is null on a first visit in add mode. The
                // answer comes back in onActivityResult under request code 101.
                startActivityForResult(new Intent(mContext, ChooseWeekActivity.class).putExtra("weeks", weekBeans), 101);

            }
        });

        llServiceTimeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's checks need the server limits, so it is not opened before they have
                // loaded.
                if (serviceInit == null) {
                    DisplayUtil.showToast("数据初始化未成功");
                    return;
                }

                if (timeBucketPopupWindow == null) {
                    timeBucketPopupWindow = new TimeBucketPopupWindow(mContext, new TimeBucketPopupWindow.OnConfirmListener() {
                        @Override
                        public void onConfirm() {

                            // Both ends are turned into minutes since midnight, so "08:30" becomes
                            // 510.
                            int startTime = timeToMinute(timeBucketPopupWindow.getStartTime());
                            int endTime = timeToMinute(timeBucketPopupWindow.getEndTime());

                            // Equal start and end times pass this check. The duration is then 0
                            // and is judged by the minimum below.
                            if (endTime < startTime) {
                                DisplayUtil.showToast("结束时间必须大于开始时间");
                                return;
                            }

                            int time = endTime - startTime;
                            // Both duration bounds are inclusive. A slot exactly getMinfwcz
                            // minutes long is accepted.
                            if (time < serviceInit.getMinfwcz()) {
                                DisplayUtil.showToast("时间段需要大于" + serviceInit.getMinfwcz() + "分钟");
                                return;
                            }
                            if (time > serviceInit.getMaxfwcz()) {
                                DisplayUtil.showToast("时间段需要小于" + serviceInit.getMaxfwcz() + "分钟");
                                return;
                            }

                            // getMtkssj and getMtjssj are hours, multiplied by 60 to compare with
                            // minutes. With getMtkssj 8 the floor is 480, so 07:50 (470) is
                            // rejected.
                            if (startTime < serviceInit.getMtkssj() * 60) {
                                DisplayUtil.showToast("开始时间必须大于" + serviceInit.getMtkssj() + "点");
                                return;
                            }
                            if (endTime > serviceInit.getMtjssj() * 60) {
                                DisplayUtil.showToast("结束时间必须小于" + serviceInit.getMtjssj() + "点");
                                return;
                            }

                            tvServiceTiem.setText(timeBucketPopupWindow.getStartTime() + "-" + timeBucketPopupWindow.getEndTime());
                            // The count is the number of whole minimum-length blocks in the slot.
                            // 09:00-10:10 is 70 minutes; with getMinfwcz 15 that gives 70 / 15 =
                            // 4, and the remainder is dropped.
                            tv_count.setText((time / serviceInit.getMinfwcz()) + "");
                            timeBucketPopupWindow.dismiss();

                        }
                    });

                    // The popup starts from whatever slot is already shown, such as a loaded plan
                    // or an earlier choice.
                    String time = tvServiceTiem.getText().toString();

                    if (StrUtils.isEmpty(time)) {
                        //默认时段：开始时间起15分钟
                        time = serviceInit.getMtkssj() + ":00-" + serviceInit.getMtkssj() + ":15";
                    }

                    // These stay 0 for any part that fails to parse, so a malformed slot opens the
                    // popup at 00:00.
                    int startHour = 0, startMinute = 0;
                    int endHour = 0, endMinute = 0;

                    // Expects "H:mm-H:mm". A parse error is only logged, and any values already
                    // parsed are kept.
                    try {
                        String[] s = time.split("-");
                        String[] startTime = s[0].split(":");
                        startHour = Integer.parseInt(startTime[0].trim());
                        startMinute = Integer.parseInt(startTime[1].trim());

                        String[] endTime = s[1].split(":");
                        endHour = Integer.parseInt(endTime[0].trim());
                        endMinute = Integer.parseInt(endTime[1].trim());

                    } catch (Exception e) {
                        Logger.e(e.toString());
                    }

                    timeBucketPopupWindow.setTimeData(startHour, startMinute, endHour, endMinute);
                }

                // Shown again on every tap, anchored to the bottom of rl_root.
                timeBucketPopupWindow.showAtLocation((View) findViewById(R.id.rl_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit branch depends on phoneService, which initViewData assigned after the
                // limits loaded.
                if (checkData()) {
                    if (isAdd) {
                        addPlan();
                    } else {
                        updatePlanData(phoneService.getIdSchedulePlanGroup());
                    }

                }
            }
        });
    }

    /**
     * Returns minutes since midnight, and only for five-character "HH:mm" strings. "08:30" becomes
     * "0830", then 830, then hour 8 and minute 30, so 8*60+30 = 510. Any other length, such as
     * "8:30", returns 0.
     */
    private int timeToMinute(String time) {
        int hour = 0;
        int minute = 0;
        if (time.length() == 5 && time.contains(":")) {
            time = time.replace(":", "");

            int timeInt = Integer.parseInt(time);

            hour = timeInt / 100;
            minute = timeInt % 100;
        }

        return hour * 60 + minute;
    }

    @Override
    protected void processLogic() {

        // A missing extra means edit mode.
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        // The rest of the screen setup continues from this request's success callback.
        getInitData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 201 for request 101 replaces the week list. Any other result keeps the
        // current selection.
        if (requestCode == 101 && resultCode == 201) {

            weekBeans = data.getParcelableArrayListExtra("weeks");
            initWeek();
        }
    }

    /**
     * Shows the placeholder text when nothing is selected and the tag container otherwise. A null
     * list leaves the placeholder showing.
     */
    private void initWeek() {
        llWeekSubroot.setVisibility(View.GONE);
        tvWeek.setVisibility(View.VISIBLE);

        if (weekBeans == null) {
            return;
        }

        final List<WeekBean> seletList = new ArrayList<>();

        for (WeekBean w : weekBeans) {
            if (w.isSelected() && !"全部".equals(w.getWeekStr())) {
                seletList.add(w);
            }
        }

        if (seletList.size() > 0) {
            llWeekSubroot.setVisibility(View.VISIBLE);
            tvWeek.setVisibility(View.GONE);

        }

        // The 200 ms delay lets the container, just made visible, be laid out before initAutoLL
        // reads its width. With an empty selection this still runs and clears the old tags.
        llWeekSubroot.postDelayed(new Runnable() {
            @Override
            public void run() {
                initAutoLL(seletList, llWeekSubroot);
            }
        }, 200);


    }

    /**
     * Rebuilds the eight entries in place, one for "全部" plus seven days tagged "1" to "7". Each
     * entry receives the loaded plan's weekday value as its third argument, and the tags are then
     * redrawn.
     */
    private void setWeekData(String weekday) {


        if (weekBeans == null) {
            weekBeans = new ArrayList<>();
        } else {
            weekBeans.clear();
        }
        weekBeans.add(new WeekBean("全部", "1,2,3,4,5,6,7", weekday));
        weekBeans.add(new WeekBean("星期一", "1", weekday));
        weekBeans.add(new WeekBean("星期二", "2", weekday));
        weekBeans.add(new WeekBean("星期三", "3", weekday));
        weekBeans.add(new WeekBean("星期四", "4", weekday));
        weekBeans.add(new WeekBean("星期五", "5", weekday));
        weekBeans.add(new WeekBean("星期六", "6", weekday));
        weekBeans.add(new WeekBean("星期日", "7", weekday));

        initWeek();

    }

    /**
     * Checks run in order and stop at the first failure with a toast: limits loaded, price
     * present, price within [getMindj, getMaxdj], at least one weekday, and a slot chosen. With
     * getMindj 10, a price of "9.5" is rejected.
     */
    private boolean checkData() {
        if (serviceInit == null) {
            DisplayUtil.showToast("数据初始化未成功");
            return false;
        }

        String price = etPrice.getTextMoney();

        if (StrUtils.isEmpty(price)) {
            DisplayUtil.showToast("单价不能为空");
            return false;
        }

        double priceD = Double.parseDouble(price);
        if (priceD < serviceInit.getMindj()) {
            DisplayUtil.showToast("单价需要大于等于" + serviceInit.getMindj() + "元");
            return false;
        }
        if (priceD > serviceInit.getMaxdj()) {
            DisplayUtil.showToast("单价需要小于等于" + serviceInit.getMaxdj() + "元");
            return false;
        }

        List<String> calVisLists = getSelectWeekTag();
        if (calVisLists.size() == 0) {

            DisplayUtil.showToast("请选择星期");
            return false;

        }
        String servicetiem = tvServiceTiem.getText().toString().trim();
        if (StrUtils.isEmpty(servicetiem)) {
            DisplayUtil.showToast("请选择服务时段");
            return false;
        }

        return true;
    }

    /**
     * Add mode shows the default duration and price from the limits and enables confirm at once.
     * Edit mode enables confirm only after the plan loads in getPlanData.
     */
    private void initViewData() {

        if (isAdd) {
            tvDuration.setText(serviceInit.getThsc() + "分钟");// 就诊时长
            etPrice.setText(serviceInit.getDj() + "");//服务单价
            bt_confirm.setEnabled(true);
        } else {
            phoneService = getIntent().getParcelableExtra("phoneService");
            getPlanData(phoneService.getIdSchedulePlanGroup());
        }
    }

    /**
     * A null plan changes nothing. Setting the slot text here also decides the popup's starting
     * times if the popup has not been created yet.
     */
    private void setViewData(PhoneService phoneService) {

        if (phoneService != null) {
            tvDuration.setText(phoneService.getNoTime() + "分钟");// 就诊时长
            etPrice.setText(phoneService.getPrice() + "");//服务单价
            tvServiceTiem.setText(phoneService.getDtmStart() + "-" + phoneService.getDtmEnd());
            tv_count.setText(phoneService.getTotalNum() + "");

            setWeekData(phoneService.getWeekday());

        }
    }

    /**
     * Sends no parameters. If the reply's data is empty, serviceInit stays null and later actions
     * show "数据初始化未成功".
     */
    private void getInitData() {

        Map map = new HashMap<>();

        new OkHttpUtil(mContext, ConstantURLs.GET_PHONE_SERVICE_INIT, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {

                String data = object.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    serviceInit = GsonUtil.getGson().fromJson(data, PhoneServiceInit.class);
                    initViewData();
                }

            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();


    }

    /**
     * Loads one plan by its group id. Empty data leaves the views and the confirm button
     * unchanged.
     */
    private void getPlanData(String key) {

        Map map = new HashMap<>();
        map.put("idSchedulePlanGroup", key);
        new OkHttpUtil(mContext, ConstantURLs.GET_PHONE_SERVICE_PLAN, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {

                String data = object.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    PhoneService p = GsonUtil.getGson().fromJson(data, PhoneService.class);
                    bt_confirm.setEnabled(true);
                    setViewData(p);
                }

            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();


    }

    /**
     * Splits the slot text and appends seconds, so "09:00-10:00" is sent as dtmStart "09:00:00"
     * and dtmEnd "10:00:00". noTime comes from the server limits, and weekday is sent as the list
     * of selected tags.
     */
    private void updatePlanData(String key) {

        String servicetiem = tvServiceTiem.getText().toString().trim();
        String[] timeArr = servicetiem.split("-");

        Map map = new HashMap<>();
        map.put("idSchedulePlanGroup", key);
        map.put("noTime", serviceInit.getThsc());
        map.put("weekday", getSelectWeekTag());
        map.put("dtmStart", timeArr[0] + ":00");
        map.put("dtmEnd", timeArr[1] + ":00");
        map.put("price", etPrice.getTextMoney());
        map.put("totalNum", tv_count.getText().toString().trim());

        new OkHttpUtil(mContext, ConstantURLs.UPDATE_PHONE_SERVICE_PLAN, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) throws JSONException {

                // Success means header.errcode is 0, which closes the screen. Any other code only
                // shows the error toast.
                JSONObject header = object.getJSONObject("header");
                if (header.getInt("errcode") == 0) {
                    DisplayUtil.showToast("修改成功");
                    finish();
                } else {
                    DisplayUtil.showToast(getString(R.string.get_data_error));
                }

            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).postCloud();

    }

    /**
     * Sends the same fields as updatePlanData except the group id, so the server creates a new
     * plan.
     */
    private void addPlan() {

        String servicetiem = tvServiceTiem.getText().toString().trim();
        String[] timeArr = servicetiem.split("-");

        Map map = new HashMap<>();
        map.put("noTime", serviceInit.getThsc());
        map.put("weekday", getSelectWeekTag());
        map.put("dtmStart", timeArr[0] + ":00");
        map.put("dtmEnd", timeArr[1] + ":00");
        map.put("price", etPrice.getTextMoney());
        map.put("totalNum", tv_count.getText().toString().trim());

        new OkHttpUtil(mContext, ConstantURLs.ADD_PHONE_SERVICE_PLAN, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) throws JSONException {

                JSONObject header = object.getJSONObject("header");
                if (header.getInt("errcode") == 0) {
                    DisplayUtil.showToast("添加成功");
                    finish();
                } else {
                    DisplayUtil.showToast(getString(R.string.get_data_error));
                }

            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).postCloud();

    }

    /**
     * Collects the tags of the selected entries, skipping "全部". For example, Monday and Friday
     * give ["1", "5"]. A null list yields an empty result, which checkData rejects.
     */
    private List<String> getSelectWeekTag() {

        List<String> calVisLists = new ArrayList<>();
        if (weekBeans == null) {
            return calVisLists;
        }

        for (WeekBean s : weekBeans) {
            if (s.isSelected() && !"全部".equals(s.getWeekStr())) {
                calVisLists.add(s.getTagStr());
            }
        }
        return calVisLists;

    }


    // 按可用宽度把星期标签逐行排列
    protected void initAutoLL(List<WeekBean> tags, LinearLayout autoLL) {

        // Wraps the tags into rows using the container's measured width. restlineWidth tracks the
        // space left on the current row, and row = 1 makes the next pass open a new row. At width
        // 300 px, with 100 px tags and an 8 dp gap of 24 px, the space left goes 300 to 176 to 52.
        // The third tag then does not fit, so the width resets to 300 and the tag moves to a new
        // row.
        autoLL.removeAllViews();

        LinearLayout.LayoutParams wholeLL_lls = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lineLL_lls = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        float dp = dipToPx(10);

        wholeLL_lls.setMargins(0, 0, 0, 0);
        LinearLayout wholeLL = new LinearLayout(mContext);
        wholeLL.setGravity(Gravity.RIGHT);
        autoLL.addView(wholeLL);

        lineLL_lls.setMargins(0, (int) dp, 0, 0);

        // The first row reuses wholeLL, which starts right-aligned. Each row is switched to LEFT
        // once a further row is started.
        LinearLayout lineLL = wholeLL;
        float viewWidth = autoLL.getWidth();
        lineLL.setLayoutParams(wholeLL_lls);

        float restlineWidth = viewWidth;
        int row = 0;

        LinearLayout.LayoutParams inner_LLS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inner_LLS.setMargins((int) dipToPx(8), 0, 0, 0);// 同一行后续标签的左间距

        for (int i = 0; i < tags.size(); i++) {
            if (row != 0) {
                lineLL.setGravity(Gravity.LEFT);
                lineLL = new LinearLayout(mContext);
                lineLL.setLayoutParams(lineLL_lls);
                autoLL.addView(lineLL);
                row = 0;
            }

            LayoutInflater inflater = LayoutInflater.from(mContext);
            TextView tv_auto_childView = (TextView) inflater.inflate(R.layout.textview, null);
            tv_auto_childView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_select_blue_label));
            tv_auto_childView.setTextSize(12);
            tv_auto_childView.setSingleLine(true);
            tv_auto_childView.setMaxEms(6);
            tv_auto_childView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            tv_auto_childView.setTextColor(Color.parseColor("#FFFFFF"));
            tv_auto_childView.setText(tags.get(i).getWeekStr().replace("星期", "周"));
            int paddingValue = (int) dipToPx(3);
            tv_auto_childView.setPadding(3 * paddingValue, paddingValue, 3 * paddingValue, paddingValue);
            tv_auto_childView.measure(0, 0);
            // 换行
            if (viewWidth < tv_auto_childView.getMeasuredWidth()) {
                lineLL.setGravity(Gravity.LEFT);
                lineLL = new LinearLayout(mContext);
                lineLL.setLayoutParams(lineLL_lls);
                autoLL.addView(lineLL);
                lineLL.addView(tv_auto_childView);
            } else if (restlineWidth < tv_auto_childView.getMeasuredWidth()) {
                // 把child放到下一行
                i--;
                restlineWidth = viewWidth;
            } else {
                // Subtracts the 8 dp margin as well, to match the left margin that inner_LLS gives
                // every tag after a row's first.
                restlineWidth -= tv_auto_childView.getMeasuredWidth() + dipToPx(8);
                if (lineLL.getChildCount() == 0) {
                    lineLL.addView(tv_auto_childView);
                } else {
                    // 不是每行的第一个
                    tv_auto_childView.setLayoutParams(inner_LLS);
                    lineLL.addView(tv_auto_childView);
                }
                continue;
            }
            row = 1;
        }
        autoLL.removeView(lineLL);
        autoLL.addView(lineLL);
    }

    // 返回
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. The keyboard is hidden and the user must confirm
        // discarding the unsaved input.
        DisplayUtil.hideInputMethod(this);
        setAlertDialog();
    }

    private void setAlertDialog() {
        // "确定" finishes the activity. "取消" only dismisses the dialog, so the edits stay.
        DisplayUtil.showIOSAlertDialog(mContext, "", "当前内容没保存，确定退出吗？", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    private float dipToPx(int dip) {
        // Converts dp to pixels with the screen density, so 10 dp at density 3.0 gives 30 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, mContext.getResources().getDisplayMetrics());
    }

}
