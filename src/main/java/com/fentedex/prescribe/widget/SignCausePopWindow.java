/*
 * Opens a full-screen popup with a bottom panel in which the user ticks preset signing reasons,
 * types a free-text reason, or both, and then submits. stateList keeps one checked flag per
 * reason, at the same index as the adapter's data, and setCauseList resets every flag to false
 * whenever the data is replaced. On submit, the ids of the ticked reasons and the trimmed text are
 * collected. At least one of them is required, and both are passed to OnSubmitListener. The submit
 * branch does not dismiss the popup; only the close button does.
 */
package com.fentedex.prescribe.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.popup.BasePopupWindow;
import com.fentedex.prescribe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:签署原因选择或填写
 */

public class SignCausePopWindow extends BasePopupWindow implements View.OnClickListener {
    private EditText mEtInput;
    private RecyclerView mRecyclerView;
    private TextView mTvSubmit;
    private FrameLayout mFlClose;

    private SignCauseAdapter signCauseAdapter;

    public SignCausePopWindow(Context context, List<MemoEntity.DcomMemoVOSBean> causeDatas) {
        super(context, R.layout.gxy_jzgx_layout_sign_cause_pop_window, R.id.cl_root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The flags are sized before initView binds the rows, because convert reads
        // stateList.get(position) for every row.
        setCauseList(causeDatas);
        initView(causeDatas);
    }

    /**
     * Field initializers run right after the super constructor call, so this list already exists
     * when the constructor calls setCauseList.
     */
    private List<Boolean> stateList = new ArrayList<>();

    private void setCauseList(List<MemoEntity.DcomMemoVOSBean> causeDatas) {
        // Null data counts as an empty list, so no flags are created.
        int size = causeDatas == null ? 0 : causeDatas.size();
        stateList.clear();
        for (int i = 0; i < size; i++)
            stateList.add(false);
    }

    /**
     * Replacing the data resets every tick. The flags are rebuilt first so that the rebinding rows
     * find an entry at each position.
     */
    public void setNewData(List<MemoEntity.DcomMemoVOSBean> causeDatas) {
        setCauseList(causeDatas);
        if (signCauseAdapter != null) {
            signCauseAdapter.setNewData(causeDatas);
        }
    }


    private void initView(List<MemoEntity.DcomMemoVOSBean> causeDatas) {
        View cl_root = this.view.findViewById(R.id.cl_root);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The panel is two thirds of the screen height, for example 1280 px on a 1920 px screen,
        // and is anchored to the bottom of the full-screen popup.
        layoutParams.height = ScreenUtils.getScreenHeight(mContext) * 2 / 3;
        layoutParams.gravity = Gravity.BOTTOM;
        cl_root.setLayoutParams(layoutParams);

        TextView tvTitle = this.view.findViewById(R.id.tv_title);
        TextViewUtils.setTextViewBold(tvTitle);
        mFlClose = this.view.findViewById(R.id.fl_close);
        mEtInput = this.view.findViewById(R.id.et_input);
        mRecyclerView = this.view.findViewById(R.id.recycler_view);
        mTvSubmit = this.view.findViewById(R.id.tv_submit);
        RecyclerViewUtils.initLinearV(mContext, mRecyclerView,
                R.color.GXY_JZGX_COLOR_WHITE_F2F2F2, R.dimen.gxy_jzgx_dip1);
        signCauseAdapter = new SignCauseAdapter();
        mRecyclerView.setAdapter(signCauseAdapter);
        if (causeDatas != null)
            signCauseAdapter.setNewData(causeDatas);

        mFlClose.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.fl_close) {
            this.dismiss();
        } else if (id == R.id.tv_submit) {
            String reason = mEtInput.getText().toString().trim();
            List<MemoEntity.DcomMemoVOSBean> signCauseDatas = signCauseAdapter.getData();
            List<String> memoIds = new ArrayList<>();
            // Each index is used in both stateList and the adapter data, which is why both lists
            // are kept the same size by setCauseList and setNewData.
            for (int i = 0; i < stateList.size(); i++) {
                if (stateList.get(i))
                    memoIds.add(signCauseDatas.get(i).getIdMemo());
            }
            // For example, no ticks and empty text shows the toast and stops; one tick with empty
            // text submits an empty reason together with one id.
            if (memoIds.size() < 1 && TextUtils.isEmpty(reason)) {
                ToastUtils.showLong("请填写签署理由");
                return;
            }
            if (onSubmitListener != null) onSubmitListener.onSubmit(reason, memoIds);
        }

    }

    /**
     * Binds each reason's text and a checkbox whose state is read from and written to stateList at
     * the row's position.
     */
    private class SignCauseAdapter extends BaseQuickAdapter<MemoEntity.DcomMemoVOSBean, BaseViewHolder> {

        public SignCauseAdapter() {
            super(R.layout.gxy_jzgx_item_recy_sign_cause_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemoEntity.DcomMemoVOSBean item) {
            helper.setText(R.id.tv_desc, item.getMemoContent());
            CheckBox cbState = helper.getView(R.id.cb_state);

            int position = helper.getAdapterPosition();
            // The old listener is removed before setChecked. Otherwise a recycled checkbox would
            // write this row's state into the flag of the row it showed before.
            cbState.setOnCheckedChangeListener(null);
            cbState.setChecked(stateList.get(position));
            // The new listener captures this row's position, so ticking the box updates only this
            // row's flag.
            cbState.setOnCheckedChangeListener((buttonView, isChecked) -> stateList.set(position, isChecked));
        }
    }

    /**
     * While this is null, submit still validates the input but reports nothing.
     */
    private OnSubmitListener onSubmitListener;

    public interface OnSubmitListener {
        void onSubmit(String signReason, List<String> memoIds);
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }
}
