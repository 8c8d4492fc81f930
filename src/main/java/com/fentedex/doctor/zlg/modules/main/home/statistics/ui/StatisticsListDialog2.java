/*
 * Shows a bottom-anchored dialog listing either hospitals or doctors that belong to one group
 * code, with a region tag view placed in ll_all to narrow the list by area. On construction it
 * asks the server for the group's home region and turns its most specific non-empty part into a
 * level and a label. It then loads per-region counts and builds the tag view from them. Picking a
 * tag resets paging and loads page 1, group-wide when the selection is an empty string and
 * otherwise for that region id. Pull-up paging repeats whichever kind of request ran last, tracked
 * by isFirst, with the page size fixed at 20 rows.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.ui;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.statistics.AddressNewVo;
import com.fentedex.doctor.zlg.bean.input.statistics.DocVo;
import com.fentedex.doctor.zlg.bean.input.statistics.OrgVo;
import com.fentedex.doctor.zlg.bean.input.statistics.RegnVo;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *      描    述 : 下属地区医疗中心列表
 * </pre>
 */
public class StatisticsListDialog2 extends Dialog {
    /**
     * 是否显示数量
     */
    private boolean isShowNum = false;
    /**
     * 进入该页面的层级
     */
    private int level;
    /**
     * 进入层级的名称
     */
    private String levelStr;
    /**
     * 中心编码
     */
    private String cdGroup;
    /**
     * 层级动态添加view
     */
    AddressTagView2 addressTagView;
    /**
     * 医院列表页数据
     */
    private List<OrgVo> orgVoList = new ArrayList<>();
    /**
     * Doctor rows for doctor mode. Like orgVoList, it is handed to its adapter once in the
     * constructor and afterwards only cleared and appended to, never reassigned.
     */
    private List<DocVo> docVoList = new ArrayList<>();
    private PullToRefreshListView ptrl_list;
    private LinearLayout ll_all;
    private TextView tv_empty;
    private ImageView iv_close;
    /**
     * 当前第一次请求下属医院
     */
    private boolean isFirst = true;
    /**
     * Next page to request, starting at 1. A tag selection resets it to 1, pull-up increments it
     * before the request, and a failed request steps it back. For example, if page 3 fails it
     * returns to 2, and the next pull asks for 3 again.
     */
    private int pageNumber = 1;
    /**
     * Region id from the last tag selection, reused by pull-up so later pages of taskOrg or
     * taskDoc stay in the same region.
     */
    private String idRegnStr;
    /**
     * Every check compares against 1, so only the value 1 selects hospitals and any other value
     * takes the doctor path.
     */
    private int isWho = 1;//1、医院 2、医生
    private ListDataAdapter adapter;
    /**
     * Only the adapter matching isWho is created and the other stays null; each loader touches
     * only the adapter of its own mode.
     */
    private ListDocAdapter docAdapter;

    /**
     * isWho fixes hospital or doctor mode for the dialog's whole life, isShowNum is passed on to
     * the tag view, and cdGroup is sent with every request.
     */
    public StatisticsListDialog2(@NonNull Context context, int isWho, boolean isShowNum, String cdGroup) {
        super(context);
        this.cdGroup = cdGroup;
        this.isShowNum = isShowNum;
        this.isWho = isWho;
        setContentView(R.layout.dialog_statistics_list);
        LinearLayout ll_bg = (LinearLayout) findViewById(R.id.ll_bg);
        // Zero alpha makes this background fully transparent.
        ll_bg.setBackgroundColor(0x00FFFFFF);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        ptrl_list = (PullToRefreshListView) findViewById(R.id.ptrl_list);

        tv_empty.setText(SpanUtil.getImageSpanBuilder(context, R.mipmap.ic_empty)
                .append("\n\n暂无下属中心"));

        if (1 == this.isWho) {
            adapter = new ListDataAdapter(context, orgVoList);
            ptrl_list.setAdapter(adapter);
        } else {
            docAdapter = new ListDocAdapter(context, docVoList);
            ptrl_list.setAdapter(docAdapter);
        }
        // With PULL_FROM_END only the pull-up gesture starts a load, so onPullUpToRefresh below is
        // the callback that does the paging.
        ptrl_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        ptrl_list.setEmptyView(tv_empty);
        // Bottom gravity, full width, content height, no decor padding and a transparent window
        // background make the dialog sit along the bottom edge of the screen. Removing the decor
        // view padding lets the MATCH_PARENT width reach both screen edges.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setAttributes(attributes);

        // Starts the chain taskNowAddress, then taskOrgAddress or taskDocAddress, then addTagView.
        // List rows are loaded only from the tag view's selection callback or from pull-up.
        taskNowAddress();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ptrl_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request, and onLoadFailure in each loader undoes
                // the step if the request fails.
                pageNumber++;
                if (1 == StatisticsListDialog2.this.isWho) {
                    // isFirst is true after taskFirstOrg or taskFirstDoc and false after taskOrg
                    // or taskDoc. The next page therefore comes from the same endpoint with the
                    // same filter as the previous one.
                    if (isFirst) {
                        taskFirstOrg();
                    } else {
                        taskOrg(idRegnStr);
                    }
                } else {
                    if (isFirst) {
                        taskFirstDoc();
                    } else {
                        taskDoc(idRegnStr);
                    }
                }

            }
        });
    }

    @Override
    public void show() {
        super.show();
        // addressTagView is null until the region counts arrive, so a show() before then skips the
        // refresh; later shows refresh the tag view already built.
        if (addressTagView != null) {
            addressTagView.refresh();
        }
    }

    private void addTagView(List<AddressNewVo> addressVoList) {
        // Clearing ll_all first means a repeated count load replaces the tag view rather than
        // stacking a second one, and addressTagView then refers to the new view.
        ll_all.removeAllViews();
        addressTagView = new AddressTagView2();
        // level and levelStr must already hold the values from taskNowAddress, which is the only
        // path that reaches the count loaders calling this method.
        ll_all.addView(addressTagView.getAddressTagView(getContext(), addressVoList, level, levelStr, isShowNum,
                new AddressTagView2.OnTagDataClickListener() {
                    @Override
                    public void onDataListener(String selectStr) {
                        // Storing the id before loading lets later pull-ups continue in this
                        // region.
                        idRegnStr = selectStr;
                        // 切换地区后从第一页重新加载
                        pageNumber = 1;
                        // An empty selection means no region filter, so the group-wide loaders run
                        // and set isFirst true. Any other string is sent as idRegn.
                        if ("".equals(selectStr)) {
                            if (1 == isWho) {
                                taskFirstOrg();
                            } else {
                                taskFirstDoc();
                            }
                        } else {
                            if (1 == isWho) {
                                taskOrg(selectStr);
                            } else {
                                taskDoc(selectStr);
                            }
                        }
                    }
                }));
    }

    /**
     * 获取该组织默认地区
     */
    private void taskNowAddress() {
        // Only cdGroup is sent. After a success with errcode 0, the returned region sets level and
        // levelStr and the mode's count request follows. A failure or a nonzero errcode ends the
        // chain, so no tag view is built.
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        OkHttpUtil httpUtil = new OkHttpUtil(getContext(), ConstantURLs.GET_LOCAL_REGN_GROUP, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                try {
                    if (object.getJSONObject("header").getInt("errcode") == 0) {
                        RegnVo regnVo = GsonUtil.getGson().fromJson(object.getString("data"), RegnVo.class);
                        //首次默认点击全国
                        if (TextUtils.isEmpty(regnVo.province) &&
                                TextUtils.isEmpty(regnVo.city) &&
                                TextUtils.isEmpty(regnVo.county)) {
                            // No province, city or county means the whole country, at level 1.
                            level = 1;
                            levelStr = "全国";
                        } else {

                            // The three checks run in order and each overwrites the last, so the
                            // most specific filled part wins. For example, a filled province and
                            // county with an empty city give level 4 and the county name.
                            if (!TextUtils.isEmpty(regnVo.province)) {
                                level = 2;
                                levelStr = regnVo.province;
                            }

                            if (!TextUtils.isEmpty(regnVo.city)) {
                                level = 3;
                                levelStr = regnVo.city;
                            }

                            if (!TextUtils.isEmpty(regnVo.county)) {
                                level = 4;
                                levelStr = regnVo.county;
                            }
                        }

                        // The count request starts only after level and levelStr are set, because
                        // addTagView passes them to the tag view.
                        if (1 == isWho) {
                            taskOrgAddress();
                        } else {
                            taskDocAddress();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {

            }
        });
        httpUtil.getCloud();
    }

    /**
     * 获取该组织医院地区
     */
    private void taskOrgAddress() {
        // Parses each element of data into an AddressNewVo from the hospital count endpoint and
        // hands the whole list to addTagView. An empty array still builds a tag view from an empty
        // list.
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        OkHttpUtil httpUtil = new OkHttpUtil(getContext(), ConstantURLs.GET_COUNT_BY_GROUP_ORG, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                try {
                    if (object.getJSONObject("header").getInt("errcode") == 0) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        List<AddressNewVo> votList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AddressNewVo addressVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), AddressNewVo.class);
                            votList.add(addressVo);
                        }
                        addTagView(votList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {

            }
        });
        httpUtil.getCloud();
    }

    /**
     * 获取该组织医生地区
     */
    private void taskDocAddress() {
        // Doctor counterpart of taskOrgAddress. It does the same parsing against the doctor count
        // endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        OkHttpUtil httpUtil = new OkHttpUtil(getContext(), ConstantURLs.GET_COUNT_BY_GROUP_DOC, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                try {
                    if (object.getJSONObject("header").getInt("errcode") == 0) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        List<AddressNewVo> votList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AddressNewVo addressVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), AddressNewVo.class);
                            votList.add(addressVo);
                        }
                        addTagView(votList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {

            }
        });
        httpUtil.getCloud();
    }

    /**
     * 根据地区获取下属中心医院数据
     */
    private void taskOrg(String idRegn) {
        // Marks the last load as region-based, so pull-up calls this method again with idRegnStr.
        this.isFirst = false;
        // On page 1 the old rows are dropped before the request, so a newly chosen region never
        // mixes with the previous one's rows; later pages append.
        if (1 == pageNumber) {
            orgVoList.clear();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("idRegn", idRegn);
        map.put("cdGroup", cdGroup);
        map.put("pageNumber", pageNumber);
        // The page size of 20 is also the threshold used after parsing: a full page keeps pull-up
        // on, and a shorter page is treated as the last.
        map.put("pageSize", 20);
        OkHttpUtil httpUtil = new OkHttpUtil(getContext(), ConstantURLs.GET_ORG_BY_REGN, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                // The refresh indicator is stopped before any parsing, so it also ends when
                // errcode is nonzero or parsing throws.
                ptrl_list.onRefreshComplete();
                try {
                    if (object.getJSONObject("header").getInt("errcode") == 0) {
                        JSONArray jsonArray = object.getJSONObject("data").getJSONArray("rows");
                        List<OrgVo> newList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            OrgVo orgVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), OrgVo.class);
                            newList.add(orgVo);
                        }
                        // For example, 20 rows keep PULL_FROM_END for the next page, while 7 rows
                        // switch to DISABLED. A later tag selection sets the mode again once its
                        // load succeeds, so the switch is not permanent.
                        if (newList.size() >= 20) {
                            ptrl_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        } else {
                            ptrl_list.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                        orgVoList.addAll(newList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                ptrl_list.onRefreshComplete();
                // The page never drops below 1, so a failed first page is simply requested as page
                // 1 again.
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
        httpUtil.getCloud();
    }

    /**
     * 首次请求
     */
    private void taskFirstOrg() {
        // Marks the last load as group-wide. No idRegn is sent here, only cdGroup and the paging
        // values.
        this.isFirst = true;
        if (1 == pageNumber) {
            orgVoList.clear();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 20);
        OkHttpUtil httpUtil = new OkHttpUtil(getContext(), ConstantURLs.GET_ORG_BY_GROUP, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                ptrl_list.onRefreshComplete();
                try {
                    if (object.getJSONObject("header").getInt("errcode") == 0) {
                        JSONObject data = object.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("rows");
                        // An empty rows array turns off pull-up, notifies the list and returns
                        // early. The list keeps whatever state the clear above left it in.
                        if (("[]").equals(data.getString("rows"))) {
                            //禁用刷新
                            ptrl_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        List<OrgVo> newList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            OrgVo orgVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), OrgVo.class);
                            newList.add(orgVo);
                        }
                        if (newList.size() >= 20) {
                            ptrl_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        } else {
                            ptrl_list.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                        orgVoList.addAll(newList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                ptrl_list.onRefreshComplete();
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
        httpUtil.getCloud();
    }

    /**
     * 首次请求
     */
    private void taskFirstDoc() {
        // Doctor version of taskFirstOrg. It uses the same paging and empty-rows handling against
        // the doctor-by-group endpoint and fills docVoList.
        this.isFirst = true;
        if (1 == pageNumber) {
            docVoList.clear();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 20);
        OkHttpUtil httpUtil = new OkHttpUtil(getContext(), ConstantURLs.GET_DOC_BY_GROUP, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                ptrl_list.onRefreshComplete();
                try {
                    if (object.getJSONObject("header").getInt("errcode") == 0) {
                        JSONObject data = object.getJSONObject("data");
                        // An empty rows array turns off pull-up, notifies the doc list and returns
                        // before any rows are parsed.
                        if (("[]").equals(data.getString("rows"))) {
                            //禁用刷新
                            ptrl_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            docAdapter.notifyDataSetChanged();
                            return;
                        }
                        JSONArray jsonArray = data.getJSONArray("rows");
                        List<DocVo> newList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DocVo docVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), DocVo.class);
                            newList.add(docVo);
                        }
                        if (newList.size() >= 20) {
                            ptrl_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        } else {
                            ptrl_list.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                        docVoList.addAll(newList);
                        docAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                ptrl_list.onRefreshComplete();
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
        httpUtil.getCloud();
    }

    /**
     * 获取医生列表
     *
     * @param idRegnStr 地区id
     */
    private void taskDoc(String idRegnStr) {
        // Region-based doctor load that mirrors taskOrg, using the doctor endpoint and docVoList.
        this.isFirst = false;
        if (1 == pageNumber) {
            docVoList.clear();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("idRegn", idRegnStr);
        map.put("cdGroup", cdGroup);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 20);
        OkHttpUtil httpUtil = new OkHttpUtil(getContext(), ConstantURLs.GET_DOC_BY_REGN, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                ptrl_list.onRefreshComplete();
                try {
                    if (object.getJSONObject("header").getInt("errcode") == 0) {
                        JSONArray jsonArray = object.getJSONObject("data").getJSONArray("rows");
                        List<DocVo> newList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DocVo doctVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), DocVo.class);
                            newList.add(doctVo);
                        }
                        if (newList.size() >= 20) {
                            ptrl_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        } else {
                            // A short page here sets MANUAL_REFRESH_ONLY instead of DISABLED. In
                            // that mode the pull gestures are off, so pull-up paging still stops.
                            ptrl_list.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                        }
                        docVoList.addAll(newList);
                        docAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                ptrl_list.onRefreshComplete();
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
        httpUtil.getCloud();
    }

    /**
     * 下属机构适配器
     */
    static class ListDataAdapter extends CommonAdapter<OrgVo> {

        /**
         * Rows use the item_statistics_org_dialog layout and are filled from OrgVo in convert.
         */
        public ListDataAdapter(Context context, List<OrgVo> dataList) {
            super(context, dataList, R.layout.item_statistics_org_dialog);
        }

        @Override
        public void convert(ViewHolder holder, OrgVo orgVo) {
            TextView tv_hospital = (TextView) holder.getView(R.id.tv_hospital);
            TextView tv_organization = (TextView) holder.getView(R.id.tv_organization);
            TextView tv_pi_name = (TextView) holder.getView(R.id.tv_pi_name);
            TextView tv_hos_level = (TextView) holder.getView(R.id.tv_hos_level);

            tv_hospital.setText(orgVo.nmOrg);
            tv_organization.setText(orgVo.nmGroup);

            // Both branches set the visibility because row views can be reused. Without the
            // VISIBLE branch, a row that once hid the PI name would keep it hidden for the next
            // hospital.
            if (!TextUtils.isEmpty(orgVo.nmPI)) {
                tv_pi_name.setVisibility(View.VISIBLE);
                tv_pi_name.setText(orgVo.nmPI);
            } else {
                tv_pi_name.setVisibility(View.GONE);
            }

            // sdOrgType is shown as received, with no mapping to another label.
            tv_hos_level.setText(orgVo.sdOrgType);

        }
    }

    /**
     * 医生列表适配器
     */
    static class ListDocAdapter extends CommonAdapter<DocVo> {

        public ListDocAdapter(Context context, List<DocVo> dataList) {
            // Rows use item_statistics_doc_dialog. convert sets all four texts every time, so a
            // reused row never keeps the previous doctor's values.
            super(context, dataList, R.layout.item_statistics_doc_dialog);
        }

        @Override
        public void convert(ViewHolder holder, DocVo docVo) {
            TextView tv_doc_name = (TextView) holder.getView(R.id.tv_doc_name);
            TextView tv_doc_level = (TextView) holder.getView(R.id.tv_doc_level);
            TextView tv_hospital = (TextView) holder.getView(R.id.tv_hospital);
            TextView tv_center = (TextView) holder.getView(R.id.tv_center);

            tv_doc_name.setText(docVo.nmEmp);
            tv_doc_level.setText(docVo.nmTitle);
            tv_hospital.setText(docVo.NM_ORG_PI);
            tv_center.setText(docVo.NM_GROUP);

        }
    }
}
