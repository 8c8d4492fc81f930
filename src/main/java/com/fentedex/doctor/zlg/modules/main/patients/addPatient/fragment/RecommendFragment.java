/*
 * Shows a paged, searchable list of recommended patients fetched from the server, and lets the
 * doctor add one of them as their patient. findViews binds the list view to an adapter backed by
 * the shared list field, addListener wires search, pull-to-refresh and the adapter's add and
 * expand callbacks, and processLogic loads the first page. taskData posts the page number, page
 * size and keyword, clears the list when the page is 1, appends the returned rows and advances the
 * page counter. Confirming an add runs taskAdd, which removes the row; filtrateFromServer then
 * fetches that patient's details and opens the patient info screen.
 */
package com.fentedex.doctor.zlg.modules.main.patients.addPatient.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.RecommendAdapter2;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.PatientManagerInfo;
import com.fentedex.doctor.zlg.bean.input.SmartRecommendVo;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends BaseFragment {
    private EditText et_search;
    private PullToRefreshListView ptrl_list;
    private TextView tv_empty;
    private TextView tv_dayPat;

    /**
     * Next page to request. It is reset to 1 before a new search or a pull-down, and it is
     * incremented only after a successful load that returned rows.
     */
    private int page = 1;
    /**
     * Keyword of the latest request, reused by pull-up so that further pages keep the same filter.
     */
    private String keyWord = "";

    /**
     * Backing list shared with the adapter. It is cleared and appended in place, so the adapter
     * must be notified after each change.
     */
    private List<SmartRecommendVo> list;
    private RecommendAdapter2 adapter;

    @Override
    public int getContentView() {
        return R.layout.fragment_recommend2;
    }

    @Override
    public void findViews() {
        et_search = (EditText) findViewById(R.id.et_search);
        ptrl_list = (PullToRefreshListView) findViewById(R.id.ptrl_list);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_dayPat = (TextView) findViewById(R.id.tv_dayPat);

        // Empty view text is an icon image followed by a no-recommendations message.
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无智能推荐"));

        ptrl_list.setEmptyView(tv_empty);
        // Only pull-down is enabled until a load shows that more pages may exist.
        ptrl_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        list = new ArrayList<>();
        adapter = new RecommendAdapter2(getContext(), list);

        ptrl_list.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before searching so that the results are not
                    // covered.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    // A search starts again at page 1, so its response replaces the list rather
                    // than being appended to it.
                    page = 1;

                    taskData(et_search.getText().toString().trim());

                    return true;
                }
                return false;
            }
        });

        adapter.setAddListener(new RecommendAdapter2.AddListener() {
            @Override
            public void onListener(final SmartRecommendVo recommendVo) {
                // Asks for confirmation first, and taskAdd runs only when the confirm button is
                // pressed.
                DisplayUtil.showIOSAlertDialog(mContext, "", "添加" + recommendVo.nmPatient + "为您的患者", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        taskAdd(recommendVo);

                        di.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.dismiss();
                    }
                });
            }

            @Override
            public void onExplain(SmartRecommendVo vo) {
                // Toggles the expanded flag on the item itself; notifying the adapter redraws the
                // row in its new state.
                vo.isExplain = !vo.isExplain;
                adapter.notifyDataSetChanged();
            }
        });

        ptrl_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down clears the search box and reloads the first page without a filter.
                et_search.setText("");

                page = 1;

                taskData("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the page counter, which already points one past the last loaded
                // page.
                taskData(keyWord);
            }
        });
    }

    @Override
    public void processLogic() {
        taskData("");
    }

    private void taskData(String keyWord) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", "" + page);
        params.put("pageSize", "20");
        params.put("keyWord", keyWord);

        // Stored here so that a later pull-up requests the next page with the same keyword.
        this.keyWord = keyWord;

        new OkHttpUtil(getContext(), ConstantURLs.QUERY_SMART_RECOMMEND, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) throws JSONException {
                // Stops the refresh indicator before the response is processed, whatever the
                // outcome.
                ptrl_list.onRefreshComplete();

                // The list is cleared only for page 1, so later pages are appended to what is
                // already shown.
                if (1 == page) {
                    list.clear();
                }

                // An errcode of 0 in the header means success. For any other code the rows are
                // ignored, and only the page-1 clear above takes effect.
                if (0 == response.getJSONObject("header").getInt("errcode")) {
                    String rowsString = response.getJSONObject("data").getString("rows");
                    tv_dayPat.setText("最近" + response.getJSONObject("data").getString("day") + "天测血压且未报到医生的患者");

                    // An empty rows array returns before the page counter is incremented, so a
                    // retry asks for the same page again.
                    if ("[]".equals(rowsString)) {
                        ptrl_list.setMode(PullToRefreshBase.Mode.BOTH);
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无智能推荐\n"));
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    Type listType = new TypeToken<ArrayList<SmartRecommendVo>>() {
                    }.getType();
                    List<SmartRecommendVo> list2 = GsonUtil.getGson().fromJson(response.getJSONObject("data").getString("rows"), listType);

                    if ((null == list2 || list2.isEmpty()) && page == 1) {
                        ptrl_list.setMode(PullToRefreshBase.Mode.BOTH);
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无智能推荐\n"));
                        adapter.notifyDataSetChanged();

                        return;
                    }

                    // Fewer than 5 rows, for example 3, is treated as the last page and pull-up is
                    // turned off; 5 or more, for example 20, keeps pull-up enabled.
                    if (list2.size() < 5) {
                        ptrl_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        ptrl_list.setMode(PullToRefreshBase.Mode.BOTH);
                    }

                    list.addAll(list2);
                    adapter.notifyDataSetChanged();

                    // Advanced only after rows were appended, so the next pull-up requests the
                    // following page.
                    page++;
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadFailure(String errStr) {
                ptrl_list.onRefreshComplete();

                // A failure on the first page empties the list so that the empty view shows; on
                // later pages the rows already loaded are kept.
                if (1 == page) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }

                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无智能推荐\n"));
            }
        }).postCloud();
    }

    private void taskAdd(final SmartRecommendVo recommendVo) {
        // The patient account id is appended to the URL and sent as a GET request with no
        // parameters.
        String url = ConstantURLs.REPORTDOC_SAVE + recommendVo.idPatientAccount;
        new OkHttpUtil(mContext, url, new HashMap<String, String>(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) throws JSONException {
                // Removes the same object that was passed in, so the row disappears without
                // reloading the list.
                list.remove(recommendVo);
                adapter.notifyDataSetChanged();

                DisplayUtil.showToast("添加成功，您可以对该患者进行管理了");

                // Any exception while opening the patient is only logged, so the success toast
                // still stands.
                try {
                    filtrateFromServer(recommendVo.idPatientAccount);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }

            }

            @Override
            public void onLoadFailure(String errStr) {
                DisplayUtil.showToast("添加失败");
            }
        }).getCloud();
    }

    /**
     * Looks up the group-list entry for the given patient id and opens the patient info screen
     * with the first user it returns.
     */
    private void filtrateFromServer(String patientId) {
        Map<String, String> params = new HashMap<>();
        params.put("user", "true");
        params.put("newVersionYLT", "true");
        params.put("yltBaseId", patientId);

        new OkHttpUtil(mContext, ConstantURLs.PATIENT_GROUP_LIST, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    PatientManagerInfo managerInfo = GsonUtil.getGson().fromJson(response.optString("success"), PatientManagerInfo.class);

                    HomeInfo info = (HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo");
                    // True only when the cached HomeInfo has doctor info whose ill-group type
                    // equals "1"; a null cache or null doctor info gives false.
                    boolean isMbReport = (info != null && info.getDoctorInfo() != null && TextUtils.equals("1", info.getDoctorInfo().getCdIllGroupType()));
                    // The first user in the response is passed as the "patient" extra. Any failure
                    // here, such as an empty user list or a missing field, is caught below and
                    // logged.
                    Intent[] intents = new Intent[]{new Intent(mContext, PatientInfoNewActivity.class).putExtra("isMbReport", isMbReport).putExtra("patient", (Serializable) managerInfo.getUsers().get(0))};
                    mActivity.startActivities(intents);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }

            @Override
            public void onLoadFailure(String errStr) {
                // Shows the server's error text directly as a toast.
                DisplayUtil.showToast(errStr);
            }
        }).post();
    }
}
