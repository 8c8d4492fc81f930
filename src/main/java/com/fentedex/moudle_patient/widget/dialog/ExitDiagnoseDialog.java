/*
 * Lets the user pick one reason from a server-supplied list, optionally add free text, and then
 * withdraw from or refuse the consultation identified by idPerform. Construction builds a
 * single-choice list, fetches the reason dictionary at once and wires the buttons. Confirm builds
 * the reason string, calls LoadingNet.onStart, closes the dialog and sends the request chosen by
 * type. The result goes to LoadingNet.onComplete, and on success a TWInquiryEvent carrying
 * idPerform and the type constant is also posted on EventBus.
 */
package com.fentedex.moudle_patient.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.ExitDiagnoseExplainVo;
import com.fentedex.moudle_patient.event.TWInquiryEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ExitDiagnoseDialog extends Dialog {

    /**
     * Type values passed to the constructor. They select the title texts, the request sent on
     * confirm and the isWho value of the posted event.
     */
    public static final String EXIT = "exit"; //退诊
    public static final String REFUSE = "refuse"; //拒诊

    private BaseQuickAdapter<ExitDiagnoseExplainVo, BaseViewHolder> adapter;
    /**
     * Passed to every HttpReqHelper call made here.
     */
    private RxAppCompatActivity activity;
    private LoadingNet loadingNet;
    private String idPerform;

    public void setLoadingNet(LoadingNet loadingNet) {
        this.loadingNet = loadingNet;
    }

    /**
     * Progress hooks for the confirm request. onStart runs as confirm is tapped, before dismissal,
     * and onComplete gets true on success and false on failure.
     */
    public interface LoadingNet {

        void onStart();

        void onComplete(boolean success);
    }

    /**
     * @param type 是退诊还是拒诊,指定UI显示文字
     */
    public ExitDiagnoseDialog(Context context, String type, RxAppCompatActivity activity, String idPerform) {
        super(context, R.style.gxy_jzgx_base_dialog);
        setContentView(R.layout.gxy_jzgx_dialog_exit_diagnose);
        this.activity = activity;
        this.idPerform = idPerform;

        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivExit = findViewById(R.id.iv_exit);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        EditText etOther = findViewById(R.id.et_other);
        RecyclerView rvRecord = findViewById(R.id.rv_record);

        RecyclerViewUtils.initLinearV(context, rvRecord, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF, R.dimen.gxy_jzgx_dip20);

        ivExit.setOnClickListener(view -> dismiss());

        tvCancel.setOnClickListener(view -> dismiss());

        // EXIT and any other type keep the layout's default texts, and only REFUSE replaces the
        // title and button text.
        if (ExitDiagnoseDialog.REFUSE.equals(type)) {
            tvTitle.setText("请选择拒诊原因");
            tvConfirm.setText("确定拒诊");
        }


        //适配器
        adapter = new BaseQuickAdapter<ExitDiagnoseExplainVo, BaseViewHolder>(R.layout.gxy_jzgx_item_rv_exit_diagnose) {
            @Override
            protected void convert(BaseViewHolder helper, ExitDiagnoseExplainVo vo) {
                ImageView ivCheck = helper.getView(R.id.iv_check);
                TextView tvExplain = helper.getView(R.id.tv_explain);
                // The row icon mirrors the item's isCheck flag, so rebinding after a flag change
                // updates the box.
                if (vo.isCheck) {
                    ivCheck.setImageDrawable(mContext.getDrawable(R.drawable.check_box_selected));
                } else {
                    ivCheck.setImageDrawable(mContext.getDrawable(R.drawable.check_box_unselected));
                }
                tvExplain.setText(vo.naSdca);
            }
        };
        // Keeps a single choice by unchecking every other row and then checking the tapped row.
        // Tapping a row that is already checked leaves it checked, so a choice cannot be cleared.
        // Example: with A checked, tapping B sets A to false and B to true.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < this.adapter.getData().size(); i++) {
                if (position != i) {
                    this.adapter.getData().get(i).isCheck = false;
                }
            }
            if (!this.adapter.getData().get(position).isCheck) {
                this.adapter.getData().get(position).isCheck = !this.adapter.getData().get(position).isCheck;
            }
            // Refreshes the whole list, since flags on any row may have changed.
            this.adapter.notifyDataSetChanged();
        });
        rvRecord.setAdapter(adapter);

        //重新设置dialog的宽度和位置
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Full width at the bottom of the screen, and setAttributes applies the edited params.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Loads the reasons as soon as the dialog is built, not when it is shown.
        taskExplain();

        tvConfirm.setOnClickListener(view -> {
            // The reason text is the checked option, followed by a pipe and the trimmed free text
            // when that text is not empty. Example: option X plus note Y gives X|Y, no checked
            // option plus note Y gives |Y, and an empty note gives X alone.
            String explain = getString();
            String other = etOther.getText().toString().trim();
            if (!EmptyUtils.isEmpty(other)) {
                explain = explain + "|" + other;
            }
            if (this.loadingNet != null) {
                this.loadingNet.onStart();
            }
            // Closed before the request is sent, so the result comes back only through LoadingNet
            // and toasts.
            dismiss();
            // EXIT records an analytics event and sends the withdraw request, REFUSE sends the
            // refuse request, and any other type only shows a toast.
            if (EXIT.equals(type)) {
                //退诊/退费
                AppUtils.mobclickAgent("hmtc_ysapp_16012");
                taskReturnDiagnosis(explain);
            } else if (REFUSE.equals(type)) {
                //拒诊
                taskRefuseExamine(explain);
            } else {
                ToastUtils.showShort("我不知道你想干什么");
            }
        });
    }

    /**
     * 获取选中的项
     */
    public String getString() {
        // Returns the text of the first checked option, or an empty string when none is checked or
        // the list is empty.
        for (ExitDiagnoseExplainVo vo : adapter.getData()) {
            if (vo.isCheck) {
                return vo.naSdca;
            }
        }
        return "";
    }

    /**
     * 获取基础字典-退诊拒诊的选项
     */
    private void taskExplain() {
        // Requests the dictionary by the key sdReasonRefusal and reads the list back under the
        // same key.
        HttpReqHelper.getDictionary(activity, CommonApiServiceUtils.getRequestBody("sdReasonRefusal"), new HttpDictionaryCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> resBeanHashMap) {
                Gson gson = new Gson();
                // Turns the untyped map value into JSON and back so that Gson can rebuild it as a
                // typed list.
                String jsonData = gson.toJson(resBeanHashMap.get("sdReasonRefusal"));
                List<ExitDiagnoseExplainVo> list = gson.fromJson(jsonData, new TypeToken<List<ExitDiagnoseExplainVo>>() {
                }.getType());
                // The first option starts checked, so confirm has a reason by default. An empty or
                // missing list leaves the adapter unchanged.
                if (!EmptyUtils.isEmpty(list)) {
                    list.get(0).isCheck = true;
                    adapter.setNewData(list);
                }
            }

            // A failed load is reported to the user and the option list stays empty.
            @Override
            public void onFailure(String code, String msg, boolean isCheckErrorCode) {
                ToastUtils.showShort("获取原因选项失败");
            }
        });

    }

    /**
     * 退诊/退费
     */
    private void taskReturnDiagnosis(String reasons) {
        // Sends idPerform, with the reason string as retreatTreatmentReason.
        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("idPerform", idPerform);
        paramsMap.put("retreatTreatmentReason", reasons);
        HttpReqHelper.reqHttpResBean(activity, PatientApiServiceUtils.createService().returnDiagnosis(paramsMap), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // On success it shows a toast, posts the event with isWho set to EXIT, and then
                // calls onComplete(true).
                ToastUtils.showShort("你已退诊退费，服务已结束");
                TWInquiryEvent twInquiryEvent = new TWInquiryEvent();
                twInquiryEvent.idPerform = idPerform;
                twInquiryEvent.isWho = EXIT;
                EventBus.getDefault().post(twInquiryEvent);
                if (loadingNet != null) {
                    loadingNet.onComplete(true);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isCheckErrorCode) {
                if (loadingNet != null) {
                    loadingNet.onComplete(false);
                }
                ToastUtils.showShort("退诊失败");
            }
        });
    }

    /**
     * 拒诊
     */
    private void taskRefuseExamine(String reasons) {
        // Same shape as the withdraw request, with the reason sent as refuseTreatmentReason.
        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("idPerform", idPerform);
        paramsMap.put("refuseTreatmentReason", reasons);
        HttpReqHelper.reqHttpResBean(activity, PatientApiServiceUtils.createService().refuseExamine(paramsMap), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Unlike the withdraw path, onComplete runs before the event is posted and no
                // success toast is shown.
                if (loadingNet != null) {
                    loadingNet.onComplete(true);
                }
                TWInquiryEvent twInquiryEvent = new TWInquiryEvent();
                twInquiryEvent.idPerform = idPerform;
                twInquiryEvent.isWho = REFUSE;
                EventBus.getDefault().post(twInquiryEvent);
            }

            @Override
            public void onFailure(String code, String msg, boolean isCheckErrorCode) {
                ToastUtils.showShort("拒诊失败");
                if (loadingNet != null) {
                    loadingNet.onComplete(false);
                }
            }
        });
    }
}
