/*
 * Shows a list of follow-up items, where tapping an item opens a web page with the item's name,
 * detail and url. At first the items come from the launching Intent's "items" extra. If the Intent
 * also carries a "type", every onResume replaces them with a list fetched for the given uuid and
 * month, from one of two endpoints chosen by pageType. The screen sets result code 101 with months
 * and uuid as soon as it reads the Intent. dataBean is shared by the adapter and the click
 * handler.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.FollowupItem;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FollowupListActivity extends BaseAppCompatActivity {

    private ListView lv_content;
    private CommonAdapter<FollowupItem> adapter;
    private String title;
    private String uuid;
    private String months;
    private String type;
    /**
     * Taken from the Intent, defaulting to 0. A value of 1 selects the step endpoint and sends an
     * empty subtitle to the web page.
     */
    private int pageType;
    private TextView tv_empty;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_list);
        setShownTitle("随访消息");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        lv_content = findViewById(R.id.lv_content);
        tv_empty = findViewById(R.id.tv_empty);
    }

    @Override
    protected void addListener() {
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes dataBean directly, which is the same list the adapter
                // shows.
                startActivity(new Intent(mContext,WebActivity.class)
                        .putExtra("title",dataBean.get(i).getFollowupName())
                        .putExtra("subTitle",pageType == 1?"":dataBean.get(i).getFollowupDetail())
                        .putExtra("url",dataBean.get(i).getUrl()));
            }
        });
    }

    private List<FollowupItem> dataBean = new ArrayList<>();

    @Override
    protected void processLogic() {
        // The Intent is read first, so dataBean already holds the passed items when the adapter is
        // built, and the passed title replaces the one set in loadViewLayout.
        getLastPageData();
        initEmptyView();
        lv_content.setEmptyView(tv_empty);
        adapter = new CommonAdapter<FollowupItem>(this,dataBean,R.layout.item_followup_msg) {

            @Override
            public void convert(ViewHolder holder, FollowupItem followupItem) {
                // Each row hides its month view and shows only the item's date in the name field.
                holder.setVisibility(R.id.tv_month,false);
                holder.setText(R.id.tv_name,followupItem.getDate());

            }
        };
        lv_content.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no type in the Intent, no fetch is made and only the passed items are shown.
        if(type != null) postServer(uuid,months,type);
    }

    //上一界面带的数据,随访人uuid，yearMonth,type
    private void getLastPageData() {
        ArrayList<FollowupItem> items = getIntent().getParcelableArrayListExtra("items");
        if(items != null) dataBean.addAll(items);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        uuid = intent.getStringExtra("uuid");
        months = intent.getStringExtra("months");
        type = intent.getStringExtra("type");
        pageType = intent.getIntExtra("pageType", 0);
        setShownTitle(title);
        // The result is set right away, so the caller gets months and uuid back with code 101
        // however this screen is closed.
        setResult(101, new Intent()
                .putExtra("months", months)
                .putExtra("uuid", uuid)
        );
    }

    /**
     * 根据月份查询
     */
    private void postServer(String uuid, String yearMonth, String type) {

        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("uuid", uuid);
        map.put("yearMonth", yearMonth);

        String url = ConstantURLs.FOLLOWUP_UNCHECKED_FORM_MONTH;

        if (pageType == 1) {
            url = ConstantURLs.STEP_FOLLOWUP_UNCHECKED_FORM_MONTH;
        }

        new OkHttpUtil(mContext, url, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                // Only status 1 is treated as success, and the list is then read from the
                // "success" key. A null parse result leaves the current items unchanged. Any other
                // status shows the same message as a network failure.
                if (1 == json.optInt("status")) {
                    List<FollowupItem> temp = GsonUtil.getGson().fromJson(json.optString("success"),
                            new TypeToken<List<FollowupItem>>() {
                            }.getType());
                    if (temp != null) {
                        dataBean.clear();
                        dataBean.addAll(temp);
                        adapter.notifyDataSetChanged();

                    }

                } else {
                    DisplayUtil.showToast("网络错误");
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                DisplayUtil.showToast("网络错误");
            }
        }).post();
    }

    private void initEmptyView() {
        // The eight-character placeholder is fully covered by the image span from 0 to 8, so only
        // the image is drawn, followed by the message after two line breaks.
        SpannableStringBuilder ssb = new SpannableStringBuilder("iconicon");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_empty);
        ImageSpan imageSpan = new ImageSpan(this, bitmap, ImageSpan.ALIGN_BASELINE);
        ssb.setSpan(imageSpan, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_empty.setText(ssb.append("\n\n暂无随访消息"));
    }
}
