/*
 * Shows one patient's follow-up records as a month grid for a chosen year and record category.
 * processLogic reads the patient, sets default year and placeholder lists, and builds the grid
 * adapter. onResume, the category radio group and the year arrows each call postServer with the
 * patient's uuid, the selected year and the category. The reply fills data (one status per month
 * cell) and mapData (records per month), and the adapter colors each cell from its status and the
 * enrolment time. Tapping a cell reads the code the adapter stored, then shows a notice or opens
 * that month's records.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followUp;

import android.content.Intent;
import android.os.Parcelable;
import androidx.annotation.IdRes;
import androidx.collection.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.FollowupItem;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.modules.main.home.msg.FollowupListActivity;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.doctor.zlg.ui.MultiLineRadioGroup;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StepFollowupRecordActivity extends BaseAppCompatActivity {

    @BindView(R.id.rg_root)
    MultiLineRadioGroup rg_root;

    @BindView(R.id.iv_left)
    ImageView iv_left;

    @BindView(R.id.tv_year)
    TextView tv_year;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.gv_month)
    CustomGridView gv_month;

    private static final int FOLLOWUP_LIST_ACTIVTY_REQUEST_CODE = 101;

    /**
     * Year shown and queried; getLastPageData replaces this default with the current year before
     * any request.
     */
    private int selectYear = 2017;

    private int initYear = 2017;

    /**
     * Taken from the device date; the current year's grid stops at currentMonth, and the forward
     * arrow never passes currentYear.
     */
    private int currentYear;

    private int currentMonth;

    private int selectMonth = 1;

    /**
     * Records grouped by month, keyed by the month number without a leading zero ("3", not "03"),
     * so that the click handler's "" + (position + 1) lookup matches.
     */
    private ArrayMap<String, List<FollowupItem>> mapData = new ArrayMap<>();


    /**
     * Category code sent to the server, "1" to "8"; typeStr is its display label, used in the
     * record list title.
     */
    private String type;
    private String typeStr;

    private CommonAdapter<String> adapter;

    /**
     * Backs the grid: one status string per month cell, with index 0 for January.
     */
    private List<String> data = new ArrayList<>();

    /**
     * Template of "0" placeholders, one for each month elapsed in the current year; dataTemap2
     * holds twelve for any other year.
     */
    private List<String> dataTemap1 = new ArrayList<>();

    private List<String> dataTemap2 = new ArrayList<>();


    private Patient patient;

    /**
     * Enrolment time from the latest reply; its hyphens are stripped before it is compared with
     * each cell's year and month.
     */
    private String bindTime;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_step_followup_record);
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);

        gv_month.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is January, so position + 1 is the mapData key.
                List<FollowupItem> list = mapData.get("" + (position + 1));
                // Reads the code that convert stored: 1 form not issued, 2 records exist, 3 form
                // not uploaded, 4 month before enrolment.
                int type = (Integer) view.getTag(R.id.tag_followup_type);
                switch (type) {
                    case 1:
                        DisplayUtil.showToast("随访表未下发");
                        break;
                    case 2:
                        String title = (position + 1) + "月" + typeStr;
                        // Passes that month's records and builds the months extra from the first
                        // record's year and month.
                        startActivity(new Intent(mContext, FollowupListActivity.class)
                                .putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) list)
                                .putExtra("title", title)
                                .putExtra("uuid", patient.getUuid())
                                .putExtra("pageType", 1)
                                .putExtra("months", list.get(0).getYear() + "-" + list.get(0).getMonth()));
                        break;
                    case 3:
                        DisplayUtil.showToast("未上传随访表");
                        break;
                    case 4:
                        DisplayUtil.showToast("未入组");
                        break;
                }
            }
        });

        rg_root.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, @IdRes int checkedId) {
                // Empties the grid at once, so cells from the old category are not shown while the
                // request runs; postServer refills it.
                data.clear();
                switch (checkedId) {
                    case R.id.rb_followup1:
                        typeStr = "基本信息";
                        type = "1";
                        postServer(patient.getUuid(), selectYear + "", type);
                        break;
                    case R.id.rb_followup2:
                        typeStr = "用药情况";
                        type = "2";
                        postServer(patient.getUuid(), selectYear + "", type);
                        break;
                    case R.id.rb_followup3:
                        typeStr = "生活习惯";
                        type = "3";
                        postServer(patient.getUuid(), selectYear + "", type);
                        break;
                    case R.id.rb_followup4:
                        typeStr = "实验室检查";
                        type = "4";
                        postServer(patient.getUuid(), selectYear + "", type);
                        break;
                    case R.id.rb_followup5:
                        typeStr = "辅助检查";
                        type = "5";
                        postServer(patient.getUuid(), selectYear + "", type);
                        break;
                    case R.id.rb_followup6:
                        typeStr = "新发病情况";
                        type = "6";
                        postServer(patient.getUuid(), selectYear + "", type);
                        break;
                    case R.id.rb_followup7:
                        typeStr = "住院情况";
                        type = "7";
                        postServer(patient.getUuid(), selectYear + "", type);
                        break;
                    case R.id.rb_followup8:
                        typeStr = "手术情况";
                        type = "8";
                        postServer(patient.getUuid(), selectYear + "", type);
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void processLogic() {

        // The title and the uuid in every request depend on this Patient extra.
        patient = (Patient) getIntent().getSerializableExtra("Patient");

        setShownTitle(patient.getRealname() + "的随访记录");

        // Sets selectYear, type and the placeholder lists before the adapter and any request use
        // them.
        getLastPageData();

        adapter = new CommonAdapter<String>(mContext, data, R.layout.item_followup_month) {
            @Override
            public void convert(ViewHolder holder, String source) {
                TextView tv_month = (TextView) holder.getView(R.id.tv_month);
                tv_month.setText((holder.getPosition() + 1) + "月");
                View ll_root = holder.getView(R.id.ll_root);
                int position = holder.getPosition();
                // Zero-pads months 1 to 9 so that year and month join into a six-digit number; for
                // example, year 2023 at position 2 gives 202303.
                String month = "";
                if (position > 8) {
                    month = (position + 1) + "";
                } else {
                    month = "0" + (position + 1);
                }
                tv_month.setText((position + 1) + "月");
                int selectTime = 0;
                int curTime = 0;// 入组时间
                // A parse failure leaves that value at 0; with curTime at 0, every cell counts as
                // on or after enrolment.
                try {
                    selectTime = Integer.parseInt(selectYear + month);
                    curTime = Integer.parseInt(bindTime.replace("-", ""));
                } catch (Exception e) {

                }
                // Example: bindTime "2022-05" gives 202205, so in 2022 the months January to April
                // (202201 to 202204) take the red not-enrolled branch, and May onward use the
                // server status.
                if (selectTime >= curTime) {
                    if ("1".equals(source)) {//未上传随访表
                        tv_month.setBackgroundResource(R.drawable.shape_bg_green_stroke_green);
                        ll_root.setTag(R.id.tag_followup_type, 3);
                    } else if ("2".equals(source)) {//查看表
                        tv_month.setBackgroundResource(R.drawable.shape_bg_white_stroke_gray);
                        ll_root.setTag(R.id.tag_followup_type, 2);
                    } else {//第三种情况 随访表未下发
                        ll_root.setTag(R.id.tag_followup_type, 1);
                        tv_month.setBackgroundResource(R.drawable.shape_bg_gray_stroke_gray);
                    }
                } else {// 未入组  红色 // 第四种
                    ll_root.setTag(R.id.tag_followup_type, 4);
                    tv_month.setBackgroundResource(R.drawable.shape_bg_red_stroke_yellow);
                }
            }
        };

        gv_month.setAdapter(adapter);
    }

    /**
     * 初始化默认数据
     */
    private void getLastPageData() {
        // Expects a date string whose first two hyphen-separated parts are the year and the month.
        String date = DateTimeUtil.getNowDate();
        String[] sp = date.split("-");
        currentYear = Integer.parseInt(sp[0]);
        currentMonth = Integer.parseInt(sp[1]);
        selectYear = currentYear;
        tv_year.setText(selectYear + "");
        // The current year is the latest selectable year, so the forward arrow starts hidden.
        iv_right.setVisibility(View.INVISIBLE);
        type = "1";
        typeStr = "基本信息";

        // Example: in March, currentMonth is 3, so the current year's grid has three cells.
        for (int i = 0; i < currentMonth; i++) {
            dataTemap1.add("0");
        }

        for (int i = 0; i < 12; i++) {
            dataTemap2.add("0");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including after the record list closes, so
        // statuses stay current; it relies on patient and type being set in processLogic.
        postServer(patient.getUuid(), selectYear + "", type);
    }


    private void postServer(String uuid, String year, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("year", year);
        map.put("type", type);
        new OkHttpUtil(mContext, ConstantURLs.STEP_ANZHEN_FOLLOWUP_CHECKED, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                JSONObject succ = response.optJSONObject("success");
                int status = response.optInt("status");
                // Any reply other than status 1 with a success object is shown as a network error.
                if (1 == status && succ != null) {
                    bindTime = succ.optString("bindTime");
                    List<FollowupItem> items = GsonUtil.getGson().fromJson(succ.optString("data"), new TypeToken<List<FollowupItem>>() {
                    }.getType());
                    mapData.clear();
                    // Resets to placeholders by the requested year, not selectYear: the current
                    // year gets currentMonth cells and any other year gets twelve.
                    data.clear();
                    if (year.equals(currentYear + "")) {
                        data.addAll(dataTemap1);
                    } else {
                        data.addAll(dataTemap2);
                    }
                    for (FollowupItem item : items) {
                        String month = item.getMonth();
                        if (!StrUtils.isEmpty(month)) {
                            int monthInt = Integer.parseInt(month);
                            List<FollowupItem> items2 = mapData.get(monthInt + "");
                            // Only the first record of a month sets that cell's status; later
                            // records for the same month are only added to its list. For example,
                            // two records with month "04" give mapData "4" with two entries, and
                            // data[3] is set from the first.
                            if (items2 == null) {
                                items2 = new ArrayList<>();
                                mapData.put(monthInt + "", items2);
                                String showStatus = item.getShowStatus();
                                // Removing and then adding at the same index replaces the
                                // placeholder without changing the list length.
                                data.remove(monthInt - 1);
                                data.add(monthInt - 1, showStatus);
                            }
                            items2.add(item);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    DisplayUtil.showToast("网络错误");
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast("网络错误");
            }
        }).post();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                // 1970 is the earliest year, and the back arrow hides on reaching it.
                if (selectYear > 1970) {
                    selectYear -= 1;
                    if (selectYear < currentYear) {
                        iv_right.setVisibility(View.VISIBLE);
                    }
                    tv_year.setText(selectYear + "");
                    postServer(patient.getUuid(), selectYear + "", type);
                    if (selectYear == 1970) {
                        iv_left.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            case R.id.iv_right:
                // Forward stops at currentYear, where its arrow hides again.
                if (selectYear < currentYear) {
                    selectYear += 1;
                    if (selectYear == currentYear) {
                        iv_right.setVisibility(View.INVISIBLE);
                    }
                    tv_year.setText(selectYear + "");
                    postServer(patient.getUuid(), selectYear + "", type);
                    if (selectYear > 1970) {
                        iv_left.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
