/*
 * Drives a patient's medication-plan history list: it loads the plans for idPern from the model
 * into a swipeable RecyclerView and lets the user delete a row through a right-swipe menu and a
 * confirm dialog. setAdapter must run first, because it creates the adapter that the load and
 * delete callbacks write to without a null check. A swipe-menu click stores the chosen row in
 * destBean and destPos. delMedicPlan later reads those fields, and each successful request ends by
 * toggling the view's empty placeholder through updateNullView.
 */
package com.fentedex.moudle_patient.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.widget.dialog.CustomDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.MedicHistoryPlanActivity;
import com.fentedex.moudle_patient.adapter.MedicHistoryPlanAdapter;
import com.fentedex.moudle_patient.bean.MedicPlanBean;
import com.fentedex.moudle_patient.bean.MedicPlanBeanNewVo;
import com.fentedex.moudle_patient.model.MedicPlanModel;
import com.fentedex.moudle_patient.view.IMedicHistoryPlanView;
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

public class MedicHistoryPlanPresenter implements IBasePresenter {

    private IMedicHistoryPlanView mView;
    private MedicHistoryPlanActivity mContext;
    private MedicPlanModel mModel;
    private MedicHistoryPlanAdapter mAdapter;
    /**
     * Patient key fixed at construction and sent as the idPern parameter of the list request.
     */
    private String idPern;

    /**
     * Row picked from the swipe menu and its adapter position; both are set together before the
     * confirm dialog opens and are read again when the server confirms the delete.
     */
    private MedicPlanBean destBean;
    private int destPos;
    /**
     * Built on first use and reused for every later delete.
     */
    private CustomDialog delMedicDialog;


    public MedicHistoryPlanPresenter(IMedicHistoryPlanView view, MedicHistoryPlanActivity activity, String idPern) {
        this.mView = view;
        this.mContext = activity;
        this.idPern = idPern;
        this.mModel = new MedicPlanModel();
    }

    /**
     * Repeat calls reuse the existing adapter but install the swipe menu and click listener again
     * on the given RecyclerView.
     */
    public void setAdapter(SwipeRecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new MedicHistoryPlanAdapter(mContext, recyclerView);
        }
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // The width comes from a dimension resource; a height of -1 equals
                // ViewGroup.LayoutParams.MATCH_PARENT, so the button spans the row's height.
                int width = mContext.getResources().getDimensionPixelSize(R.dimen.gxy_jzgx_dip70);
                SwipeMenuItem rightItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.GXY_JZGX_COLOR_RED_FF0000)
                        .setText(R.string.gxy_jzgx_ca_setdel)
                        .setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF))
                        .setWidth(width)
                        .setHeight(-1);
                swipeRightMenu.addMenuItem(rightItem);
            }
        });
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu closes first, so the row slides back whether or not a delete follows.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                // Only the right menu gets an item, so a right-direction click means delete; the
                // row is remembered for delMedicPlan's success callback.
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION && mAdapter != null) {
                    destBean = mAdapter.getItem(adapterPosition);
                    destPos = adapterPosition;
                    initDelDialog();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 用药计划列表
     */
    public void medicPlanList() {
        Map<String, String> params = new HashMap<>();
        params.put("idPern", idPern);
        //0.未完成 1.历史
        params.put("fgDis", "1");
        // The loading dialog opens in onStart and is dismissed on both success and failure, so it
        // never stays up after a reply.
        HttpReqHelper.reqHttpResBean(mContext, mModel.medicPlanList(params), new HttpReqCallback<MedicPlanBeanNewVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(MedicPlanBeanNewVo medicPlanBeanNewVo) {
                mContext.dismissDelayCloseDialog();
                // A null body leaves the current rows untouched; the empty view is still updated
                // from whatever the adapter holds.
                if (medicPlanBeanNewVo != null) {
                    List<MedicPlanBean> medicPlanBeans = medicPlanBeanNewVo.recordList;
                    mAdapter.setNewData(medicPlanBeans);
                }
                // Passing false skips notifyDataSetChanged here.
                updateNullView(false);
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 删除用药计划
     */
    public void delMedicPlan() {
        // There is nothing to delete until a swipe-menu click has picked a row.
        if (destBean == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The server receives the plan id together with its version number verNo.
        params.put("idMedicRemind", destBean.getIdMedicRemind());
        params.put("verNo", destBean.getVerNo());
        RequestBody requestBody = RxPartMapUtils.toRequestBody(params);
        HttpReqHelper.reqHttpResBean(mContext, mModel.delMedicPlan(requestBody), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Object o) {
                mContext.dismissDialog();
                // The row is removed by its stored position straight from the adapter's list,
                // which does not notify the adapter, so updateNullView(true) forces the redraw.
                // Example: with three rows and destPos 1, the middle row goes and two remain.
                List<MedicPlanBean> data = mAdapter.getData();
                data.remove(destPos);
                updateNullView(true);
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                mContext.dismissDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * The delete layout is inflated only once; later calls just show the cached dialog, and the
     * isShowing check keeps a second click from showing it twice.
     */
    private void initDelDialog() {
        if (delMedicDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.gxy_jzgx_dialog_del_medic_layout, null);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            delMedicDialog = new CustomDialog.Builder(mContext)
                    .doubleBtnDialog(view);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delMedicDialog.disMiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm closes the dialog, sends the delete for destBean and records an
                    // analytics event.
                    delMedicDialog.disMiss();
                    delMedicPlan();
                    AppUtils.mobclickAgent("hmtc_ysapp_13005");
                }
            });
        }
        if (!delMedicDialog.isShowing()) {
            delMedicDialog.show();
        }
    }

    /**
     * The empty placeholder becomes VISIBLE only when an adapter exists and holds no rows; with
     * rows, or with no adapter yet, it is GONE. isNotify first forces a full adapter refresh,
     * which is needed after the list was changed in place.
     */
    private void updateNullView(boolean isNotify) {
        if (isNotify && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            if (mAdapter.getData().size() > 0) {
                //列表数据不为空
                mView.updateNullView(View.GONE);
            } else {
                mView.updateNullView(View.VISIBLE);
            }
        } else {
            mView.updateNullView(View.GONE);
        }
    }

    @Override
    public void onDetachedView() {
        // Drops the view and model references when the view detaches.
        mView = null;
        mModel = null;
    }
}
