/*
 * Shows a pull-to-refresh list of pending and handled requests, each giving a requester name,
 * hospital and group, and lets the user approve one in place or open another screen to reject it.
 * Every load goes through getDataFromServer, which posts the current page number and the signed-in
 * doctor's id and appends the rows it gets back. onResume, pull-down and a successful approval
 * each reset page to 1 and the LoadingLayout flags, then load with isFirst true, which clears the
 * list first. Pull-up keeps the current page and appends. The list passed to the adapter is
 * changed in place, and the adapter is then notified.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.DocTeamMatMsg;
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

public class DocTeamMsgMtaActivity extends BaseAppCompatActivity {


    @Override
    protected void findViews() {
    }

    @BindView(R.id.ptrlv_datas)
    PullToRefreshListView ptrlvDatas;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_doc_team_msg_mta);
        setShownTitle("团队消息");
        setRightTextVisibility(false);
        umEventId = "02013";
    }

    @Override
    protected void addListener() {
        ptrlvDatas.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starting over from the first page. isNoMore and isUp are static fields of the
                // library's LoadingLayout, so clearing them affects every view that reads them,
                // not only this list.
                page = 1;
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.DOC_MESS_CENTER, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passing false appends instead of clearing. page was already advanced by the last
                // load that returned rows.
                getDataFromServer(ConstantURLs.DOC_MESS_CENTER, false);
            }
        });
    }

    private CommonAdapter<DocTeamMatMsg.RowsBean> adapter;
    /**
     * The same list instance backs the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<DocTeamMatMsg.RowsBean> docTeamVerfies = new ArrayList<>();
    /**
     * The next page to request. For example, after page 1 returns rows it becomes 2, so the next
     * pull-up asks for page 2.
     */
    private int page = 1;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private String idDoctor;

    @Override
    protected void processLogic() {
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                .append("\n\n暂无团队消息"));
        ptrlvDatas.setEmptyView(tvEmpty);
        // Read once here. getDataFromServer sends it as idDocAudit.
        idDoctor = sharedPreferencesUtil.getValue("yltBasicsId", String.class);

        adapter = new CommonAdapter<DocTeamMatMsg.RowsBean>(mContext, docTeamVerfies, R.layout.item_doc_team_msg_mta) {
            @Override
            public void convert(ViewHolder holder, final DocTeamMatMsg.RowsBean rowsBean) {
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tvHospital = (TextView) holder.getView(R.id.tv_hospital);    //    xx医院
                TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                LinearLayout llAgreeReject = (LinearLayout) holder.getView(R.id.ll_agree_reject);
                TextView tvAgree = (TextView) holder.getView(R.id.tv_agree);  //  同意
                TextView tvReject = (TextView) holder.getView(R.id.tv_reject);  //  拒绝
                tvName.setText(rowsBean.getNmDocReq());
                tvHospital.setText(rowsBean.getNmHosReq());
                holder.setText(R.id.tv_add_hospital, rowsBean.getNmGroupReq());
                // Status "1" shows the agree and reject buttons, and "2" and "3" show a fixed
                // status text instead. Any other value, including null, leaves both views as they
                // were.
                if ("1".equals(rowsBean.getFgAdt())) {
                    tvStatus.setVisibility(View.GONE);
                    llAgreeReject.setVisibility(View.VISIBLE);
                } else if ("2".equals(rowsBean.getFgAdt())) {
                    tvStatus.setVisibility(View.VISIBLE);
                    llAgreeReject.setVisibility(View.GONE);
                    tvStatus.setText("已同意");
                } else if ("3".equals(rowsBean.getFgAdt())) {
                    tvStatus.setVisibility(View.VISIBLE);
                    llAgreeReject.setVisibility(View.GONE);
                    tvStatus.setText("已拒绝");
                }


                // Both listeners are set again on every convert call, so each click uses the
                // rowsBean of the row being shown.
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Approval happens directly from the list. submitDataToServer always sends
                        // appr as "1".
                        submitDataToServer(ConstantURLs.APPROVAL_DOC_MESS, rowsBean.getIdDoctorReq());
                    }
                });
                tvReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rejection is left to another screen. When the user comes back, onResume
                        // runs and reloads the list from page 1.
                        startActivity(new Intent(mContext, GroupRejectApplyActivity.class)
                                .putExtra("idDoctorReq", rowsBean.getIdDoctorReq()));
                    }
                });
            }
        };
        ptrlvDatas.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs when the screen is first shown and again each time it returns to the
        // foreground, so the list is always reloaded from page 1.
        page = 1;
        LoadingLayout.isNoMore = false;
        LoadingLayout.isUp = false;
        getDataFromServer(ConstantURLs.DOC_MESS_CENTER, true);
    }

    private void submitDataToServer(String url, String idDoctorReq) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null id into the text "null" rather than leaving it null.
        map.put("idDoctorReq", String.valueOf(idDoctorReq));
        map.put("appr", "1");
        new OkHttpUtil(mContext, url, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                String data = json.optString("data");
                // The list is reloaded only when the response carries non-empty data. Otherwise
                // nothing happens and no message is shown.
                if (!StrUtils.isEmpty(data)) {
                    page = 1;
                    LoadingLayout.isNoMore = false;
                    LoadingLayout.isUp = false;
                    getDataFromServer(ConstantURLs.DOC_MESS_CENTER, true);
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    private void getDataFromServer(String url, final boolean isFirst) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", page + "");
        map.put("idDocAudit", idDoctor);
        new OkHttpUtil(mContext, url, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                String data = json.optString("data");
                // When data is empty, the list is neither cleared nor notified, so a refresh keeps
                // the old rows. onRefreshComplete is still called below.
                if (!StrUtils.isEmpty(data)) {
                    Gson gson = GsonUtil.getGson();
                    if (isFirst)
                        docTeamVerfies.clear();
                    DocTeamMatMsg bean = gson.fromJson(json.optString("data"), DocTeamMatMsg.class);
                    if (bean != null) {
                        List<DocTeamMatMsg.RowsBean> rows = bean.getRows();
                        // page advances only when rows came back. Repeated pull-ups past the end
                        // therefore keep asking for the same page.
                        if (rows != null && rows.size() > 0) {
                            page++;
                            docTeamVerfies.addAll(rows);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // The refresh indicator is stopped on success and on failure alike. A failed load
                // shows no message.
                ptrlvDatas.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                ptrlvDatas.onRefreshComplete();
            }
        }).postCloud();
    }

}
