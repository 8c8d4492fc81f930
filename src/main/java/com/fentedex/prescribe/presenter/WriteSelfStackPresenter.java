/*
 * Lists the user's saved templates page by page and lets each row be deleted, edited or picked.
 * Pages from the memo HTTP helper go into one growing list that is handed to the adapter after
 * every load. A refresh empties that list and restarts at page one, while load more appends the
 * next page. Picking a row bumps its use count, then returns the memo as JSON to the calling
 * activity and closes it. initRecyclerView must run before getMemoData.
 */
package com.fentedex.prescribe.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoDeleteCallBack;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoQueryCallBackPage;
import com.fentedex.common.http.reqHelper.memo.HttpMemoHelper;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomLoadMoreView;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.common.widget.dialog.CustomDialog;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.adapter.WriteSelfStackAdapter;
import com.fentedex.prescribe.model.WriteSelfStackModel;
import com.fentedex.prescribe.view.IWriteSelfStackView;

import java.util.ArrayList;
import java.util.List;

public class WriteSelfStackPresenter extends BasePresenter<WriteSelfStackModel, IWriteSelfStackView> implements BaseQuickAdapter.OnItemChildClickListener {

    private WriteSelfStackAdapter writeSelfStackAdapter;
    /**
     * Holds all loaded pages joined in order. It is created on the first successful load, and
     * adapter row positions index into it.
     */
    private List<MemoEntity.DcomMemoVOSBean> mDcomMemoVOSBeans;
    private CustomDialog deleteDialog;
    // Item the reused delete dialog currently refers to
    private int deletePosition;

    private int pageSize = 10;
    /**
     * Page numbers start at 1. onLoadMore raises this before requesting, and getMemoData lowers it
     * again if that request fails.
     */
    private int currentPage = 1;
    private IWriteSelfStackView iWriteSelfStackView;
    private BaseActivity baseActivity;
    private WriteSelfStackModel writeSelfStackModel;

    private String cdMemoType, cdMemoGroup, memoStatus;

    /**
     * The two request codes tell the edit and add launches apart; the result code is what
     * backAndPassData hands back to the caller.
     */
    public static final int EDIT_MEMO_REQUEST = 0x00003003, ADD_MEMO_REQUEST = 0x00003002, WRITE_SELF_STACK_RESULT_CODE = 0x00003001;

    public WriteSelfStackPresenter(IWriteSelfStackView view, BaseActivity activity, String cdMemoType, String cdMemoGroup, String memoStatus) {
        super(view);
        this.iWriteSelfStackView = view;
        this.baseActivity = activity;
        this.writeSelfStackModel = new WriteSelfStackModel();
        this.cdMemoType = cdMemoType;
        this.cdMemoGroup = cdMemoGroup;
        this.memoStatus = memoStatus;
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.initLinearNotLineV(baseActivity, recyclerView);
        // The adapter is created here, so every later method that touches writeSelfStackAdapter
        // depends on this call.
        recyclerView.setAdapter(writeSelfStackAdapter = new WriteSelfStackAdapter());
        writeSelfStackAdapter.setOnItemChildClickListener(this);
        writeSelfStackAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(writeSelfStackAdapter, baseActivity));
        // Load more starts off, so no page request fires before the first refresh.
        writeSelfStackAdapter.setEnableLoadMore(false);
        // This blank empty view is replaced by the themed one set at the end of the method.
        writeSelfStackAdapter.setEmptyView(new View(baseActivity));
        writeSelfStackAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, recyclerView);
        int emptyPic = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;
        writeSelfStackAdapter.setEmptyView(baseActivity.getEmptyView("去创建模板试试吧~", emptyPic));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeated taps are dropped, so one double tap cannot open the dialog twice or send
        // two use-count requests.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_del) {
            deleteMemoData(position);
        } else if (id == R.id.tv_write) {
            editMemo(mDcomMemoVOSBeans.get(position));
        } else if (id == R.id.tv_use) {
            updateMemoUseCount(position);
        }
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        this.iWriteSelfStackView = null;
        this.baseActivity = null;
        this.writeSelfStackModel = null;
    }

    public void getMemoData(boolean isRefresh) {
        // Load more is switched off while a page is in flight, so scrolling cannot start a second
        // request before this one returns.
        writeSelfStackAdapter.setEnableLoadMore(false);
        HttpMemoHelper.queryWriteQuickPage(baseActivity, "", cdMemoType, cdMemoGroup, true,
                pageSize, currentPage, new HttpMemoQueryCallBackPage() {
                    @Override
                    public void onSuccess(List<MemoEntity.DcomMemoVOSBean> dcomMemoVOSBeans, int pageCount) {
                        if (mDcomMemoVOSBeans == null) {
                            mDcomMemoVOSBeans = new ArrayList<>();
                        }
                        // A refresh clears the list before adding, so page one replaces it; a
                        // load-more appends, e.g. ten rows plus a second page of ten gives twenty.
                        if (isRefresh) {
                            mDcomMemoVOSBeans.clear();
                        }
                        if (dcomMemoVOSBeans != null) {
                            mDcomMemoVOSBeans.addAll(dcomMemoVOSBeans);
                        }
                        writeSelfStackAdapter.setNewData(mDcomMemoVOSBeans);
                        iWriteSelfStackView.finishRefresh();
                        // Once the page just loaded reaches pageCount, e.g. page 3 of 3, the
                        // adapter shows the end of the list and stops asking for more.
                        if (currentPage >= pageCount) {
                            writeSelfStackAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A failed load-more undoes its page increment: from page 2 the counter
                        // goes back to 1, so the next scroll asks for page 2 again. A refresh
                        // stays at 1.
                        if (!isRefresh) {
                            currentPage--;
                        }
                        iWriteSelfStackView.finishLoadMore();
                        iWriteSelfStackView.finishRefresh();
                    }
                });
    }

    public void deleteMemoData(int position) {
        // Stored before the dialog shows because the dialog is built once, and its listener reads
        // this field only when confirmed, so it always deletes the row tapped most recently.
        deletePosition = position;
        if (deleteDialog == null) {
            deleteDialog = CommonDialog.showIOSAlertDialogDoubleBtn(baseActivity, "提示", "确定要删除模板吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteDialog.disMiss();
                    // The dialog closes first; the id comes from the row at deletePosition at the
                    // time of confirming.
                    HttpMemoHelper.deleteWriteQuick(baseActivity, mDcomMemoVOSBeans.get(deletePosition).getIdMemo(), true, new HttpMemoDeleteCallBack() {
                        @Override
                        public void onSuccess(int count) {
                            // After a delete the list is reloaded from page one instead of having
                            // the row removed locally, so positions match the server again.
                            currentPage = 1;
                            getMemoData(true);
                        }

                        @Override
                        public void onFailure(String code, String msg) {

                        }
                    });
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteDialog.disMiss();
                }
            });
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    public void editMemo(MemoEntity.DcomMemoVOSBean data) {
        // Edit and add differ only in the memo passed (null for add) and in the request code.
        Intent intent = PrescribeIntent.openWriteQuickAddOrUpdateActivityForResult(baseActivity, cdMemoType, cdMemoGroup, memoStatus, "", data);
        baseActivity.startActivityForResult(intent, EDIT_MEMO_REQUEST);
    }

    public void addMemo() {
        Intent intent = PrescribeIntent.openWriteQuickAddOrUpdateActivityForResult(baseActivity, cdMemoType, cdMemoGroup, memoStatus, "", null);
        baseActivity.startActivityForResult(intent, ADD_MEMO_REQUEST);
    }

    public void updateMemoUseCount(int position) {
        // Selecting a template does not wait on the use-count result: both success and failure
        // return the memo.
        HttpMemoHelper.updateUseCountWriteQuick(baseActivity, mDcomMemoVOSBeans.get(position).getIdMemo(), true, new HttpMemoDeleteCallBack() {
            @Override
            public void onSuccess(int count) {
                backAndPassData(position);
            }

            @Override
            public void onFailure(String code, String msg) {
                backAndPassData(position);
            }
        });
    }

    public void onLoadMore() {
        currentPage++;
        getMemoData(false);
    }

    public void onRefresh() {
        currentPage = 1;
        getMemoData(true);
    }

    public void backAndPassData(int position) {
        Intent intent = new Intent();
        // The chosen memo is sent back as JSON under the extra key "result", paired with
        // WRITE_SELF_STACK_RESULT_CODE, and this activity then closes.
        intent.putExtra("result", new Gson().toJson(mDcomMemoVOSBeans.get(position)));
        baseActivity.setResult(WRITE_SELF_STACK_RESULT_CODE, intent);
        baseActivity.finish();
    }
}
