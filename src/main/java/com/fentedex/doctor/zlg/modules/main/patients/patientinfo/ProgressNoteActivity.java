/*
 * Lists a patient's disease-course records in a pull-to-refresh list with paging, and lets the
 * doctor add or delete records. processLogic reads the patient from the intent, sets up the
 * adapter and loads the first page. Pull-down reloads the first page and replaces the list, while
 * pull-up follows the server-supplied next_url and appends. The static LoadingLayout flags isUp
 * and isNoMore are set before each load and drive the footer. After a record is added or edited in
 * another screen, onActivityResult reloads from page one. Deletion goes from the adapter's
 * callback through a confirmation dialog to a server request.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.PatientDiseaseCourseListAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DiseaseCourse;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ProgressNoteActivity extends BaseAppCompatActivity {

    /**
     * Request codes, matched in onActivityResult to decide when to reload the list.
     */
    private static final int DISEASE_COURSE_ADD = 33334;
    public static final int DISEASE_COURSE_EDIT = 44414;

    @BindView(R.id.ptrlv_datas)
    PullToRefreshListView ptrlv_datas;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_add_disease_course)
    TextView tvAddDiseaseCourse;

    private PatientDiseaseCourseListAdapter adapter;
    private Patient patient;
    private String user2id;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is notified
     * afterwards.
     */
    private List<DiseaseCourse> diseaseCourseList = new ArrayList<>();

    /**
     * Holds the address of the next page from the last successful response; an empty value means
     * there is no further page.
     */
    private String next_url;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_progress_note);
        setRightTextVisibility(false);
        setShownTitle("病程记录");
    }

    @Override
    protected void addListener() {
        tvAddDiseaseCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_14002");
                // Passes only the patient's uuid; the result comes back in onActivityResult under
                // DISEASE_COURSE_ADD.
                startActivityForResult(new Intent(mContext, DiseaseCourseAddActivity.class).putExtra("uuid", patient
                        .getUuid()), DISEASE_COURSE_ADD);
            }
        });

        ptrlv_datas.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets the shared footer flags before reloading page one, so a "no more" state
                // left from an earlier pull-up does not carry over.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDiseaseCourseListFromServer(ConstantURLs.DISEASE_COURSE_LIST, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                // No next page: the list still has to leave its refreshing state, so completion is
                // posted to the message queue instead of being called inside the refresh callback.
                if (StrUtils.isEmpty(next_url)) {
                    LoadingLayout.isNoMore = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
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
    protected void findViews() {
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_14001");
        patient = (Patient) getIntent().getSerializableExtra("patient");
        // Concatenating with "" turns the id into the String used as the request parameter, for
        // example 42 becomes "42".
        user2id = patient.getUser2id() + "";

        tv_empty.setText(SpanUtil.getImageSpanBuilder(this, R.mipmap.ic_no_disease_course).append("\n\n暂无病程"));
        // The empty view is shown by the list whenever the adapter has no rows.
        ptrlv_datas.setEmptyView(tv_empty);

        adapter = new PatientDiseaseCourseListAdapter(this, diseaseCourseList, patient);
        // The activity receives the adapter's operation callbacks, which lead to
        // onBaseOperationListener for deletion.
        adapter.setOnBaseOperationListener(this);
        ptrlv_datas.setAdapter(adapter);

        getDiseaseCourseListFromServer(ConstantURLs.DISEASE_COURSE_LIST, true);
    }

    /**
     * isFirstPage decides whether the stored records are replaced or the new page is appended; url
     * is either the list address or a stored next_url.
     */
    private void getDiseaseCourseListFromServer(String url, final boolean isFirstPage) {
        Map<String, String> params = new HashMap<>();
        params.put("user2id", user2id);
        new OkHttpUtil(this, url, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                int status = response.optInt("status");
                if (1 == status) {
                    Gson gson = GsonUtil.getGson();
                    JSONObject success = response.optJSONObject("success");
                    // A missing or empty success object leaves the list and next_url untouched.
                    if (null != success && 0 != success.length()) {
                        // optString yields "" when next_url is absent, which later reads as the
                        // last page.
                        next_url = success.optString("next_url");
                        List<DiseaseCourse> mList = gson.fromJson(success.optString("data"), new TypeToken<List<DiseaseCourse>>() {
                        }.getType());
                        if (isFirstPage) {
                            // Cleared only after a successful response, so a failed reload keeps
                            // the old rows on screen.
                            diseaseCourseList.clear();
                        }
                        diseaseCourseList.addAll(mList);
                    }
                    // Runs for every status-1 response, even when no data came back.
                    adapter.notifyDataSetChanged();
                }
                // isNoMore is true only for a later page with no next_url. Example: page 2 returns
                // next_url "" and isNoMore becomes true. Page 1 returns "" and isNoMore stays
                // false.
                LoadingLayout.isNoMore = !StrUtils.isEmpty(next_url) || isFirstPage ? false : true;
                ptrlv_datas.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String message) {
                // Ends the refresh animation on failure too, otherwise the list would stay in its
                // loading state.
                ptrlv_datas.onRefreshComplete();
                DisplayUtil.showToast("网络异常");
            }
        }).post();
    }

    private void post4DeleteDiseaseCourse(final DiseaseCourse diseaseCourse) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(diseaseCourse.getId()));

        new OkHttpUtil(this, ConstantURLs.DELETE_PATIENT_COURSE, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                int status = response.optInt("status");
                if (status == 1) {
                    // Removes the record locally only after the server reports status 1, so the
                    // list and the server stay in step.
                    diseaseCourseList.remove(diseaseCourse);
                    adapter.notifyDataSetChanged();
                } else {
                    DisplayUtil.showToast("删除失败");
                }
            }

            @Override
            public void onLoadFailure(String message) {
                DisplayUtil.showToast("网络异常");
            }
        }).post();
    }

    @Override
    public void onBaseOperationListener(Object... param) {
        // Expects the adapter to pass the record as the first argument; the cancel button does
        // nothing.
        final DiseaseCourse diseaseCourse = (DiseaseCourse) param[0];
        DisplayUtil.showIOSAlertDialog(this, null, "确定删除该病程？", "确定", "取消", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                post4DeleteDiseaseCourse(diseaseCourse);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads page one whenever either screen returns data, without checking resultCode.
        if (null != data && (requestCode == DISEASE_COURSE_ADD || requestCode == DISEASE_COURSE_EDIT)) {
            getDiseaseCourseListFromServer(ConstantURLs.DISEASE_COURSE_LIST, true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
