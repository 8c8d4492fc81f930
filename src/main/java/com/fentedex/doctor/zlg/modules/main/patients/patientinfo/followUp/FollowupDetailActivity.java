/*
 * Shows the follow-up entries of one patient for one month and opens an entry's web page when it
 * is tapped. processLogic reads the month and patient uuid from the launching intent, sets the
 * title, builds the empty view and binds an adapter over beanList. Each onResume posts uuid and
 * months to the server and, on a status of 1, replaces beanList's contents and refreshes the list.
 * The response handler uses the adapter and the extras, so processLogic must have run before a
 * response arrives.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followUp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.fentedex.doctor.zlg.bean.input.FollowupDedail;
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

/**
 * 随访表明细
 *
 */
public class FollowupDetailActivity extends BaseAppCompatActivity {
    private ListView lv_content;
    private TextView tv_empty;
    private CommonAdapter<FollowupDedail> adapter;

    private String months;
    private String uuid;

    /**
     * Shared by the adapter and the click listener; it is refilled in place and never reassigned,
     * so both keep seeing the current rows.
     */
    private List<FollowupDedail> beanList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_detail);
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        lv_content = (ListView) findViewById(R.id.lv_content);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    protected void addListener() {
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes beanList directly, because the adapter shows exactly that
                // list in the same order.
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("title", beanList.get(position).getFollowupName())
                        .putExtra("subTitle", beanList.get(position).getFollowupDetail())
                        .putExtra("url", beanList.get(position).getUrl())
                );
            }
        });
    }

    @Override
    protected void processLogic() {
        // Must come before the first request, since onResume posts the uuid and months read here.
        getLastPageData();

        initEmptyView();
        lv_content.setEmptyView(tv_empty);

        adapter = new CommonAdapter<FollowupDedail>(this, beanList, R.layout.item_followup_unchecked) {
            @Override
            public void convert(ViewHolder holder, FollowupDedail followupDedail) {
                // The shared item layout has tag and source views that this screen does not use.
                holder.setVisibility(R.id.tv_tag, false);
                holder.setVisibility(R.id.tv_source, false);
                holder.setText(R.id.tv_title, followupDedail.getFollowupName());
                holder.setText(R.id.tv_name, followupDedail.getFollowupDetail());
            }
        };

        lv_content.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume with a loading dialog, so returning from the web page reloads
        // the list.
        postServer(true);
    }

    private void initEmptyView() {
        //添加“empty”界面
        SpannableStringBuilder builder = new SpannableStringBuilder("iconicon");
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_empty);
        ImageSpan imgSpan = new ImageSpan(this, bmp, ImageSpan.ALIGN_BASELINE);
        // The span covers all 8 placeholder characters, so the whole placeholder text is drawn as
        // the image and the message follows two lines below it.
        builder.setSpan(imgSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_empty.setText(builder.append("\n\n暂无随访表"));
    }

    private void getLastPageData() {
        months = getIntent().getStringExtra("months");
        uuid = getIntent().getStringExtra("uuid");
        // Expects months as year, dash, month; the part after the first dash is parsed, so "07"
        // becomes 7 and the title reads "7月随访表". A value without a dash or a null extra throws
        // here.
        setShownTitle(Integer.valueOf(months.split("-")[1]) + "月随访表");
    }

    private void postServer(final boolean withDialog) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("months", months);

        new OkHttpUtil(mContext, ConstantURLs.ANZHEN_FOLLOWUP_DEDAIL, params, withDialog, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {//成功了
                    // The entries come back as a JSON array string under the "success" key.
                    List<FollowupDedail> list = GsonUtil.getGson().fromJson(response.optString("success"), new TypeToken<List<FollowupDedail>>() {
                    }.getType());
                    // Clearing before adding drops the previous load's rows, so repeated resumes
                    // do not duplicate entries.
                    beanList.clear();
                    beanList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-1 status gets the same toast as a transport failure and leaves the
                    // current rows as they are.
                    DisplayUtil.showToast("网络错误");
                }
            }

            @Override
            public void onLoadFailure(String info) {
                DisplayUtil.showToast("网络错误");
            }
        }).post();
    }

}
