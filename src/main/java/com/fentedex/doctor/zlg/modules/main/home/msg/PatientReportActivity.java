/*
 * Shows two server-backed patient lists on one screen, the report list and the review list,
 * switched by two radio buttons that swap which pull-to-refresh list is visible. Each list has its
 * own backing collection, adapter, empty view and loader: getDataFromServer fills the report list
 * and pages through it using the next_url the server returns, and getCheckList replaces the review
 * list in one request. onResume reloads whichever list is selected, and tapping a row opens a
 * detail screen for that row's item. The layout must be set in loadViewLayout before the bound
 * views are used in findViews, and the adapters are built in processLogic.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.PatientReportAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.CheckPatient;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.PatientReport;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者报道
 *
 */

public class PatientReportActivity extends BaseAppCompatActivity {

    @BindView(R.id.ptrl_patient_report)
    PullToRefreshListView ptrl_patient_report;

    /**
     * Review list; its visibility is swapped with the report list by the rb_check and rb_report
     * listeners.
     */
    @BindView(R.id.ptrl_patient_check)
    PullToRefreshListView ptrl_patient_check;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_empty2)
    TextView tv_empty2;

    @BindView(R.id.rb_check)
    RadioButton rb_check;
    @BindView(R.id.rb_report)
    RadioButton rb_report;


    /**
     * Backing list for adapter; it is cleared on a refresh and appended to on a later page.
     */
    private List<PatientReport> patientReportList = new ArrayList<>();
    /**
     * Backing list for adapterCheck; the row click handler indexes it directly, so it must stay in
     * step with what the adapter shows.
     */
    private List<CheckPatient> checkPatients=new ArrayList<>();
    private PatientReportAdapter adapter;
    private CommonAdapter<CheckPatient> adapterCheck;
    /**
     * Address of the next report page taken from the last successful response; empty means no
     * further page, so a pull-up then loads nothing.
     */
    private String nextUrl;
    /**
     * Image options for the review rows' avatars, built in processLogic before adapterCheck can
     * bind any row.
     */
    private DisplayImageOptions options;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_patient_report);
        setShownTitle(R.string.report_patient);
        setRightTextVisibility(false);
        umEventId = "02012";
    }

    @Override
    protected void findViews() {
        // Each empty view shows an icon above a message; the loaders later rewrite this text to
        // show failure or to restore the normal message.
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无报到患者"));
        tv_empty2.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无审核患者"));
        ptrl_patient_report.setEmptyView(tv_empty);
        ptrl_patient_check.setEmptyView(tv_empty2);
    }

    @Override
    protected void addListener() {
        rb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptrl_patient_report.setVisibility(View.GONE);
                ptrl_patient_check.setVisibility(View.VISIBLE);

                // The review list is fetched again on every tap of its tab, not just the first.
                getCheckList();

            }
        });
        rb_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ptrl_patient_report.setVisibility(View.VISIBLE);
               ptrl_patient_check.setVisibility(View.GONE);

                getDataFromServer(ConstantURLs.PATIENT_REPORT_LIST, true, true);

            }
        });

        ptrl_patient_report.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // These flags are static on LoadingLayout, so they are reset here before a fresh
                // first-page load.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.PATIENT_REPORT_LIST, false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                // With no next page the pull-up ends without a request; completion is posted
                // instead of called directly, so it runs after this listener has returned.
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrl_patient_report.onRefreshComplete();
                        }
                    }, 0);

                } else {
                    getDataFromServer(nextUrl, false, false);
                }
            }
        });

        ptrl_patient_check.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pulls on the review list load nothing; they only end the refresh indicator after
                // 1000 ms, and new data comes only from the tab tap or onResume.
                ptrl_patient_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrl_patient_check.onRefreshComplete();
                    }
                },1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                ptrl_patient_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrl_patient_check.onRefreshComplete();
                    }
                },1000);
            }
        });

        ptrl_patient_report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one so that the first data row (position 1) maps to element 0; rows
                // whose item is not a Patient do nothing when tapped.
                Object obj = adapter.getItem(position - 1);
                if (obj instanceof Patient) {
                    Intent intent = new Intent(mContext, PatientInfoNewActivity.class);
                    intent.putExtra("patient", (Patient) obj);
                    intent.putExtra("pageType", 1);
                    startActivity(intent);
                }
            }
        });

        ptrl_patient_check.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same one-row offset as the report list: position 1 opens checkPatients element
                // 0.
                CheckPatient c=checkPatients.get(position-1);
                Intent i=new Intent(mContext,PatientReportDetailActivity.class);
                i.putExtra("checkPatient",c);
                startActivity(i);
            }
        });
    }

    @Override
    protected void processLogic() {
        // Missing or failed avatar URLs fall back to the default head image; the rounded displayer
        // uses a corner radius of 200.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).showImageForEmptyUri(
                R.mipmap.ic_patient_head).showImageOnFail(R.mipmap.ic_patient_head)
                .showImageOnFail(R.mipmap.ic_patient_head).displayer(new RoundedBitmapDisplayer(200)).build();
        adapter = new PatientReportAdapter(this, patientReportList);
        adapterCheck=new CommonAdapter<CheckPatient>(mContext,checkPatients,R.layout.item_check_patient) {
            @Override
            public void convert(ViewHolder helper, CheckPatient item) {
                helper.setImageView(R.id.iv_head,item.getImgPath(),options);
                helper.setText(R.id.tv_name,item.getNmPatient());
                helper.setText(R.id.tv_time, DateTimeUtil.getDataByTimeMills(item.getDtmCrt(),"yyyy-MM-dd HH:mm"));
               //是否报到
                String fg_reg=item.getFgReg();
                // Only the exact value "0" shows tv_check and hides tv_refuse; any other value,
                // null included, shows tv_refuse instead.
                if ("0".equals(fg_reg)){
                    //未报道
                    helper.setVisibility(R.id.tv_refuse,false);
                    helper.setVisibility(R.id.tv_check,true);

                }else{
                    helper.setVisibility(R.id.tv_refuse,true);
                    helper.setVisibility(R.id.tv_check,false);
                }
            }
        };
        ptrl_patient_report.setAdapter(adapter);
        ptrl_patient_check.setAdapter(adapterCheck);

    }


    /**
     * 获取数据
     *
     * @param url       请求地址
     * @param isRefresh 是否是重新加载
     */
    private void getDataFromServer(String url, boolean isShowLoading, final boolean isRefresh) {
        // No parameters are sent, so paging depends on the URL alone: the fixed list address for
        // page one, and next_url after that.
        Map<String, String> map = new HashMap<>();
        // isShowLoading is true from the tab tap and onResume and false from pulls, since the pull
        // indicator already shows progress.
        new OkHttpUtil(this, url, map, isShowLoading, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                JSONObject success = result.optJSONObject("success");
                int status = result.optInt("status");
                // The list changes only when status is 1 and a success object is present;
                // otherwise it stays as it was, but the refresh still completes below.
                if (1 == status && null != success) {
                    Gson gson = GsonUtil.getGson();
                    // optString yields an empty string when next_url is absent, which marks the
                    // last page.
                    nextUrl = success.optString("next_url");
                    List<PatientReport> list = gson.fromJson(success.optJSONArray("data").toString(), new TypeToken<List<PatientReport>>() {
                    }.getType());
                    // A refresh replaces the list, while a page load appends to it; for example, a
                    // pull-up with 10 rows shown and 10 returned leaves 20.
                    if (isRefresh) {
                        patientReportList.clear();
                    }
                    patientReportList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Restores the normal empty message, in case an earlier failure replaced it.
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无报到患者"));
                }

                // The no-more state is set only after a page load that returned no next_url; a
                // refresh always clears it, even on the last page.
                LoadingLayout.isNoMore = StrUtils.isEmpty(nextUrl) && !isRefresh;
                ptrl_patient_report.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n获取数据失败，请重试"));
                ptrl_patient_report.onRefreshComplete();
            }
        }).post();
    }

    private void getCheckList() {
        Map<String, String> map = new HashMap<>();
        // This endpoint answers in a different shape, with header.errcode and data, and is sent
        // with getCloud instead of post.
        new OkHttpUtil(mContext,ConstantURLs.GET_CHECK_PATIENT,map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                // Completion is called first so the indicator stops even when parsing below
                // throws.
                ptrl_patient_check.onRefreshComplete();
                try {
                   // A missing header or errcode throws JSONException, which the catch below turns
                   // into the failure message.
                   int errCode=result.getJSONObject("header").getInt("errcode");
                   if (errCode==0){
                       //请求成功
                       tv_empty2.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无审核患者"));
                       String data=result.getString("data");
                       // An empty object means there are no entries to review. The list is
                       // cleared before returning.
                       if ("{}".equals(data)){
                           checkPatients.clear();
                           adapterCheck.notifyDataSetChanged();
                           return;
                       }
                       // data is parsed as a JSON array; a null result leaves the old entries in
                       // place, though the adapter is still notified.
                       List<CheckPatient> list=GsonUtil.getGson().
                               fromJson(data,new TypeToken<List<CheckPatient>>(){}.getType());
                       if (list!=null){
                           checkPatients.clear();
                           checkPatients.addAll(list);
                       }
                       adapterCheck.notifyDataSetChanged();
                   }else{
                       tv_empty2.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n页面获取失败\n点击页面重新获取"));
                   }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tv_empty2.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n页面获取失败\n点击页面重新获取"));

                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
                tv_empty2.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n页面获取失败\n点击页面重新获取"));
                ptrl_patient_check.onRefreshComplete();
            }
        }).getCloud();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whichever tab is selected when the screen returns, so the list reflects changes
        // made on the detail screens.
        if (rb_check.isChecked()){
            //审核列表
            getCheckList();
        }else{
            getDataFromServer(ConstantURLs.PATIENT_REPORT_LIST, true, true);
        }

    }
}
