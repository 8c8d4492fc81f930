/*
 * Shows a doctor team as one list of sectioned rows, in this order: parent center, the group's own
 * row, team members, then member organizations. processLogic reads the group ids and names from
 * the launching Intent, sets up a row adapter over dataList and requests the team from one of two
 * URLs. mergeData then rebuilds dataList from the reply. In the team-member and
 * member-organization sections, more than three rows shows only the first three plus a footer,
 * which expands or collapses the rest by splicing sublists into dataList. Tapping a row opens
 * either that doctor's patients or this screen again for the tapped group.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.DocTeamMta;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.imageload.ImgOptionsUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
* 医生团队
*
* */
public class DocTeamMtaActivity extends BaseAppCompatActivity {

    @BindView(R.id.lv_content)
    PullToRefreshListView lv_content;
    @BindView(R.id.tv_empty)
    TextView tv_empty;


    private String idGroup, idPi, idItem;
    private String nmGroup;
    private String nmPi;
    private String nmOrgPi;
    private String idDoctor;
    /**
     * Read from the Intent. Only "4" changes the layout in mergeData: the own row then gets the
     * community header and becomes tappable.
     */
    private String typeGroup;//"4"为社区
    /**
     * A value of 0 picks GET_TEAM_FROM_PI and any other value picks GET_TEAM_FROM_DOC. In
     * addSupBean, any value but 1 makes the first parent-center row ignore taps. The value is
     * passed on unchanged when opening a sub-group.
     */
    private int pageType; //0项目

    /**
     * Flat backing list for both the adapter and the item click handler. Section titles and
     * footers are flags on the beans themselves, not separate rows.
     */
    private List<DocTeamMta.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<DocTeamMta.DataBean> adapter;
    /**
     * Footer label for the collapsed state. The footer click compares against it to choose between
     * expand and collapse, and convert shows the down arrow for it and the up arrow for any other
     * label.
     */
    private final String MORE = "查看更多";

    /**
     * The Sub1/Sub2 pairs are subList views built in addSubBean. Sub1 holds the first three rows,
     * which always stay in dataList; Sub2 holds the rest, inserted or removed on footer clicks. A
     * pair stays null when its section has three rows or fewer.
     */
    private List<DocTeamMta.DataBean> teamMembSub1;//默认显示前三个成员
    private List<DocTeamMta.DataBean> teamMembSub2;//更多的
    private List<DocTeamMta.DataBean> sonCenterSub1;//默认显示前三个成员
    private List<DocTeamMta.DataBean> sonCenterSub2;//更多的

    private List<DocTeamMta.DataBean> communitySub1;//默认显示前三个成员
    private List<DocTeamMta.DataBean> communitySub2;//更多的
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_doc_team_mta);
        setShownTitle("我的医生团队");
        setRightTextVisibility(false);
        setRightImage(R.mipmap.ic_add);
        setRightImageVisibility(false);
        umEventId = "02003";
    }

    @Override
    protected void addListener() {
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoAddGroupHelper.goAddGroup(mContext);
            }
        });

        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list reports positions one ahead of dataList indices, so one is subtracted.
                // Rows whose showPatient flag is false ignore taps, such as the own row outside
                // community groups.
                DocTeamMta.DataBean bean = dataList.get(position - 1);
                if (!bean.isShowPatient()) {
                    return;
                }
                // A row with no docCount opens the patient list for its doctor. A row with a count
                // opens this screen again for that row's group.
                if (StrUtils.isEmpty(bean.getDocCount())) {
                    //查看患者
                    startActivity(new Intent(mContext, PatientsActivity.class)
                            .putExtra("isylt", true)
                            .putExtra("docId", bean.getIdDoctor()));
                } else {
                    // The child screen gets idDoctor "-1", the row's group ids and names, and this
                    // screen's pageType and idItem. typeGroup is not passed, so the child builds
                    // the non-community layout.
                    startActivity(new Intent(mContext, DocTeamMtaActivity.class)
                            .putExtra("pageType", pageType)
                            .putExtra("idDoctor", "-1")
                            .putExtra("nmOrgPi", bean.nmOrgPi)
                            .putExtra("idGroup", bean.getIdGroup())
                            .putExtra("idItem", idItem)
                            .putExtra("nmPi", bean.getNmPi())
                            .putExtra("idPi", bean.getIdPi())
                            .putExtra("nmGroup", bean.getNmGroup()));
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        final DisplayImageOptions circlOpt = ImgOptionsUtil.getCirclOpt(R.drawable.ic_doc_default);
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无医生团队"));
        // With the empty view set, the empty-state text shows whenever dataList is empty,
        // including when getDataList returns without a request.
        lv_content.setEmptyView(tv_empty);
        idPi = getIntent().getStringExtra("idPi");
        pageType = getIntent().getIntExtra("pageType", 0);
        idDoctor = getIntent().getStringExtra("idDoctor");
        idGroup = getIntent().getStringExtra("idGroup");
        idItem = getIntent().getStringExtra("idItem");
        nmPi = getIntent().getStringExtra("nmPi");
        nmGroup = getIntent().getStringExtra("nmGroup");
        typeGroup = getIntent().getStringExtra("typeGroup");
        nmOrgPi = getIntent().getStringExtra("nmOrgPi");
        adapter = new CommonAdapter<DocTeamMta.DataBean>(mContext, dataList, R.layout.item_doc_team_mta) {
            @Override
            public void convert(ViewHolder helper, DocTeamMta.DataBean doc) {
                // Section titles sit on the first bean of each section, flagged by mergeData,
                // addSupBean or addSubBean.
                helper.setVisibility(R.id.tv_head_name, doc.isHead());
                helper.setText(R.id.tv_head_name, doc.getHeadName());

                helper.setVisibility(R.id.tv_title, !StrUtils.isEmpty(doc.getNmGroup()));
                helper.setText(R.id.tv_title, doc.getNmGroup());
                // A missing, empty or literal "null" org name is turned into "" on the bean
                // itself, so it never reaches the name line.
                if (!StrUtils.isEmpty(doc.nmOrgPi)) {
                    if ("null".equals(doc.nmOrgPi)) {
                        doc.nmOrgPi = "";
                    }
                } else {
                    doc.nmOrgPi = "";
                }
                helper.setImageView(R.id.iv_head, doc.getImgDoctor(), circlOpt);
                // The name line is nmPi plus two spaces when nmPi is set, otherwise nmDoctor,
                // followed by the org name on rows with isShowOrg. Example: nmPi "A" and org "B"
                // give "A  B".
                helper.setText(R.id.tv_name, (StrUtils.isEmpty(doc.getNmPi()) ?
                        doc.getNmDoctor() : doc.getNmPi() + "  ") + (doc.isShowOrg ? doc.nmOrgPi : ""));
                helper.setVisibility(R.id.tv_left_text, doc.isShowPatient());
                // Shows the count, such as "12人", when docCount is set, otherwise the
                // view-patients label. The view is hidden on rows that ignore taps.
                helper.setText(R.id.tv_left_text, !StrUtils.isEmpty(doc.getDocCount()) ?
                        doc.getDocCount() + "人" : "查看患者");
                helper.setVisibility(R.id.ll_foot_root, doc.isFoot());
                helper.setText(R.id.tv_foot, doc.getFootName());
                helper.setTextDrawable(R.id.tv_foot, "right", MORE.equals(doc.getFootName())
                        ? R.mipmap.ic_blue_down : R.mipmap.ic_blue_up);
                // The position is captured at bind time and the click reads dataList at that
                // index. This holds because every splice calls notifyDataSetChanged, which rebinds
                // the rows.
                final int position = helper.getPosition();
                helper.setOnClickListener(R.id.ll_foot_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DocTeamMta.DataBean doctor = dataList.get(position);
                        boolean isMore = doctor.getFootName().equals(MORE);
                        // Expand hides the third row's footer and inserts the hidden rows right
                        // after it; the last inserted row carries the collapse footer. Collapse
                        // gives the third row its footer back and removes the hidden rows.
                        // Example: with five team members, rows 0–2 show, with "查看更多" on row 2;
                        // expanding adds members 3 and 4, with "收起" on member 4.
                        switch (doctor.getArrName()) {
                            case "teamMemb":
                                if (isMore) {
                                    doctor.setFoot(false);
                                    dataList.addAll(position + 1, teamMembSub2);
                                } else {
                                    // Index 2 of Sub1 is the same bean that carried the expand
                                    // footer before it was hidden.
                                    teamMembSub1.get(2).setFoot(true);
                                    dataList.removeAll(teamMembSub2);
                                }
                                adapter.notifyDataSetChanged();
                                break;
                            case "sonCenter":
                                if (isMore) {
                                    doctor.setFoot(false);
                                    dataList.addAll(position + 1, sonCenterSub2);
                                } else {
                                    sonCenterSub1.get(2).setFoot(true);
                                    dataList.removeAll(sonCenterSub2);
                                }
                                adapter.notifyDataSetChanged();
                                break;
                            case "community":
                                if (isMore) {
                                    doctor.setFoot(false);
                                    dataList.addAll(position + 1, communitySub2);
                                } else {
                                    communitySub1.get(2).setFoot(true);
                                    dataList.removeAll(communitySub2);
                                }
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
            }
        };
        lv_content.setAdapter(adapter);
        // Team data comes from the PI endpoint when pageType is 0 and from the doctor endpoint
        // otherwise.
        String url = pageType == 0 ? ConstantURLs.GET_TEAM_FROM_PI : ConstantURLs.GET_TEAM_FROM_DOC;
        getDataList(url);
    }

    private void getDataList(String url) {
        // Without a group id no request is made, so the empty view stays on screen.
        if (StrUtils.isEmpty(idGroup)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // A missing doctor id is sent as "-1", the same value a drilled-down screen passes
        // explicitly.
        if (!StrUtils.isEmpty(idDoctor)) {
            map.put("idDoctor", idDoctor);
        } else {
            map.put("idDoctor", "-1");
        }
        map.put("idGroup", StrUtils.isEmpty(idGroup) ? "" : idGroup);
        map.put("idItem", StrUtils.isEmpty(idItem) ? "" : idItem);
        new OkHttpUtil(mContext, url, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject bodyObj) {
                // The team arrives as a JSON string under "data". An empty value leaves the list
                // as it was.
                String success = bodyObj.optString("data");
                if (!StrUtils.isEmpty(success)) {
                    DocTeamMta docTeam = GsonUtil.getGson().fromJson(success, DocTeamMta.class);
                    if (docTeam != null) {
                        mergeData(docTeam);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onLoadFailure(String error) {
                // On failure only a toast is shown, and dataList keeps its previous rows.
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();
    }

    /**
     * Rebuilds dataList from scratch in display order: parent-center rows, the own row, team
     * members, then member organizations together with community rows. The own row is built
     * locally from Intent extras, not taken from the reply.
     */
    private void mergeData(DocTeamMta doctorCount) {
        dataList.clear();
        List<DocTeamMta.DataBean> parCenter = doctorCount.getParCenter();//上级中心
        List<DocTeamMta.DataBean> sonCenter = doctorCount.getSonCenter();//成员机构
        List<DocTeamMta.DataBean> teamMemb = doctorCount.getTeamMemb();//团队成员
        List<DocTeamMta.DataBean> community = doctorCount.getCommunity();//社区
        // Only member-organization rows are flagged here. Community rows join this list later in
        // addSubBean and are not flagged.
        if (sonCenter != null) {
            for (DocTeamMta.DataBean bean : sonCenter) {
                bean.isShowOrg = true;
            }
        }
        // In a community group the own row takes taps and carries idDoctor, so its patients can be
        // opened. Any parent-center rows come before it.
        if ("4".equals(typeGroup)) {//社区
            DocTeamMta.DataBean center = new DocTeamMta.DataBean();
            center.setHead(true);
            center.setHeadName("本社区：");
            center.setShowPatient(true);
            center.isShowOrg = true;
            center.setIdDoctor(idDoctor);
            center.nmOrgPi = nmOrgPi;
            center.setIdGroup(idGroup);
            center.setNmPi(nmPi);
            center.setNmGroup(nmGroup);
            addSupBean(parCenter);//上级中心
            dataList.add(center);
            addSubBean(sonCenter, teamMemb, community);
        } else {
            // Outside communities the own row never takes taps. The two branches differ only in
            // whether parent rows are added before it.
            if (parCenter != null && parCenter.size() > 0) {
                DocTeamMta.DataBean center = new DocTeamMta.DataBean();
                center.setHead(true);
                center.setHeadName("本中心：");
                center.setShowPatient(false);
                center.isShowOrg = true;
                center.nmOrgPi = nmOrgPi;
                center.setIdDoctor(idDoctor);
                center.setIdGroup(idGroup);
                center.setNmPi(nmPi);
                center.setNmGroup(nmGroup);
                addSupBean(parCenter);//上级中心
                dataList.add(center);
                addSubBean(sonCenter, teamMemb, community);
            } else {
                DocTeamMta.DataBean center = new DocTeamMta.DataBean();
                center.setHead(true);
                center.setHeadName("本中心：");
                center.isShowOrg = true;
                center.nmOrgPi = nmOrgPi;
                center.setShowPatient(false);
                center.setIdDoctor(idDoctor);
                center.setIdGroup(idGroup);
                center.setNmPi(nmPi);
                center.setNmGroup(nmGroup);
                dataList.add(center);//第一个头
                addSubBean(sonCenter, teamMemb, community);
            }
        }
    }

    /**
     * Only the first parent row gets the section header. When pageType is not 1, that first row's
     * showPatient is cleared so taps on it do nothing; the other parent rows keep the value from
     * the reply.
     */
    private void addSupBean(List<DocTeamMta.DataBean> parCenter) {//上级中心
        if (parCenter != null && parCenter.size() > 0) {
            DocTeamMta.DataBean par = parCenter.get(0);
            par.setHead(true);
            par.setHeadName("上级中心：");
            if (pageType != 1) {
                par.setShowPatient(false);
            }
            dataList.addAll(parCenter);

        }
    }

    private void addSubBean(List<DocTeamMta.DataBean> sonCenter, List<DocTeamMta.DataBean> teamMemb,
                            List<DocTeamMta.DataBean> community) {//成员机构
        //1.先添加全部的医生
        if (teamMemb != null && teamMemb.size() > 0) {
            DocTeamMta.DataBean teamM = teamMemb.get(0);
            teamM.setHead(true);
            teamM.setHeadName("团队成员：");
            // With more than three members, rows 0–2 are shown. Row 2 gets the expand footer and
            // the last row the collapse footer, both tagged "teamMemb" so the click handler knows
            // which sublists to use. With three or fewer members, all rows show with no footer.
            if (teamMemb.size() > 3) {
                teamMemb.get(2).setFoot(true);
                teamMemb.get(2).setFootName(MORE);

                teamMemb.get(2).setArrName("teamMemb");

                teamMemb.get(teamMemb.size() - 1).setFoot(true);
                teamMemb.get(teamMemb.size() - 1).setFootName("收起");
                teamMemb.get(teamMemb.size() - 1).setArrName("teamMemb");

                // The subList views share beans with teamMemb, so the footer flags set above are
                // seen through them. dataList holds the same bean objects.
                teamMembSub1 = teamMemb.subList(0, 3);
                teamMembSub2 = teamMemb.subList(3, teamMemb.size());
                dataList.addAll(teamMembSub1);
            } else {
                dataList.addAll(teamMemb);
            }
        }
        //2.再添加全部的机构
        // Community rows are appended before the split, so they share the member-organization
        // header, footers and the "sonCenter" tag.
        if (sonCenter == null) {
            // A null list becomes empty so community rows can still be appended and headed.
            sonCenter = new ArrayList<>();
        }
        if (community != null) {
            sonCenter.addAll(community);
        }
        if (sonCenter.size() > 0) {
            DocTeamMta.DataBean teamM = sonCenter.get(0);
            teamM.setHead(true);
            teamM.setHeadName("成员机构：");
            // Uses the same three-row split as team members, tagged "sonCenter". Community rows
            // therefore expand and collapse together with member organizations.
            if (sonCenter.size() > 3) {
                sonCenter.get(2).setFoot(true);
                sonCenter.get(2).setFootName(MORE);
                sonCenter.get(2).setArrName("sonCenter");
                sonCenter.get(sonCenter.size() - 1).setFoot(true);
                sonCenter.get(sonCenter.size() - 1).setFootName("收起");
                sonCenter.get(sonCenter.size() - 1).setArrName("sonCenter");
                sonCenterSub1 = sonCenter.subList(0, 3);
                sonCenterSub2 = sonCenter.subList(3, sonCenter.size());
                dataList.addAll(sonCenterSub1);
            } else {
                dataList.addAll(sonCenter);
            }
        }
    }


    @Override
    protected void findViews() {

    }
}
