/*
 * Shows the user's quick memos in a list and handles the delete, edit and use buttons on each row.
 * A delete or edit click stores the row index in currentPosition. The later callbacks,
 * onDeleteSuccess after the presenter's deleteData and changedData after the edit screen, read
 * that same index to patch the adapter in place. insertData puts a new memo at the top and
 * setNewData replaces the whole list. The use button posts the memo text on EventBus for another
 * screen to pick up.
 */
package com.fentedex.prescribe.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.bean.MemoDetailsEntity;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.activity.WriteQuickAddOrUpdateActivity;
import com.fentedex.prescribe.adapter.WriteQuickAdapter;
import com.fentedex.prescribe.entity.SelectQuickEvent;
import com.fentedex.prescribe.presenter.WriteQuickTabPresenter;
import com.fentedex.prescribe.view.IWriteQuickTabView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人速记
 */
public class WriteQuickFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, IWriteQuickTabView {

    /**
     * Row index of the last delete or edit click; it is -1 until such a click sets it, so
     * onDeleteSuccess and changedData are only meaningful after one.
     */
    private int currentPosition = -1;
    private RecyclerView mRecyclerView;
    private WriteQuickAdapter writeQuickAdapter;
    private WriteQuickTabPresenter writeQuickTabPresenter;

    public static WriteQuickFragment getInstance() {
        return new WriteQuickFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_write_quick;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearNotLineV(act, mRecyclerView);
        writeQuickAdapter = new WriteQuickAdapter();
        mRecyclerView.setAdapter(writeQuickAdapter);
    }

    public void setNewData(List<MemoDetailsEntity> list) {
        this.writeQuickAdapter.setNewData(list);
    }

    public void insertData(MemoDetailsEntity memoDetailsEntity) {
        this.writeQuickAdapter.addData(0,memoDetailsEntity);
    }

    /**
     * Replaces the row chosen by the last edit click; for example, if row 2 was edited, element 2
     * of the backing list is swapped and only that row is redrawn.
     */
    public void changedData(MemoDetailsEntity memoDetailsEntity) {
        writeQuickAdapter.getData().set(currentPosition,memoDetailsEntity);
        writeQuickAdapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void setListener() {
        this.writeQuickAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void loadData() {
        writeQuickTabPresenter = new WriteQuickTabPresenter(this,this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeat taps are dropped, so one press cannot open two dialogs or two edit screens.
        if (OneClickUtils.isFastClick()) return;
        int id = view.getId();
        MemoDetailsEntity memoDetailsEntity = writeQuickAdapter.getData().get(position);
        if (id == R.id.tv_del) {
            // Stored before the dialog opens so that onDeleteSuccess knows which row to remove
            // once the presenter reports the delete.
            currentPosition = position;
            CommonDialog.showIOSAlertDialogDoubleBtn(act, "", "确定删除吗？", "删除", "取消", (dialog, which) -> {
                dialog.dismiss();
                writeQuickTabPresenter.deleteData();
            },(dialog, which) -> {
                dialog.dismiss();
            }, getResources().getColor(com.fentedex.common.R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
        } else if (id == R.id.tv_write) {
            currentPosition = position;
            // Passes the row's memo id with request code 4097; currentPosition is kept so that
            // changedData can later update this row.
            WriteQuickAddOrUpdateActivity.openWriteQuickAddOrUpdateActivityForResult((BaseActivity) getActivity(), 4097, memoDetailsEntity.getIdMemo(),"",true,false);
        } else if (id == R.id.tv_use) {
            EventBus.getDefault().post(new SelectQuickEvent(memoDetailsEntity.getMemoContent()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter when the view goes away and nulls the field so the old instance
        // is not reused; loadData creates a new one.
        if (writeQuickTabPresenter != null) {
            writeQuickTabPresenter.onDetachedView();
            writeQuickTabPresenter = null;
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Removes the row at the index stored by the delete click and animates only that row out.
        writeQuickAdapter.getData().remove(currentPosition);
        writeQuickAdapter.notifyItemRemoved(currentPosition);
    }
}
