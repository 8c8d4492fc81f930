/*
 * Runs a doctor search screen: the typed text is sent to the referral search service, and the
 * parsed doctors fill list, which the ListView adapter shows. A tap on a result then does one of
 * four things, chosen by pageType and the "who" extra: transfer a patient, open a doctor's details
 * for following, toggle the doctor in a group-member selection, or post the doctor on the event
 * bus and close. The group selection lives in mapList, which is shared by the horizontal head
 * strip, the confirm button and the search results, so all three must be refreshed after it
 * changes.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DocHeadAdapter;
import com.fentedex.doctor.zlg.adapter.ReferralDoctorListAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.CreatGroupVo;
import com.fentedex.doctor.zlg.bean.input.CreateGroupEvent;
import com.fentedex.doctor.zlg.bean.input.docfocus.DocFocusListVo;
import com.fentedex.doctor.zlg.bean.input.referral.ReferralDoctorVo;
import com.fentedex.doctor.zlg.bean.input.referral.event.SearchDocEvent;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.chatgroup.CreatGroupActivity;
import com.fentedex.doctor.zlg.modules.main.me.docfocus.DocDetailsActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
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

/**
 * @描述 搜索医生界面(可搜索全国医生)
 */
public class SearchDoctorActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds the current search results; it is cleared and refilled on each successful search and
     * is the list the result adapter draws from.
     */
    private List<ReferralDoctorVo> list = new ArrayList<>();
    private ListView lv_search_result;
    private ReferralDoctorListAdapter adapter;
    private TextView tv_empty;
    /**
     * 控制是否过滤id 默认过滤
     */
    private boolean isFilter = true;
    private int pageType;  //pageType==2 查询时传递asktype=2
    private DocHeadAdapter docHeadAdapter;
    /**
     * Group members picked so far, shown by the head strip; it is replaced by the "bottom" extra
     * when the screen loads.
     */
    private List<CreatGroupVo> mapList = new ArrayList<>();
    private LinearLayout ll_bottom;
    private RecyclerView rv_head;
    private TextView tv_confirmNum;
    private InputMethodManager imm;
    /**
     * Selects the tap behaviour in onItemClick: "docFocus", "addGroup", or anything else for a
     * plain pick.
     */
    public String isWho;

    @Override
    protected void loadViewLayout() {
        // etSearch and tvCancel, used below, are not declared in this class and come from the base
        // class.
        setVisibleSearch(true);
        setContentView(R.layout.activity_search_doctor);
        // These extras must be read before findViews builds the adapters, because both adapters
        // and the search hint depend on mapList, isWho and pageType.
        mapList = (List<CreatGroupVo>) getIntent().getSerializableExtra("bottom");
        isWho = getIntent().getStringExtra("who");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 1 || pageType == 2) {
            isFilter = true;
        }
    }

    @Override
    protected void findViews() {
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        rv_head = (RecyclerView) findViewById(R.id.rv_head);
        tv_confirmNum = (TextView) findViewById(R.id.tv_confirmNum);
        lv_search_result = (ListView) findViewById(R.id.lv_search_result);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n可搜索医生"));
        // The third argument is true only for pageType 2; it is the same mode that adds asktype=2
        // to the search.
        adapter = new ReferralDoctorListAdapter(mContext, list, pageType == 2);
        if ("addGroup".equals(isWho)) {
            adapter.setShowMajor(false);
            lv_search_result.setDividerHeight(1);
        }
        adapter.setShowImageView(false);
        lv_search_result.setAdapter(adapter);
        lv_search_result.setEmptyView(tv_empty);
        etSearch.setHint("搜索医生");
        // pageType 2 searches doctors nationwide, so the hint lists every field that can be
        // matched and the text is shrunk to fit it.
        if (2 == pageType) {
            etSearch.setTextSize(12f);
            etSearch.setHint("输入医生姓名、医院、科室、擅长搜全国医生");
        }

        // A horizontal list of the chosen members' avatars above the confirm button.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_head.setLayoutManager(linearLayoutManager);
        docHeadAdapter = new DocHeadAdapter(mContext, mapList);
        rv_head.setAdapter(docHeadAdapter);

        // In add-member mode the bottom bar is shown and refreshPage sets the button state from
        // the members passed in before any search runs.
        if ("addGroup".equals(isWho)) {  //添加成员
            ll_bottom.setVisibility(View.VISIBLE);
            adapter.setShowImageView(true);
            refreshPage();
        }
    }

    @Override
    protected void addListener() {
        tv_confirmNum.setOnClickListener(new View.OnClickListener() {  //确定按钮
            @Override
            public void onClick(View v) {
                // With only the first entry left there is nobody else to add; for example, a size
                // of 1 shows the toast, while a size of 3 passes on two members.
                if (mapList.size() < 2) { //除自己外至少选择一个成员
                    DisplayUtil.showToast("请选择一个群成员");
                    return;
                }
                // The first entry of mapList is the current doctor, added through addSelf by the
                // caller, so it is dropped here and only the picked members are passed on. A copy
                // is passed, so mapList and the head list on this screen keep that entry.
                List<CreatGroupVo> members = new ArrayList<>(mapList.subList(1, mapList.size()));  //去除自己
                String groupName = getIntent().getStringExtra("groupName");  //群名称
                Intent intent = new Intent(mContext, CreatGroupActivity.class);
                intent.putExtra("mapList", (Serializable) members);
                intent.putExtra("groupName", (Serializable) groupName);
                startActivity(intent);
            }
        });
        lv_search_result.setOnItemClickListener(this);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); //强制隐藏键盘
                finish();
            }
        });
        // Any editor action, including the keyboard's search key, starts a search; returning true
        // consumes the event in both branches.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Blank or whitespace-only input is rejected, so the service is never queried with
                // an empty name.
                if ("".equals(etSearch.getText().toString().trim())) {
                    DisplayUtil.showToast("请输入要搜索的信息！");
                    return true;
                }
                taskSearch();
                return true;
            }
        });
    }

    /**
     * Syncs the confirm button and head strip with mapList; for example, 3 entries give an enabled
     * blue button labelled "确定（ 3 ）", while 1 entry gives a disabled light grey one.
     */
    private void refreshPage() {
        tv_confirmNum.setEnabled(mapList.size() > 1);
        tv_confirmNum.setBackgroundColor(mapList.size() > 1 ? Color.parseColor("#4A8EF4") : Color.parseColor("#F5F5F5"));
        tv_confirmNum.setText("确定（ " + mapList.size() + " ）");
        docHeadAdapter.notifyDataSetChanged();
    }

    @Override
    protected void processLogic() {

    }

    /**
     * The logged-in doctor's id from preferences is compared with the tapped doctor in every
     * branch except add-member mode.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String id_doctor = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        // Transfer mode: after a confirm dialog, the patient named by the "name" extra is moved to
        // the chosen doctor; the cancel button does nothing.
        if (pageType == 1) { //转出
            if (id_doctor.equals(adapter.getItem(position).idDoctor)) {  //不能向自己转出
                DisplayUtil.showToast("不能向自己转出");
                return;
            } else {
                final ReferralDoctorVo item = adapter.getItem(position);
                DisplayUtil.showIOSAlertDialog(mContext, "", "确认将患者" + getIntent().getStringExtra("name") + "转出到" + item.nmDoctor + "医生名下吗？", "", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The item is captured as final so the dialog callback can use it after
                        // onItemClick returns.
                        transferPatient(item.getDocid(), getIntent().getStringExtra("user2id"));
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
            }
        } else {
            final ReferralDoctorVo item = adapter.getItem(position);
            // Follow mode builds a DocFocusListVo from the search row and opens the details screen
            // with isFocus false, so the doctor starts out as not followed.
            if ("docFocus".equals(isWho)) { //我的关注
                if (id_doctor.equals(item.idDoctor)) {
                    DisplayUtil.showToast("不能关注自己");
                    return;
                }
                Intent intent = new Intent(this, DocDetailsActivity.class);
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
            } else if ("addGroup".equals(isWho)) { // 添加成员
                //增加到Map
                item.isElect = !item.isElect;
                // The flag has just been flipped, so the row's selection mark is redrawn before
                // mapList is updated to match.
                adapter.notifyDataSetChanged();

                if (item.isElect) {
                    // addSelf only supplies a fresh CreatGroupVo; its uid, nickname and avatar
                    // fields are then overwritten with the tapped doctor's values, and the avatar
                    // value goes into both avatar fields.
                    CreatGroupVo creatGroupVo = addSelf();
                    creatGroupVo.avatarfileurl = item.getAvator();
                    creatGroupVo.avatarfileid = item.getAvator();
                    creatGroupVo.nickname = item.nmDoctor;
                    creatGroupVo.uid = item.idDoctor;
                    mapList.add(creatGroupVo);
                    refreshPage();
                } else {
                    // On deselect, only the uid of the built object matters; it is used to find
                    // the matching member to drop.
                    CreatGroupVo creatGroupVo = addSelf();
                    creatGroupVo.avatarfileurl = item.getAvator();
                    creatGroupVo.avatarfileid = item.getAvator();
                    creatGroupVo.nickname = item.nmDoctor;
                    creatGroupVo.uid = item.idDoctor;
                    // The break right after remove ends the for-each loop, so the list is never
                    // iterated again after it changes, which would otherwise throw
                    // ConcurrentModificationException. Only the first entry with that uid is
                    // removed.
                    for (CreatGroupVo groupVo:mapList) {
                        if (groupVo.uid.equals(creatGroupVo.uid)){
                            mapList.remove(groupVo);
                            refreshPage();
                            break;
                        }
                    }
                }
            } else {  // 搜索医生
                // Plain pick mode: the chosen doctor goes back to whoever subscribes to
                // SearchDocEvent, and the screen closes. The toast wording depends on whether this
                // is the nationwide pick (pageType 2) or a referral.
                if (id_doctor.equals(item.idDoctor)) {
                    DisplayUtil.showToast(pageType == 2 ? "不能选择自己" : "不能向转诊自己");
                    return;
                }
                if (pageType == 2) {
                    DisplayUtil.showToast("已选择" + item.nmDoctor + "医生");
                }
                EventBusManager.getInstance().post(new SearchDocEvent(item));
                finish();
            }
        }
    }

    /**
     * Sends the trimmed text as nmDoctor and handles the reply on the callback; results replace
     * list only when the header errcode is 0, so any other errcode leaves the old results on
     * screen.
     */
    private void taskSearch() {
        Map<String, String> map = new HashMap<>();
        map.put("nmDoctor", etSearch.getText().toString().trim());
        if (pageType == 2) {
            map.put("asktype", "2");
        }
        new OkHttpUtil(mContext, ConstantURLs.TWO_WAY_REFERRAL_SEARCAH, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject obj) {
                try {
                    if (obj.getJSONObject("header").getInt("errcode") == 0) {
                        list.clear();
                        // An empty array is detected by its text form "[]"; because list was just
                        // cleared, the empty view shows again with the no-results message.
                        if ("[]".equals(obj.getString("data"))) {
                            tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n没有搜索到医生"));
                            adapter.notifyDataSetChanged();
                        } else {
                            // Each array element is parsed from its JSON string into a
                            // ReferralDoctorVo with Gson.
                            JSONArray jsonArray = obj.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(GsonUtil.getGson().fromJson(jsonArray.getString(i), ReferralDoctorVo.class));
                            }

                            // A single pass does two things: it collects the logged-in doctor's
                            // own rows for removal, and it marks rows already in mapList as
                            // selected so the marks survive a new search.
                            String id_doctor = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
                            List<ReferralDoctorVo> tempList = new ArrayList<>();
                            for (ReferralDoctorVo referralDoctorVo : list) {
                                // Matches are gathered in tempList and removed after the loop,
                                // because removing from list inside its own for-each would break
                                // the iteration.
                                if (id_doctor.equals(referralDoctorVo.idDoctor)) {  //不显示自己
                                    tempList.add(referralDoctorVo);
                                }
                                // mapList may be null when the screen was opened without a
                                // "bottom" extra.
                                if (mapList != null) {
                                    for (int i = 0; i < mapList.size(); i++) {
                                        CreatGroupVo item2 = mapList.get(i);
                                        if (item2.uid.equals(referralDoctorVo.idDoctor)) {
                                            referralDoctorVo.isElect = true;
                                        }
                                    }
                                }
                            }
                            // isFilter starts as true and is only ever set to true, so the user's
                            // own row is removed from the shown results.
                            if (isFilter) {
                                list.removeAll(tempList);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply only changes the empty-view text; list is not cleared
                    // here, so rows already added before the failure stay in it.
                    e.printStackTrace();
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n没有搜索到医生"));
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                // On a network failure the previous results stay, and only the empty-view message
                // changes.
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n没有搜索到医生"));
            }
        }).getCloud();
    }

    /**
     * Posts the transfer request; the reply counts as a success only when its status field is 1.
     */
    private void transferPatient(String docid, String user2id) {
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns a missing extra into the text "null" instead of
        // a null value.
        map.put("user2id", "" + user2id);
        map.put("docid", docid);
        new OkHttpUtil(mContext, ConstantURLs.TRANSFER_PATIENT, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject obj) {
                int status = obj.optInt("status");
                if (status == 1) {
                    DisplayUtil.showToast("患者转出成功");
                    // After a transfer the main screen is opened with fragPage 3; this screen
                    // itself is not finished here.
                    startActivity(new Intent(mContext, MainActivity.class).putExtra("fragPage", 3));
                } else {
                    DisplayUtil.showToast("患者转出失败");
                }
            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).post();
    }

    /**
     * Any CreateGroupEvent delivered on the main thread closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //订阅事件
    public void closeActivity(CreateGroupEvent createGroupEvent) {
        finish();
    }

    /**
     * 将自己添加到建群名单
     *
     * @return
     */
    @NonNull
    private CreatGroupVo addSelf() {
        // Reads the logged-in doctor's id, name and avatar from preferences to build a member
        // entry.
        String id_doctor = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        String name = sharedPreferencesUtil.getValue("name", String.class);
        String avator = sharedPreferencesUtil.getValue("avator", String.class);
        return new CreatGroupVo(id_doctor, name, avator);
    }

    /**
     * Only defers to the base class; nothing extra is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
