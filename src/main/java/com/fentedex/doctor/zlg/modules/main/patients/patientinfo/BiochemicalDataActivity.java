/*
 * Shows one blood biochemistry record as a list of test results, each with its unit, range and
 * value, colored and marked with an arrow when it is flagged low or high. The record arrives as a
 * BiochemicalDataItem extra. Its PT, CPEVENT and gender are posted to the BLOOD_BIOCHEMISTRY
 * endpoint, and the returned array fills dateList, which the adapter built in processLogic
 * renders. onResume and both pull gestures reload the data, and every response path ends the
 * pull-to-refresh indicator.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.BiochemicalData;
import com.fentedex.doctor.zlg.bean.input.BiochemicalDataItem;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BiochemicalDataActivity extends BaseAppCompatActivity {

    private TextView tv_empty;
    private PullToRefreshListView ptrl_patient_report;
    private CommonAdapter<BiochemicalData> adapter;
    /**
     * Page state: 1 means the next response replaces dateList, and larger values mean it appends;
     * it is advanced only after a successful response.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; it is changed in place and never reassigned, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<BiochemicalData> dateList = new ArrayList<>();
    private Drawable ic_arrow_up, ic_arrow_down;
    private BiochemicalDataItem biochemicalDataItem;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_biochemical_data);
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        ptrl_patient_report = (PullToRefreshListView) findViewById(R.id.ptrl_patient_report);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    protected void addListener() {
        ptrl_patient_report.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the response replace the current rows instead of appending
                // to them.
                page = 1;
                postServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                postServer(false);
            }
        });
        ptrl_patient_report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    protected void processLogic() {
        // Must run before any request, because postServer reads biochemicalDataItem, which is set
        // here from the intent.
        getLastPageData();
        initEmptyView();
        ic_arrow_up = getResources().getDrawable(R.mipmap.ic_arrow_up);
        ic_arrow_down = getResources().getDrawable(R.mipmap.ic_arrow_down);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        ic_arrow_up.setBounds(0, 0, ic_arrow_up.getMinimumWidth(),
                ic_arrow_up.getMinimumHeight());
        ic_arrow_down.setBounds(0, 0, ic_arrow_down.getMinimumWidth(),
                ic_arrow_down.getMinimumHeight());

        ptrl_patient_report.setEmptyView(tv_empty);
        adapter = new CommonAdapter<BiochemicalData>(this, dateList, R.layout.item_blood_biochemistry) {
            @Override
            public void convert(ViewHolder holder, BiochemicalData item) {
                holder.setText(R.id.tv_name,item.getLBTEST());
                holder.setText(R.id.tv_unit,item.getLBUNIT());
                holder.setText(R.id.tv_scope,item.getLBFW());
                TextView tv_value = (TextView) holder.getView(R.id.tv_value);
                tv_value.setText(item.getLBORRES());
                // Arrow and color are reset first so that a row reused for a result whose LBCLISIG
                // is 0 shows plain gray text, with no arrow or color left over from an earlier
                // item.
                tv_value.setCompoundDrawables(null,null,null,null);
                tv_value.setCompoundDrawablePadding(5);
                tv_value.setTextColor(Color.parseColor("#757575"));
                // The sign of LBCLISIG picks the style: for example, -1 gives green text with a
                // down arrow, 2 gives red text with an up arrow, and 0 keeps the gray default.
                if (item.getLBCLISIG() < 0){
                    tv_value.setTextColor(Color.parseColor("#17aa41"));
                    tv_value.setCompoundDrawables(null, null, ic_arrow_down, null);
                }else if (item.getLBCLISIG() > 0){
                    tv_value.setTextColor(Color.parseColor("#ff2c0d"));
                    tv_value.setCompoundDrawables(null, null, ic_arrow_up, null);
                }
            }
        };
        ptrl_patient_report.setAdapter(adapter);
    }

    private void initEmptyView(){
        // The image span covers all eight placeholder characters (0 to 8), so only the empty icon
        // is drawn, followed by the no-data text two lines below.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("iconicon");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_empty);
        ImageSpan imageSpan = new ImageSpan(this, bitmap, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_empty.setText(spannableString.append("\n\n暂无血生化数据"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads from the first page with the loading dialog shown,
        // replacing the rows already there.
        page = 1;
        postServer(true);
    }

    private void getLastPageData() {
        // The activity must be started with this parcelable extra, as the list screen does; its
        // LBTDAT becomes the title and its fields drive the request.
        biochemicalDataItem = getIntent().getParcelableExtra("BiochemicalDataItem");
        setShownTitle(biochemicalDataItem.getLBTDAT());
    }

    private void postServer(boolean showDialog) {
        // The request is keyed by the selected record's fields, and gender is turned into a string
        // by concatenation.
        Map<String, String> params = new HashMap<>();
        // 用户PT号
        params.put("PT", biochemicalDataItem.getPT());
        // 随访次数
        params.put("CPEVENT", biochemicalDataItem.getCPEVENT());
        // 性别
        params.put("gender", biochemicalDataItem.getGender()+"");
        new OkHttpUtil(mContext, ConstantURLs.BLOOD_BIOCHEMISTRY, params, showDialog, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Only status 1 counts as success; the success field holds a JSON array string
                // that Gson turns into a list of BiochemicalData.
                if (1 == jsonObject.optInt("status")) {
                    List<BiochemicalData> list = GsonUtil.getGson().fromJson(jsonObject.optString("success"),
                            new TypeToken<List<BiochemicalData>>() {
                            }.getType());
                    // On page 1 the rows are replaced even when the list is empty, so stale rows
                    // are cleared; on later pages an empty list changes nothing and page stays
                    // put, e.g. page 3 with no rows stays 3.
                    if (page == 1) {
                        dateList.clear();
                        dateList.addAll(list);
                        page++;
                    } else if (page > 1 && list.size() > 0) {
                        dateList.addAll(list);
                        page++;
                    }
                    adapter.notifyDataSetChanged();
                    // Each outcome (success, bad status or failure) ends the refresh animation.
                    ptrl_patient_report.onRefreshComplete();
                } else {
                    DisplayUtil.showToast("网络错误");
                    ptrl_patient_report.onRefreshComplete();
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast("网络错误");
                ptrl_patient_report.onRefreshComplete();
            }
        }).post();
    }

}
