/*
 * Lets the user reject a request to join a doctor team. The reason comes from a popup menu built
 * from a fixed label-to-code map. Picking "其他" reveals a text box with a 50-character counter. The
 * confirm button in the title bar checks the choice and posts it through refuseApply with approval
 * value "2". The annotated view fields are filled by GroupRejectApplyActivity_ViewBinding, and
 * processLogic reads the request id from the launching intent. Leaving by the back icon or the
 * back key asks for confirmation first.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DictionaryVo;
import com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class GroupRejectApplyActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_words_size)
    TextView tv_words_size;
    @BindView(R.id.et_cancel)
    EditText et_cancel;

    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    /**
     * Id of the join request, read from the "idDoctorReq" extra and sent unchanged with the
     * rejection.
     */
    private String idDoctorReq;
    private ArrayList<DictionaryVo> rejectCauseList = null;
    /**
     * Maps each display label to its code. A LinkedHashMap keeps insertion order, so the popup
     * lists the reasons in the order they are put.
     */
    private LinkedHashMap<String, String> rejectCauseMap;
    /**
     * Built on the first tap of tv_refuse and reused on later taps.
     */
    private com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow listPopupWindow;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_group_reject_apply);
        setShownTitle("加入医生团队");
        setRightTextVisibility(true);
        setRightText("确定");
    }

    @Override
    protected void addListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard for the current window before the confirmation dialog
                // appears.
                View view = getWindow().peekDecorView();
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                showBackDialog();
            }
        });
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu items are the map's keys, in insertion order; the selection listener is
                // set again on every tap.
                if (listPopupWindow == null) {//创建操作菜单弹窗
                    ArrayList<String> list = new ArrayList<>();
                    for (String key : getRejectCauseList().keySet()) {
                        list.add(key);
                    }
                    listPopupWindow = new com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow(mContext, tv_refuse, list);
                }
                listPopupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                listPopupWindow.setListener(new ListPopupWindow.SelectListener() {
                    @Override
                    public void selectString(String string) {
                        // Only "其他" reveals the free-text box; choosing any other reason hides it
                        // again.
                        if(TextUtils.equals("其他",string)){
                            ll_cancel.setVisibility(View.VISIBLE);
                        }else{
                            ll_cancel.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getWindow().peekDecorView();
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The reason is read back from tv_refuse's text, so an empty label means no reason
                // has been chosen yet.
                String rejects = tv_refuse.getText().toString().trim();
                if(StrUtils.isEmpty(rejects)){
                    DisplayUtil.showToast("请选择拒绝原因");
                    return;
                }
                // For "其他", the typed text is sent and must not be blank. For other reasons, the
                // label itself is sent rather than its code, so choosing "团队申请有误" sends that text
                // as rejReason, not "2".
                if(TextUtils.equals("其他",rejects)){
                    if(StrUtils.isEmpty(et_cancel.getText().toString().trim())){
                        DisplayUtil.showToast("请输入拒绝原因");
                    }else{
                        refuseApply(et_cancel.getText().toString().trim());
                    }
                }else{
                    refuseApply(tv_refuse.getText().toString().trim());
                }
            }
        });

        et_cancel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires on every edit once the length reaches 50. The counter shows the
                // current length, for example "12/50".
                if(et_cancel.getText().length()>=50){
                    DisplayUtil.showToast("字数不能超过50字");
                }
                tv_words_size.setText(et_cancel.getText().length()+"/50");
            }
        });
    }

    @Override
    protected void processLogic() {
        // getStringExtra gives null when the extra is absent.
        idDoctorReq=  getIntent().getStringExtra("idDoctorReq");
    }

    /**
     * Returns the reason map keyed by display label, with codes 1, 2 and 99 as values; this class
     * only uses its keys.
     */
    public Map<String, String> getRejectCauseList() {
        if (rejectCauseList == null) {
            rejectCauseMap = new LinkedHashMap<String, String>();
            rejectCauseMap.put("该团队已有负责人", "1");
            rejectCauseMap.put("团队申请有误", "2");
            rejectCauseMap.put("其他", "99");
        }
        return rejectCauseMap;
    }

    private void showBackDialog() {
        // The first listener finishes the activity; the second does nothing, so the screen stays
        // open.
        DisplayUtil.showIOSAlertDialog(mContext,
                "", "您填写的信息还未保存，确认返回吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }
    //拒绝接口
    private void refuseApply(String  reason){
        Map<String, String> map = new HashMap<>();
        map.put("idDoctorReq", idDoctorReq);
        // appr is fixed at "2" for every call made from this screen.
        map.put("appr", "2");
        map.put("rejReason",reason);
        new OkHttpUtil(mContext, ConstantURLs.APPROVAL_DOC_MESS, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // The screen closes only when the response carries a non-empty "data"; otherwise
                // it stays open with no message.
                if (!StrUtils.isEmpty(jsonObject.optString("data"))) {
                    finish();
                }
            }

            @Override
            public void onLoadFailure(String message) {
                // On failure only a toast is shown, and the form stays filled so the user can
                // submit again.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }
    @Override
    public void onBackPressed() {
        // The back key goes to the same confirmation dialog. Because super is not called, the back
        // key alone never closes the screen.
        showBackDialog();
    }
}
