/*
 * Lets a doctor apply to join a team using an 8-character team code, which is typed in or resolved
 * from a QR code. Each time the field reaches 8 characters, getDocData fetches the team. That call
 * fills the doctor label and shows one of three project rows for each group item. For the
 * hypertension alliance row, it also builds the expandable role list from typeGroup and
 * childCenter. On submit, onClick checks the code and project, then posts the form. Alliance roles
 * go to JOIN_PI_DOC_TEAM, built from the expanded group (centerPosition), the selected child
 * (childCenterPosition) and the group fields stored by the lookup. The other projects post only
 * the code to JOIN_ACCOUNT.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DocTeamCenterAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DocTeam;
import com.fentedex.doctor.zlg.ui.CustomExpandableListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens for group expand and collapse on the role list so that at most one group is open and
 * centerPosition names it.
 */
public class AddDocTeamActivity extends BaseAppCompatActivity implements ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {
    @BindView(R.id.ll_select_mta)
    LinearLayout ll_select_mta;
    @BindView(R.id.ll_select_step)
    LinearLayout ll_select_step;
    @BindView(R.id.ll_select_much)
    LinearLayout ll_select_much;
    /**
     * Used after a successful submission to hide the keyboard that was opened for the code field.
     */
    private InputMethodManager inputMethod;
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    @BindView(R.id.cb_select_mta)
    CheckBox cb_select_mta;
    @BindView(R.id.cb_select_step)
    CheckBox cb_select_step;
    @BindView(R.id.cb_select_much)
    CheckBox cb_select_much;
    @BindView(R.id.et_doc_code)
    EditText etDocCode;
    @BindView(R.id.tv_submit_code)
    TextView tvSubmitCode;

    @BindView(R.id.ll_doc_root)
    LinearLayout ll_doc_root;

    @BindView(R.id.tv_select_doc)
    TextView tv_select_doc;

    @BindView(R.id.celv_content)
    CustomExpandableListView celv_content;

    @BindView(R.id.tv_name_mta)
    TextView tv_name_mta;

    /**
     * Role groups shown by the list; the same list object is handed to the adapter, so clearing
     * and refilling it followed by notifyDataSetChanged redraws the list.
     */
    private ArrayList<DocTeam.Center> centers = new ArrayList<>();
    /**
     * Parsed childCenter entries; this same list becomes the children of a principal group, so
     * adding the "其他" entry here also adds it to that group.
     */
    private ArrayList<DocTeam.Principal> principals = new ArrayList<>();

    DocTeamCenterAdapter adapter;

    /**
     * cdGroup and idItemView are copied from the alliance group item in getDocData; idItemView "1"
     * decides whether the "其他" choice is offered.
     */
    private String cdGroup;
    private String idItemView;

    /**
     * idGroup and nmGroup also come from the alliance item; a "团队成员" submission sends them
     * unchanged.
     */
    private String idGroup;
    private String nmGroup;
    /**
     * Index of the selected child in the open group, or -1 when none is selected; reset whenever
     * the groups are rebuilt, because old indices would point into the previous lists.
     */
    private int childCenterPosition = -1;

    /**
     * Read from the launching intent; 1 means the activity was opened with QR content to resolve,
     * and cancelling a scan then closes the activity.
     */
    private int pageType;
    /**
     * Index of the expanded group, or -1 when all are collapsed; maintained by onGroupExpand and
     * onGroupCollapse and read on submit as the chosen role.
     */
    private int centerPosition = -1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_doc_team);
        // 设置Title
        setRightTextVisibility(true);
        setRightText("我的申请");
        setShownTitle("加入医生团队");
        umEventId = "02016";
        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        tv_right.setOnClickListener(this);
        etDocCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an exact length of 8 triggers a lookup, so typing a 9th character does
                // nothing. Deleting and retyping the last character fetches again. Text set by
                // getNbCodeByrq also passes through here.
                if (editable.length() == 8) {
                    getDocData();
                }
            }
        });
        iv_qr.setOnClickListener(this);
        ll_select_mta.setOnClickListener(this);
        ll_select_step.setOnClickListener(this);
        ll_select_much.setOnClickListener(this);
        tvSubmitCode.setOnClickListener(this);

        celv_content.setOnGroupExpandListener(this);
        celv_content.setOnGroupCollapseListener(this);

        celv_content.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {

                // This local list shadows the field of the same name: it holds the children of the
                // tapped group, not the groups.
                List<DocTeam.Principal> centers = AddDocTeamActivity.this.centers.get(groupPosition).getCenters();
                // Clearing every child before marking the tapped one keeps a single selection per
                // group. For example, tapping child 2 after child 0 leaves only child 2 selected,
                // and childCenterPosition becomes 2.
                for (DocTeam.Principal principal : centers) {
                    principal.setSelect(false);
                }
                childCenterPosition = childPosition;
                centers.get(childPosition).setSelect(true);

                adapter.notifyDataSetChanged();
                // Returning false leaves the click unconsumed so the list's default child-click
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void processLogic() {
        pageType = getIntent().getIntExtra("pageType", 0);
        // The adapter must exist before taskHospital runs, because that method writes the saved
        // hospital into it.
        adapter = new DocTeamCenterAdapter(mContext, centers);
        celv_content.setAdapter(adapter);
        celv_content.setGroupIndicator(null);
        taskHospital();
        if (pageType == 1) {
            String qrContent = getIntent().getStringExtra("QRContent");
            // A missing or empty QRContent extra is sent as an empty string rather than null.
            getNbCodeByrq(TextUtils.isEmpty(qrContent) ? "" : qrContent);
        }
    }

    private void gotoScanPage() {
        // RxPermissions emits one Boolean here, true only if all three permissions are granted;
        // otherwise the scanner is not opened and a toast is shown.
        new RxPermissions(mActivity)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            MNScanConfig config = new MNScanConfig.Builder()
                                    .isShowVibrate(false)
                                    .isShowBeep(true)
                                    .isShowPhotoAlbum(true)
                                    .setScanHintText("请将二维码放入框中...")
                                    .setScanColor("#4A8EF4")
                                    .isShowZoomController(true)
                                    .setZoomControllerLocation(MNScanConfig.ZoomControllerLocation.Bottom)
                                    .builder();
                            MNScanManager.startScan(AddDocTeamActivity.this, config, new MNScanCallback() {
                                @Override
                                public void onActivityResult(int code, Intent data) {
                                    // Result codes follow the case comments: 0 success, 1 failure,
                                    // 2 cancelled; a null data intent on 0 or 1 ends the callback
                                    // silently.
                                    switch (code) {
                                        case 0:// 扫描成功
                                            if (data == null) {
                                                return;
                                            }
                                            String result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                                            // The decoded text is sent to the server to be turned
                                            // into a team code, which then fills the code field.
                                            getNbCodeByrq(result);
                                            break;
                                        case 1:// 扫描失败
                                            if (data == null) {
                                                return;
                                            }
                                            data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                                            DisplayUtil.showToast("识别码不匹配");
                                            break;
                                        case 2:// 取消扫描
                                            // Cancelling only closes the screen when it was
                                            // launched for QR handling (pageType 1); otherwise the
                                            // user stays on the form.
                                            if (pageType == 1)
                                                finish();
                                            break;

                                    }
                                }
                            });
                        } else {
                            DisplayUtil.showToast("获取相机权限失败");
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first, then this switch handles this screen's
        // buttons.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(mContext, MyApplyActivity.class));
                break;
            case R.id.iv_qr:// 扫描二维码
                gotoScanPage();
                break;
            case R.id.ll_select_mta:// 高血压医联体
                // The three checkboxes act as one choice: each row checks itself and clears the
                // other two, and only the alliance row shows the role list.
                cb_select_much.setChecked(false);
                cb_select_step.setChecked(false);
                cb_select_mta.setChecked(true);
                celv_content.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select_step:// 健康行动
                cb_select_much.setChecked(false);
                cb_select_step.setChecked(true);
                cb_select_mta.setChecked(false);
                celv_content.setVisibility(View.GONE);
                break;
            case R.id.ll_select_much:// 多米诺行动
                cb_select_much.setChecked(true);
                cb_select_step.setChecked(false);
                cb_select_mta.setChecked(false);
                celv_content.setVisibility(View.GONE);
                break;
            case R.id.tv_submit_code:// 提交申请
                // Validation runs in order: empty code, wrong length, then the chosen project; the
                // first failing check shows its toast and stops.
                if (StrUtils.isEmpty(etDocCode.getText())) {
                    DisplayUtil.showToast("请输入团队识别码");
                    break;
                } else if (etDocCode.getText().length() != 8) {
                    DisplayUtil.showToast("识别码为8位数字");
                    break;
                } else if (cb_select_mta.isChecked()) {// 高血压医联体
                    // No expanded group means no role was chosen, since expanding a group is how a
                    // role is picked.
                    if (centerPosition < 0) {
                        DisplayUtil.showToast("请选择您在高血压专病医联体项目中所担任的医生角色");
                        return;
                    }
                    DocTeam.Center center = centers.get(centerPosition);

                    // The Center type set in getDocData picks the form. Type 0 is a list of
                    // principals to choose from. Type 1 sends the lookup's group fields as a team
                    // member. Type 2 is like 0 but marks a free-text entry with typeGroup "4".
                    // Type 3 is free text only, with typeGroup "3".
                    switch (center.getType()) {
                        case 0:
                            if (childCenterPosition == -1) {
                                DisplayUtil.showToast("请选择项目分中心负责人");
                                return;
                            }
                            DocTeam.Principal principal = center.getCenters().get(childCenterPosition);
                            // Picking a named principal sends docRole "2" with that principal's
                            // idGroup, cdGroup and nmGroup, and the saved hospital as nmOrgPi.
                            // Picking "其他" sends the typed organisation and unit instead, with
                            // empty group fields.
                            if ("其他".equals(principal.getNmGroup())) {
                                String orgName = adapter.getOrgStr();
                                String content = adapter.getUnitStr();
                                if (!StrUtils.isEmpty(content)) {
                                    if (StrUtils.isEmpty(orgName))
                                        DisplayUtil.showToast("机构名称不能为空");
                                    else
                                        addMtaDocGroup(orgName, "2", "", "", content, "3");// 重点专家 负责人，高血压分中心负责人
                                } else
                                    DisplayUtil.showToast("组织名称不能为空");
                            } else
                                addMtaDocGroup("2", principal.getIdGroup(), principal.getCdGroup(), principal.getNmGroup());// 重点专家 负责人，高血压分中心负责人
                            break;
                        case 1:
                            // A team member joins the group found by the code lookup, so these
                            // fields hold whatever the latest getDocData call stored.
                            addMtaDocGroup("1", idGroup, cdGroup, nmGroup);// 组员
                            break;
                        case 2:
                            if (childCenterPosition != -1) {
                                principal = center.getCenters().get(childCenterPosition);
                                if ("其他".equals(principal.getNmGroup())) {
                                    String content = adapter.getUnitStr();
                                    String orgName = adapter.getOrgStr();
                                    if (StrUtils.isEmpty(content)) {
                                        DisplayUtil.showToast("组织名称不能为空");
                                    } else {
                                        if (!StrUtils.isEmpty(orgName))
                                            addMtaDocGroup(orgName, "2", "", "", content, "4");// 重点专家 负责人，其他分中心负责人
                                        else
                                            DisplayUtil.showToast("单位名称不能为空");
                                    }
                                } else {
                                    addMtaDocGroup("2", principal.getIdGroup(), principal.getCdGroup(), principal.getNmGroup());// 重点专家 负责人，其他分中心负责人
                                }
                            }
                            break;
                        case 3:// 高血压分中心负责人
                            // Type 3 has no principals to pick from, so both free-text fields from
                            // the adapter must be filled before the request is sent.
                            String content = adapter.getUnitStr();
                            String orgName = adapter.getOrgStr();
                            if (!StrUtils.isEmpty(content)) {
                                if (!StrUtils.isEmpty(orgName))
                                    addMtaDocGroup(orgName, "2", "", "", content, "3");// 重点专家 负责人，高血压分中心负责人
                                else
                                    DisplayUtil.showToast("所属机构不能为空");
                            } else
                                DisplayUtil.showToast("单位名称不能为空");
                    }
                } else if (cb_select_much.isChecked() || cb_select_step.isChecked()) {
                    // Both non-alliance projects use the same request, which carries only the team
                    // code.
                    addDocGroup();// 添加到其他项目
                } else {
                    DisplayUtil.showToast("请选择项目");
                }
                break;
        }
    }

    /**
     * Posts the team code alone; on success it records the isShowFillUserInfo preference, hides
     * the keyboard, and closes the screen once the dialog is confirmed.
     */
    private void addDocGroup() {
        Map<String, String> params = new HashMap<>();
        params.put("nbCode", etDocCode.getText().toString());
        new OkHttpUtil(this, ConstantURLs.JOIN_ACCOUNT, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                // Only status 1 counts as success. Only error 1016 (handed on as "error1016") shows
                // a message; other failures are silent.
                if (1 == data.optInt("status")) {
                    // Stores the flag as true in shared preferences; what reads it is outside this
                    // class.
                    sharedPreferencesUtil.setValue("isShowFillUserInfo", true);
                    inputMethod.hideSoftInputFromWindow(etDocCode.getWindowToken(), 0);
                    DisplayUtil.showIOSAlertDialog(mContext, "", "您的加入团队申请已提交成功，\n请等待负责人验证。", "我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closing only after the dialog button leaves the user on this screen
                            // until the message has been read.
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onLoadFailure(String errorCode) {
                if ("error1016".equals(errorCode)) {
                    DisplayUtil.showToast("团队识别码不匹配");
                }
            }
        }).post();
    }

    /**
     * Shorthand for principal and member roles: nmOrgPi comes from the saved "hospital" preference
     * and typeGroup is left out.
     */
    private void addMtaDocGroup(String docRole, String idGroup, String cdGroup, String nmGroup) {
        addMtaDocGroup(sharedPreferencesUtil.getValue("hospital", String.class), docRole, idGroup, cdGroup, nmGroup, null);
    }

    /**
     * Builds the join request from the current code field plus the role and group values;
     * typeGroup is included only when non-null, which only the free-text "其他" and type 3 paths
     * pass.
     */
    private void addMtaDocGroup(String nmOrgPi, String docRole, String idGroup, String cdGroup, String nmGroup, String typeGroup) {
        Map<String, String> params = new HashMap<>();
        params.put("nbCode", etDocCode.getText().toString());
        params.put("docRole", docRole);
        params.put("idGroupReq", idGroup);
        params.put("cdGroupReq", cdGroup);
        params.put("nmGroupReq", nmGroup);
        params.put("nmOrgPi", nmOrgPi);
        if (typeGroup != null)
            params.put("typeGroup", typeGroup);
        new OkHttpUtil(this, ConstantURLs.JOIN_PI_DOC_TEAM, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                JSONObject reader = data.optJSONObject("header");
                String errcode = reader.optString("errcode");
                String errmsg = reader.optString("errmsg");
                // Success is the all-zero errcode string in the response header. Any other code
                // shows the header's errmsg.
                if ("0000000000".equals(errcode)) {
                    sharedPreferencesUtil.setValue("isShowFillUserInfo", true);
                    inputMethod.hideSoftInputFromWindow(etDocCode.getWindowToken(), 0);
                    DisplayUtil.showIOSAlertDialog(mContext, "", "您的加入团队申请已提交成功，\n请等待负责人验证。", "我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else {
                    DisplayUtil.showToast(errmsg);
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                // Any transport-level failure shows the same network message, whatever errorMsg
                // says.
                DisplayUtil.showToast("网络异常");
            }
        }).postCloud();
    }

    /**
     * Fetches the team behind the current code and rebuilds the project rows and alliance role
     * groups from the response. A response without "data" leaves the screen unchanged.
     */
    private void getDocData() {
        Map<String, String> params = new HashMap<>();
        params.put("nbCode", etDocCode.getText().toString());
        new OkHttpUtil(mContext, ConstantURLs.GET_PI_DOC_TEAM_BY_NBCODE, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                JSONObject reader = data.optJSONObject("data");
                if (reader != null) {
                    // Hides all three project rows and unchecks the alliance box first, so only
                    // projects present in this response become visible again.
                    ll_doc_root.setVisibility(View.VISIBLE);
                    ll_select_mta.setVisibility(View.GONE);
                    cb_select_mta.setChecked(false);
                    celv_content.setVisibility(View.GONE);
                    ll_select_step.setVisibility(View.GONE);
                    ll_select_much.setVisibility(View.GONE);

                    Gson gson = GsonUtil.getGson();

                    JSONObject reader_doration = reader.optJSONObject("doctor");
                    String name = reader_doration.optString("name");

                    // Shows the doctor name right away; when an alliance item is found, the label
                    // is rewritten below with that item's nmGroup.
                    tv_select_doc.setText(name + " " + (StrUtils.isEmpty(nmGroup) ? "" : nmGroup));
                    JSONArray groupItems = reader.optJSONArray("groupItem");
                    for (int index = 0; index < groupItems.length(); index++) {

                        reader_doration = groupItems.optJSONObject(index);
                        // An empty cdStru becomes 0, which matches no case, so that item shows no
                        // row.
                        int cdStru = StrUtils.isEmpty(reader_doration.optString("cdStru")) ? 0 : Integer.parseInt(reader_doration.optString("cdStru"));
                        switch (cdStru) {
                            case 1:// 高血压医联体
                                ll_select_mta.setVisibility(View.VISIBLE);
                                String typeGroup = reader_doration.optString("typeGroup");
                                cdGroup = reader_doration.optString("cdGroup");
                                idItemView = reader_doration.optString("idItemView");

                                idGroup = reader_doration.optString("idGroup");
                                nmGroup = reader_doration.optString("nmGroup");

                                tv_select_doc.setText(name + " " + (StrUtils.isEmpty(nmGroup) ? "" : nmGroup));

                                // childCenter is read from the top-level data object, not from the
                                // group item; if it parses to null, the existing groups are left
                                // as they were.
                                ArrayList<DocTeam.Principal> principals = gson.fromJson(reader.optString("childCenter"), new TypeToken<ArrayList<DocTeam.Principal>>() {
                                }.getType());
                                if (principals != null) {
                                    AddDocTeamActivity.this.principals.clear();
                                    // Collapsing the open group before clearing avoids an expanded
                                    // index that points past the new groups; both positions are
                                    // then reset to -1.
                                    if (centerPosition >= 0)
                                        celv_content.collapseGroup(centerPosition);
                                    centerPosition = -1;
                                    childCenterPosition = -1;
                                    centers.clear();
                                    AddDocTeamActivity.this.principals.addAll(principals);
                                    tv_name_mta.setText("国家高血压医联体");
                                    // Example: typeGroup "1" with two principals and idItemView
                                    // "1" gives a "团队成员" group (type 1) and a principal group
                                    // (type 0) with three children, the last being "其他". With no
                                    // principals and idItemView other than "1", only the member
                                    // group is built. For "3" with no principals, a type 3 group
                                    // is added whatever idItemView is. A typeGroup outside 1 to 4
                                    // leaves the list empty.
                                    switch (typeGroup) {
                                        case "1":
                                            centers.add(new DocTeam.Center(1, "团队成员", new ArrayList<DocTeam.Principal>()));
                                            if (AddDocTeamActivity.this.principals != null && AddDocTeamActivity.this.principals.size() > 0) {
                                                if ("1".equals(idItemView))
                                                    AddDocTeamActivity.this.principals.add(new DocTeam.Principal("其他"));
                                                centers.add(new DocTeam.Center(0, "成员机构负责人", AddDocTeamActivity.this.principals));
                                            } else {
                                                if ("1".equals(idItemView))
                                                    centers.add(new DocTeam.Center(3, "成员机构负责人", AddDocTeamActivity.this.principals));
                                            }
                                            break;
                                        case "2":
                                            centers.add(new DocTeam.Center(1, "团队成员", new ArrayList<DocTeam.Principal>()));
                                            if (AddDocTeamActivity.this.principals != null && AddDocTeamActivity.this.principals.size() > 0) {
                                                if ("1".equals(idItemView))
                                                    AddDocTeamActivity.this.principals.add(new DocTeam.Principal("其他"));
                                                centers.add(new DocTeam.Center(0, "成员机构负责人", AddDocTeamActivity.this.principals));
                                            } else {
                                                if ("1".equals(idItemView))
                                                    centers.add(new DocTeam.Center(3, "成员机构负责人", AddDocTeamActivity.this.principals));
                                            }
                                            break;
                                        case "3":
                                            tv_name_mta.setText("国家高血压医联体");
                                            centers.add(new DocTeam.Center(1, "团队成员", new ArrayList<DocTeam.Principal>()));
                                            if (AddDocTeamActivity.this.principals != null && AddDocTeamActivity.this.principals.size() > 0) {
                                                if ("1".equals(idItemView))
                                                    AddDocTeamActivity.this.principals.add(new DocTeam.Principal("其他"));
                                                centers.add(new DocTeam.Center(2, "成员机构负责人", AddDocTeamActivity.this.principals));
                                            } else {
                                                centers.add(new DocTeam.Center(3, "成员机构负责人", AddDocTeamActivity.this.principals));
                                            }
                                            break;
                                        case "4":
                                            centers.add(new DocTeam.Center(1, "团队成员", new ArrayList<DocTeam.Principal>()));
                                            break;

                                    }
                                    // Redraws the list after the groups are replaced; the same
                                    // list object stays with the adapter.
                                    adapter.notifyDataSetChanged();
                                }

                                break;
                            case 2:// 健康行动
                                ll_select_step.setVisibility(View.VISIBLE);
                                break;
                            case 3:// 多米诺
                                ll_select_much.setVisibility(View.VISIBLE);
                                break;
                        }

                    }
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                // Failures show the generic load error string; nothing on the form is reset.
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();
    }

    /**
     * Asks the server to turn scanned or passed-in QR text into a team code. Writing that code
     * into the field fires the text watcher, so an 8-character code goes straight on to
     * getDocData.
     */
    private void getNbCodeByrq(String QRContent) {
        Map<String, String> params = new HashMap<>();
        params.put("QRContent", QRContent);
        new OkHttpUtil(mContext, ConstantURLs.GET_NB_CODE_BY_QR, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                // Success needs both status 1 and a non-empty NBcode; either missing shows the
                // mismatch toast.
                if (1 == data.optInt("status")) {
                    data = data.optJSONObject("success");
                    String code = data.optString("NBcode");
                    if (!StrUtils.isEmpty(code)) {
                        etDocCode.setText(code);
                    } else {
                        DisplayUtil.showToast("识别码不匹配");
                    }
                } else {
                    DisplayUtil.showToast("识别码不匹配");
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                // A failure message containing "1001" is treated as a code mismatch; any other
                // failure, including a null message, shows the generic load error.
                if (errorMsg != null && errorMsg.contains("1001")) {
                    DisplayUtil.showToast("识别码不匹配");
                } else {
                    DisplayUtil.showToast(getString(R.string.get_data_error));
                }
            }
        }).post();
    }

    /**
     * 把保存的医院设置到列表中
     */
    private void taskHospital() {
        String url = ConstantURLs.SEARCH_HOSPITAL;
        Map<String, String> params = new HashMap<>();
        // Passes the hospital saved in preferences straight to the adapter; this method itself
        // makes no network request.
        String hospital = sharedPreferencesUtil.getValue("hospital", String.class);
        adapter.setCity(hospital);
    }

    @Override
    public void onGroupExpand(int position) {
        // Records the new group first, so the collapses below do not clear it: onGroupCollapse
        // only resets centerPosition for the group it tracks. Collapsing every other index keeps a
        // single group open.
        centerPosition = position;
        for (int index = 0; index < centers.size(); index++) {
            if (index != position) {
                celv_content.collapseGroup(index);
            }
        }
    }

    @Override
    public void onGroupCollapse(int position) {
        // Collapsing a group other than the tracked one, as onGroupExpand does for the rest,
        // leaves centerPosition unchanged.
        if (centerPosition == position) {
            centerPosition = -1;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Passes every activity result to the base class; nothing here handles a result itself.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
