/*
 * Shows one patient's follow-up forms as a grid of months for a chosen year, filtered by a
 * follow-up category picked from a second grid of titles. processLogic reads the patient from the
 * intent, builds the reusable month placeholders and both adapters, then fetches the titles. Their
 * response selects the first title and calls postServer, which does nothing until titles exist.
 * postServer rebuilds the month states and the per-month item lists. The month adapter tags each
 * cell with a state, and the click listener reads that tag to either open FollowupListActivity or
 * show a toast. The arrows step selectYear between 1970 and the current year and refetch.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import android.content.Intent;
import android.os.Parcelable;
import androidx.collection.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ApproveList;
import com.fentedex.doctor.zlg.bean.input.FollowupItem;
import com.fentedex.doctor.zlg.bean.input.FollowupState;
import com.fentedex.doctor.zlg.bean.input.FollowupTitle;
import com.fentedex.doctor.zlg.modules.main.home.msg.FollowupListActivity;
import com.fentedex.common.widget.CustomGridView;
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
 * 按年份查看的随访列表
 */
public class FollowUpListDetailStepActivity extends BaseAppCompatActivity {

    /**
     * Request code for opening a month's list; when that screen closes, onResume refetches the
     * grid.
     */
    private static final int FOLLOWUP_LIST_ACTIVTY_REQUEST_CODE = 101;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.gv_month)
    CustomGridView gv_month;
    @BindView(R.id.cgv_title)
    CustomGridView cgv_title;
    @BindView(R.id.tv_in_hospital_hint)
    TextView tv_in_hospital_hint;
    @BindView(R.id.tv_assist_hint)
    TextView tv_assist_hint;
    @BindView(R.id.tv_laboratory_hint)
    TextView tv_laboratory_hint;
    /**
     * Patient taken from the "followupPatient" extra; its uuid keys every request, and its bind
     * time separates enrolled months from earlier ones.
     */
    private ApproveList.DataBean followupPatient;
    /**
     * Its dashes are stripped and the digits compared as one integer against year plus zero-padded
     * month in the month adapter.
     */
    private String bindTime;

    /**
     * Set once from DateTimeUtil.getNowDate in getLastPageData and used as the upper bound for
     * year navigation.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Overwritten with currentYear in getLastPageData before any request is sent.
     */
    private int selectYear = 2017;
    private int initYear = 2017;
    private int selectMonth = 1;

    /**
     * Items from the last response, keyed by month number without a leading zero ("3", not "03"),
     * matching the click handler's position + 1 lookup.
     */
    private ArrayMap<String, List<FollowupItem>> mapData = new ArrayMap<>();

    private CommonAdapter<FollowupState> adapter;
    /**
     * Holds the very same FollowupState objects as dataTemap1 or dataTemap2, so postServer resets
     * their status on every response instead of creating new ones.
     */
    private List<FollowupState> data = new ArrayList<>(); // 当前显示的月份数据
    private List<FollowupState> dataTemap1 = new ArrayList<>(); // 当前年，截至当前月的月份
    private List<FollowupState> dataTemap2 = new ArrayList<>(); // 非当前年的12个月

    /**
     * Category code sent as "type"; starts as "5" and is replaced by the first title's type once
     * titles load.
     */
    private String type;
    private String typeStr;
    private CommonAdapter<FollowupTitle> adapteFollowupTitle;
    private List<FollowupTitle> followupTitles = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_follow_up_list_detail_step);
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
                // Grid positions are 0-based, so position 2 is month 3, whose key in mapData is
                // "3".
                int month = position + 1;
                List<FollowupItem> items = mapData.get("" + month);
                // Read back from the tag that the month adapter's convert wrote on the cell's root
                // view: 1 viewable, 2 approved, 3 not uploaded, 4 before enrolment.
                int followupType = (int) view.getTag(R.id.tag_followup_type);
                switch (followupType) {
                    case 1:
                        String titleStr = month + "月" + typeStr;
                        // The "months" extra joins the first item's year and month with "-"; a
                        // cell only gets tag 1 when the response held an item for that month.
                        startActivityForResult(new Intent(mContext, FollowupListActivity.class).putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) items).putExtra("title", titleStr).putExtra("pageType", 1).putExtra("uuid", followupPatient.getUuid()).putExtra("months", items.get(0).getYear() + "-" + items.get(0).getMonth()).putExtra("type", type), FOLLOWUP_LIST_ACTIVTY_REQUEST_CODE);
                        break;
                    case 2:
                        DisplayUtil.showToast("随访表已审核");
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

        cgv_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every title is cleared before the tapped one is marked.
                for (FollowupTitle title : followupTitles) {
                    title.setSelect(false);
                }
                FollowupTitle title = followupTitles.get(position);
                title.setSelect(true);
                adapteFollowupTitle.notifyDataSetChanged();

                // The grid is emptied before the new category loads, so the previous category's
                // months are not shown while the request runs.
                data.clear();
                adapter.notifyDataSetChanged();
                typeStr = title.getTitle();
                type = title.getType();
                postServer(followupPatient.getUuid(), "" + selectYear, type);
            }
        });
    }

    @Override
    protected void processLogic() {
        // The extra must be present, since its name, bind time and uuid are used right away.
        followupPatient = getIntent().getParcelableExtra("followupPatient");
        bindTime = followupPatient.getBindTime();
        setShownTitle(followupPatient.getName() + "的随访表");
        // Runs before the adapters are built so that selectYear, type and the placeholder lists
        // are ready for the first postServer.
        getLastPageData();
        adapter = new CommonAdapter<FollowupState>(mContext, data, R.layout.item_followup_month) {
            @Override
            public void convert(ViewHolder holder, FollowupState onebean) {
                TextView tv_month = (TextView) holder.getView(R.id.tv_month);
                View root = holder.getView(R.id.ll_root);
                // Pads the month to two digits: position 2 gives "03" and position 9 gives "10".
                int pos = holder.getPosition();
                String monthStr;
                if (pos > 8) {
                    monthStr = "" + (pos + 1);
                } else {
                    monthStr = "0" + (pos + 1);
                }
                tv_month.setText((pos + 1) + "月");
                // tag: 1 可查看 2 已审核 3 未上传 4 未入组
                int selectDate = 0;
                int bDate = 0;
                try {
                    // For example, year 2023 and position 2 give 202303; if either parse throws,
                    // both values stay 0 and the month counts as enrolled.
                    selectDate = Integer.parseInt(selectYear + monthStr);
                    bDate = Integer.parseInt(bindTime.replace("-", ""));
                } catch (Exception e) {
                }
                // Months before the bind time get tag 4 whatever the server says; other months map
                // showStatus "1" to tag 1, "2" to tag 2, and anything else, including null, to tag
                // 3.
                if (selectDate >= bDate) { // 入组之后的月份
                    String showStatus = onebean.getShowStatus();
                    if ("1".equals(showStatus)) {
                        root.setTag(R.id.tag_followup_type, 1);
                        tv_month.setBackgroundResource(R.drawable.shape_bg_red_stroke_red);
                    } else if ("2".equals(showStatus)) { // 已审核
                        tv_month.setBackgroundResource(R.drawable.shape_bg_white_stroke_gray);
                        root.setTag(R.id.tag_followup_type, 2);
                    } else { // 没有随访表（未上传）
                        tv_month.setBackgroundResource(R.drawable.shape_bg_green_stroke_green);
                        root.setTag(R.id.tag_followup_type, 3);
                    }
                } else { // 未入组
                    root.setTag(R.id.tag_followup_type, 4);
                    tv_month.setBackgroundResource(R.drawable.shape_bg_red_stroke_yellow);
                }
                // "0" hides the badge; "2" shows "重新上传"; any other value, including null, shows
                // "NEW".
                String isNew = onebean.getIsNew();
                holder.setVisibility(R.id.tv_hint, !("0".equals(isNew)));
                holder.setText(R.id.tv_hint, "2".equals(isNew) ? "重新上传" : "NEW");
            }
        };
        gv_month.setAdapter(adapter);

        adapteFollowupTitle = new CommonAdapter<FollowupTitle>(mContext, followupTitles, R.layout.item_followup_title) {
            @Override
            public void convert(ViewHolder holder, FollowupTitle item) {
                RadioButton radio = (RadioButton) holder.getView(R.id.rb_title);
                radio.setText(item.getTitle());
                radio.setChecked(item.isSelect());
            }
        };
        cgv_title.setAdapter(adapteFollowupTitle);
        // The first real postServer is chained from this request's success callback.
        getFollowupTitle(followupPatient.getUuid());
    }

    private void getLastPageData() {
        // Only the first two "-"-separated parts of the date are used, as year and month.
        String[] strs = DateTimeUtil.getNowDate().split("-");
        currentYear = Integer.parseInt(strs[0]);
        currentMonth = Integer.parseInt(strs[1]);
        selectYear = currentYear;
        tv_year.setText("" + selectYear);
        // The screen opens on the current year, so there is no later year to step to.
        iv_right.setVisibility(View.INVISIBLE);
        type = "5";
        // The current year only lists months up to and including the current one; past years get
        // all twelve.
        for (int i = 0; i < currentMonth; i++) {
            FollowupState state = new FollowupState();
            dataTemap1.add(state);
        }
        for (int i = 0; i < 12; i++) {
            FollowupState state = new FollowupState();
            dataTemap2.add(state);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also fires on the first resume, but postServer returns early until the titles have
        // arrived.
        postServer(followupPatient.getUuid(), "" + selectYear, type);
    }

    private void postServer(String uuid, final String year, String type) {
        // Without titles there is no chosen category, so the request is skipped.
        if (followupTitles.size() == 0) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("year", year);
        map.put("type", type);
        new OkHttpUtil(mContext, ConstantURLs.STEP_FOLLOWUP_LIST_DETAIL, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                int status = object.optInt("status");
                if (1 == status) {
                    Gson gson = GsonUtil.getGson();
                    JSONObject success = object.optJSONObject("success");
                    if (success != null) {
                        // Badge flags for the three category tabs: 0 hides the badge, 2 shows
                        // "重新上传", and any other value shows "NEW".
                        int isNew5 = success.optInt("isNew5", 0);
                        int isNew6 = success.optInt("isNew6", 0);
                        int isNew7 = success.optInt("isNew7", 0);
                        tv_laboratory_hint.setVisibility(isNew5 == 0 ? View.GONE : View.VISIBLE);
                        tv_assist_hint.setVisibility(isNew6 == 0 ? View.GONE : View.VISIBLE);
                        tv_in_hospital_hint.setVisibility(isNew7 == 0 ? View.GONE : View.VISIBLE);
                        tv_laboratory_hint.setText(isNew5 == 2 ? "重新上传" : "NEW");
                        tv_assist_hint.setText(isNew6 == 2 ? "重新上传" : "NEW");
                        tv_in_hospital_hint.setText(isNew7 == 2 ? "重新上传" : "NEW");
                        String result = success.optString("result");
                        List<FollowupItem> list = gson.fromJson(result, new TypeToken<List<FollowupItem>>() {
                        }.getType());
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        mapData.clear();
                        data.clear();
                        // Picks the placeholder list for the requested year, compared as a string.
                        if (year.equals("" + currentYear)) {
                            data.addAll(dataTemap1);
                        } else {
                            data.addAll(dataTemap2);
                        }
                        // Months with no item in the response end up as status "0", which the
                        // adapter shows as not uploaded.
                        for (FollowupState state : data) {
                            state.setShowStatus("0");
                            state.setIsNew("0");
                        }
                        for (FollowupItem item : list) {
                            String month = item.getMonth();
                            if (StrUtils.isEmpty(month)) {
                                continue;
                            }
                            // The month must parse as a number from 1 to data.size(), meaning up
                            // to currentMonth for the current year and 12 otherwise, because it
                            // indexes data below.
                            int _month = Integer.parseInt(month);
                            String key = "" + _month;
                            List<FollowupItem> list1 = mapData.get(key);
                            if (list1 == null) {
                                list1 = new ArrayList<>();
                                mapData.put(key, list1);
                            }
                            FollowupState state = data.get(_month - 1);
                            String showStatus = item.getShowStatus();
                            String isNew = item.getIsNew();
                            // When several items share a month, all go into mapData, but the last
                            // one's status and badge decide the cell.
                            state.setShowStatus(showStatus);
                            state.setIsNew(isNew);
                            list1.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    }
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

    private void getFollowupTitle(String uuid) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        new OkHttpUtil(mContext, ConstantURLs.GET_FOLLOWUP_TITLE, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                int status = object.optInt("status");
                if (1 == status) {
                    Gson gson = GsonUtil.getGson();
                    String jsonStr = object.optString("success");
                    List<FollowupTitle> list = gson.fromJson(jsonStr, new TypeToken<List<FollowupTitle>>() {
                    }.getType());
                    // A null list keeps the previous titles; if any titles exist, the first
                    // becomes the selected category.
                    if (list != null) {
                        followupTitles.clear();
                        followupTitles.addAll(list);
                    }
                    if (followupTitles.size() > 0) {
                        FollowupTitle state = followupTitles.get(0);
                        state.setSelect(true);
                        type = state.getType();
                        typeStr = state.getTitle();
                    }
                    adapteFollowupTitle.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                    // Sends the first request with the category just selected and the year shown.
                    postServer(followupPatient.getUuid(), "" + selectYear, type);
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
                // 1970 is the lowest reachable year, and the left arrow is hidden once it is
                // reached.
                if (selectYear > 1970) {
                    selectYear--;
                    if (selectYear < currentYear) {
                        iv_right.setVisibility(View.VISIBLE);
                    }
                    tv_year.setText("" + selectYear);
                    postServer(followupPatient.getUuid(), "" + selectYear, type);
                    if (selectYear == 1970) {
                        iv_left.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.iv_right:
                // The right arrow only advances up to currentYear and hides itself when it arrives
                // there.
                if (selectYear < currentYear) {
                    selectYear++;
                    if (selectYear == currentYear) {
                        iv_right.setVisibility(View.INVISIBLE);
                    }
                    tv_year.setText("" + selectYear);
                    postServer(followupPatient.getUuid(), "" + selectYear, type);
                    if (selectYear > 1970) {
                        iv_left.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

}
