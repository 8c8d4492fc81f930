/*
 * Shows a list of recommended patients from a suggestion endpoint, lets the user filter it by
 * keyword, and adds a chosen patient after a confirm dialog. loadData requests the unfiltered
 * first page, and the keyboard search action requests the same page with the typed keywords. Both
 * go through taskData, which replaces the adapter's rows with the response records. Tapping either
 * add icon on a row opens the dialog, and confirming posts that row's idPern through addPat.
 * initAdapter must run inside initView before the adapter is given its empty view or attached to
 * the RecyclerView.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.AddPatSmartEntity;
import com.fentedex.moudle_patient.bean.SmartRecommendVo;
import com.jzgx.http.helper.RxPartMapUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 通过智能推荐添加患者
 */
public class AddPatSmartFragment extends LazyLoadFragment {
    private EditText et_search;
    private RecyclerView rv_record;
    /**
     * Holds the rows for rv_record and is built in initAdapter; every request result replaces its
     * data rather than appending.
     */
    private BaseQuickAdapter<SmartRecommendVo.RecordsBean, BaseViewHolder> addPatSmartAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_smart_recomend;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        et_search = findViewById(R.id.et_search);
        rv_record = findViewById(R.id.rv_record);
        RecyclerViewUtils.initLinearV(mContext, rv_record,
                R.color.GXY_JZGX_COLOR_GRAY_F9F9F9, R.dimen.gxy_jzgx_dip10);
        initAdapter();
        // The empty view shows whenever the adapter has no rows, and ProjectConfig.isNetLessee()
        // picks which of two empty drawables it uses.
        int emptyResId = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;
        addPatSmartAdapter.setEmptyView(getEmptyView("暂无患者", emptyResId));
        rv_record.setAdapter(addPatSmartAdapter);
        // This fires only for child views registered in convert through helper.addOnClickListener,
        // which are iv_add1 and iv_add2; position indexes the adapter's current data list.
        addPatSmartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_add1 || id == R.id.iv_add2) {
                SmartRecommendVo.RecordsBean bean = addPatSmartAdapter.getData().get(position);
                // The dialog has an empty title, and confirming dismisses it before calling addPat
                // with the row's idPern. Cancel only dismisses it.
                CommonDialog.showIOSAlertDialogDoubleBtn(mContext,
                        "", "添加" + bean.nmPern + "为您的患者",
                        "确定", "取消", (dialog, which) -> {
                            dialog.dismiss();
                            addPat(bean.idPern);
                        }, (dialog, which) -> dialog.dismiss());
            }
        });
    }

    @Override
    public void setListener() {
        // A blank query shows a toast and returns false, so no request is made. True is returned
        // only after a search is started; other IME actions also return false.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keywords = et_search.getText().toString().trim();
                if (EmptyUtils.isEmpty(keywords)) {
                    showToast("请输入关键字");
                    return false;
                }
                KeyBoardUtils.hideKeyboard(getActivity());
                search(keywords);
                return true;
            }
            return false;
        });
    }

    /**
     * Sends the same page-1 request as the initial load, with the trimmed keywords as queryParam.
     */
    private void search(String keywords) {
        taskData(keywords);
    }

    @Override
    public void loadData() {
        // An empty queryParam requests the unfiltered suggestion list.
        taskData("");
    }


    private void initAdapter() {
        // Views are recycled, so convert first resets every text and visibility it touches and
        // then applies the branches below for the current item.
        addPatSmartAdapter = new BaseQuickAdapter<SmartRecommendVo.RecordsBean, BaseViewHolder>(R.layout.gxy_jzgx_item_rv_smart_recommend_list) {
            @Override
            protected void convert(BaseViewHolder helper, SmartRecommendVo.RecordsBean item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_sexAge = helper.getView(R.id.tv_sexAge);
                ImageView iv_screening = helper.getView(R.id.iv_screening);
                ImageView iv_bpState = helper.getView(R.id.iv_bpState);
                TextView tv_bpNum = helper.getView(R.id.tv_bpNum);
                TextView tv_phone = helper.getView(R.id.tv_phone);

                LinearLayout ll_layout1 = helper.getView(R.id.ll_layout1);
                TextView tv_label = helper.getView(R.id.tv_label);
                TextView tv_explain1 = helper.getView(R.id.tv_explain1);
                ImageView iv_omit = helper.getView(R.id.iv_omit);
                ImageView iv_dropDown = helper.getView(R.id.iv_dropDown);

                LinearLayout ll_layout2 = helper.getView(R.id.ll_layout2);
                TextView tv_explain2 = helper.getView(R.id.tv_explain2);
                ImageView iv_takeBack = helper.getView(R.id.iv_takeBack);

                tv_name.setText(item.nmPern);
                tv_sexAge.setText(item.getSexAge());
                iv_screening.setVisibility(item.isScreening() ? View.VISIBLE : View.GONE);

                // A value of -1 from getBpStateIcon means there is no icon, so the image is hidden
                // instead of set.
                if (item.getBpStateIcon() == -1) {
                    iv_bpState.setVisibility(View.GONE);
                } else {
                    iv_bpState.setVisibility(View.VISIBLE);
                    iv_bpState.setImageResource(item.getBpStateIcon());
                }
                tv_bpNum.setText(item.getBpNumber());
                tv_phone.setText(item.comTele);

                // ll_layout1 holds the collapsed form of des and ll_layout2 the expanded form.
                tv_explain1.setText(item.des);
                tv_explain2.setText(item.des);

                // Recycled views may still carry visibility hidden for a previous item
                tv_explain1.setVisibility(View.VISIBLE);
                tv_label.setText("");
                iv_omit.setVisibility(View.VISIBLE);
                iv_dropDown.setVisibility(View.VISIBLE);

                ll_layout1.setVisibility(View.VISIBLE);
                ll_layout2.setVisibility(View.GONE);

                // These listeners are reassigned on every bind so they act on this row's views.
                // Expansion is not stored on the item, so a rebound row starts collapsed again.
                iv_dropDown.setOnClickListener(v -> {
                    ll_layout1.setVisibility(View.GONE);
                    ll_layout2.setVisibility(View.VISIBLE);
                });
                iv_takeBack.setOnClickListener(v -> {
                    ll_layout1.setVisibility(View.VISIBLE);
                    ll_layout2.setVisibility(View.GONE);
                });

                helper.addOnClickListener(R.id.iv_add1, R.id.iv_add2);
                // With an empty des, tv_explain1 is hidden. If there are no risk labels, the whole
                // section is hidden. Otherwise the first label is shown in ll_layout1.
                if (EmptyUtils.isEmpty(item.des)) {
                    ll_layout1.setVisibility(View.GONE);
                    ll_layout2.setVisibility(View.GONE);
                    tv_explain1.setVisibility(View.GONE);
                    if (EmptyUtils.isEmpty(item.riskAndScreen)) {
                        ll_layout1.setVisibility(View.GONE);
                        ll_layout2.setVisibility(View.GONE);
                    } else {
                        // Two or more labels keep the omit and drop-down icons. Exactly one label
                        // hides both icons, since there is nothing more to expand.
                        if (item.riskAndScreen.size() > 1) {
                            ll_layout1.setVisibility(View.VISIBLE);
                            ll_layout2.setVisibility(View.GONE);
                            tv_label.setText(item.riskAndScreen.get(0));
                        } else {
                            ll_layout1.setVisibility(View.VISIBLE);
                            ll_layout2.setVisibility(View.GONE);
                            tv_label.setText(item.riskAndScreen.get(0));
                            iv_omit.setVisibility(View.GONE);
                            iv_dropDown.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (EmptyUtils.isEmpty(item.riskAndScreen)) {
                        ll_layout1.setVisibility(View.GONE);
                        ll_layout2.setVisibility(View.GONE);
                        // Without labels, des decides the toggle. A 6-character des keeps the omit
                        // and drop-down icons, while a 5-character one hides them. tv_label stays
                        // "" from the reset.
                        if (item.des.length() > 5) {
                            ll_layout1.setVisibility(View.VISIBLE);
                            ll_layout2.setVisibility(View.GONE);
                        } else {
                            ll_layout1.setVisibility(View.VISIBLE);
                            ll_layout2.setVisibility(View.GONE);
                            iv_omit.setVisibility(View.GONE);
                            iv_dropDown.setVisibility(View.GONE);
                        }
                    } else {
                        // Both branches show ll_layout1 with the first label and leave the toggle
                        // icons visible, whatever the label count.
                        if (item.riskAndScreen.size() > 1) {
                            ll_layout1.setVisibility(View.VISIBLE);
                            ll_layout2.setVisibility(View.GONE);
                            tv_label.setText(item.riskAndScreen.get(0));
                        } else {
                            ll_layout1.setVisibility(View.VISIBLE);
                            ll_layout2.setVisibility(View.GONE);
                            tv_label.setText(item.riskAndScreen.get(0));
                        }
                    }
                }
            }
        };
    }


    private void taskData(String keywords) {
        Map<String, Object> map = new HashMap<>();
        // Only the first page of 20 records is ever requested, so later results are not reachable
        // from this screen.
        map.put("page", 1);
        map.put("pageSize", 20);
        map.put("queryParam", keywords);

        HttpReqHelper.reqHttpResBean(this,
                PatientApiServiceUtils.createService().getSuggestList(map),
                new HttpReqCallback<SmartRecommendVo>() {
                    @Override
                    public void onSuccess(SmartRecommendVo result) {
                        // A null result leaves the current rows unchanged and shows no message.
                        if (result != null) {
                            // A null or empty record list clears the current rows, so a search
                            // with no hits shows the empty view instead of the previous query.
                            addPatSmartAdapter.setNewData(result.records);
                        }
                    }

                    @Override
                    public void onFailure(String resultCode, String resultMsg, boolean isServiceError) {
                        // The server message is shown, and the list keeps whatever rows it already
                        // had.
                        showToast(resultMsg);
                    }
                });
    }

    private void addPat(String patientId) {
        Map<String, Object> map = new HashMap<>();
        map.put("idPern", patientId);
        // The body carries the patient id and a fixed scene value of 1, and RxPartMapUtils
        // converts it into a request body.
        map.put("scene", 1);

        HttpReqHelper.reqHttpResBean(this,
                PatientApiServiceUtils.createService().addPatFromSmart(RxPartMapUtils.toRequestBody(map)),
                new HttpReqCallback<AddPatSmartEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress dialog opened here is closed in both onSuccess and
                        // onFailure, so it does not stay on screen after either outcome.
                        showDialog();
                    }

                    @Override
                    public void onSuccess(AddPatSmartEntity result) {
                        dismissDialog();
                        // A null body is treated as a failed add and shows the failure toast.
                        if (result == null) {
                            showToast("添加失败");
                            return;
                        }
                        // The list is not reloaded after a successful add, so the added patient
                        // stays in the recommendations until the next load or search.
                        showToast("添加成功，您可以对该患者进行管理了");
                    }

                    @Override
                    public void onFailure(String resultCode, String resultMsg, boolean isServiceError) {
                        dismissDialog();
                        showToast(resultMsg);
                    }
                });
    }
}
