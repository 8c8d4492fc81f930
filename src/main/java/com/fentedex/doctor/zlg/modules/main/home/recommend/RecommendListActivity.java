/*
 * Shows a pull-to-refresh list of recommended items loaded from the server, ten per page. onResume
 * and pull-down both load page one and replace the list contents. Pull-up asks for the next page,
 * and that page number advances only after a page arrives with rows. pageNumber and data are
 * shared between the refresh listeners and the network callback. Each row offers a QR popup and a
 * share popup, and tapping a row opens RecommendDetalis with the row as the Parcelable extra
 * "item".
 */
package com.fentedex.doctor.zlg.modules.main.home.recommend;

import android.content.Intent;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.RecommendList;
import com.fentedex.doctor.zlg.ui.popupwindow.RecommendQrPopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.ShareData;
import com.fentedex.doctor.zlg.ui.popupwindow.ShareWayPopupWindow;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desciption 爱心推荐列表
 */

public class RecommendListActivity extends BaseAppCompatActivity {

    /**
     * Backing list given to the adapter. It is changed only in the network callback and followed
     * by notifyDataSetChanged.
     */
    private List<RecommendList.RowsBean> data = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It moves to page + 1 only when a response for page
     * brings rows.
     */
    private int pageNumber = 1;
    private CommonAdapter<RecommendList.RowsBean> adapter;
    private PullToRefreshListView ptrl_roll;
    private TextView tv_empty;
    private DisplayImageOptions options;
    private RecommendQrPopupWindow qrPopupWindow;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recommend_list);
        setRightTextVisibility(false);
        setShownTitle("爱心推荐");
    }

    @Override
    public void findViews() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.mipmap.ic_default_img)
                .showImageForEmptyUri(R.mipmap.ic_default_img)
                .showImageOnLoading(R.mipmap.ic_default_img)
                .build();

        ptrl_roll = (PullToRefreshListView) findViewById(R.id.ptrl_roll);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                .append("\n\n暂无爱心推荐"));
        // The empty view shows automatically when the adapter has no rows, including after a
        // page-one load that returns nothing.
        ptrl_roll.setEmptyView(tv_empty);
        // BOTH enables pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh below.
        ptrl_roll.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CommonAdapter<RecommendList.RowsBean>(mContext, data, R.layout.item_recommend) {
            @Override
            public void convert(ViewHolder holder, final RecommendList.RowsBean rowsBean) {
                holder.setImageView(R.id.iv_img, rowsBean.getGoodIconUrl(), options);
                holder.setText(R.id.tv_title, rowsBean.getNmSku());
                holder.setText(R.id.tv_price, rowsBean.getPrice());
                holder.setOnClickListener(R.id.iv_qr_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The QR popup is created on the first tap and then reused, with each tap
                        // passing its own row.
                        if (null == qrPopupWindow)
                            qrPopupWindow = new RecommendQrPopupWindow(mContext);
                        qrPopupWindow.showAtLocation(ll_root_base, Gravity.CENTER, 0, 0, rowsBean);
                    }
                });
                holder.setOnClickListener(R.id.iv_recommend, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /*友盟统计分享次数*/
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_90002");
                        RecommendList.RowsBean.ObjBean objBean = rowsBean.getObj();
                        String title = objBean.getLab1();
                        String s = objBean.getUrl();
                        String description = objBean.getLab2();
                        String imageUrl = rowsBean.getGoodIconUrl();
                        ShareData shareData = new ShareData(
                                s,
                                title,
                                description,
                                imageUrl,
                                description
                        );
                        ShareWayPopupWindow.getInstance(mContext).setSMSWayVisibility(View.INVISIBLE);
                        ShareWayPopupWindow.show(mContext,ll_root_base,shareData);
                    }
                });
            }
        };
        ptrl_roll.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        ptrl_roll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                taskListData(pageNumber);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests pageNumber again. If the last page came back empty the number has not
                // advanced, so the same page is tried again.
                taskListData(pageNumber);
            }
        });
        ptrl_roll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, RecommendDetalis.class);
                // The refresh list's header takes position 0, so tapped position i maps to adapter
                // item i - 1. For example, the first row arrives as i = 1 and maps to index 0.
                intent.putExtra("item", (Parcelable) adapter.getItem(i - 1));
                startActivity(intent);
            }
        });
    }

    @Override
    public void processLogic() {
        /*友盟统计进入爱心推荐次数*/
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_90001");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page one each time the screen comes back to the front, including after
        // returning from the detail screen.
        pageNumber = 1;
        taskListData(pageNumber);
    }

    private void taskListData(final int page) {
        String url = ConstantURLs.GET_RECOMMEND_LIST;
        Map<String, Object> params = new HashMap<>();
        // Each request asks for ten rows from the given page.
        params.put("pageNumber", page);
        params.put("pageSize", 10);
        new OkHttpUtil(mContext, url, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    int errcode = response.getJSONObject("header").getInt("errcode");
                    // A non-zero errcode or an empty "{}" data object leaves the list unchanged.
                    // The early return still runs the finally block, so the refresh spinner stops.
                    if (errcode != 0)
                        return;
                    String lastData = response.getString("data");
                    if ("{}".equals(lastData))
                        return;

                    Gson gson = GsonUtil.getGson();
                    RecommendList recommendList = gson.fromJson(lastData, RecommendList.class);
                    // Page one clears the old rows first, so a refresh replaces the list instead
                    // of appending to it.
                    if (page == 1)
                        data.clear();
                    if (recommendList.getRows() != null && !recommendList.getRows().isEmpty()) {
                        // Uses the page requested rather than incrementing the field. For example,
                        // page 1 with 10 rows sets pageNumber to 2, and a later empty page 2
                        // leaves it at 2.
                        pageNumber = page + 1;
                        data.addAll(recommendList.getRows());
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block ends the refresh animation on success, early return or
                    // JSON error alike; onLoadFailure does the same for failed requests.
                    ptrl_roll.onRefreshComplete();
                }
            }

            @Override
            public void onLoadFailure(String errmsg) {
                ptrl_roll.onRefreshComplete();
            }
        }).postCloud();

    }
}
