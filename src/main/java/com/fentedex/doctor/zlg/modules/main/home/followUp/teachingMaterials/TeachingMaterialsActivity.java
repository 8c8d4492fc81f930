/*
 * Lists teaching materials page by page inside a pull-to-refresh scroll view. Depending on the
 * mode extra, a tap either returns the item to the caller or opens it in
 * TeachingMaterialsDetailsActivity. loadViewLayout stores the mode, the intent and a static
 * reference to the instance. addListener wires the item clicks for that mode, plus the phone link
 * and the refresh handlers. processLogic attaches the adapter to the shared data list and requests
 * the first page. getDataFromServer replaces or extends that list, keeps next_url for the next
 * pull-up, and sets the static LoadingLayout flags for the footer.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp.teachingMaterials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.TeachingMaterialsAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.FollowUp;
import com.fentedex.doctor.zlg.bean.input.TeachingMaterial;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 教学资料 类
 */

public class TeachingMaterialsActivity extends BaseAppCompatActivity {

    @BindView(R.id.lv_teaching_materials)
    PullToRefreshScrollView lvTeachingMaterials;
    @BindView(R.id.lv_interrogation_table)
    CustomListView lvInterrogationTable;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_footer_view)
    LinearLayout llFooterView;
    private TeachingMaterialsAdapter teachingMaterialsAdapter;
    // "0": 选中后返回随访内容    "1": 查看详情    "2": 查看详情并可发送
    private String code;
    private Context context;
    /**
     * A single list shared by the adapter and every load; the adapter holds this same instance, so
     * it is cleared and appended in place and never reassigned.
     */
    private List<TeachingMaterial> data = new ArrayList<>();
    /**
     * Static and pointing at the latest created instance; cleared when that instance is destroyed.
     */
    protected static Activity mThis = null;
    private Intent intent;
    /**
     * URL of the following page from the last successful reply, or null when next_url came back
     * empty; while it is empty, a pull-up ends without a request.
     */
    private String nextUrl;
    private TeachingMaterial teachingMaterial;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teaching_materials);
        setShownTitle(R.string.teaching_materials);
        setRightTextVisibility(false);
        context = this;
        mThis = this;
        intent = getIntent();
        // addListener branches on this value, so it must be set before that runs; a missing extra
        // leaves the items without a click listener.
        code = intent.getStringExtra("teaching_material");
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        // Pick mode: the phone footer is hidden, and a tap wraps the item into a FollowUp of type
        // "2". That FollowUp is returned under key teaching_material with result code 2 on the
        // launching intent, and the screen closes.
        if ("0".equals(code)) {
            llFooterView.setVisibility(View.GONE);
            lvInterrogationTable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is used directly as an index into data, which holds while the list
                    // has no header views.
                    teachingMaterial = data.get(position);
                    FollowUp followUp = new FollowUp();
                    followUp.setRefid(teachingMaterial.getId());
                    followUp.setContent(teachingMaterial.getTitle());
                    followUp.setType("2");
                    followUp.setUrl(teachingMaterial.getDetailUrl());
                    // This local Bundle named data shadows the field data for the rest of this
                    // method.
                    Bundle data = new Bundle();
                    data.putSerializable("teaching_material", followUp);
                    intent.putExtras(data);
                    setResult(2, intent);
                    finish();
                }
            });
        }
        // View mode: the footer stays visible with the phone text underlined, and items open the
        // details screen with "1", which hides its send button there.
        if ("1".equals(code)) {
            tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            lvInterrogationTable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("teaching_material", (Serializable) data.get(position));
                    Intent intent = new Intent();
                    intent.setClass(context, TeachingMaterialsDetailsActivity.class);
                    intent.putExtra("teaching_materials_details", "1");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        // Send mode: the footer is hidden and items open the details screen with "0", so list mode
        // "2" maps to the details mode that shows the send button.
        if ("2".equals(code)) {
            llFooterView.setVisibility(View.GONE);
            lvInterrogationTable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("teaching_material", (Serializable) data.get(position));
                    Intent intent = new Intent();
                    intent.setClass(context, TeachingMaterialsDetailsActivity.class);
                    intent.putExtra("teaching_materials_details", "0");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hyphens are stripped from the number before it goes to the phone dialog.
                DisplayUtil.showPhoneDialog(context, "400-555-0100".replace("-", ""));
            }
        });
        lvTeachingMaterials.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resets both static footer flags and reloads page one; a successful reply then
                // clears data before adding to it.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.TEACHINGMATERIAL_LIST, false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    // With no next page, the refresh is ended through a zero-delay post to the
                    // main thread's queue instead of inside this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvTeachingMaterials.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    getDataFromServer(nextUrl, false, false);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // The adapter must be attached to data before the first request so that
        // notifyDataSetChanged in the reply reaches it.
        teachingMaterialsAdapter = new TeachingMaterialsAdapter(context, data);
        lvInterrogationTable.setAdapter(teachingMaterialsAdapter);
        getDataFromServer(ConstantURLs.TEACHINGMATERIAL_LIST, false, true);
    }

    /**
     * 获取数据接口
     *
     * @param isFirstPage       是否为第一页
     */
    private void getDataFromServer(String url, boolean shouldShowLoading, final boolean isFirstPage) {
        Map<String, String> params = new HashMap();
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, url, params, shouldShowLoading, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                if (1 == json.optInt("status")) {
                    JSONObject object = json.optJSONObject("success");
                    // 获取到nextUrl并赋值给成员变量
                    if (!StrUtils.isEmpty(object.optString("next_url"))) {
                        nextUrl = object.optString("next_url");
                    } else {
                        nextUrl = null;
                    }
                    List<TeachingMaterial> teachingMaterials = GsonUtil.getGson().fromJson(object.optString("datas"), new TypeToken<List<TeachingMaterial>>() {
                    }.getType());
                    // Only the first page replaces the list; later pages are appended after the
                    // items already shown.
                    if (isFirstPage) {
                        data.clear();
                    }
                    data.addAll(teachingMaterials);
                    teachingMaterialsAdapter.notifyDataSetChanged();
                }
                // Example: a later page with empty next_url sets isNoMore to true; a first page
                // with empty next_url, or any page with a next_url, sets it to false.
                if (StrUtils.isEmpty(nextUrl) && !isFirstPage) {
                    LoadingLayout.isNoMore = true;
                } else {
                    LoadingLayout.isNoMore = false;
                }
                lvTeachingMaterials.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String tips) {
                // On failure only the refresh ends; data and nextUrl stay unchanged, so the next
                // pull-up requests the same url again.
                lvTeachingMaterials.onRefreshComplete();
            }
        });
        okHttpUtil.post();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points at this instance, so destroying an older
        // instance never wipes a newer one's reference.
        if (mThis == this) {
            mThis = null;
        }
        super.onDestroy();
    }
}
