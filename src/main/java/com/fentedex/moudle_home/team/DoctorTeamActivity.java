/*
 * Builds a grouped list for one organization: the parent center, the local center, team members
 * and member organizations. Two requests run one after the other to fetch it. getSelfCenter clears
 * the cached results and asks for the members. Whether that succeeds or fails, getOtherCenter then
 * asks for the center data, and only after that does parseData merge both into allData and hand it
 * to the adapter. Groups longer than three rows show their first three; showMore splices the rest
 * in or out when the adapter reports a footer tap. Picking another team in the popup changes idOrg
 * and reruns the whole chain.
 */
package com.fentedex.moudle_home.team;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.DocOrgItemVo;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.HomeIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.popup.CurrentTeamPopWindow;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.adapter.DoctorTeamAdapter;
import com.fentedex.moudle_home.api.HomeApiServiceUtils;
import com.fentedex.moudle_home.entity.DoctorTeamEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @描述 我的医生团队
 */
public class DoctorTeamActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, DoctorTeamAdapter.OnActionListener {
    private RecyclerView recyclerView;
    /**
     * Package-private so the ARouter injector can assign it from the Intent. When it is null or
     * empty, requests are sent without an idOrg parameter.
     */
    String idOrg;
    private DoctorTeamAdapter doctorTeamAdapter;
    private DoctorTeamEntity doctorTeamEntity;
    private List<DoctorTeamEntity.DoctorTeamSelfEntity> doctorTeamSelfCenter;
    /**
     * The single list given to the adapter on every refresh. parseData clears and refills it, and
     * showMore edits it in place.
     */
    private List<DoctorTeamEntity.DoctorTeamSelfEntity> allData = new ArrayList<>();
    private LinearLayout llTeamSelect;
    private LinearLayout llTeamLayout;

    private TextView tvCurrentTeam;
    private CurrentTeamPopWindow currentTeamPop;
    /**
     * Parsed from docOrgList in loadData; it stays null when that string is empty or "[]".
     */
    private List<DocOrgItemVo> list;
    /**
     * A JSON array of team items taken from the Intent and passed on unchanged when opening a
     * member organization's page.
     */
    String docOrgList;
    private List<DoctorTeamEntity.DoctorTeamSelfEntity> orgSubList;
    /**
     * Each long group is split into two subList views of its full list: _start holds the first
     * three rows and _end the rest. They share element objects with the full list, so flags set
     * through one show in the other. They are assigned only when a group has more than three rows.
     */
    private List<DoctorTeamEntity.DoctorTeamSelfEntity> doctorTeamSelfCenter_start;
    private List<DoctorTeamEntity.DoctorTeamSelfEntity> doctorTeamSelfCenter_end;
    private List<DoctorTeamEntity.DoctorTeamSelfEntity> orgSubList_start;
    private List<DoctorTeamEntity.DoctorTeamSelfEntity> orgSubList_end;

    /**
     * Footer labels: the third row of a long group carries MORE, and its last row carries UP.
     */
    private final String MORE = "查看更多";
    private final String UP = "收起";

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_team;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("我的医生团队");
        recyclerView = findViewById(R.id.recyclerView);
        llTeamLayout = findViewById(R.id.llTeamLayout);
        llTeamSelect = findViewById(R.id.llTeamSelect);
        tvCurrentTeam = findViewById(R.id.tvCurrentTeam);
        RecyclerViewUtils.initLinearNotLineV(this, recyclerView);
        AppUtils.mobclickAgent("hmtc_ysapp_40001");
    }

    @Override
    public void setListener() {
        llTeamSelect.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Only a non-empty array shows the team selector. The literal "[]" counts as empty.
        if (!TextUtils.isEmpty(docOrgList) && !TextUtils.equals(docOrgList, "[]")) {
            llTeamLayout.setVisibility(View.VISIBLE);
            list = (List<DocOrgItemVo>) GsonUtils.getInstance().formJson(docOrgList, new TypeToken<List<DocOrgItemVo>>() {
            }.getType());
            // 默认的团队信息
            for (int i = 0; i < list.size(); i++) {
                DocOrgItemVo doc = list.get(i);
                // The first item with fgDefault == 1 names the current team, and later defaults
                // are ignored. A blank name leaves tvCurrentTeam's text as it was.
                if (doc.getFgDefault() == 1) {
                    String name = doc.getNmItemView();
                    if (!TextUtils.isEmpty(name)) {
                        tvCurrentTeam.setText(name);
                    }
                    break;
                }
            }
        }
        // The adapter must exist before getSelfCenter runs, because parseData writes into it when
        // the requests finish.
        doctorTeamAdapter = new DoctorTeamAdapter();
        recyclerView.setAdapter(doctorTeamAdapter);
        doctorTeamAdapter.setOnItemClickListener(this);
        int emptyRes = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty_doc : R.drawable.gxy_jzgx_ic_empty;
        View emptyView = getEmptyView("暂无医生团队", emptyRes);
        doctorTeamAdapter.setEmptyView(emptyView);
        doctorTeamAdapter.setOnActionListener(this);
        getSelfCenter();
    }

    private void getSelfCenter() {
        // Clearing both caches first means a failed request leaves its group out, instead of
        // showing the previous team's data.
        doctorTeamSelfCenter = null;
        doctorTeamEntity = null;
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(idOrg)) {
            map.put("idOrg", idOrg);
        }
        HttpReqHelper.reqHttpResBean(this, HomeApiServiceUtils.createService().querySelfOrgemp(map), new HttpReqCallback<List<DoctorTeamEntity.DoctorTeamSelfEntity>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opens here and is closed in getOtherCenter's callbacks, so it
                // spans both requests.
                showDelayCloseDialog();
            }

            @Override
            public void onSuccess(List<DoctorTeamEntity.DoctorTeamSelfEntity> selfCenter) {
                // A null result leaves the member list empty.
                if (selfCenter != null) {
                    doctorTeamSelfCenter = selfCenter;
                }
                // Chaining from both outcomes keeps the requests in order, so parseData runs only
                // after the member result is settled.
                getOtherCenter();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isNetError) {
                showToast(errorMsg);
                getOtherCenter();
            }
        });
    }

    private void getOtherCenter() {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(idOrg)) {
            map.put("idOrg", idOrg);
        }
        HttpReqHelper.reqHttpResBean(this, HomeApiServiceUtils.createService().queryOrgForApp(map),
                new HttpReqCallback<DoctorTeamEntity>() {
                    @Override
                    public void onSuccess(DoctorTeamEntity entity) {
                        dismissDelayCloseDialog();
                        if (entity != null) {
                            doctorTeamEntity = entity;
                        }
                        parseData();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg, boolean isNetError) {
                        dismissDelayCloseDialog();
                        showToast(errorMsg);
                        // parseData also runs after a failure, rendering whatever the first
                        // request produced.
                        parseData();
                    }
                });
    }

    /**
     * Members are added first, then the local center and the parent are each inserted at index 0.
     * The final order is therefore parent, local center, members, member organizations. With a
     * non-virtual parent, five members and four sub-organizations, allData becomes: parent, local,
     * members 0–2, subs 0–2.
     */
    private void parseData() {
        allData.clear();
        if (doctorTeamSelfCenter != null && doctorTeamSelfCenter.size() > 0) {
            for (int i = 0; i < doctorTeamSelfCenter.size(); i++) {
                // The loop variable shadows the field of the same name; the field is not changed
                // here.
                DoctorTeamEntity.DoctorTeamSelfEntity doctorTeamEntity = doctorTeamSelfCenter.get(i);
                // Only the first member carries the group heading; every member gets tag 1.
                if (i == 0) {
                    doctorTeamEntity.setHead(true);
                    doctorTeamEntity.setHeadName("团队成员：");
                }
                doctorTeamEntity.setTag(1);
                doctorTeamEntity.setSelfGroup(true);
            }
            // 超过三个需要，只能3个，后续查看更多
            if (doctorTeamSelfCenter.size() > 3) {
                // With five members, row 2 gets the MORE footer and row 4 the UP footer. Rows 0–2
                // go into allData now, and rows 3–4 wait in doctorTeamSelfCenter_end.
                doctorTeamSelfCenter.get(2).setIsFoot(true);
                doctorTeamSelfCenter.get(2).setFootName(MORE);
                doctorTeamSelfCenter.get(doctorTeamSelfCenter.size() - 1).setIsFoot(true);
                doctorTeamSelfCenter.get(doctorTeamSelfCenter.size() - 1).setFootName(UP);
                doctorTeamSelfCenter_start = doctorTeamSelfCenter.subList(0, 3);
                doctorTeamSelfCenter_end = doctorTeamSelfCenter.subList(3, doctorTeamSelfCenter.size());
                allData.addAll(doctorTeamSelfCenter_start);
            } else {
                allData.addAll(doctorTeamSelfCenter);
            }
        }
        if (doctorTeamEntity != null) {
            DoctorTeamEntity.DoctorTeamSelfEntity orgLocal = doctorTeamEntity.getOrgLocal();
            if (orgLocal != null) {
                orgLocal.setHeadName("本中心：");
                orgLocal.setHead(true);
                orgLocal.setTag(2);
                // Inserted at index 0 after the members, so it lands above them.
                allData.add(0, orgLocal);
            }
            DoctorTeamEntity.DoctorTeamSelfEntity orgPar = doctorTeamEntity.getOrgPar();
            if (orgPar != null) {
                // 若为虚拟中心不展示
                if (orgPar.getFgVirtual() == 0) {
                    orgPar.setHeadName("上级中心：");
                    orgPar.setHead(true);
                    orgPar.setTag(3);
                    allData.add(0, orgPar);
                }
            }
            orgSubList = doctorTeamEntity.getOrgSubList();
            if (orgSubList != null && orgSubList.size() > 0) {
                // Only the first sub-organization carries the heading. Tag 4 routes taps on these
                // rows in onItemClick and onMore.
                DoctorTeamEntity.DoctorTeamSelfEntity orgSub = orgSubList.get(0);
                orgSub.setHeadName("成员机构：");
                orgSub.setHead(true);
                for (int i = 0; i < orgSubList.size(); i++) {
                    DoctorTeamEntity.DoctorTeamSelfEntity org = orgSubList.get(i);
                    org.setOrg(true);
                    org.setTag(4);
                }
                // 超过三个需要，只能3个，后续查看更多
                if (orgSubList.size() > 3) {
                    orgSubList.get(2).setIsFoot(true);
                    orgSubList.get(2).setFootName(MORE);
                    orgSubList.get(orgSubList.size() - 1).setIsFoot(true);
                    orgSubList.get(orgSubList.size() - 1).setFootName(UP);
                    orgSubList_start = orgSubList.subList(0, 3);
                    orgSubList_end = orgSubList.subList(3, orgSubList.size());
                    allData.addAll(orgSubList_start);
                } else {
                    allData.addAll(orgSubList);
                }
            }
        }
        // The same allData object is passed on every refresh, so the adapter's data and allData
        // stay one list.
        doctorTeamAdapter.setNewData(allData);
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap is dropped before any view is checked.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.llTeamSelect) {//选择团队
            initTeamPop();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        // getData is the list last passed to setNewData, so position indexes allData, including
        // any expanded rows.
        DoctorTeamEntity.DoctorTeamSelfEntity doctorTeamSelfEntity = doctorTeamAdapter.getData().get(position);
        // Tag 1 opens the member's patient list. Tag 4 opens this same screen for the tapped
        // organization, with a null docOrgList replaced by an empty string. Tags 2 and 3 do
        // nothing.
        if (doctorTeamSelfEntity.getTag() == 1) {//团队成员
            PatentIntent.openPatientListActivity(doctorTeamSelfEntity.getIdEmp());
        } else if (doctorTeamSelfEntity.getTag() == 4) {//成员机构
            if (TextUtils.isEmpty(docOrgList)) {
                docOrgList = "";
            }
            HomeIntent.openDoctorTeamActivity(doctorTeamSelfEntity.getIdOrg(), docOrgList);
        }
    }

    @Override
    public void onMore(int childType, int position, boolean isShow, DoctorTeamEntity.DoctorTeamSelfEntity doctorTeamSelfEntity) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        // childType matches the tag set in parseData. Only members (1) and member organizations
        // (4) have collapsible tails.
        if (childType == 1) {
            showMore(position, isShow, doctorTeamSelfEntity, doctorTeamSelfCenter_start, doctorTeamSelfCenter_end, doctorTeamSelfCenter);
        } else if (childType == 2) {//本中心

        } else if (childType == 3) {//上级中心

        } else if (childType == 4) {//成员机构
            showMore(position, isShow, doctorTeamSelfEntity, orgSubList_start, orgSubList_end, orgSubList);
        }
    }

    /**
     * Expanding clears the footer on the tapped row and inserts the hidden tail right after it.
     * For example, with parent, local center and five members shown, tapping the third member at
     * position 4 puts the two hidden members at positions 5 and 6. Collapsing removes every
     * element of allData equal to one in the tail and restores the MORE footer on the third row.
     * The last row keeps its UP footer throughout, so that footer is visible only while the group
     * is expanded. list_start is non-null only after parseData has seen more than three rows.
     */
    private void showMore(int position, boolean isShow, DoctorTeamEntity.DoctorTeamSelfEntity doctorTeamSelfEntity, List<DoctorTeamEntity.DoctorTeamSelfEntity> list_start, List<DoctorTeamEntity.DoctorTeamSelfEntity> list_end, List<DoctorTeamEntity.DoctorTeamSelfEntity> list_all) {
        if (isShow) {
            doctorTeamSelfEntity.setIsFoot(false);
            allData.addAll(position + 1, list_end);
        } else {
            allData.removeAll(list_end);
            list_start.get(2).setIsFoot(true);
        }
        doctorTeamAdapter.setNewData(allData);
    }

    private void initTeamPop() {
        // The width is read on every call but used only when the popup is first built, to match
        // the selector's width.
        int measuredWidth = llTeamSelect.getMeasuredWidth();
        if (currentTeamPop == null) {
            // The popup is built once and reused, so it keeps the list it was given here.
            currentTeamPop = new CurrentTeamPopWindow(DoctorTeamActivity.this, list, measuredWidth, new CurrentTeamPopWindow.OnClickListener() {
                @Override
                public void OnClick(DocOrgItemVo item) {
                    String newName = item.getNmItemView();
                    if (!TextUtils.isEmpty(newName)) {
                        tvCurrentTeam.setText(newName);
                    }
                    // Switching team reruns both requests for the new idOrg; docOrgList stays the
                    // same.
                    idOrg = item.getIdOrg();
                    getSelfCenter();
                }
            });
        }
        // Shows the popup only if it is not already open.
        if (!currentTeamPop.isShowing()) {
            currentTeamPop.showAsDropDown(llTeamSelect);
        }
    }
}
