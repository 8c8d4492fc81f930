/*
 * Shows a bottom sheet listing BizVo items under a fixed title and reports the tapped item to a
 * ContactItemClickListener before closing. The constructor builds it in a set order: content view,
 * window layout, views with the adapter, then click handlers, so each step finds what the one
 * before created. Callers fill the list through loadData and can show and reuse the same instance.
 */
package com.fentedex.moudle_patient.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.BizVo;

import java.util.List;

public class BizDialog extends AppCompatDialog {

    private TextView tvCircle;

    private ImageView ivClose;

    private RecyclerView mRecyclerView;

    private ContactAdapter mAdapter;

    private Context mContext;

    private ContactItemClickListener contactItemClickListener;

    /**
     * Builds a new dialog on each call, so no instance is shared.
     */
    public static BizDialog getInstance(Context context) {
        return new BizDialog(context);
    }

    public BizDialog(Context context) {
        super(context, R.style.GXY_JZGX_ButtomDialogStyle);
        setContentView(R.layout.gxy_jzgx_dialog_circle_layout);
        // Stored before initLayoutPrams and initViews, which both read mContext.
        mContext = context;
        initLayoutPrams();
        initViews();
        setListener();
    }

    /**
     * Sizes the window to the full screen width and to content height, anchors it at the bottom
     * and adds a translucent status bar flag.
     */
    protected void initLayoutPrams() {
        Window dialogWindow = getWindow();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //沉浸式状态栏
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = ScreenUtils.getScreenWidth(mContext);
        lp.gravity = Gravity.BOTTOM;
    }

    private void initViews() {

        tvCircle = findViewById(R.id.tv_circle);
        ivClose = findViewById(R.id.iv_close);
        mRecyclerView = findViewById(R.id.rv_circle);

        TextViewUtils.setTextViewBold(tvCircle);

        // Vertical list. The adapter is created here, so setListener must run after initViews.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ContactAdapter();
        mRecyclerView.setAdapter(mAdapter);

        tvCircle.setText(mContext.getString(R.string.gxy_jzgx_select_follow_up_type));

    }

    private void setListener() {

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the tapped position. Without
                // a listener, the tap only closes the dialog.
                BizVo periodVo = (BizVo) adapter.getItem(position);
                if (contactItemClickListener != null) {
                    contactItemClickListener.itemClick(periodVo);
                }
                dismiss();
            }
        });

    }

    /**
     * Replaces the whole list with the given items.
     */
    public void loadData(List<BizVo> list) {
        mAdapter.setNewData(list);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Binds each BizVo to one row and shows getNmDynBizSd in bold text.
     */
    static class ContactAdapter extends BaseQuickAdapter<BizVo, BaseViewHolder> {

        public ContactAdapter() {
            super(R.layout.gxy_jzgx_item_circle_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, BizVo item) {
            TextView tvContent = (TextView) helper.getView(R.id.tv_content);
            TextViewUtils.setTextViewBold(tvContent);
            tvContent.setText(item.getNmDynBizSd());
        }
    }

    public void setContactItemClickListener(ContactItemClickListener contactItemClickListener) {
        this.contactItemClickListener = contactItemClickListener;
    }

    /**
     * Receives the tapped BizVo. It is called before the dialog dismisses itself.
     */
    public interface ContactItemClickListener {

        void itemClick(BizVo periodVo);

    }
}
