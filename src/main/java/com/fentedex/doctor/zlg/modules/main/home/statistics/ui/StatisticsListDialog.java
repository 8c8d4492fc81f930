/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists either organizations
 * or people for one group code, with a row of region tags above the list to narrow it.
 * Construction sets up the list and window, then fires two things at once: a request chain that
 * turns the current region into a labelled tag row of subordinate regions, and the whole-group
 * list request. Tapping a tag resets paging and bumps tagSeq, so any successful list reply
 * captured under an older seq is dropped. Region lists are paged 20 rows at a time by pulling up.
 * The whole-group list arrives in one reply and turns pulling off.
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
import com.fentedex.doctor.zlg.bean.input.statistics.AddressVo;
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

@Deprecated
public class StatisticsListDialog extends Dialog {

    /**
     * Single list view shared by both modes; its pull mode is set by each reply and decides
     * whether another page can be requested.
     */
    private PullToRefreshListView ptrl_list;
    private TextView tv_empty;
    private LinearLayout ll_all;
    /**
     * Sent as the cdGroup parameter by the two region requests and the two whole-group requests;
     * region-filtered requests send idRegn instead.
     */
    private String cdGroup;
    private ImageView iv_close;

    /**
     * Only the adapter matching isWho is created and the other stays null, so every method that
     * touches one picks it with the same isWho test.
     */
    private ListDataAdapter adapter;
    private ListDocAdapter docAdapter;

    /**
     * Only handed on to the tag view; the list itself never reads it.
     */
    private boolean isShowNum = false;
    private List<OrgVo> orgVoList = new ArrayList<>();
    private List<DocVo> docVoList = new ArrayList<>();
    /**
     * True while the list holds the whole-group result and false after a region request; pull-up
     * uses it to choose which request to repeat.
     */
    private boolean isFirst = true;
    /**
     * One-based page of the region request; raised before a pull-up request, lowered again by a
     * failure callback, and reset to 1 on each tag tap.
     */
    private int pageNumber = 1;
    /**
     * Region id of the last tapped tag, reused by pull-up to fetch that region's next page.
     */
    private String idRegnStr;
    private int isWho = 1; // 1:机构，其他：人员
    private int lastItemCount = 0;
    /**
     * Counts tag taps. Each list request copies it when sent and its success handler ignores the
     * reply if it has changed since. For example, a request sent at seq 0 is ignored once a tap
     * has raised the counter to 1.
     */
    private int tagSeq = 0;

    /**
     * The fields must be set before initData runs, because adapter choice and the first requests
     * read isWho and cdGroup; setContentView must come before any findViewById.
     */
    public StatisticsListDialog(@NonNull Context context, int who, boolean isShowNum, String cdGroup) {
        super(context);
        this.cdGroup = cdGroup;
        this.isShowNum = isShowNum;
        isWho = who;
        setContentView(R.layout.dialog_statistics_list);
        LinearLayout linearLayout = findViewById(R.id.ll_all);
        // Alpha is zero, so the root layout is fully transparent.
        linearLayout.setBackgroundColor(0x00FFFFFF);
        findView();
        initData(context);
        viewOnClick();
    }

    //实例化View控件
    private void findView() {
        ll_all = findViewById(R.id.ll_all);
        tv_empty = findViewById(R.id.tv_empty);
        iv_close = findViewById(R.id.iv_close);
        ptrl_list = findViewById(R.id.ptrl_list);
    }

    private void initData(Context context){
        // Shown by the list through setEmptyView whenever the adapter has no rows: an image span
        // followed by a text line.
        tv_empty.setText(SpanUtil.getImageSpanBuilder(context, R.mipmap.ic_empty).append("\n\n暂无下属中心"));
        if(1 == isWho){
            adapter = new ListDataAdapter(context, orgVoList);
            ptrl_list.setAdapter(adapter);
        }else{
            docAdapter = new ListDocAdapter(context, docVoList);
            ptrl_list.setAdapter(docAdapter);
        }

        // Starting mode only; every successful reply replaces it with the mode its page size calls
        // for.
        ptrl_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrl_list.setEmptyView(tv_empty);

        // Anchors the window to the bottom, with width -1 (MATCH_PARENT) and height -2
        // (WRAP_CONTENT). Zero decor padding and a transparent background let the layout reach the
        // screen edges.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes(); // 获取对话框当前的参数值
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = -1;
        layoutParams.height = -2;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setAttributes(layoutParams);

        // Both requests are sent without waiting on each other, so the tag row can appear before
        // or after the first rows.
        taskNowAddress();
        if(1 == isWho){
            taskFirstOrg();
        }else{
            taskFirstDoc();
        }
    }

    private void addTagView(String cdName,List<AddressVo>addressVoList){
        // Builds the tag row for the current region and appends it to ll_all after the views
        // already there; the listener is attached to the same instance afterwards.
        AddressTagView addressTagView = AddressTagView.getInstance();
        View view = addressTagView.getAddressTagView(getContext(), isWho, isShowNum, cdName, addressVoList);
        ll_all.addView(view);

        addressTagView.setOnTagDataClickListener(new AddressTagView.OnTagDataClickListener() {
            @Override
            public void onDataListener(String idAdminDiv) {
                // A tap restarts paging at page 1 and invalidates replies still in flight. An
                // empty id stands for the whole-group choice, which goes back to the unpaged group
                // request; any other id loads page 1 of that region.
                pageNumber = 1;
                tagSeq++;
                idRegnStr = idAdminDiv;
                if(1 == isWho) {
                    if("".equals(idAdminDiv))
                        taskFirstOrg();
                    else
                        taskOrg(idAdminDiv);
                }else{
                    if("".equals(idAdminDiv))
                        taskFirstDoc();
                    else
                        taskDoc(idAdminDiv);
                }
            }
        });
    }

    //关闭及上拉加载
    private void viewOnClick() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Pulling down does nothing, and no mode set in this class pulls from the start, so only
        // pull-up reaches this listener.
        ptrl_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request so the task reads the new value; a failed
                // request lowers it again. The whole-group tasks do not send a page, and their
                // success sets DISABLED, so only a failed whole-group load can be repeated this
                // way.
                pageNumber = pageNumber + 1;
                if(1 == isWho){
                    if(isFirst)
                        taskFirstOrg();
                    else
                        taskOrg(idRegnStr);
                }else{
                    if(isFirst)
                        taskFirstDoc();
                    else
                        taskDoc(idRegnStr);
                }
            }
        });
    }

    //请求地区数据(下级)
    private void taskCdAddress(final String cdName){
        // Fetches the group's subordinate regions, parses each array element into an AddressVo,
        // keeps those with a nonzero count for the current mode, and adds the tag row labelled
        // cdName. A nonzero errcode, a JSON error or a failed request adds no tag row.
        Map<String, Object> params = new HashMap<>();
        params.put("cdGroup", cdGroup);

        new OkHttpUtil(getContext(), ConstantURLs.GET_REGN_BY_GROUP, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject headObj = jsonObject.getJSONObject("header");
                    if (0 == headObj.getInt("errcode")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<AddressVo> tags = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AddressVo label = GsonUtil.getGson().fromJson(jsonArray.getString(i),
                                    AddressVo.class);
                            tags.add(label);
                        }

                        List<AddressVo> newAddressList = new ArrayList<>();
                        for(AddressVo vo : tags){
                            if(1 == isWho){
                                // The count is compared as text, so only the exact string "0" is
                                // dropped and a null count is kept.
                                if(!"0".equals(vo.allSubOrgCount))
                                    newAddressList.add(vo);
                            }else {
                                if(!"0".equals(vo.allSubDocCount))
                                    newAddressList.add(vo);
                            }
                        }
                        addTagView(cdName,newAddressList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
            }
        }).getCloud();
    }

    //请求地区数据(当前)
    private void taskNowAddress(){
        // Fetches the group's current region. On errcode 0 it derives a display label from it and
        // chains into taskCdAddress, which uses that label to build the tag row.
        Map<String, Object> params = new HashMap<>();
        params.put("cdGroup", cdGroup);

        new OkHttpUtil(getContext(), ConstantURLs.GET_LOCAL_REGN_GROUP, params, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject headObj = jsonObject.getJSONObject("header");
                    if (0 == headObj.getInt("errcode")) {
                        RegnVo regnVo = GsonUtil.getGson().fromJson(jsonObject.getString("data"),
                                RegnVo.class);

                        // The three ifs are independent despite the indentation, so each non-empty
                        // later field overrides the earlier one and the most specific level wins.
                        // With province "P", city "" and county "K", the label is "K". When all
                        // three are empty, the nationwide label is used.
                        String regnResult = "";
                        if(TextUtils.isEmpty(regnVo.province) && TextUtils.isEmpty(regnVo.city) && TextUtils.isEmpty(regnVo.county))
                            regnResult = "全国";
                        else{
                            if(!TextUtils.isEmpty(regnVo.province))
                                regnResult = regnVo.province;
                                if(!TextUtils.isEmpty(regnVo.city))
                                    regnResult = regnVo.city;
                                    if(!TextUtils.isEmpty(regnVo.county)){
                                        regnResult = regnVo.county;
                                    }
                        }
                        taskCdAddress(regnResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
            }
        }).getCloud();
    }

    //请求机构数据
    private void taskOrg(String idRegn){
        // Marks the list as region-filtered, so a later pull-up repeats this request with
        // idRegnStr.
        isFirst = false;
        // The rows are cleared when the reply arrives, so if it fails the list keeps the old rows.
        final int page = pageNumber;
        // Page and seq are copied when the request is sent, because a tap or pull-up can change
        // the fields before the reply arrives.
        final int seq = tagSeq;

        Map<String, Object> params = new HashMap<>();
        params.put("idRegn", idRegn);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 20);
        new OkHttpUtil(getContext(), ConstantURLs.GET_ORG_BY_REGN, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Called before the seq check, so the refresh indicator stops even when the reply
                // is ignored.
                ptrl_list.onRefreshComplete();
                if(seq != tagSeq)
                    return;
                try {
                    JSONObject headObj = jsonObject.getJSONObject("header");
                    if (0 == headObj.getInt("errcode")) {
                        JSONObject jsonDataObj = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonDataObj.getJSONArray("rows");
                        List<OrgVo> OrgList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            OrgVo orgVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), OrgVo.class);
                            OrgList.add(orgVo);
                        }

                        // The 20 must match the pageSize sent above. A short page means there is
                        // nothing more to fetch and switches to MANUAL_REFRESH_ONLY; a full page
                        // sets PULL_FROM_END so the next page can be pulled.
                        if(OrgList.size() < 20){
                            ptrl_list.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                        }else{
                            ptrl_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }

                        // Only a page-1 reply replaces the rows; later pages append. For example,
                        // a 20-row page 1 followed by a 7-row page 2 leaves 27 rows and switches
                        // pulling off.
                        if(1 == page)
                            orgVoList.clear();
                        orgVoList.addAll(OrgList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
                ptrl_list.onRefreshComplete();
                // Undoes the pull-up increment so the next pull asks for the same page again; page
                // 1 is never lowered.
                if(pageNumber > 1)
                    pageNumber--;
            }
        }).getCloud();
    }

    //请求FirstOrg数据
    private void taskFirstOrg(){
        // Unlike taskOrg, this clears rows at once when pageNumber is 1, so the old region's rows
        // vanish while the reply is pending. It sends only cdGroup, with no paging.
        isFirst = true;
        final int seq = tagSeq;
        if(1 == pageNumber) {
            orgVoList.clear();
            adapter.notifyDataSetChanged();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cdGroup", cdGroup);

        new OkHttpUtil(getContext(), ConstantURLs.GET_ORG_BY_GROUP, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                ptrl_list.onRefreshComplete();
                if(seq != tagSeq)
                    return;
                try {
                    JSONObject headObj = jsonObject.getJSONObject("header");
                    if (0 == headObj.getInt("errcode")) {
                        JSONObject jsonDataObj = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonDataObj.getJSONArray("rows");

                        // Emptiness is judged by the text of rows being exactly "[]". Both
                        // branches set DISABLED, because the whole group arrives in one reply.
                        if(!"[]".equals(jsonDataObj.getString("rows"))){
                            List<OrgVo> OrgList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                OrgVo orgVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), OrgVo.class);
                                OrgList.add(orgVo);
                            }
                            ptrl_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            // Appends to the list cleared when the request was sent.
                            orgVoList.addAll(OrgList);
                            adapter.notifyDataSetChanged();
                        }else{
                            ptrl_list.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
                ptrl_list.onRefreshComplete();
                if(pageNumber > 1)
                    pageNumber--;
            }
        }).getCloud();
    }

    //请求FirstDoc数据
    private void taskFirstDoc(){
        // Works like taskFirstOrg for people: it clears rows at once when pageNumber is 1 and
        // loads the whole group in one reply.
        isFirst = true;
        final int seq = tagSeq;
        if(1 == pageNumber) {
            docVoList.clear();
            docAdapter.notifyDataSetChanged();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cdGroup", cdGroup);

        new OkHttpUtil(getContext(), ConstantURLs.GET_DOC_BY_GROUP, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                ptrl_list.onRefreshComplete();
                if(seq != tagSeq)
                    return;
                try {
                    JSONObject headObj = jsonObject.getJSONObject("header");
                    if (0 == headObj.getInt("errcode")) {
                        JSONObject jsonDataObj = jsonObject.getJSONObject("data");

                        // Same "[]" text check as the organization case; pulling is disabled
                        // whether rows are present or not.
                        if("[]".equals(jsonDataObj.getString("rows"))){
                            ptrl_list.setMode(PullToRefreshBase.Mode.DISABLED);
                        }else{
                            JSONArray jsonArray = jsonDataObj.getJSONArray("rows");
                            List<DocVo> docList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DocVo docVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), DocVo.class);
                                docList.add(docVo);
                            }
                            ptrl_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            // Appends to the list cleared when the request was sent; a stale reply
                            // never gets here because of the seq check.
                            docVoList.addAll(docList);
                            docAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
                ptrl_list.onRefreshComplete();
                if(pageNumber > 1)
                    pageNumber--;
            }
        }).getCloud();
    }

    //请求Doc数据
    private void taskDoc(String idRegn){
        // Works like taskOrg for people: page and seq are copied at send time, and rows are
        // replaced only by a page-1 reply.
        isFirst = false;
        final int page = pageNumber;
        final int seq = tagSeq;

        Map<String, Object> params = new HashMap<>();
        params.put("idRegn", idRegn);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 20);
        new OkHttpUtil(getContext(), ConstantURLs.GET_DOC_BY_REGN, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                ptrl_list.onRefreshComplete();
                if(seq != tagSeq)
                    return;
                try {
                    JSONObject headObj = jsonObject.getJSONObject("header");
                    if (0 == headObj.getInt("errcode")) {
                        JSONObject jsonDataObj = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonDataObj.getJSONArray("rows");
                        List<DocVo> docList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DocVo docVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), DocVo.class);
                            docList.add(docVo);
                        }

                        // As in taskOrg, a full page enables pulling up for the next page.
                        if(docList.size() < 20){
                            ptrl_list.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                        }else{
                            ptrl_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }

                        // Page 1 replaces the rows, so a failed tap request leaves the previous
                        // region's people in place.
                        if(1 == page)
                            docVoList.clear();
                        docVoList.addAll(docList);
                        docAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
                ptrl_list.onRefreshComplete();
                // Restores the page raised by pull-up so the next pull retries it.
                if(pageNumber > 1)
                    pageNumber--;
            }
        }).getCloud();
    }

    //机构数据展示
    static class ListDataAdapter extends CommonAdapter<OrgVo> {

        /**
         * Binds each OrgVo to a row of item_statistics_org_dialog through convert.
         */
        public ListDataAdapter(Context context, List<OrgVo> datas) {
            super(context, datas, R.layout.item_statistics_org_dialog);
        }

        @Override
        public void convert(ViewHolder holder, OrgVo t) {
            TextView tv_hospital = holder.getView(R.id.tv_hospital);
            TextView tv_organization = holder.getView(R.id.tv_organization);
            TextView tv_pi_name = holder.getView(R.id.tv_pi_name);
            TextView tv_hos_level = holder.getView(R.id.tv_hos_level);

            tv_hospital.setText(t.nmOrg);
            tv_organization.setText(t.nmGroup);
            // Both branches set visibility, so a row never keeps the state from an earlier bind;
            // an empty or null PI name hides the field.
            if(!TextUtils.isEmpty(t.nmPI)){
                tv_pi_name.setVisibility(View.VISIBLE);
                tv_pi_name.setText(t.nmPI);
            }else{
                tv_pi_name.setVisibility(View.GONE);
            }

            tv_hos_level.setText(t.sdOrgType);
        }
    }

    //人员数据展示
    static class ListDocAdapter extends CommonAdapter<DocVo> {

        /**
         * Binds each DocVo to a row of item_statistics_doc_dialog through convert.
         */
        public ListDocAdapter(Context context, List<DocVo> datas) {
            super(context, datas, R.layout.item_statistics_doc_dialog);
        }

        @Override
        public void convert(ViewHolder holder, DocVo t) {
            TextView tv_doc_name = holder.getView(R.id.tv_doc_name);
            TextView tv_doc_level = holder.getView(R.id.tv_doc_level);
            TextView tv_hospital = holder.getView(R.id.tv_hospital);
            TextView tv_center = holder.getView(R.id.tv_center);

            // Every field is set on each bind, so a row shows only the current DocVo's values.
            tv_doc_name.setText(t.nmEmp);
            tv_doc_level.setText(t.nmTitle);
            tv_hospital.setText(t.NM_ORG_PI);
            tv_center.setText(t.NM_GROUP);
        }
    }
}
