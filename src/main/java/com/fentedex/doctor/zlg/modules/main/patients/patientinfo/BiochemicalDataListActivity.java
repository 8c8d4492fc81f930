/*
 * Lists a patient's blood biochemistry records, one row per record labeled by its LBTDAT, and
 * opens BiochemicalDataActivity for the tapped record. The Patient arrives as a serializable
 * extra. Its user2id and the current page are posted to BLOOD_BIOCHEMISTRY_LIST, and each response
 * either replaces or extends dateList, which the adapter renders. Pull-down and onResume restart
 * at page 1, while pull-up requests the next page.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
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
import com.fentedex.doctor.zlg.bean.input.BiochemicalDataItem;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BiochemicalDataListActivity extends BaseAppCompatActivity {

    private TextView tv_empty;
    private PullToRefreshListView ptrl_patient_report;
    private CommonAdapter<BiochemicalDataItem> adapter;
    /**
     * Page number sent with the next request; it starts at 1 and is advanced only after a response
     * that was used.
     */
    private int page = 1;
    private List<BiochemicalDataItem> dateList = new ArrayList<>();
    private Patient patient;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_biochemical_data_list);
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
                page = 1;
                postServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the current value of page, which already points past the last loaded
                // page after a success.
                postServer(false);
            }
        });
        ptrl_patient_report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of dateList indexes here, so position 1 opens
                // dateList.get(0); the item is passed as a Parcelable under the key
                // BiochemicalDataItem, which the detail screen reads.
                startActivity(new Intent(mContext, BiochemicalDataActivity.class)
                .putExtra("BiochemicalDataItem", (Parcelable) dateList.get(position-1)));
            }
        });
    }

    @Override
    protected void processLogic() {
        getLastPageData();
        initEmptyView();
        ptrl_patient_report.setEmptyView(tv_empty);
        adapter = new CommonAdapter<BiochemicalDataItem>(this, dateList, R.layout.item_followup_msg) {
            @Override
            public void convert(ViewHolder holder, BiochemicalDataItem item) {
                // The shared row layout's month field is hidden, leaving only the record's date
                // label.
                holder.setVisibility(R.id.tv_month,false);
                holder.setText(R.id.tv_name, item.getLBTDAT());
            }
        };
        ptrl_patient_report.setAdapter(adapter);
    }

    private void initEmptyView(){
        // The image span replaces all eight placeholder characters, leaving the empty icon above
        // the no-data message.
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
        // Returning from a detail screen reloads the first page with a dialog, discarding any
        // pages loaded earlier.
        page = 1;
        postServer(true);
    }

    private void getLastPageData() {
        // The screen needs a Patient extra, because postServer reads its user2id on every request.
        patient = (Patient) getIntent().getSerializableExtra("Patient");
        setShownTitle("血生化数据");
    }

    private void postServer(boolean showDialog) {
        Map<String, String> params = new HashMap<>();
        // 页码
        params.put("page", page+"");
        // user2id is sent in its string form.
        params.put("user2id", patient.getUser2id()+"");
        new OkHttpUtil(mContext, ConstantURLs.BLOOD_BIOCHEMISTRY_LIST, params, showDialog, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Only status 1 is used; the success field is parsed by Gson as a JSON array of
                // records.
                if (1 == jsonObject.optInt("status")) {
                    List<BiochemicalDataItem> list = GsonUtil.getGson().fromJson(jsonObject.optString("success"),
                            new TypeToken<List<BiochemicalDataItem>>() {
                            }.getType());
                    // Example: after page 1 loads, page is 2; a pull-up that returns rows appends
                    // them and makes page 3, while one that returns none leaves page at 2, so the
                    // next pull-up asks for page 2 again.
                    if (page == 1) {
                        dateList.clear();
                        dateList.addAll(list);
                        page++;
                    } else if (page > 1 && list.size() > 0) {
                        dateList.addAll(list);
                        page++;
                    }
                    adapter.notifyDataSetChanged();
                    // Every path through both callbacks ends the pull-to-refresh animation.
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
