/*
 * Shows one pull-to-refresh list of referral records, and the integer "state" argument (0 or 1)
 * picks the request URL. A load clears the list, then posts the stored "yltBasicsId" value as
 * "idDocRec". On a success header it appends the parsed rows to the same list the
 * RollReferralAdapter wraps. The load runs on first display, on pull-down and when a
 * ReferralStateEvent arrives; failures change only the empty view's text. Tapping a row opens
 * ReferralDetailsActivity with that row.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.RollReferralAdapter;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.referral.RollAllListVo;
import com.fentedex.doctor.zlg.bean.input.referral.RollListVo;
import com.fentedex.doctor.zlg.bean.input.referral.event.ReferralStateEvent;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.ReferralDetailsActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RollFragment extends BaseFragment{

    private PullToRefreshListView ptrl_roll;
    private RollReferralAdapter adapter;
    /**
     * Shared with the adapter: taskListData changes it in place and then notifies, so it must not
     * be swapped for a new list object.
     */
    private List<RollListVo> listVos=new ArrayList<>();
    private int state;//0 转入，1 转出

    private TextView tv_empty;
    protected SharedPreferencesUtil sharedPreferencesUtil;

    @Override
    public int getContentView() {
        // Takes state from the arguments set by the hosting activity; with no arguments it stays
        // 0. Both the adapter and the URL choice in taskListData use it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            state=arguments.getInt("state");
        }
        return R.layout.fragment_roll_in_out;
    }

    @Override
    public void findViews() {
       ptrl_roll= (PullToRefreshListView) findViewById(R.id.ptrl_roll);
        tv_empty= (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
        .append("\n\n暂无转诊记录"));
        // The empty view appears whenever the adapter is empty, including during a load, because
        // taskListData clears the list first.
        ptrl_roll.setEmptyView(tv_empty);
        // Only pull-down refresh is enabled, which is why onPullUpToRefresh does nothing.
        ptrl_roll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter=new RollReferralAdapter(getContext(),listVos,state);
        ptrl_roll.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        ptrl_roll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                taskListData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        ptrl_roll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent= new Intent(getContext(),ReferralDetailsActivity.class);
                // Positions from the pull-to-refresh list run one ahead of the adapter because of
                // a leading row, so position 1 maps to adapter item 0.
                intent.putExtra("item", (Serializable) adapter.getItem(position-1));
                startActivity(intent);
            }
        });
    }

    @Override
    public void processLogic() {

        // Created before the first load because taskListData reads the stored id through it.
        sharedPreferencesUtil = new SharedPreferencesUtil(mContext);
       taskListData();
    }

    /**
     * Clears the list and notifies before the request so stale rows disappear at once. State 0
     * uses the IN list URL and 1 the OUT list URL; any other value shows an error toast and sends
     * no request.
     */
    private void taskListData() {
        listVos.clear();
        adapter.notifyDataSetChanged();
        String requestUrl = null;
        Map<String, String> params = new HashMap<>();
        if(state==0){//转诊列表
            requestUrl=ConstantURLs.TWO_WAY_REFERRAL_IN_LIST;
        }else if(state==1){
            requestUrl=ConstantURLs.TWO_WAY_REFERRAL_OUT_LIST;
        }
        params.put("idDocRec", sharedPreferencesUtil.getValue("yltBasicsId", String.class));

        if (requestUrl == null) {
            DisplayUtil.showToast("错误");
            return;
        }
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, requestUrl, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                // Ends the refresh spinner first so it stops whatever the response contains.
                ptrl_roll.onRefreshComplete();
                try {
                    JSONObject header = result.getJSONObject("header");
                    int errcode = header.getInt("errcode");
                    if (errcode == 0) {
                        String data = result.getString("data");
                        // A data value of "{}" means no records, so the list stays empty and the
                        // empty view remains.
                        if ("{}".equals(data)) {
                            //空数据
                            return;
                        }
                        RollAllListVo listAll = GsonUtil.getGson().fromJson(data, RollAllListVo.class);
                       // Rows are appended only when present; null or empty rows leave the cleared
                       // list as it is.
                       if(listAll.rows!=null && !listAll.rows.isEmpty()){
                           listVos.addAll(listAll.rows);
                           adapter.notifyDataSetChanged();
                       }
                    }else{
                        // A non-zero errcode swaps the empty view's text to the failure message
                        // and leaves the list empty.
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                                .append("\n\n页面获取失败\n点击页面重新获取"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is handled like a failed request: the failure text is shown
                    // and the list stays empty.
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                            .append("\n\n页面获取失败\n点击页面重新获取"));
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                ptrl_roll.onRefreshComplete();
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                        .append("\n\n页面获取失败\n点击页面重新获取"));
            }
        });
        okHttpUtil.postCloud();
    }

    // Called when a ReferralStateEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReferralStateEvent event) {
        // Runs on the main thread because taskListData touches the adapter and views; each event
        // triggers a full clear-and-reload.
        taskListData();
    }
}
