/*
 * Shows a patient's follow-up status for one year as a grid of month cells, one check category at
 * a time. The radio group picks the category code 1 to 7, and the arrows move the year between
 * 1970 and the current year; each change, and each resume, posts uuid, year and type to the
 * server. The response supplies a bind time and a list of items, which are grouped by month into
 * mapData while each month's first status goes into data. The grid adapter colours each cell from
 * that status and from the bind time, and stores a type tag that the click listener reads to show
 * a toast or open that month's result list.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followUp;

import android.content.Intent;
import android.os.Parcelable;
import androidx.annotation.IdRes;
import androidx.collection.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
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

/**
 * 随访记录界面
 *
 */
public class FollowupRecordActivity extends BaseAppCompatActivity {
    @BindView(R.id.rb_assist)
    RadioButton rb_assist;
    @BindView(R.id.rb_blood_pressure)
    RadioButton rb_blood_pressure;
    @BindView(R.id.rb_in_hospital)
    RadioButton rb_in_hospital;
    @BindView(R.id.rb_laboratory)
    RadioButton rb_laboratory;
    @BindView(R.id.rb_life_way)
    RadioButton rb_life_way;
    @BindView(R.id.rb_medicine)
    RadioButton rb_medicine;
    @BindView(R.id.rb_physique)
    RadioButton rb_physique;
    @BindView(R.id.rg_root)
    MultiLineRadioGroup rg_root;

    @BindView(R.id.gv_month)
    CustomGridView gv_month;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_year)
    TextView tv_year;

    private int currentYear;
    private int currentMonth;

    private int selectYear = 2017;
    private int initYear = 2017;

    private int selectMonth = 1;
    private Patient patient;
    private String type;
    private CommonAdapter<String> adapter;
    /**
     * Display name of the chosen category, used in the title passed on from a tapped month; its
     * default matches type "1", which getLastPageData sets.
     */
    private String typeStr = "体格检查";

    /**
     * Set only from a successful response and read by the adapter; until then the cell comparison
     * falls back to treating every month as after binding.
     */
    private String bindTime;

    /**
     * Maps a month number without a leading zero, such as "3", to every item the server returned
     * for that month.
     */
    private ArrayMap<String, List<FollowupItem>> mapData = new ArrayMap<>();

    /**
     * One status string per visible month cell; the grid adapter is bound to this list, so it is
     * only cleared and refilled, never reassigned.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Template of "0" entries, one per month up to the current month, used for the current year so
     * later months show no cell.
     */
    private List<String> dataTemap1 = new ArrayList<>();
    /**
     * Template of twelve "0" entries used for any past year.
     */
    private List<String> dataTemap2 = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_record);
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
                // Keys are position plus one, matching how the response handler keys mapData; a
                // month with no items gives null here.
                List<FollowupItem> items = mapData.get("" + (position + 1));
                // The tag is written by the adapter's convert for every cell, so each clicked cell
                // carries one of the values 1 to 4.
                switch ((int) view.getTag(R.id.tag_followup_type)) {
                    case 1://随访表未审核
                        DisplayUtil.showToast("随访表未审核");
                        break;
                    case 2://进入随访结果列表
                        String title = (position + 1) + "月" + typeStr;
                        startActivity(new Intent(mContext, FollowupListActivity.class).putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) items)
                                .putExtra("title", title)
                                .putExtra("uuid", patient.getUuid())
                                .putExtra("months", items.get(0).getYear() + "-" + items.get(0).getMonth())
                        );
                        break;
                    case 3://未上传随访表
                        DisplayUtil.showToast("未上传随访表");
                        break;
                    case 4://未入组
                        DisplayUtil.showToast("未入组");
                        break;
                }
            }
        });

        rg_root.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, @IdRes int checkedId) {
                // Emptying data and refreshing at once blanks the grid until the new response
                // refills it; every branch refetches for the selected year with the new type.
                data.clear();
                switch (checkedId) {
                    case R.id.rb_assist:
                        typeStr = "辅助检查";
                        type = "6";
                        postServer(patient.getUuid(), "" + selectYear, type);
                        break;
                    case R.id.rb_blood_pressure:
                        typeStr = "血压监测";
                        type = "2";
                        postServer(patient.getUuid(), "" + selectYear, type);
                        break;
                    case R.id.rb_in_hospital:
                        typeStr = "住院情况";
                        type = "7";
                        postServer(patient.getUuid(), "" + selectYear, type);
                        break;
                    case R.id.rb_laboratory:
                        typeStr = "实验室检查";
                        type = "5";
                        postServer(patient.getUuid(), "" + selectYear, type);
                        break;
                    case R.id.rb_life_way:
                        typeStr = "生活方式";
                        type = "4";
                        postServer(patient.getUuid(), "" + selectYear, type);
                        break;
                    case R.id.rb_medicine:
                        typeStr = "药物治疗";
                        type = "3";
                        postServer(patient.getUuid(), "" + selectYear, type);
                        break;
                    case R.id.rb_physique:
                        typeStr = "体格检查";
                        type = "1";
                        postServer(patient.getUuid(), "" + selectYear, type);
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Must be set before onResume, which reads the patient's uuid for the first request.
        patient = (Patient) getIntent().getSerializableExtra("Patient");
        setShownTitle(patient.getRealname() + "的随访记录");
        getLastPageData();

        adapter = new CommonAdapter<String>(mContext, data, R.layout.item_followup_month) {
            @Override
            public void convert(ViewHolder holder, String state) {
                TextView tv_month = (TextView) holder.getView(R.id.tv_month);
                tv_month.setText(holder.getPosition() + 1 + "月");
                View v = holder.getView(R.id.ll_root);
                int position = holder.getPosition();
                String month;
                // Pads the month to two digits: positions 0 to 8 give "01" to "09", and positions
                // 9 to 11 give "10" to "12".
                if (position > 8) {
                    month = "" + (position + 1);
                } else {
                    month = "0" + (position + 1);
                }
                tv_month.setText(position + 1 + "月");
                int time1 = 0;
                int time2 = 0;
                try {
                    // Joins the year and padded month into one number, so position 2 in year Y
                    // reads as Y followed by 03, comparable with the bind time once its dashes are
                    // stripped.
                    time1 = Integer.parseInt(selectYear + month);//选中的时间
                    time2 = Integer.parseInt(bindTime.replace("-", ""));//绑定的时间
                } catch (Exception e) {
                }
                // Tag 1 is red, 2 is white with a gray border, 3 is green and 4 is
                // yellow-bordered; the click listener maps these to a toast or to opening the
                // list.
                if (time1 >= time2) {//在绑定时间之后，根据接口的数据来显示
                    //1：随访表未审核；2：已创建；其他：未上传随访表
                    if ("1".equals(state)) {
                        v.setTag(R.id.tag_followup_type, 1);
                        tv_month.setBackgroundResource(R.drawable.shape_bg_red_stroke_red);
                    } else if ("2".equals(state)) {
                        tv_month.setBackgroundResource(R.drawable.shape_bg_white_stroke_gray);
                        v.setTag(R.id.tag_followup_type, 2);
                    } else {
                        tv_month.setBackgroundResource(R.drawable.shape_bg_green_stroke_green);
                        v.setTag(R.id.tag_followup_type, 3);
                    }
                } else {//绑定时间之前
                    v.setTag(R.id.tag_followup_type, 4);//4：未入组
                    tv_month.setBackgroundResource(R.drawable.shape_bg_red_stroke_yellow);
                }
            }
        };

        gv_month.setAdapter(adapter);
    }

    private void getLastPageData() {
        // Assumes the date string starts with year then month, separated by dashes.
        String[] today = DateTimeUtil.getNowDate().split("-");
        currentYear = Integer.parseInt(today[0]);
        currentMonth = Integer.parseInt(today[1]);
        selectYear = currentYear;
        tv_year.setText(selectYear + "");

        // The current year is the upper limit, so the forward arrow starts hidden.
        iv_right.setVisibility(View.INVISIBLE);
        type = "1";

        // Sizes the current-year template to the months so far, e.g. a current month of 5 gives
        // five cells.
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
        // Refetches on every resume so returning from the result list reloads the grid.
        postServer(patient.getUuid(), "" + selectYear, type);
    }

    private void postServer(String uuid, final String year, String type) {
        //uuid	String	病人的uuid
        //year	String	年份
        //type	String	类型：1-体格检查；2-血压监测；3-药物治疗；4-生活方式；5-实验室检查；6-辅助检查；7-住院情况
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("year", year);
        params.put("type", type);

        new OkHttpUtil(mContext, ConstantURLs.ANZHEN_FOLLOWUP_CHECKED, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // optJSONObject yields null when "success" is missing or not an object, so both
                // the status and the object are required before parsing.
                Object success = response.optJSONObject("success");
                if (1 == response.optInt("status") && success != null) {//成功了
                    bindTime = ((JSONObject) success).optString("bindTime");
                    List<FollowupItem> list = GsonUtil.getGson().fromJson(((JSONObject) success).optString("data"), new TypeToken<List<FollowupItem>>() {
                    }.getType());
                    mapData.clear();
                    data.clear();
                    // Chooses the template by comparing the requested year with the current year,
                    // so the grid length matches that year's visible months.
                    if (year.equals("" + currentYear)) {
                        data.addAll(dataTemap1);
                    } else {
                        data.addAll(dataTemap2);
                    }

                    for (FollowupItem item : list) {
                        int m;
                        String month = item.getMonth();
                        // Items without a month are skipped and appear in neither the grid nor
                        // mapData.
                        if (StrUtils.isEmpty(month)) {
                            continue;
                        } else {
                            m = Integer.parseInt(month);
                        }
                        List<FollowupItem> cell = mapData.get("" + m);
                        if (null == cell) {
                            cell = new ArrayList<>();
                            mapData.put("" + m, cell);
                            // Only the first item seen for a month sets that cell's status,
                            // replacing the "0" at index m minus one (month 3 replaces index 2);
                            // later items for the same month are only added to its list.
                            data.remove(m - 1);
                            data.add(m - 1, item.getShowStatus());
                        }
                        cell.add(item);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    DisplayUtil.showToast("网络错误");
                }
            }

            @Override
            public void onLoadFailure(String info) {
                DisplayUtil.showToast("网络错误");
            }
        }).post();
    }

    private final static int FOLLOWUP_LIST_ACTIVTY_REQUEST_CODE = 0x65;

    @Override
    public void onClick(View v) {
        // Lets the base activity handle its own clicks before the arrows are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                // 1970 is the lower limit; stepping back to it hides the back arrow, and any year
                // below the current one shows the forward arrow.
                if (selectYear > 1970) {
                    selectYear--;
                    if (selectYear < currentYear) {
                        iv_right.setVisibility(View.VISIBLE);
                    }
                    tv_year.setText("" + selectYear);
                    postServer(patient.getUuid(), "" + selectYear, type);
                    if (selectYear == 1970) {
                        iv_left.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.iv_right:
                // Stepping forward stops at the current year, which hides the forward arrow again.
                if (selectYear < currentYear) {
                    selectYear++;
                    if (selectYear == currentYear) {
                        iv_right.setVisibility(View.INVISIBLE);
                    }
                    tv_year.setText("" + selectYear);
                    postServer(patient.getUuid(), "" + selectYear, type);
                    if (selectYear > 1970) {
                        iv_left.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

}
