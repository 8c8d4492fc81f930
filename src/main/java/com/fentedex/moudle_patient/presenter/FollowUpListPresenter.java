/*
 * Loads one resident's follow-up plans a page at a time into a swipeable load-more list, where
 * each row's right-hand menu offers delete and stop. Either menu item opens a confirmation dialog,
 * and its confirm button sends an update request that removes the row once the server answers 1;
 * stopping also posts an event. setAdapter has to run before followUpList, which stores the
 * resident id in idPern for the load-more callback and row clicks and increments the activity's
 * currentPage after each full page. Tapping a row opens the plan's detail screen unless the row
 * has type 202 with status -1.
 */
package com.fentedex.moudle_patient.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.FollowUpListActivity;
import com.fentedex.moudle_patient.adapter.FollowUpListAdapter;
import com.fentedex.moudle_patient.bean.FollowUpHistoryVo;
import com.fentedex.moudle_patient.bean.FollowUpRecordsVo;
import com.fentedex.moudle_patient.bean.PlanContentsVo;
import com.fentedex.moudle_patient.model.FollowUpListModel;
import com.fentedex.moudle_patient.view.IFollowUpListView;
import com.jzgx.http.helper.RxPartMapUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Description: 随访计划列表presenter层
 */
public class FollowUpListPresenter extends BasePresenter<FollowUpListModel, IFollowUpListView> implements BaseQuickAdapter.OnItemClickListener {
    private IFollowUpListView mView;
    private FollowUpListActivity mContext;
    private FollowUpListModel mModel;
    private FollowUpListAdapter mAdapter;
    /**
     * Resident id from the latest followUpList call; load-more and row clicks reuse it.
     */
    private String idPern;

    public FollowUpListPresenter(IFollowUpListView view, FollowUpListActivity context) {
        super(view);
        this.mView = view;
        this.mContext = context;
        this.mModel = new FollowUpListModel();
    }

    /**
     * 设置适配器
     */
    public void setAdapter(SwipeRecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new FollowUpListAdapter(mContext);
        }

        //菜单创建
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            // Every row, whatever its viewType, gets the same two right-hand items: delete first
            // at index 0, stop second at index 1. The menu click handler picks the action by this
            // index, so changing the order changes which action a button triggers.
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // 添加一个按钮到右侧侧菜单。

                int width = mContext.getResources().getDimensionPixelSize(R.dimen.gxy_jzgx_dip70);

                // Both buttons share the width from the dip70 dimension and fill the row height.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.GXY_JZGX_COLOR_RED_F04848)
                        .setText(R.string.gxy_jzgx_ca_setdel)
                        .setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                swipeRightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。

                SwipeMenuItem stopItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.GXY_JZGX_COLOR_RED_C90000)
                        .setText(R.string.gxy_jzgx_stop)
                        .setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                swipeRightMenu.addMenuItem(stopItem); // 添加一个按钮到右侧菜单。
            }
        });

        //菜单点击事件
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu is closed before the dialog opens, so the row slides back whatever the
                // user then picks.
                menuBridge.closeMenu();
                // getPosition gives the index of the tapped item within the menu, not a swipe
                // side.
                int direction = menuBridge.getPosition(); // 菜单项的位置。
                FollowUpRecordsVo item = mAdapter.getItem(position);
                // Index 0 opens the delete dialog with action 0; index 1 opens the stop dialog
                // with action 2, which initUpdateDialog sends as delOrTer 1. The row's plan id,
                // list position and verNo travel with it.
                if (direction == 0) {
                    //删除
                    initUpdateDialog(0, mContext.getString(R.string.gxy_jzgx_del_follow_tip), mContext.getString(R.string.gxy_jzgx_ca_setdel), item.getIdVisitPlan(), position, item.getVerNo());
                } else if (direction == 1) {
                    //停止
                    initUpdateDialog(2, mContext.getString(R.string.gxy_jzgx_stop_follow_tip), mContext.getString(R.string.gxy_jzgx_stop), item.getIdVisitPlan(), position, item.getVerNo());
                }
            }
        });

        mAdapter.setEmptyView(mContext.getEmptyView("", R.drawable.gxy_jzgx_ic_empty_plan));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        //设置上拉加载监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Load-more passes isLoadMore true and the stored idPern, and asks for currentPage as
            // last advanced by onSuccess.
            @Override
            public void onLoadMoreRequested() {
                //上拉加载
                followUpList(idPern, mContext.currentPage, mContext.pageSize, true, false);
            }
        }, recyclerView);
    }


    /**
     * 随访计划列表
     *
     * @param idC       居民id
     * @param pageSize  每页条数
     * @param isRefresh 是否是下拉刷新
     */
    public void followUpList(final String idC, final int pageNumber, final int pageSize, final boolean isLoadMore, final boolean isRefresh) {
        // A pull-to-refresh switches the load-more trigger off so a page load cannot run during
        // the refresh request.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false);
        }

        idPern = idC;
        Map<String, Object> map = new HashMap<>();
        map.put("idPern", idC);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);

        HttpReqHelper.reqHttpResBean(mContext, mModel.followUpList(map), new HttpReqCallback<FollowUpHistoryVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opens when the request starts; both result callbacks close
                // it.
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(FollowUpHistoryVo result) {
                mContext.dismissDelayCloseDialog();
                // A null body, and below it a null plan-contents block, end both indicators
                // without changing the list or currentPage.
                if (result == null) {
                    mView.refreshFinished();
                    mAdapter.loadMoreComplete();
                    return;
                }
                //刷新个人信息
                mView.updatePerInfo(result.getNmPern(), result.getNmSex(), result.getAge());

                PlanContentsVo planContents = result.getPlanContents();
                if (planContents == null) {
                    mView.refreshFinished();
                    mAdapter.loadMoreComplete();
                    return;
                }
                if (isRefresh) {
                    mView.refreshFinished();
                }
                List<FollowUpRecordsVo> data = planContents.getRecords();
                if (data != null) {
                    if (pageNumber == 1) {
                        // On the first page only, a non-empty list triggers updateTipShow(0) when
                        // the stored guide flag is false.
                        Boolean showWipGuide = SharedPreferenceUtils.getShowWipGuide();
                        if (!showWipGuide && data.size() > 0) {
                            mView.updateTipShow(0);
                        }
                        // Page 1 replaces the list; later pages append to it.
                        mAdapter.setNewData(data);
                    } else {
                        mAdapter.addData(data);
                    }
                    // With pageSize 10, a full page of 10 calls loadMoreComplete and advances
                    // currentPage, for example from 1 to 2; a page of 7 calls loadMoreEnd and no
                    // further pages are requested.
                    if (data != null && data.size() < pageSize) {
                        //不足一页
                        mAdapter.loadMoreEnd();
                    } else {
                        //还有下一页
                        mAdapter.loadMoreComplete();
                        mContext.currentPage++;
                    }
                } else {
                    // A missing records list is treated as the final page.
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isCloseSession) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errorMsg);
                // A failed load-more shows the retry footer; a failed refresh only stops the
                // refresh indicator.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mView.refreshFinished();
                }
            }
        });
    }

    /**
     * 删除或终止随访计划
     */
    private void updateFollowUp(final int delOrTer, String idVisitPlan, final int pos, int verNo) {
        // delOrTer 0 deletes and 1 stops the plan, as initUpdateDialog maps it; verNo comes from
        // the row and is sent back with the request.
        Map<String, Object> map = new HashMap<>();
        map.put("delOrTer", delOrTer);
        map.put("idVisitPlan", idVisitPlan);
        map.put("verNo", verNo);

        RequestBody body = RxPartMapUtils.toRequestBody(map);
        HttpReqHelper.reqHttpResBean(mContext, mModel.followUpdate(body), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                // Uses the plain showDialog and dismissDialog pair, and both callbacks close it.
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Integer result) {
                mContext.dismissDialog();
                // Only a result of exactly 1 changes the list; null or any other value leaves it
                // as is with no message. The row is removed at the position captured when its menu
                // was tapped.
                if (result != null && result == 1) {
                    if (delOrTer == 0) {
                        mAdapter.remove(pos);
                    } else {
                        // Stopping also removes the row, then posts a MessageEvent with code 216
                        // through EventBusUtils so subscribers can react.
                        mAdapter.remove(pos);
                        //发送随访计划终止通知
                        EventBusUtils.post(new MessageEvent<>(216));
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isCloseSession) {
                mContext.dismissDialog();
                mView.showToast(errorMsg);
            }
        });
    }


    /**
     * 是否删除随访、是否终止随访
     */
    private void initUpdateDialog(final int action, String msg, String confirmText, final String id, final int position, final int verNo) {
        // Shows a two-button alert with an empty title and an empty cancel label; the confirm
        // button uses confirmText, and the red colour is passed as the final argument.
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", msg, confirmText, "",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Maps the dialog action to delOrTer: action 0 sends 0 and action 2 sends
                        // 1; any other action only closes the dialog.
                        switch (action) {
                            case 0:  //随访计划删除
                                updateFollowUp(0, id, position, verNo);
                                break;
                            case 2:  //随访计划终止
                                updateFollowUp(1, id, position, verNo);
                                break;
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog; nothing is sent.
                        dialog.dismiss();
                    }
                }, mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_RED_F04848));
    }


    /**
     * 解绑视图
     */
    @Override
    public void onDetachedView() {
        //释放view引用
        mView = null;
        //释放model引用
        mModel = null;
    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows of type 202 whose status is -1 stop at a toast; every other row opens the detail
        // screen.
        FollowUpRecordsVo item = mAdapter.getItem(position);
        String tpVisit = item.getTpVisit();
        String fgVisitStatus = item.getFgVisitStatus();
        // 202  整年随访     fgVisitStatus  -1   未开始
        if (TextUtils.equals(tpVisit, "202") && TextUtils.equals(fgVisitStatus, "-1")) {
            //该年度整年随访未开始
            mContext.showToast(R.string.gxy_jzgx_none_start_year_follow);
            return;
        }
        // The detail screen opens with the plan id, the visit type and the stored idPern, and then
        // an event id is logged through AppUtils.mobclickAgent.
        PatentIntent.openFollowUpDetailActivity(item.getIdVisitPlan(), tpVisit, idPern);
        //随访列表   进入随访记录
        AppUtils.mobclickAgent("hmtc_ysapp_29005");
    }
}
