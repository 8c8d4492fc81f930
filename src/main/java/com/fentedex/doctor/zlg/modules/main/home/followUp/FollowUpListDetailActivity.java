/*
 * Shows one patient's follow-up forms for a selected year as a grid of month cells, one exam
 * category at a time, with the category chosen by the radio group. postServer fetches that year's
 * records for the patient uuid and the current category code. It groups the records by month into
 * mapData and copies each month's status and new-flag into data, the list the grid adapter draws.
 * The adapter compares each cell's year and month with the patient's bind time and stores a state
 * code on the cell. The click listener reads that code to decide whether to call postServerCheck,
 * which on success opens FollowupListActivity. When that screen returns, the same month is posted
 * again with type "0". The arrows change selectYear and reload, and onResume reloads as well.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import android.content.Intent;
import androidx.annotation.IdRes;
import androidx.collection.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class FollowUpListDetailActivity extends
        BaseAppCompatActivity {

    @BindView(R.id.rb_assist)
    RadioButton rb_assist;
    @BindView(R.id.rb_laboratory)
    RadioButton rb_laboratory;
    @BindView(R.id.rb_in_hospital)
    RadioButton rb_in_hospital;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.gv_month)
    CustomGridView gv_month;

    @BindView(R.id.tv_in_hospital_hint)
    TextView tv_in_hospital_hint;
    @BindView(R.id.tv_assist_hint)
    TextView tv_assist_hint;
    @BindView(R.id.tv_laboratory_hint)
    TextView tv_laboratory_hint;
    @BindView(R.id.rg_root)
    RadioGroup rg_root;


    /**
     * Comes from the launching Intent; its uuid goes into every request, and its bind time decides
     * which months count as enrolled.
     */
    private ApproveList.DataBean followupPatient;
    /**
     * Category code sent to the server: "5", "6" or "7". It starts as "5" in getLastPageData,
     * matching typeStr's initial value, and the radio listener changes it afterwards.
     */
    private String type;
    /**
     * getLastPageData overwrites this with the current year before any request is made.
     */
    private int selectYear = 2017;//选择的年份
    /**
     * convert removes the '-' characters and compares the result as a number with each cell's
     * yyyyMM value.
     */
    private String bindTime;

    private CommonAdapter<FollowupState> adapter;
    /**
     * Today's year and month, read once; currentYear caps the right arrow and decides how many
     * month cells are shown.
     */
    private int currentYear, currentMonth;
    private int initYear = 2017;
    private int selectMonth = 1;
    /**
     * Lets onActivityResult recognise a return from FollowupListActivity.
     */
    private static final int FOLLOWUP_LIST_ACTIVTY_REQUEST_CODE = 101;

    private String typeStr = "实验室检查";//当前选中的检查类别名称，用于跳转页面的标题

    /**
     * Records from the last response, keyed by the month number as text with no leading zero, so
     * grid position p reads key p+1.
     */
    private ArrayMap<String, List<FollowupItem>> mapData = new ArrayMap<>();
    /**
     * Backing list of the grid, where index i is month i+1; each successful response refills it
     * from one of the two template lists.
     */
    private List<FollowupState> data = new ArrayList<>();

    /**
     * Template cells built once in getLastPageData: the first holds one cell per month up to
     * today, the second holds twelve. The same objects are reset and reused on every load.
     */
    private List<FollowupState> dataTemap1 = new ArrayList<>();
    private List<FollowupState> dataTemap2 = new ArrayList<>();


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_follow_up_list_detail);
        setRightTextVisibility(false);//不需要右侧 的点击按钮.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is January, so this reads key "1".
                List<FollowupItem> items = mapData.get((position + 1) + "");//key是月份
                // Reads the state code that convert stored under tag_followup_type.
                switch ((int) view.getTag(R.id.tag_followup_type)) {//我们以自己的状态来判断
                    case 1://未审核
                        // For example, position 2 with the laboratory category selected gives
                        // "3月实验室检查".
                        String title = (position + 1) + "月" + typeStr;
                        // Builds the year-month from the first record, joined by '-'; checkType
                        // "1" makes a successful reply open the detail screen.
                        postServerCheck(items, followupPatient.getUuid(), items.get(0).getYear() + "-" + items.get(0).getMonth(), title, "1");
                        break;
                    case 2://已审核
                        DisplayUtil.showToast("随访表已审核");
                        break;
                    case 3://未上传
                        DisplayUtil.showToast("未上传随访表");
                        break;
                    case 4://未入组
                        DisplayUtil.showToast("未入组");
                        break;
                }


            }
        });//设置radio
        rg_root.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // checkedId就是选中的radio的id
                data.clear();
                // Each branch sets the title text and the category code, then reloads the selected
                // year; the grid stays empty until the response refills data.
                switch (checkedId) {
                    case R.id.rb_assist:
                        typeStr = "辅助检查";
                        type = "6";
                        postServer(followupPatient.getUuid(), selectYear + "", type);
                        break;
                    case R.id.rb_in_hospital:
                        typeStr = "住院情况";
                        type = "7";
                        postServer(followupPatient.getUuid(), selectYear + "", type);
                        break;
                    case R.id.rb_laboratory:
                        typeStr = "实验室检查";
                        type = "5";
                        postServer(followupPatient.getUuid(), selectYear + "", type);
                        break;
                }
                // Redraws the now-empty grid at once, so the previous category's cells do not stay
                // on screen while the request is pending.
                adapter.notifyDataSetChanged();//通知改变
            }
        });
    }

    @Override
    protected void processLogic() {
        // The launching screen must supply this extra, because every later request reads its uuid.
        followupPatient = getIntent().getParcelableExtra("followupPatient");
        bindTime = followupPatient.getBindTime();

        setShownTitle(followupPatient.getName() + "的随访表");
        // Must run before the adapter is built, because it sets selectYear, type and the template
        // lists that responses copy into data.
        getLastPageData();

        /**
         * data的条目数由所选年份决定（当前年只显示到当前月，其他年份显示12个月），
         * 返回的数据按月份映射到data中对应的位置显示。
         * */

        adapter = new CommonAdapter<FollowupState>(mContext, data, R.layout.item_followup_month) {
            @Override
            public void convert(ViewHolder holder, FollowupState item) {
                TextView tv_month = (TextView) holder.getView(R.id.tv_month);
                View ll_root = holder.getView(R.id.ll_root);
                int pos = holder.getPosition();
                // Pads the month to two digits for the numeric comparison: position 8 gives "09",
                // and position 9 gives "10".
                String month = pos > 8 ? (pos + 1) + "" : "0" + (pos + 1);//对获取的pos,我们做日期的拼接
                tv_month.setText((pos + 1) + "月");//显示的月份
                int nowTime = 0;
                int bindTimeInt = 0;
                try {
                    // For example, selectYear 2023 with "03" gives 202303, and a bind time written
                    // as 2022-11 becomes 202211, so that cell counts as enrolled.
                    nowTime = Integer.parseInt(selectYear + month);//选择的年份加上月份的int类型
                    bindTimeInt = Integer.parseInt(bindTime.replace("-", ""));//当前绑定时间，对比
                } catch (Exception e) {

                }

                // If bindTime is null or not numeric after the '-' characters are removed,
                // bindTimeInt stays 0, so every month counts as enrolled.
                if (nowTime >= bindTimeInt) {//当前时间 不早于 绑定的时间
                    // The status comes from this month's server record; the "0" written during the
                    // reset falls through to the last branch.
                    if ("1".equals(item.getShowStatus())) {//待审核
                        ll_root.setTag(R.id.tag_followup_type, 1);
                        tv_month.setBackgroundResource(R.drawable.shape_bg_red_stroke_red);
                    } else if ("2".equals(item.getShowStatus())) {//已审核
                        tv_month.setBackgroundResource(R.drawable.shape_bg_white_stroke_gray);
                        ll_root.setTag(R.id.tag_followup_type, 2);
                    } else {//未上传
                        tv_month.setBackgroundResource(R.drawable.shape_bg_green_stroke_green);
                        ll_root.setTag(R.id.tag_followup_type, 3);
                    }
                } else {//未入组
                    ll_root.setTag(R.id.tag_followup_type, 4);
                    tv_month.setBackgroundResource(R.drawable.shape_bg_red_stroke_yellow);
                }
                // An isNew of "0" hides the badge, "2" shows the re-upload text, and any other
                // value, including null, shows NEW.
                String isNew = item.getIsNew();
                holder.setVisibility(R.id.tv_hint, !"0".equals(isNew));
                holder.setText(R.id.tv_hint, "2".equals(isNew) ? "重新上传" : "NEW");

            }
        };
        gv_month.setAdapter(adapter);
    }

    private void getLastPageData() {
        // Expects getNowDate to return the year first and the month second, separated by '-'.
        String date[] = DateTimeUtil.getNowDate().split("-");
        currentYear = Integer.parseInt(date[0]);//当前年
        currentMonth = Integer.parseInt(date[1]);//当前月
        selectYear = currentYear;
        tv_year.setText(selectYear + "");
        // The current year is the newest one that can be reached, so the right arrow starts
        // hidden.
        iv_right.setVisibility(View.INVISIBLE);

        //直接展示实验室检查，那么类别也可以现在直接确定。
        type = "5";
        // In May, for example, currentMonth is 5, so the current year's grid stops at May.
        for (int i = 0; i < currentMonth; i++) {
            FollowupState item = new FollowupState();
            dataTemap1.add(item);
        }
        for (int i = 0; i < 12; i++) {
            FollowupState item = new FollowupState();
            dataTemap2.add(item);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, including after
        // FollowupListActivity closes, so changed statuses show up.
        postServer(followupPatient.getUuid(), selectYear + "", type);
    }

    /**
     * year is final so the callback can compare it with currentYear and pick the matching template
     * list.
     */
    private void postServer(String uuid, final String year, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("year", year);
        params.put("type", type);

        new OkHttpUtil(mContext, ConstantURLs.ANZHEN_FOLLOWUP_LIST_DETAIL, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // For any other status, or on a transport failure, only a toast is shown and the
                // grid keeps its current contents.
                if (1 == jsonObject.optInt("status")) {
                    Gson gson = GsonUtil.getGson();
                    JSONObject success = jsonObject.optJSONObject("success");
                    if (success != null) {
                        // Badge for each category, whichever is selected: 0 hides it, 2 shows the
                        // re-upload text, and any other value shows NEW.
                        int isNew5 = success.optInt("isNew5", 0);
                        int isNew6 = success.optInt("isNew6", 0);
                        int isNew7 = success.optInt("isNew7", 0);
                        tv_laboratory_hint.setVisibility(isNew5 == 0 ? View.GONE : View.VISIBLE);
                        tv_assist_hint.setVisibility(isNew6 == 0 ? View.GONE : View.VISIBLE);
                        tv_in_hospital_hint.setVisibility(isNew7 == 0 ? View.GONE : View.VISIBLE);

                        tv_laboratory_hint.setText(isNew5 == 2 ? "重新上传" : "NEW");
                        tv_assist_hint.setText(isNew6 == 2 ? "重新上传" : "NEW");
                        tv_in_hospital_hint.setText(isNew7 == 2 ? "重新上传" : "NEW");

                        List<FollowupItem> result = gson.fromJson(success.optString("result"), new TypeToken<List<FollowupItem>>() {
                        }.getType());

                        mapData.clear();
                        data.clear();


                        // The current year shows only the months up to today; any other year shows
                        // all twelve.
                        if (year.equals(currentYear + "")) {
                            data.addAll(dataTemap1);
                        } else {
                            data.addAll(dataTemap2);
                        }
                        // The template cells are shared across years and categories, so without
                        // this reset a month with no record would keep the previous load's status.
                        for (FollowupState item : data) {
                            item.setShowStatus("0");
                            item.setIsNew("0");
                        }
                        //因为选择年不同，所以在获取数据的时候，需要更新这个数据的状态
                        for (FollowupItem item : result) {
                            // Records with an empty month are skipped: they are neither grouped
                            // nor shown.
                            if (!StrUtils.isEmpty(item.getMonth())) {//非空处理
                                int key = Integer.parseInt(item.getMonth());
                                List<FollowupItem> items = mapData.get(key + "");
                                if (items == null) {
                                    items = new ArrayList<>();
                                    mapData.put(key + "", items);
                                }

                                // Month 3 updates index 2. If a month has several records, each
                                // one overwrites the cell, so the last one decides what is shown,
                                // while all of them go into mapData.
                                FollowupState followupState = data.get(key - 1);//月份从1开始，data下标从0开始
                                String showStatus = item.getShowStatus();
                                String isNew = item.getIsNew();
                                followupState.setShowStatus(showStatus);
                                followupState.setIsNew(isNew);
                                items.add(item);
                            }
                        }
                        adapter.notifyDataSetChanged();//通知处理.
                    }
                } else {
                    DisplayUtil.showToast("网络错误");
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast("网络错误");
            }
        }).post();

    }

    /**
     * Posts the uuid, year-month and checkType. Only checkType "1" reads items: on success it
     * opens FollowupListActivity with the month's records, title, uuid, months and the current
     * category, and expects a result. Any other checkType only posts, so items may be null then.
     */
    private void postServerCheck(List<FollowupItem> items, String uuid, String months, final String title, final String checkType) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", checkType);
        params.put("uuid", uuid);
        params.put("months", months);

        new OkHttpUtil(mContext, ConstantURLs.ANZHEN_FOLLOWUP_LOCK, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                if (1 == jsonObject.optInt("status")) {
                    if ("1".equals(checkType)) {
                        //查看才跳转，审核不跳转
                        if (items.size() > 0)
                            startActivityForResult(new Intent(mContext, FollowupListActivity.class)
                                    .putParcelableArrayListExtra("items", (ArrayList<FollowupItem>) items)
                                    .putExtra("title", title)
                                    .putExtra("uuid", uuid)
                                    .putExtra("months", months)
                                    .putExtra("type", type), FOLLOWUP_LIST_ACTIVTY_REQUEST_CODE);
                    }

                } else {
                    DisplayUtil.showToast("网络错误");
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast("网络错误");
            }
        }).post();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FOLLOWUP_LIST_ACTIVTY_REQUEST_CODE) {
            // Posts the uuid and months handed back by FollowupListActivity with type "0",
            // whatever the resultCode, and opens nothing.
            postServerCheck(null, data.getStringExtra("uuid"), data.getStringExtra("months"), "", "0");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_left:
                // 1970 is the lowest reachable year, and the left arrow hides when it is reached.
                if (selectYear > 1970) {
                    selectYear--;
                    // Once the selected year is before the current year, a newer year can be
                    // reached, so the right arrow is shown.
                    if (selectYear < currentYear)
                        iv_right.setVisibility(View.VISIBLE);
                    tv_year.setText(selectYear + "");
                    postServer(followupPatient.getUuid(), selectYear + "", type);
                    if (selectYear == 1970)
                        iv_left.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_right:
                // Moving forward stops at the current year.
                if (selectYear < currentYear) {
                    selectYear++;
                    if (selectYear == currentYear)
                        iv_right.setVisibility(View.INVISIBLE);
                    tv_year.setText(selectYear + "");
                    postServer(followupPatient.getUuid(), selectYear + "", type);
                    // Shows the left arrow again in case it was hidden at 1970.
                    if (selectYear > 1970)
                        iv_left.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
