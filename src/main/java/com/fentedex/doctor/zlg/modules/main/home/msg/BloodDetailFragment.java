/*
 * Lists the red-light or yellow-light patients for one page of BloodDetailActivity. processLogic
 * reads the arguments set by the activity, attaches the adapter and empty view, then loads the
 * data, and a pull-down reloads it. getDataFromServer posts the light flag, the numeric type and a
 * shortened end date. It replaces bloodDetails with the returned resultArray and writes the count
 * into the matching tab label of the host activity.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.BloodDetailAdapter;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.BloodDetail;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BloodDetailFragment extends BaseFragment {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ptrl_blood_detail)
    PullToRefreshListView ptrlBloodDetail;

    private List<BloodDetail> bloodDetails = new ArrayList<>();
    private BloodDetailAdapter adapter;
    /**
     * Numeric page_type from the activity, sent as the "type" request parameter.
     */
    private int type = 0;
    private String pageType;
    private String noticeTime;
    /**
     * An empty value means there is no further page; pull-up then only ends the refresh and sets
     * the no-more flag.
     */
    private String nextUrl = "";

    @Override
    public void findViews() {

    }

    @Override
    public void addListener() {
        ptrlBloodDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // isNoMore and isUp are static flags on LoadingLayout, shared by every
                // pull-to-refresh list; a pull-down resets both before reloading.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    // The refresh is ended through a zero-delay post, so it runs after this
                    // callback returns rather than inside it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrlBloodDetail.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    getDataFromServer(true);
                }
            }
        });
    }

    @Override
    public void processLogic() {
        Bundle args = getArguments();
        // Arguments must have been set before this runs; BloodDetailActivity supplies "type",
        // "page_type" and "endDate".
        type = args.getInt("type");
        pageType = args.getString("page_type");
        noticeTime = args.getString("endDate");
        adapter = new BloodDetailAdapter(mContext, bloodDetails, pageType);
        ptrlBloodDetail.setAdapter(adapter);
        if ("redLight".equals(pageType)) {
            tvEmpty.setText("暂无红码患者");
        } else if ("yellowLight".equals(pageType)) {
            tvEmpty.setText("暂无黄码患者");
        }
        // The empty view replaces the list whenever the adapter has no rows.
        ptrlBloodDetail.setEmptyView(tvEmpty);
        getDataFromServer(true);
    }

    @Override
    public int getContentView() {
        return R.layout.frag_blood_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getDataFromServer(final boolean isFirst) {
        Map<String, String> param = new HashMap<>();
        if ("redLight".equals(pageType)) {
            param.put("lightFlag", "redLight");
        } else if ("yellowLight".equals(pageType)) {
            param.put("lightFlag", "yellowLight");
        }
        param.put("type", String.valueOf(type));
        // Sends only the text before the last space of endDate; for example "A B C" becomes "A B".
        // The value needs at least one space.
        param.put("endDate", noticeTime.substring(0, noticeTime.lastIndexOf(" ")));
        new OkHttpUtil(mContext, ConstantURLs.MESSAGE_BLOOD_DETAIL, param, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                if (1 == data.optInt("status")) {
                    List<BloodDetail> list = GsonUtil.getGson().fromJson(data.optJSONObject("success").optString("resultArray"),
                            new TypeToken<List<BloodDetail>>() {
                            }.getType());
                    // isFirst clears the old rows, so a reload replaces the list rather than
                    // appending to it.
                    if (isFirst) {
                        bloodDetails.clear();
                    }
                    // The label shows the size of this response; for example, 5 returned rows give
                    // "红灯（5）".
                    if ("redLight".equals(pageType)) {
                        ((BloodDetailActivity) mContext).tvRed.setText("红灯（" + list.size() + "）");
                    } else if ("yellowLight".equals(pageType)) {
                        ((BloodDetailActivity) mContext).tvYellow.setText("黄灯（" + list.size() + "）");
                    }
                    bloodDetails.addAll(list);
                    adapter.notifyDataSetChanged();
                    ptrlBloodDetail.onRefreshComplete();
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                // The bound list is checked for null before completing, since the request can
                // finish after the view has been released.
                if (null != ptrlBloodDetail) {
                    ptrlBloodDetail.onRefreshComplete();
                }
            }
        }).post();
    }
}
