/*
 * Lets the logged-in doctor pick members for a new doctor group. mapList holds the chosen members
 * with the doctor's own entry first, and it feeds both the horizontal avatar strip and the count
 * on the confirm button. selectList holds members passed in or added from search, and it is used
 * to pre-check rows of the recommended-doctor list fetched from the server. Members are added by
 * tapping rows, by returning from SearchDoctorActivity, or through a new intent carrying a
 * "bottom" list. Confirming sends the members and the group name to CreatGroupActivity, leaving
 * out the self entry, and a CreateGroupEvent closes this screen.
 */
package com.fentedex.doctor.zlg.modules.main.home.chatgroup;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DocFocusListAdapter;
import com.fentedex.doctor.zlg.adapter.DocHeadAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.CreatGroupVo;
import com.fentedex.doctor.zlg.bean.input.CreateGroupEvent;
import com.fentedex.doctor.zlg.bean.input.docfocus.DocFocusListVo;
import com.fentedex.doctor.zlg.bean.input.referral.ReferralDoctorVo;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.SearchDoctorActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDocGroupActivity extends BaseAppCompatActivity {

    private int pageNumber = 1;
    // Entry 0 is always the logged-in doctor, followed by the selected members
    private List<CreatGroupVo> mapList = new ArrayList<>();
    /**
     * Members carried in through the "bottom" extra or added from search. Fetched rows whose
     * idDocFollow matches a uid here start out checked.
     */
    private List<CreatGroupVo> selectList = new ArrayList<>();
    private LinearLayout ll_searchDoc;
    private PullToRefreshListView ptrl_focus;
    private RecyclerView rv_head;
    private TextView tv_confirmNum;
    private TextView tv_empty;
    /**
     * Rows shown in the pull-to-refresh list. Each row's isElect flag drives its check mark and is
     * flipped on tap.
     */
    private List<DocFocusListVo> docFocusListVoList;
    private DocFocusListAdapter adapter;
    private DocHeadAdapter docHeadAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_doc_group);
        tv_title.setText("选择医生");
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // When the screen is reused, selectList is replaced by every incoming entry whose uid
        // differs from the logged-in doctor's id. This way a self entry in that list, such as the
        // one inside the mapList handed to search, is not kept twice.
        List<CreatGroupVo> bottom = (List<CreatGroupVo>) getIntent().getSerializableExtra("bottom");
        if (bottom != null) {
            selectList.clear();
            String selfId = addSelf().uid;
            for (CreatGroupVo member : bottom) {
                if (!TextUtils.equals(member.uid, selfId)) {
                    selectList.add(member);
                }
            }
        }
        if (selectList != null) {
            // mapList is rebuilt with self first and then selectList. The recommended list is then
            // fetched again so its check marks follow the new selection.
            mapList.clear();
            mapList.add(0, addSelf());
            mapList.addAll(selectList);
            refreshPage();
        }
        taskListData();
    }
    /**
     * Syncs the confirm button and both adapters with mapList. The count includes the self entry,
     * so the button is enabled only once another doctor is picked. For example, self plus two
     * picks shows 3 on a blue, enabled button, while self alone shows 1 on a grey, disabled one.
     */
    private void refreshPage() {
        tv_confirmNum.setEnabled(mapList.size() > 1);
        tv_confirmNum.setBackgroundColor(mapList.size() > 1 ? Color.parseColor("#4A8EF4") : Color.parseColor("#F5F5F5"));
        tv_confirmNum.setText("确定（ " + mapList.size() + " ）");
        docHeadAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void findViews() {
        ll_searchDoc = (LinearLayout) findViewById(R.id.ll_searchDoc);
        ptrl_focus = (PullToRefreshListView) findViewById(R.id.ptrl_focus);
        rv_head = (RecyclerView) findViewById(R.id.rv_head);
        tv_confirmNum = (TextView) findViewById(R.id.tv_confirmNum);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        LinearLayoutManager headlayoutManager = new LinearLayoutManager(this);
        headlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_head.setLayoutManager(headlayoutManager);
        // Both adapters get the very list objects this class changes, so later updates only need
        // notifyDataSetChanged and never new adapters.
        docHeadAdapter = new DocHeadAdapter(mContext, mapList);
        rv_head.setAdapter(docHeadAdapter);
        docFocusListVoList = new ArrayList<>();
        adapter = new DocFocusListAdapter(mContext, docFocusListVoList);
        adapter.setShowMajor(false);
        adapter.setShowCheck(true);
        ptrl_focus.setAdapter(adapter);
        ptrl_focus.setEmptyView(tv_empty);
    }

    @Override
    protected void addListener() {
        tv_confirmNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The self entry alone makes a size of one, so a size below two means nobody else
                // was chosen.
                if (mapList.size() < 2) {
                    DisplayUtil.showToast("请选择一个群成员");
                    return;
                }
                // Drops the self entry at index 0 so only the picked members are passed to
                // CreatGroupActivity. This changes a copy, not mapList itself.
                List<CreatGroupVo> members = new ArrayList<>(mapList);
                members.remove(0);
                String groupName = getIntent().getStringExtra("groupName");
                Intent intent = new Intent(mContext, CreatGroupActivity.class);
                intent.putExtra("mapList", (Serializable) members);
                intent.putExtra("groupName", (Serializable) groupName);
                startActivity(intent);
            }
        });

        ll_searchDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupName = getIntent().getStringExtra("groupName");
                Intent intent = new Intent(mContext, SearchDoctorActivity.class);
                intent.putExtra("who", "addGroup");
                intent.putExtra("groupName", (Serializable) groupName);
                // Hands the whole current selection, self entry included, to the search screen.
                // The picked doctor comes back in onActivityResult under request code 101.
                intent.putExtra("bottom", (Serializable) mapList);
                startActivityForResult(intent, 101);
            }
        });
        ptrl_focus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one past the backing list's indices, so position - 1 selects
                // the tapped row.
                DocFocusListVo vo = docFocusListVoList.get(position - 1);
                vo.isElect = !vo.isElect;
                adapter.notifyDataSetChanged();
                if (vo.isElect) {
                    // addSelf is used here only to get a fresh CreatGroupVo. Every self field is
                    // then overwritten with the tapped doctor's data.
                    CreatGroupVo creatGroupVo = addSelf();
                    creatGroupVo.avatarfileurl = vo.getAvator();
                    creatGroupVo.avatarfileid = vo.avator;
                    creatGroupVo.nickname = vo.followDocName;
                    creatGroupVo.uid = vo.idDocFollow;
                    mapList.add(creatGroupVo);
                    refreshPage();
                } else {
                    // The rebuilt entry only supplies the uid to match. The first mapList entry
                    // with that uid is removed, and returning right away ends the loop before the
                    // changed list is walked again.
                    CreatGroupVo creatGroupVo = addSelf();
                    creatGroupVo.avatarfileurl = vo.getAvator();
                    creatGroupVo.avatarfileid = vo.avator;
                    creatGroupVo.nickname = vo.followDocName;
                    creatGroupVo.uid = vo.idDocFollow;
                    for (CreatGroupVo vo1 : mapList) {
                        if (vo1.uid.equals(creatGroupVo.uid)) {
                            mapList.remove(vo1);
                            refreshPage();
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无推荐医生\n"));
        // On first launch mapList starts with self, followed by the "bottom" entries exactly as
        // given. The button and adapters are refreshed here only when such a list was passed.
        mapList.clear();

        List<CreatGroupVo> bottom = (List<CreatGroupVo>) getIntent().getSerializableExtra("bottom");
        mapList.add(0, addSelf());
        if (bottom != null) {
            selectList.addAll(bottom);
            mapList.addAll(bottom);
            refreshPage();
        }
        taskListData();
    }

    /**
     * Fetches the recommended doctors with an empty parameter map and replaces docFocusListVoList
     * with them. A null data field clears the list and shows the empty text, and a nonzero errcode
     * leaves the list as it was. A parse error or a network failure only resets the empty-view
     * text.
     */
    private void taskListData() {
        String doctorId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        String url = ConstantURLs.COGNITION_DOC_LIST;
        Map<String, Object> params = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, url, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                ptrl_focus.onRefreshComplete();
                try {
                    JSONObject header = result.getJSONObject("header");
                    int errcode = header.getInt("errcode");
                    if (errcode == 0) {
                        // org.json returns the text "null" for a JSON null value, which is why the
                        // string is compared.
                        if (result.getString("data") == null || result.getString("data").equals("null")) {
                            docFocusListVoList.clear();
                            adapter.notifyDataSetChanged();
                            tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无推荐医生\n"));
                            ptrl_focus.onRefreshComplete();
                            return;
                        }
                        docFocusListVoList.clear();
                        JSONArray jsonArray = result.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String jsonObj = jsonArray.getString(i);
                            DocFocusListVo docFocusListVo = GsonUtil.getGson().fromJson(jsonObj, DocFocusListVo.class);
                            // Checks each fetched row whose idDocFollow equals the uid of any
                            // selectList entry, so earlier picks stay marked after a reload.
                            if (selectList != null) {
                                for (int i1 = 0; i1 < selectList.size(); i1++) {
                                    if (selectList.get(i1).uid.equals(docFocusListVo.idDocFollow)) {
                                        docFocusListVo.isElect = true;
                                    }
                                }
                            }
                            docFocusListVoList.add(docFocusListVo);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无推荐医生\n"));
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                ptrl_focus.onRefreshComplete();
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无推荐医生\n"));
            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * Runs on the main thread when a CreateGroupEvent is delivered through EventBus, and closes
     * this picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CreateGroupEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 from the search started under request 101 is handled. A returned
        // doctor whose idDoctor already matches any mapList uid, self included, is rejected with a
        // toast. Otherwise the doctor is added to both mapList and selectList, and any matching
        // recommended row is checked.
        if (requestCode == 101 && resultCode == 201) {
            ReferralDoctorVo referralDoctorVo = data.getParcelableExtra("referralDoctorVo");
            if (referralDoctorVo != null) {
                List<String> uIds = new ArrayList<>();
                for (CreatGroupVo vo1 : mapList) {
                    uIds.add(vo1.uid);
                }
                if (uIds.contains(referralDoctorVo.idDoctor)) {
                    DisplayUtil.showToast("已添加该医生");
                    return;
                }
                CreatGroupVo vo = addSelf();
                vo.avatarfileurl = referralDoctorVo.getAvator();
                vo.avatarfileid = referralDoctorVo.getAvator();
                vo.nickname = referralDoctorVo.nmDoctor;
                vo.uid = referralDoctorVo.idDoctor;
                mapList.add(vo);
                selectList.add(vo);
                for (DocFocusListVo vo2 : docFocusListVoList) {
                    if (referralDoctorVo.idDoctor.equals(vo2.idDocFollow)) {
                        vo2.isElect = true;
                    }
                }
                refreshPage();
            }
        }
    }

    // Builds a group member entry from the logged-in doctor's stored profile
    @NonNull
    private CreatGroupVo addSelf() {
        // Each call reads the stored id, name and avatar and returns a new object. Callers can
        // therefore overwrite its fields without touching other entries.
        String doctorId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        String name = sharedPreferencesUtil.getValue("name", String.class);
        String avator = sharedPreferencesUtil.getValue("avator", String.class);
        CreatGroupVo vo = new CreatGroupVo(doctorId, name, avator);
        return vo;
    }
}
