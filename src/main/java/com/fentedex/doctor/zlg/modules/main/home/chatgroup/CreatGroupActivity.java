/*
 * Lets a doctor build a new doctor group or, when the "isYesDeatils" extra is true, view and
 * manage an existing one named by the "ryGroupId" extra. Both modes share mapList, a grid of
 * member entries drawn by DocHeadAdapter, where an entry with uid "00000" is the trailing add tile
 * that leads to the member picker. In create mode the list is edited locally and sent once by
 * createGroup. In details mode each edit is sent to the server and, on success, getGroupMember
 * reloads the members and initPageData redraws them. The adapter is built in findViews, so
 * findViews must run before addListener and processLogic use it.
 */
package com.fentedex.doctor.zlg.modules.main.home.chatgroup;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DocHeadAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.CreatGroupVo;
import com.fentedex.doctor.zlg.bean.input.CreateGroupEvent;
import com.fentedex.doctor.zlg.bean.input.DelGroupEvent;
import com.fentedex.doctor.zlg.bean.input.DocGroupCreate;
import com.fentedex.doctor.zlg.bean.input.DocGroupDatails;
import com.fentedex.doctor.zlg.modules.main.me.docfocus.DocDetailsActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatGroupActivity extends BaseAppCompatActivity {


    /**
     * tv_docNumber shows the member count, tv_confirm is the create, quit or dissolve button, and
     * tv_lookAll is hidden in processLogic.
     */
    private TextView tv_docNumber, tv_lookAll, tv_confirm;
    private DocHeadAdapter docHeadAdapter;
    /**
     * Grid entries, also passed to the adapter in findViews; each change is followed by
     * notifyDataSetChanged. In create mode index 0 is the current user and the last entry is the
     * add tile.
     */
    private List<CreatGroupVo> mapList = new ArrayList<>();
    /**
     * Read from shared preferences in findViews; yltBasicsId is compared with the group owner's
     * account id to decide owner-only actions.
     */
    private String avator, name, yltBasicsId;
    private EditText et_groupName;
    /**
     * Taken from the intent with a default of false, so a missing extra opens the screen in create
     * mode.
     */
    private boolean isYesDeatils;
    /**
     * Stays null until the first successful getGroupMember, which is why the click handlers check
     * it before reading the owner id.
     */
    private DocGroupDatails detail;
    private RecyclerView rv_head;
    @Override
    protected void loadViewLayout() {
        // The content view must be set here, before findViews looks up the views.
        setContentView(R.layout.activity_creat_group);
        tv_title.setText("医生群设置");
        tv_right.setVisibility(View.GONE);
        @SuppressWarnings("unchecked")
        List<CreatGroupVo> listData = (List<CreatGroupVo>) getIntent().getSerializableExtra("mapList");
        // Any doctors passed in "mapList" are copied into the grid list; processLogic then adds
        // the current user in front and the add tile at the end in create mode.
        isYesDeatils = getIntent().getBooleanExtra("isYesDeatils", false);
        if (listData != null) {
            mapList.addAll(listData);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        @SuppressWarnings("unchecked")
        List<CreatGroupVo> listData = (List<CreatGroupVo>) intent.getSerializableExtra("mapList");

        if (listData != null) {
            // Details mode works out which returned doctors are not yet members. Example: grid
            // uids [owner, A, 00000] and returned [A, B] give idDoctor [B], so only B is sent to
            // the server. If nothing new remains, the members are just reloaded.
            if (isYesDeatils()) {
                List<String> idDoctor = new ArrayList<String>();
                List<String> self = new ArrayList<String>();
                for (CreatGroupVo vo : mapList) {
                    self.add(vo.uid);
                }
                for (CreatGroupVo vo : listData) {
                    if (!self.contains(vo.uid)) {
                        idDoctor.add(vo.uid);
                    }
                }

                if (idDoctor.size() > 0) {
                    addDocgroupPern(idDoctor);
                } else {
                    getGroupMember();
                }
            } else {
                // In create mode the returned doctors are added as given, before the add tile,
                // with no duplicate check against mapList.
                int insertAt = mapList.size();
                // Inserting before the add tile keeps it last. Example: [self, A, tile] with
                // returned [B, C] gives insertAt 2 and [self, A, B, C, tile], so the count becomes
                // 4.
                if (insertAt > 0 && "00000".equals(mapList.get(insertAt - 1).uid)) {
                    insertAt--;
                }
                mapList.addAll(insertAt, listData);
                showMemberCount();
                // The null check covers a new intent arriving before findViews has built the
                // adapter.
                if (docHeadAdapter != null) {
                    docHeadAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Accessor for the mode flag, used by the listeners and by processLogic.
     */
    protected boolean isYesDeatils() {
        return isYesDeatils;
    }

    @Override
    protected void findViews() {
        // Cached for the create-mode self entry and the owner checks.
        avator = sharedPreferencesUtil.getValue("avator", String.class);
        name = sharedPreferencesUtil.getValue("name", String.class);
        yltBasicsId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        tv_docNumber = (TextView) findViewById(R.id.tv_docNumber);
        rv_head = (RecyclerView) findViewById(R.id.rv_head);
        tv_lookAll = (TextView) findViewById(R.id.tv_lookAll);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        et_groupName = (EditText) findViewById(R.id.et_groupName);
        // Five member heads per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        rv_head.setLayoutManager(manager);
        // Only built here; the adapter is attached in processLogic, after the list has been
        // filled.
        docHeadAdapter = new DocHeadAdapter(mContext, mapList);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void addListener() {
        // Renaming is wired only in details mode. initPageData makes the name field non-focusable
        // there, so a click opens the dialog instead of the keyboard.
        if (isYesDeatils) {
            et_groupName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the owner may rename, and only after the details have loaded.
                    if (detail != null && detail.getDHmtcDoctorGroup().getIdDoctorAccount().equals(yltBasicsId)) {
                        showEditDialog();
                    }
                }
            });
        }

        tv_lookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The position refers to mapList, the same list the listeners edit.
        docHeadAdapter.setOnItemClickListener(new DocHeadAdapter.OnItemClickListener() {
            @Override
            public void onItemViewListener(View view, List<CreatGroupVo> listData, final int position) {
                switch (view.getId()) {
                    case R.id.iv_head:
                        // A click on the add tile opens the member picker. Any other head opens
                        // that doctor's details by uid.
                        if ("00000".equals(mapList.get(position).uid)) {
                                Intent intent = new Intent(mContext, AddDocGroupActivity.class);
                                // This works on a copy, so the grid's list keeps the tile and
                                // the current user.
                                List<CreatGroupVo> bottom = new ArrayList<CreatGroupVo>(mapList);
                                // Example: [self, A, B, tile] gives bottom [A, B]. The tile is
                                // dropped, and the current user is dropped only when they sit at
                                // index 0.
                                if ("00000".equals(bottom.get(bottom.size() - 1).uid)) {
                                    bottom.remove(bottom.size() - 1);
                                }
                                if (bottom.size() > 0 && yltBasicsId.equals(bottom.get(0).uid)) {
                                    bottom.remove(0);
                                }
                                // The typed group name goes along too, so it can be sent back and
                                // restored in processLogic.
                                intent.putExtra("bottom", (Serializable) bottom);
                                intent.putExtra("isYesDeatils", isYesDeatils());
                                intent.putExtra("groupName", et_groupName.getText().toString());
                                startActivity(intent);

                        } else {
                            Intent intent = new Intent(mContext, DocDetailsActivity.class);
                            intent.putExtra("idDocFollow", mapList.get(position).uid);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_del:
                        // In details mode a removal is confirmed in a dialog and then sent to the
                        // server, and the grid changes only after the reload. In create mode the
                        // entry is simply removed from the local list.
                        if (isYesDeatils()) {

                            // The uid is captured now, so the dialog callback does not read
                            // mapList again later.
                            final List<String> delIds = new ArrayList<String>();
                            delIds.add(mapList.get(position).uid);
                            DisplayUtil.showIOSAlertDialog(mContext, "", "确认删除" + mapList.get(position).nickname + "吗？", "确认", "取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            delDocgroupPern(delIds);
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            );

                        } else {
                            mapList.remove(position);
                            showMemberCount();
                            docHeadAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

            @Override
            public void onItemListener(List<CreatGroupVo> listData, int position) {

            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before any dialog or request.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (isYesDeatils()) {

                    // Nothing happens until the group details have loaded.
                    if (detail == null) {
                        return;
                    }
                    // The owner can only dissolve the group, while any other member can only leave
                    // it.
                    if (detail.getDHmtcDoctorGroup().getIdDoctorAccount().equals(yltBasicsId)) {
                        new AlertDialog.Builder(mContext).setMessage("确定删除并解散群吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        dissolveGroup();//解散群
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        new AlertDialog.Builder(mContext).setMessage("确定退出该群吗？\n点击确定后将不会再接收此群消息")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        signoutGroup();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();

                    }

                } else {
                    // Create mode needs a non-blank name, checked after trimming.
                    String nmGroupDoctor = et_groupName.getText().toString().trim();
                    if ("".equals(nmGroupDoctor)) {
                        DisplayUtil.showToast("请输入群名称");
                        return;
                    }
                    List<CreatGroupVo> yilist = new ArrayList<CreatGroupVo>();
                    yilist.clear();
                    // The request is built from a copy, so mapList keeps the current user and the
                    // add tile. Example: [self, A, B, tile] sends [A, B]. Index 0 is dropped
                    // without checking its uid, on the rule that it holds the current user.
                    yilist.addAll(mapList);
                    if ("00000".equals(yilist.get(yilist.size() - 1).uid)) {
                        yilist.remove(yilist.size() - 1);
                    }
                    if (yilist.size() > 0) {
                        yilist.remove(0);
                    }

                    // The trimmed name is sent.
                    createGroup(nmGroupDoctor, yilist);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // Details mode fills the grid from the server. Create mode builds it locally.
        if (isYesDeatils()) {
            getGroupMember();
        } else {
            // Restores a name carried back through the intent.
            String groupName = getIntent().getStringExtra("groupName");
            if (!StrUtils.isEmpty(groupName)) {
                et_groupName.setText(groupName);
            }
            docHeadAdapter.isShowName = true;
            docHeadAdapter.isShowDel = true;
            // The self entry comes from addSelf, and its fields are then set from the cached
            // preferences. Its avatar url is ConstantURLs.AVATOR followed by the stored avatar id.
            CreatGroupVo creatGroupVo = addSelf();
            creatGroupVo.avatarfileurl = ConstantURLs.AVATOR + avator;
            creatGroupVo.avatarfileid = avator;
            creatGroupVo.nickname = name;
            creatGroupVo.uid = yltBasicsId;
            mapList.add(0, creatGroupVo);

            // The add tile is an entry with empty fields and uid "00000". It always stays last,
            // and showMemberCount leaves it out.
            CreatGroupVo creatGroupVo2 = addSelf();
            creatGroupVo2.avatarfileurl = "";
            creatGroupVo2.avatarfileid = "";
            creatGroupVo2.nickname = "";
            creatGroupVo2.uid = "00000";
            mapList.add(creatGroupVo2);
            // With only the user and the tile present, this shows 1人.
            showMemberCount();
            tv_confirm.setVisibility(View.VISIBLE);
        }
        // The adapter is attached after the list is ready in create mode. In details mode it
        // starts empty until getGroupMember returns.
        rv_head.setAdapter(docHeadAdapter);
        tv_lookAll.setVisibility(View.GONE);
    }
    private void showEditDialog() {
        // The dialog's input is prefilled with the current name and given 20dp margins on the
        // left, top and right.
        LinearLayout layout = new LinearLayout(mContext);
        final EditText et = new EditText(this);
        et.setText(et_groupName.getText().toString().trim());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = DisplayUtil.dip2px(mContext, 20.0F);
        params.setMargins(padding, padding, padding, 0);
        layout.addView(et);
        et.setLayoutParams(params);
        // The dialog cannot be dismissed by tapping outside it, and an empty entry only shows a
        // toast.
        new AlertDialog.Builder(mContext)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!StrUtils.isEmpty(et.getText().toString())) {
                            updateDocgroup(et.getText().toString());
                        } else {
                            DisplayUtil.showToast("医生群名称不能为空");
                        }
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * This request sends the group id under the key "ryId", while the other requests use
     * "ryGroupId".
     */
    private void updateDocgroup(String nmGroupDoctor) {
        final String ryGroupId = getIntent().getStringExtra("ryGroupId");
        Map<String, Object> params = new HashMap<>();
        params.put("ryId", ryGroupId);
        params.put("nmGroupDoctor", nmGroupDoctor);
        new OkHttpUtil(mContext, ConstantURLs.UPDATE_DOC_GROUP, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) throws JSONException {
                JSONObject jsonObject = object.getJSONObject("header");
                int errcode = jsonObject.getInt("errcode");
                if (errcode == 0) {
                    DisplayUtil.showToast("修改群信息成功");
                    // Reloading puts the new name back into the read-only name field through
                    // initPageData.
                    getGroupMember();
                } else {
                    DisplayUtil.showToast("修改群信息失败");
                }
            }

            @Override
            public void onLoadFailure(String e) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * Posts the new member account ids for the group given in the intent.
     */
    private void addDocgroupPern(List<String> idDoctorAccounts) {


        final String ryGroupId = getIntent().getStringExtra("ryGroupId");
        Map<String, Object> params = new HashMap<>();
        params.put("ryGroupId", ryGroupId);
        params.put("idDoctorAccounts", idDoctorAccounts);

        new OkHttpUtil(mContext, ConstantURLs.ADD_DOC_GROUP_PERN, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) throws JSONException {
                JSONObject jsonObject = object.getJSONObject("header");
                int errcode = jsonObject.getInt("errcode");
                if (errcode == 0) {
                    DisplayUtil.showToast("添加群成员成功");
                    // The grid is refreshed from the server instead of being patched locally,
                    // which also re-adds the add tile.
                    getGroupMember();
                } else {
                    DisplayUtil.showToast("添加群成员失败");
                }
            }

            @Override
            public void onLoadFailure(String e) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();

    }


    /**
     * Posts the account ids to remove; the item handler passes a single id.
     */
    private void delDocgroupPern(List<String> idDoctorAccounts) {


        final String ryGroupId = getIntent().getStringExtra("ryGroupId");
        Map<String, Object> params = new HashMap<>();
        params.put("ryGroupId", ryGroupId);
        params.put("idDoctorAccounts", idDoctorAccounts);

        new OkHttpUtil(mContext, ConstantURLs.DEL_DOC_GROUP_PERN, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) throws JSONException {
                JSONObject jsonObject = object.getJSONObject("header");
                int errcode = jsonObject.getInt("errcode");
                if (errcode == 0) {
                    DisplayUtil.showToast("删除群成员成功");
                    // The removed member disappears from the grid only through this reload.
                    getGroupMember();
                } else {
                    DisplayUtil.showToast("删除群成员失败");
                }
            }

            @Override
            public void onLoadFailure(String e) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * Sends the dissolve request with getCloud, while member changes use postCloud.
     */
    private void dissolveGroup() {
        final String ryGroupId = getIntent().getStringExtra("ryGroupId");

        Map<String, Object> params = new HashMap<>();
        params.put("ryGroupId", ryGroupId);
        new OkHttpUtil(mContext, ConstantURLs.DISBAND_DOC_GROUP, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) throws JSONException {
                JSONObject jsonObject = object.getJSONObject("header");
                int errcode = jsonObject.getInt("errcode");
                if (errcode == 0) {
                    DisplayUtil.showToast("解散群成功");
                    // DelGroupEvent is posted before finishing so that other screens on the event
                    // bus can drop the group.
                    EventBusManager.getInstance().post(new DelGroupEvent());
                    finish();
                } else {
                    DisplayUtil.showToast("解散群失败");
                }
            }

            @Override
            public void onLoadFailure(String e) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    /**
     * Leaving the group follows the same path as dissolving it, with a different endpoint.
     */
    private void signoutGroup() {
        final String ryGroupId = getIntent().getStringExtra("ryGroupId");
        Map<String, Object> params = new HashMap<>();
        params.put("ryGroupId", ryGroupId);
        new OkHttpUtil(mContext, ConstantURLs.SIGNOUT_DOC_GROUP, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) throws JSONException {
                JSONObject jsonObject = object.getJSONObject("header");
                int errcode = jsonObject.getInt("errcode");
                if (errcode == 0) {

                    DisplayUtil.showToast("退出群成功");
                    EventBusManager.getInstance().post(new DelGroupEvent());
                    finish();
                } else {
                    DisplayUtil.showToast("退出群失败");
                }
            }

            @Override
            public void onLoadFailure(String e) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    /**
     * The request body is a DocGroupCreate object rather than a parameter map: the group name plus
     * one BeanListBean per member uid. The current user and the add tile are already removed by
     * the caller.
     */
    private void createGroup(String nmGroupDoctor, List<CreatGroupVo> yilist) {
        DocGroupCreate docGroupCreate = new DocGroupCreate();
        List<DocGroupCreate.BeanListBean> beanListBeen = new ArrayList<>();
        docGroupCreate.setDHmtcDoctorGroup(new DocGroupCreate.DHmtcDoctorGroupBean(nmGroupDoctor));
        docGroupCreate.setBeanList(beanListBeen);
        for (CreatGroupVo vo : yilist) {
            beanListBeen.add(new DocGroupCreate.BeanListBean(vo.uid));
        }
        new OkHttpUtil(mContext, ConstantURLs.CREATE_DOC_GROUP, docGroupCreate, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) throws JSONException {
                JSONObject jsonObject = object.getJSONObject("header");
                JSONObject data = object.optJSONObject("data");
                int errcode = jsonObject.getInt("errcode");
                // Success needs errcode 0, a "data" object and a non-empty ryGroupId. Any other
                // response ends without a toast, and the screen stays open.
                if (errcode == 0 && data != null) {
                    String ryGroupId = data.optString("ryGroupId");
                    if (StrUtils.isEmpty(ryGroupId)) {
                        return;
                    }
                    DisplayUtil.showToast("创建群成功");
                    // CreateGroupEvent is posted before the screen closes.
                    EventBusManager.getInstance().post(new CreateGroupEvent());
                    finish();
                }
            }

            @Override
            public void onLoadFailure(String e) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * Loads the group with getCloud and rebuilds mapList from its members, then hands off to
     * initPageData.
     */
    private void getGroupMember() {
        final String ryGroupId = getIntent().getStringExtra("ryGroupId");
        Map<String, Object> params = new HashMap<>();
        params.put("ryGroupId", ryGroupId);
        new OkHttpUtil(mContext, ConstantURLs.GET_DOC_GROUP_DETAILS, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) throws JSONException {
                JSONObject jsonObject = object.getJSONObject("header");
                int errcode = jsonObject.getInt("errcode");
                if (errcode == 0) {
                    // "data" is read as a string; an empty object "{}" means nothing to show, and
                    // the current grid and detail are left as they are.
                    String data = object.getString("data");
                    if ("{}".equals(data)) return;
                    detail = GsonUtil.getGson().
                            fromJson(data, DocGroupDatails.class);
                    // If the member list is null, mapList is not touched and the page is not
                    // redrawn.
                    List<DocGroupDatails.DHmtcGroupMemsBean> dHmtcGroupMems = detail.getDHmtcGroupMems();
                    if (dHmtcGroupMems != null) {
                        mapList.clear();
                        for (DocGroupDatails.DHmtcGroupMemsBean vo : dHmtcGroupMems) {
                            CreatGroupVo docInfo = new CreatGroupVo(vo);
                            // The member whose fgMaster is "1" is moved to the front, and the rest
                            // keep the server's order. Example: [A, B(master), C] gives [B, A, C].
                            if ("1".equals(vo.getFgMaster())) {
                                mapList.add(0,docInfo);
                            }else{
                                mapList.add(docInfo);
                            }
                        }
                        initPageData();
                    }
                }
            }

            @Override
            public void onLoadFailure(String e) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    /**
     * Builds the page from detail and the member list that getGroupMember has just filled.
     */
    private void initPageData() {
        final String ryGroupId = getIntent().getStringExtra("ryGroupId");
        // The name field cannot be typed into here; the owner changes the name through the click
        // dialog instead.
        et_groupName.setFocusable(false);
        et_groupName.setFocusableInTouchMode(false);
        et_groupName.setText(detail.getDHmtcDoctorGroup().getNmGroupDoctor());
        // The owner gets names, the dissolve button and, for a group that is not a system group,
        // delete buttons and the add tile.
        if (detail.getDHmtcDoctorGroup().getIdDoctorAccount().equals(yltBasicsId)) {
            tv_confirm.setVisibility(View.VISIBLE);
            tv_confirm.setText("删除并解散医生群");
            docHeadAdapter.isShowName = true;

            //如果是系统群，则不提供添加和删除
            if (ryGroupId.contains("ysqls")) {
                docHeadAdapter.isShowDel = false;
                tv_confirm.setVisibility(View.GONE);
            } else {
                docHeadAdapter.isShowDel = true;
                tv_confirm.setVisibility(View.VISIBLE);
                CreatGroupVo creatGroupVo = addSelf();
                creatGroupVo.avatarfileurl = "";
                creatGroupVo.avatarfileid = "";
                creatGroupVo.nickname = "";
                creatGroupVo.uid = "00000";
                // The add tile is re-appended after each reload, because getGroupMember clears
                // mapList.
                mapList.add(creatGroupVo);
            }
            if (mapList.size() != 0) {
                // Subtracts one for the add tile when it is shown. Example: [owner, A, tile]
                // gives 2人. Result code 201 carries the count back to the opening screen. It is
                // sent on every reload.
                setResult(201, new Intent().putExtra("count", showMemberCount()));
            }

        } else {
            // Members other than the owner cannot add or delete and only see the quit button.
            docHeadAdapter.isShowName = true;
            docHeadAdapter.isShowDel = false;
            tv_confirm.setVisibility(View.VISIBLE);
            tv_confirm.setText("退出医生群");
            // No add tile is added on this path, so the count is the full list size.
            if (mapList.size() != 0) {
                setResult(201, new Intent().putExtra("count", showMemberCount()));
            }
        }
        docHeadAdapter.notifyDataSetChanged();
    }

    /** Shows and returns the member count: every entry but the add tile (last, uid "00000"). */
    private int showMemberCount() {
        // Examples: [self, tile] gives 1, [owner, A, B] gives 3, and an empty list gives 0.
        int count = mapList.size() > 0 && "00000".equals(mapList.get(mapList.size() - 1).uid) ? mapList.size() - 1 : mapList.size();
        tv_docNumber.setText("医生群成员（" + count + "人)");
        return count;
    }

    @NonNull
    private CreatGroupVo addSelf() {
        final String yltBasicsId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        final String localName = sharedPreferencesUtil.getValue("name", String.class);
        final String localAvator = sharedPreferencesUtil.getValue("avator", String.class);
        CreatGroupVo creatGroupVo = new CreatGroupVo(yltBasicsId, localName, localAvator);
        return creatGroupVo;
    }

}
