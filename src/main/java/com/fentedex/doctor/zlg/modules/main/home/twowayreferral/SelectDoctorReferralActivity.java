/*
 * Shows a list of doctors fetched from the server for a group id and handles a tap in one of four
 * ways, chosen by the "who" and "MultiSelect" extras. In "docFocus" mode a tap opens the doctor's
 * detail page. In "addGroup" mode taps build a member list for a new chat group. Otherwise a tap
 * either returns one doctor as the activity result or toggles it in a multi-select that the
 * confirm button returns. The list adapter reads doctorVos, while selectDocIds and items hold
 * multi-select picks and mapList feeds the horizontal head strip. loadViewLayout must run before
 * findViews because the adapters read isMultiSelect and mapList.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral;

import android.content.Intent;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DocHeadAdapter;
import com.fentedex.doctor.zlg.adapter.ReferralDoctorListAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.CreatGroupVo;
import com.fentedex.doctor.zlg.bean.input.CreateGroupEvent;
import com.fentedex.doctor.zlg.bean.input.docfocus.DocFocusListVo;
import com.fentedex.doctor.zlg.bean.input.referral.CenterTreeVo;
import com.fentedex.doctor.zlg.bean.input.referral.ReferralDoctorVo;
import com.fentedex.doctor.zlg.bean.input.referral.event.SearchDocEvent;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.modules.main.home.chatgroup.CreatGroupActivity;
import com.fentedex.doctor.zlg.modules.main.me.docfocus.DocDetailsActivity;
import com.fentedex.doctor.zlg.ui.popupwindow.NewCenterPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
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

/**
 * 选择医生
 *
 */

public class SelectDoctorReferralActivity extends BaseAppCompatActivity {


    /**
     * Intent extra keys: the mode string ("docFocus", "addGroup" or anything else), a pre-selected
     * doctor id, and the multi-select flag.
     */
    public static final String WHO = "who";
    public static final String CODEID = "docId";
    public static final String MULTI_SELECT = "MultiSelect";
    private boolean isMultiSelect;
    private String docId;
    private PullToRefreshListView ptrl_roll;
    /**
     * Rows behind the list adapter: restored search picks come first, server results are appended
     * after them, and later search picks are inserted at index 0.
     */
    private List<ReferralDoctorVo> doctorVos = new ArrayList<>();
    private ReferralDoctorListAdapter adapter;
    private TextView tv_empty;
    private NewCenterPopupWindow popupWindow;
    /**
     * While true, taskDoctor removes the current user's own rows after each load; it is
     * initialised to true and set to true again in multi-select mode.
     */
    private boolean isFilter = true;
    /**
     * Selected doctor objects returned under "items"; the tap handler and closeActivity add and
     * remove entries together with selectDocIds.
     */
    private List<ReferralDoctorVo> items = new ArrayList<>();
    private ArrayList<String> selectDocIds = new ArrayList<>();
    public String isWho;
    private LinearLayout ll_bottom;
    /**
     * Group members shown in rv_head and counted on the confirm button; loadViewLayout replaces
     * this list with the "bottom" extra.
     */
    protected List<CreatGroupVo> mapList = new ArrayList<>();
    private LinearLayout ll_search;
    //创建群聊
    private TextView tv_confirmNum;
    protected DocHeadAdapter docHeadAdapter;

    private RecyclerView rv_head;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_doctor_referral);
        ArrayList<String> ids = getIntent().getStringArrayListExtra("selectDocIds");
        // If the "bottom" extra is absent, mapList becomes null; taskDoctor checks for null before
        // using it.
        mapList = (List<CreatGroupVo>) getIntent().getSerializableExtra("bottom");
        if (ids != null) {
            selectDocIds.addAll(ids);
        }
        docId = getIntent().getStringExtra(CODEID);
        // A doctor id passed by the caller counts as already selected, so that row is marked
        // isElect once the list loads and is sent back with the other ids on confirm.
        if (!StrUtils.isEmpty(docId)) {
            selectDocIds.add(docId);
        }
        isWho = getIntent().getStringExtra(WHO);
        isMultiSelect = getIntent().getBooleanExtra(MULTI_SELECT, false);
        tvImage.setVisibility(View.GONE);
        tvImage.setBackgroundResource(R.mipmap.ic_label_down);

        // Only multi-select mode shows the right-hand confirm action; single select finishes as
        // soon as a row is tapped.
        if (isMultiSelect) {
            isFilter = true;
            tv_right.setText("确认");
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViews() {
        tv_confirmNum = (TextView) findViewById(R.id.tv_confirmNum);
        rv_head = (RecyclerView) findViewById(R.id.rv_head);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ptrl_roll = (PullToRefreshListView) findViewById(R.id.ptrl_roll);
        // The adapter gets the isMultiSelect value read in loadViewLayout and shares the doctorVos
        // list, so later changes only need notifyDataSetChanged.
        adapter = new ReferralDoctorListAdapter(mContext, doctorVos, isMultiSelect);
        ptrl_roll.setAdapter(adapter);
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无推荐医生"));
        ptrl_roll.setEmptyView(tv_empty);
        // The pull-to-refresh view is disabled.
        ptrl_roll.setEnabled(false);
        //RecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_head.setLayoutManager(layoutManager);
        docHeadAdapter = new DocHeadAdapter(mContext, mapList);
        rv_head.setAdapter(docHeadAdapter);
        if ("docFocus".equals(isWho)) {
            adapter.setShowImageView(false);
        }
        // The bottom confirm bar is shown only when building a group, and its label starts with
        // the count of members passed in.
        if ("addGroup".equals(isWho)) {
            tv_confirmNum.setText("确定（ " + mapList.size() + " ）");
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void addListener() {
        tv_confirmNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapList.size() < 2) {
                    DisplayUtil.showToast("请选择一个群成员");
                } else {
                    // At least two entries are needed because the first entry is dropped before
                    // the list is handed to CreatGroupActivity, which leaves at least one member.
                    // A copy is passed, so mapList and the list shown in rv_head keep that entry.
                    List<CreatGroupVo> members = new ArrayList<>(mapList);
                    members.remove(0);
                    //群名传递过去
                    String groupName = SelectDoctorReferralActivity.this.getIntent().getStringExtra("groupName");
                    Intent intent = new Intent(mContext, CreatGroupActivity.class);
                    intent.putExtra("mapList", (Serializable) members);
                    intent.putExtra("groupName", (Serializable) groupName);
                    startActivity(intent);
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理选择逻辑
                if (selectDocIds.size() > 0) {
                    // The result is written onto the launching intent, so the caller gets back its
                    // original extras along with "items" and "selectDocIds".
                    Intent intent = getIntent();
                    intent.putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) items);
                    intent.putStringArrayListExtra("selectDocIds", selectDocIds);
                    setResult(RESULT_OK, intent);
                    finish();
                } else
                    DisplayUtil.showToast("请选择会诊医生");
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen gets pageType 2 in multi-select mode and the current mode; in
                // addGroup mode it also gets the group name and the current members so it can
                // continue building the group.
                Intent intent = new Intent(mContext, SearchDoctorActivity.class);
                if (isMultiSelect) {
                    intent.putExtra("pageType", 2);
                }
                if ("docFocus".equals(isWho)) {
                    intent.putExtra("who", "docFocus");
                }
                if ("addGroup".equals(isWho)) {
                    String groupName = SelectDoctorReferralActivity.this.getIntent().getStringExtra("groupName");
                    intent.putExtra("who", "addGroup");
                    intent.putExtra("groupName", (Serializable) groupName);
                    intent.putExtra("bottom", (Serializable) mapList);
                }
                startActivity(intent);
            }
        });
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.showAtLocation(rl_title, Gravity.LEFT, 0, 0);
                }
            }
        });
        tvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.showAtLocation(rl_title, Gravity.LEFT, 0, 0);
                }
            }
        });
        ptrl_roll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one because the pull-to-refresh list counts its
                // own header row; tapping the first doctor gives position 1 and adapter item 0.
                ReferralDoctorVo item = adapter.getItem(position - 1);
                if ("docFocus".equals(isWho)) {
                    Intent intent = new Intent(SelectDoctorReferralActivity.this, DocDetailsActivity.class);
                    // The detail page receives the tapped row's profile fields in a
                    // DocFocusListVo, with isFocus set to false.
                    DocFocusListVo docFocusListVo = new DocFocusListVo();
                    docFocusListVo.idDocFollow = item.idDoctor;
                    docFocusListVo.followDocName = item.nmDoctor;
                    docFocusListVo.title = item.title;
                    docFocusListVo.department = item.department;
                    docFocusListVo.hospital = item.hospital;
                    docFocusListVo.major = item.major;
                    docFocusListVo.descs = item.descs;
                    docFocusListVo.avator = item.getAvator();
                    docFocusListVo.isFocus = false;
                    intent.putExtra("docFocusListVo", docFocusListVo);
                    startActivity(intent);
                } else if ("addGroup".equals(isWho)) {
                    // isElect is flipped first, so the branch below runs on the new state: an
                    // unselected row adds a member and a selected row removes it.
                    item.isElect = !item.isElect;
                    adapter.notifyDataSetChanged();
                    if (item.isElect) {
                        // addSelf only supplies a new CreatGroupVo here; its user fields are
                        // replaced right away with the tapped doctor's avatar, name and id.
                        CreatGroupVo creatGroupVo = addSelf();
                        creatGroupVo.avatarfileurl = item.getAvator();
                        creatGroupVo.avatarfileid = item.getAvator();
                        creatGroupVo.nickname = item.nmDoctor;
                        creatGroupVo.uid = item.idDoctor;
                        mapList.add(creatGroupVo);
                        tv_confirmNum.setText("确定（ " + mapList.size() + " ）");
                        docHeadAdapter.notifyDataSetChanged();
                    } else {
                        CreatGroupVo creatGroupVo = addSelf();
                        creatGroupVo.avatarfileurl = item.getAvator();
                        creatGroupVo.avatarfileid = item.getAvator();
                        creatGroupVo.nickname = item.nmDoctor;
                        creatGroupVo.uid = item.idDoctor;
                        // The removal matches on uid because the new object is not the one stored
                        // in mapList, and the loop breaks right after the removal.
                        for (CreatGroupVo creatGroupVo1 : mapList) {
                            if (creatGroupVo1.uid.equals(creatGroupVo.uid)) {
                                mapList.remove(creatGroupVo1);
                                tv_confirmNum.setText("确定（ " + mapList.size() + " ）");
                                docHeadAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else {
                    // This is the logged-in doctor's id, used to keep the user from picking
                    // themself.
                    String userId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
                    //多选
                    if (isMultiSelect) {
                        if (userId.equals(item.idDoctor)) {
                            DisplayUtil.showToast("不能选择自己");
                            return;
                        }
                        // isElect, selectDocIds and items change together, so tapping a row twice
                        // puts both lists back where they were.
                        item.isElect = !item.isElect;
                        adapter.notifyDataSetChanged();
                        if (item.isElect) {
                            selectDocIds.add(item.idDoctor);
                            items.add(item);
                        } else {
                            selectDocIds.remove(item.idDoctor);
                            items.remove(item);
                        }
                    } else {
                        if (userId.equals(item.idDoctor)) {
                            DisplayUtil.showToast("不能向自己转诊");
                            return;
                        }
                        // In single-select mode the tapped doctor is returned under "item" on the
                        // launching intent, and the screen closes.
                        Intent intent = getIntent();
                        intent.putExtra("item", item);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }


    @Override
    protected void processLogic() {
        String typeGroup = sharedPreferencesUtil.getValue("typeGroup", String.class);
        // Only entries flagged isTop are restored, the same flag closeActivity sets on doctors
        // picked through search, so earlier search picks are listed before the server rows.
        List<ReferralDoctorVo> items = getIntent().getParcelableArrayListExtra("items");
        if (items != null) {
            for (ReferralDoctorVo item : items) {
                if (item.isTop) {
                    this.items.add(item);
                    doctorVos.add(item);
                }
            }
        }
        // PULL_FROM_END sets the list to pull up from the bottom.
        ptrl_roll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        tv_title.setText("选择医生");
        tv_title.setMaxEms(8);
        String idGroup = sharedPreferencesUtil.getValue("idGroup", String.class);
        // For typeGroup "1" or "2", no doctors are requested and only the empty-state text changes
        // to suggest searching; any other value loads doctors for the stored idGroup.
        if ("1".equals(typeGroup) || "2".equals(typeGroup)) {
            tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无推荐医生，您可以输入医生姓名等关键字搜全国医生"));
        } else {
            taskDoctor(idGroup);
        }
    }


    /**
     * 请求中心树
     */
    private void taskCenter() {
        new OkHttpUtil(mContext, ConstantURLs.TWO_WAY_REFERRAL_CENTER, (OutputBean) null, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject msg) {
                try {
                    JSONObject header = msg.getJSONObject("header");
                    boolean flag = (header.getInt("errcode") == 0);
                    if (flag) {
                        JSONObject data = msg.getJSONObject("data");
                        JSONArray centerTree = data.getJSONArray("centerTree");
                        String tree = centerTree.getString(0);
                        CenterTreeVo vo = GsonUtil.getGson().fromJson(tree, CenterTreeVo.class);
                        popupWindow = new NewCenterPopupWindow(mContext, vo, new NewCenterPopupWindow.OnDataListener() {
                            @Override
                            public void getId(String id) {
                                taskDoctor(id);
                            }

                            @Override
                            public void getText(String text) {
                                tv_title.setText(text);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
            }
        }).getCloud();
    }

    /**
     * 请求医生
     *
     * @param idGroup 中心树节点id
     */
    private void taskDoctor(String idGroup) {
        // The request always sends idGroup, and in multi-select mode it also sends asktype=2.
        Map<String, String> args = new HashMap<>();
        args.put("idGroup", idGroup);
        if (isMultiSelect) {
            args.put("asktype", 2 + "");
        }
        new OkHttpUtil(mContext, ConstantURLs.TWO_WAY_REFERRAL_DOCTOR, args, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject msg) {
                try {
                    JSONObject header = msg.getJSONObject("header");
                    boolean flag = (header.getInt("errcode") == 0);
                    if (flag) {
                        // Each element of the "data" array is parsed with Gson into a
                        // ReferralDoctorVo and appended after the rows already in doctorVos.
                        JSONArray data = msg.getJSONArray("data");
                        Gson gson = GsonUtil.getGson();
                        for (int i = 0; i < data.length(); i++) {
                            String object = data.getString(i);
                            ReferralDoctorVo vo = gson.fromJson(object, ReferralDoctorVo.class);
                            doctorVos.add(vo);
                        }
                        String userId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
                        List<ReferralDoctorVo> selfs = new ArrayList<>();
                        // Each loaded row is checked against the selection state: ids in
                        // selectDocIds mark the row and add it to items once, and uids in mapList
                        // also mark it. For example, if selectDocIds holds "a", the row for doctor
                        // "a" is shown selected and returned on confirm.
                        for (ReferralDoctorVo vo : doctorVos) {
                            if (selectDocIds.contains(vo.idDoctor)) {
                                vo.isElect = true;
                                if (!SelectDoctorReferralActivity.this.items.contains(vo)) {
                                    SelectDoctorReferralActivity.this.items.add(vo);
                                }
                            }
                            //如果是自己，单独列出来
                            if (userId.equals(vo.idDoctor)) {
                                selfs.add(vo);
                            }
                            if (mapList != null) {
                                for (int j = 0; j < mapList.size(); j++) {
                                    if (mapList.get(j).uid.equals(vo.idDoctor)) {
                                        vo.isElect = true;
                                    }
                                }
                            }
                        }
                        // The user's own rows are gathered first and removed after the loop, so
                        // doctorVos is not changed while it is being iterated.
                        if (isFilter) {
                            doctorVos.removeAll(selfs);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
            }
        }).getCloud();
    }


    /**
     * Called when a doctor is chosen on the search screen. In multi-select mode, a new id is
     * selected and inserted at the top with isTop set, and an id already in selectDocIds is
     * ignored. In single-select mode the doctor is returned at once, just as for a tapped row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(SearchDocEvent event) {
        if (isMultiSelect) {
            if (!selectDocIds.contains(event.vo.idDoctor)) {
                selectDocIds.add(event.vo.idDoctor);
                event.vo.isElect = true;
                event.vo.isTop = true;
                items.add(event.vo);
                doctorVos.add(0, event.vo);
                adapter.notifyDataSetChanged();
            }
        } else {
            Intent intent = getIntent();
            intent.putExtra("item", event.vo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * When a CreateGroupEvent is received, this screen finishes, so it is not left behind the
     * group-creation flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CreateGroupEvent event) {
        SelectDoctorReferralActivity.this.finish();
    }


    @NonNull
    private CreatGroupVo addSelf() {
        String userId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        String nmLocal = sharedPreferencesUtil.getValue("name", String.class);
        String avator = sharedPreferencesUtil.getValue("avator", String.class);
        return new CreatGroupVo(userId, nmLocal, avator);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
