/*
 * Shows the patient's disease course records in a paged pull-to-refresh list so the user can pick
 * images from them, then hands the picks back to the caller. processLogic reads the patient id and
 * any earlier selection from the intent, builds the adapter and loads the first page. Pull-down
 * reloads from the first page, and pull-up follows next_url. Every load fills diseaseCourseList,
 * which the adapter shares. The finish button returns the adapter's selected paths under result
 * code 101.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.SelectDiseaseImgAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DiseaseCourse;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述：选择病程图片时所用的病程列表界面（getIntent().getStringArrayListExtra("selectDiseaseImg")）
 */

public class SelectDiseaseImgActivity extends BaseAppCompatActivity {
    @BindView(R.id.ptrlv_datas)
    PullToRefreshListView ptrlv_datas;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.btu_finish)
    Button btu_finish;

    private String next_url;//如果为空，则表示后面没有更多数据
    private List<DiseaseCourse> diseaseCourseList = new ArrayList<>();//病程数据列表
    private SelectDiseaseImgAdapter adapter;
    private String user2id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_disease_img);
        setRightTextVisibility(false);
        setShownTitle("病程记录");
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        btu_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller reads result code 101 and the "selectDiseaseImg" extra, and the list
                // comes straight from the adapter's current selection.
                setResult(101, new Intent().putStringArrayListExtra("selectDiseaseImg", adapter.getSelectImg()));
                finish();
            }
        });
        ptrlv_datas.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The LoadingLayout flags are static, so every list using that class shares them;
                // they are reset here before a fresh first-page load.
                LoadingLayout.isNoMore = false;//重置是否没有更多
                LoadingLayout.isUp = false;
                getDiseaseCourseListFromServer(ConstantURLs.DISEASE_COURSE_LIST, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(next_url)) {
                    LoadingLayout.isNoMore = true;

                    // When there is no next page, no request is made, so nothing else would end
                    // the refresh. Posting, even with zero delay, runs onRefreshComplete after
                    // this listener returns and lets the control leave its refreshing state.
                    new Handler().postDelayed(new Runnable() {//调用下拉刷新控件的onRefreshComplete方法，主要用于重置控件状态
                        public void run() {
                            ptrlv_datas.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    getDiseaseCourseListFromServer(next_url, false);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        user2id = getIntent().getStringExtra("user2id");
        ArrayList<String> selectImg = getIntent().getStringArrayListExtra("selectDiseaseImg");

        //实例化空白提示控件
        tv_empty.setText(SpanUtil.getImageSpanBuilder(this, R.mipmap.ic_no_disease_course).append("\n\n暂无病程"));
        ptrlv_datas.setEmptyView(tv_empty);

        adapter = new SelectDiseaseImgAdapter(mContext, diseaseCourseList);
        // The caller's earlier selection is given to the adapter before the first load, so it
        // carries over into this session.
        if(selectImg != null) adapter.setSelectImg(selectImg);
        ptrlv_datas.setAdapter(adapter);
        getDiseaseCourseListFromServer(ConstantURLs.DISEASE_COURSE_LIST, true);
    }


    /**
     * 从网络加载病程数据列表
     *
     * @param url
     * @param isFirstPage
     */
    private void getDiseaseCourseListFromServer(String url, final boolean isFirstPage) {
        Map<String, String> map = new HashMap<>();
        map.put("user2id", user2id);
        new OkHttpUtil(this, url, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                int status = json.optInt("status");
                if (status == 1) {
                    Gson gson = GsonUtil.getGson();
                    JSONObject success = json.optJSONObject("success");
                    if (success != null && success.length() != 0) {
                        // next_url is only updated when the success object is non-empty; otherwise
                        // it keeps the value from the previous page.
                        next_url = success.optString("next_url");
                        List<DiseaseCourse> diseaseCourses = gson.fromJson(success.optString("data"), new TypeToken<List<DiseaseCourse>>() {
                        }.getType());
                        // A first-page load replaces the list, while later pages append to it,
                        // e.g. 10 rows plus a second page of 10 gives 20.
                        if (isFirstPage) diseaseCourseList.clear();
                        diseaseCourseList.addAll(diseaseCourses);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Trace: a first page with an empty next_url gives false, so a single short page
                // never shows the no-more footer; a pull-up page with an empty next_url gives
                // true.
                LoadingLayout.isNoMore = StrUtils.isEmpty(next_url) && !isFirstPage;//控制是否提示加载更多
                ptrlv_datas.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String msg) {
                // On failure the list is left as it was, and only the refresh state is ended.
                ptrlv_datas.onRefreshComplete();
                DisplayUtil.showToast("网络异常");
            }
        }).post();
    }


}
