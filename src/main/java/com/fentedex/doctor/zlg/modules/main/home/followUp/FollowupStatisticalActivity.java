/*
 * Shows one patient's follow-up record as a grid of months for a selected year, shading each month
 * by a status fetched from the server for the chosen record type. processLogic reads the patient
 * extras, fills the placeholder lists through getLastPageData and binds the grid. onResume and
 * each year or type change call postServer, which rebuilds the month list from a placeholder and
 * overwrites the months the server reports. convert compares each cell's yyyyMM number with
 * bindTime to pick its background. The right text opens a phone dialog, and submit posts a contact
 * request that closes the screen on success.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import android.content.Intent;
import androidx.annotation.IdRes;
import androidx.collection.ArrayMap;
import android.view.View;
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
import com.fentedex.doctor.zlg.bean.input.FollowupStatisticalDetail;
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

public class FollowupStatisticalActivity extends BaseAppCompatActivity {
    @BindView(R.id.rb_blood_pressure)
    RadioButton rb_blood_pressure;
    @BindView(R.id.rb_medicine)
    RadioButton rb_medicine;
    @BindView(R.id.rb_in_hospital)
    RadioButton rb_in_hospital;
    @BindView(R.id.rg_root)
    RadioGroup rg_root;

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.gv_month)
    CustomGridView gv_month;

    private String name, phone, bindTime;
    private String uuid;

    private int selectYear = 2017;
    private int currentYear, currentMonth, initYear = 2017;
    private int selectMonth = 1;
    private String typeStr = "实验室检查";
    /**
     * Set to "5" in getLastPageData, so requests before any radio button is picked use that value.
     */
    private String type;    //2-血压监测; 3-药物治疗; 7-住院情况

    /**
     * Maps a month number without a leading zero to all details the server returned for it;
     * cleared and rebuilt on every successful response.
     */
    private ArrayMap<String, List<FollowupStatisticalDetail>> mapData = new ArrayMap<>();
    private CommonAdapter<String> adapter;
    /**
     * data holds one status string per grid cell; dataTemap1 holds currentMonth "0" entries, so
     * the current year shows only the months so far, and dataTemap2 holds twelve for other years.
     */
    private List<String> data = new ArrayList<>(), dataTemap1 = new ArrayList<>(), dataTemap2 = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_statistical);
        setRightTextVisibility(true);
        setRightText("联系患者");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        rg_root.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // The grid is emptied at once; it refills only when the response handler runs, and
                // on a failure or a status other than 1 it stays empty.
                data.clear();
                // Any other id leaves type unchanged and sends no request.
                switch (i) {
                    case R.id.rb_blood_pressure:
                        typeStr = "血压监测";
                        type = "2";
                        postServer(uuid, selectYear + "", type);
                        break;
                    case R.id.rb_medicine:
                        typeStr = "药物治疗";
                        type = "3";
                        postServer(uuid, selectYear + "", type);

                        break;
                    case R.id.rb_in_hospital:
                        typeStr = "住院情况";
                        type = "7";
                        postServer(uuid, selectYear + "", type);

                        break;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        uuid = intent.getStringExtra("uuid");
        phone = intent.getStringExtra("phone");
        // The comparison in convert assumes bindTime without dashes gives yyyyMM digits; for
        // example "2017-03" becomes 201703.
        bindTime = intent.getStringExtra("bindTime");

        setShownTitle(name);

        getLastPageData();
        adapter = new CommonAdapter<String>(mContext, data, R.layout.item_followup_month) {
            @Override
            public void convert(ViewHolder holder, String s) {
                TextView tv_month = holder.getView(R.id.tv_month);
                int position = holder.getPosition();
                String showYear = selectYear + "";
                String showMonth;
                // Pads months 1 to 9 with a zero so that year and month join into yyyyMM; position
                // 0 gives "01" and position 9 gives "10".
                if (position > 8) {
                    showMonth = (position + 1) + "";
                } else {
                    showMonth = "0" + (position + 1);
                }
                String showMonthStr = position + 1 + "月";
                tv_month.setText(showMonthStr);
                // If either parse throws, including when bindTime is null, the value stays 0 and
                // the cell falls into the after-binding branch, since the comparison is then
                // always true.
                int showineMonthInt = 0, bindTimeStr = 0;
                try {
                    showineMonthInt = Integer.parseInt(showYear + showMonth);
                    bindTimeStr = Integer.parseInt(bindTime.replace("-", ""));
                } catch (Exception e) {

                }

                tv_month.setText(holder.getPosition() + 1 + "月");

                // For example, with bindTime 201703 the cell at position 2 of that year gives
                // 201703, which is not smaller, so it takes this branch, while position 1 gives
                // 201702 and gets the before-binding shape.
                if (showineMonthInt >= bindTimeStr) {    //绑定后
                    // Only status "2" gets the white shape; "1", the placeholder "0" and any other
                    // value get the gray one.
                    if ("1".equals(s)) {
                        tv_month.setBackgroundResource(R.drawable.shape_bg_gray_stroke_gray);
                    } else if ("2".equals(s)) {
                        tv_month.setBackgroundResource(R.drawable.shape_bg_white_stroke_gray);
                    } else {
                        tv_month.setBackgroundResource(R.drawable.shape_bg_gray_stroke_gray);
                    }
                } else {    //绑定前

                    tv_month.setBackgroundResource(R.drawable.shape_bg_red_stroke_yellow);
                }
            }
        };
        gv_month.setAdapter(adapter);
    }

    /**
     * Assumes DateTimeUtil.getNowDate() starts with year and month separated by dashes. The right
     * arrow starts hidden because the year begins at the current year, which is the upper bound.
     * With a current month of 5, dataTemap1 gets five entries, so the current-year grid shows
     * January to May.
     */
    private void getLastPageData() {
        String currentDate = DateTimeUtil.getNowDate();
        String date[] = currentDate.split("-");
        currentYear = Integer.parseInt(date[0]);
        currentMonth = Integer.parseInt(date[1]);

        selectYear = currentYear;
        tv_year.setText(selectYear + "");
        iv_right.setVisibility(View.INVISIBLE);
        type = "5";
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
        // Fetches again every time the screen returns to the front, using the current year and
        // type; it relies on processLogic having set uuid and the adapter first.
        postServer(uuid, selectYear + "", type);

    }

    /**
     * @param year yyyy
     */
    private void postServer(String uuid, final String year, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("year", year);
        params.put("type", type);


        new OkHttpUtil(mContext, ConstantURLs.FOLLOWUP_UNUPLOAD_DETAIL, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                if (1 == jsonObject.optInt("status")) {
                    String successStr = jsonObject.optString("success");

                    Gson gson = GsonUtil.getGson();
                    final List<FollowupStatisticalDetail> followupStatisticalDetails = gson.fromJson(successStr, new TypeToken<List<FollowupStatisticalDetail>>() {
                    }.getType());

                    // Starting over from a placeholder copy keeps statuses from an earlier year or
                    // type from carrying over.
                    mapData.clear();
                    data.clear();
                    // The year string is compared with currentYear to choose the shorter
                    // placeholder list.
                    if (year.equals(currentYear + "")) {
                        data.addAll(dataTemap1);
                    } else {
                        data.addAll(dataTemap2);
                    }
                    for (int i = 0; i < followupStatisticalDetails.size(); i++) {
                        FollowupStatisticalDetail detail = followupStatisticalDetails.get(i);
                        String month = detail.getMonth();

                        if (!StrUtils.isEmpty(month)) {
                            // Parsing normalizes the key, so "03" and "3" both become "3".
                            int monthInt = Integer.parseInt(month);
                            month = monthInt + "";
                            List<FollowupStatisticalDetail> list = mapData.get(month);
                            // Only the first detail for a month sets the cell; later details for
                            // the same month are added to the map alone. For example, month "03"
                            // with showStatus "2" replaces the entry at index 2 with "2", and the
                            // remove and add at the same index keep the list size.
                            if (list == null) {
                                list = new ArrayList<>();

                                mapData.put(month, list);
                                //存在月份的数据才add和remove
                                String showStatus = detail.getShowStatus();
                                data.remove(monthInt - 1);
                                data.add(monthInt - 1, showStatus);
                            }
                            list.add(detail);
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

    /**
     * Does not dial; it only posts the patient's uuid to the contact endpoint and, on status 1,
     * closes the screen with a toast, while other statuses show nothing.
     */
    private void callPhone(String uuid) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);

        new OkHttpUtil(mContext, ConstantURLs.FOLLOWUP_CONTACT_USER, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                if (1 == jsonObject.optInt("status")) {
                    finish();
                    DisplayUtil.showToast("提交成功");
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
                // The year cannot go below 1970. For example, pressing left at 1971 fetches 1970
                // and then hides the left arrow, and any year below currentYear shows the right
                // arrow.
                if (selectYear > 1970) {
                    selectYear--;
                    if (selectYear < currentYear) {
                        iv_right.setVisibility(View.VISIBLE);
                    }

                    tv_year.setText(selectYear + "");
                    postServer(uuid, selectYear + "", type);

                    if (selectYear == 1970) {
                        iv_left.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.iv_right:
                // Bounded above by currentYear; reaching it hides the right arrow, and the left
                // arrow is shown again for any year above 1970.
                if (selectYear < currentYear) {
                    selectYear++;
                    if (selectYear == currentYear) {
                        iv_right.setVisibility(View.INVISIBLE);
                    }

                    tv_year.setText(selectYear + "");
                    postServer(uuid, selectYear + "", type);

                    if (selectYear > 1970) {
                        iv_left.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_right:
                // The phone dialog opens only when the intent supplied a non-empty phone number.
                if (!StrUtils.isEmpty(phone)) {
                    DisplayUtil.showPhoneDialog(true, mContext, phone);
                } else {
                    DisplayUtil.showToast("手机号异常");
                }
                break;

            case R.id.tv_submit:
                callPhone(uuid);
                break;
        }
    }
}
