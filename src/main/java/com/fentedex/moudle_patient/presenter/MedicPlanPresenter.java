/*
 * Drives a patient's current medication-plan list: it loads the plans for idPern with fgDis "0"
 * into a swipeable RecyclerView. The user can delete a plan from a right-swipe menu or stop it
 * through a callback raised by the adapter, and each action sits behind its own confirm dialog.
 * Both actions write the chosen row into the shared destBean and destPos, so the last dialog
 * opened decides which row the request and the later list removal use. When the loaded result has
 * isMarge set, the rows are not shown; an alert instead leads to the add-plan screen with the
 * plans passed as JSON. setAdapter must run before loading, because the success callbacks use the
 * adapter directly.
 */
package com.fentedex.moudle_patient.presenter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.widget.dialog.CustomDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.MedicPlanActivity;
import com.fentedex.moudle_patient.adapter.MedicPlanAdapter;
import com.fentedex.moudle_patient.bean.MedicPlanBean;
import com.fentedex.moudle_patient.bean.MedicPlanBeanNewVo;
import com.fentedex.moudle_patient.callback.MedicPlanCallback;
import com.fentedex.moudle_patient.model.MedicPlanModel;
import com.fentedex.moudle_patient.view.IMedicPlanView;
import com.jzgx.http.helper.RxPartMapUtils;
import com.jzgx.router.config.ModuleBundle;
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

public class MedicPlanPresenter implements IBasePresenter {

    private IMedicPlanView mView;
    private MedicPlanActivity mContext;
    private MedicPlanModel mModel;
    private MedicPlanAdapter mAdapter;
    /**
     * Patient key fixed at construction; it goes into the list request and into the bundle for the
     * add-plan screen.
     */
    private String idPern;

    /**
     * Target row shared by the delete and stop paths; whichever path set it last decides what the
     * next request and list removal act on.
     */
    private MedicPlanBean destBean;
    private int destPos;
    /**
     * The two dialogs are each built once on first use and then reused.
     */
    private CustomDialog stopMedicDialog;
    private CustomDialog delMedicDialog;


    public MedicPlanPresenter(IMedicPlanView view, MedicPlanActivity activity, String idPern) {
        this.mView = view;
        this.mContext = activity;
        this.idPern = idPern;
        this.mModel = new MedicPlanModel();
    }

    /**
     * Repeat calls reuse the existing adapter but install the swipe menu, the click listener and
     * the stop callback again each time.
     */
    public void setAdapter(SwipeRecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new MedicPlanAdapter(mContext, recyclerView);
        }
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // The width comes from a dimension resource; a height of -1 equals
                // ViewGroup.LayoutParams.MATCH_PARENT, so the button fills the row height.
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
                // The menu closes before anything else, so the row slides back even when the
                // delete is later cancelled.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                // Only the right menu carries an item, so a right-direction click is a delete
                // request for that row.
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION && mAdapter != null) {
                    destBean = mAdapter.getItem(adapterPosition);
                    destPos = adapterPosition;
                    initDelDialog();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The adapter reports a stop request with its own position; this overwrites the same
        // destBean and destPos that the swipe-delete path uses.
        mAdapter.setMedicPlanCallback(new MedicPlanCallback() {
            @Override
            public void stopPlan(MedicPlanBean bean, int adapterPostion) {
                destBean = bean;
                destPos = adapterPostion;
                initStopMedicDialog();
            }

        });
    }


    /**
     * 用药计划列表
     */
    public void medicPlanList() {
        Map<String, String> params = new HashMap<>();
        params.put("idPern", idPern);
        //0.未完成 1.历史
        params.put("fgDis", "0");
        // The loading dialog opens in onStart and is dismissed in both outcomes; on failure the
        // toast shows first.
        HttpReqHelper.reqHttpResBean(mContext, mModel.medicPlanList(params), new HttpReqCallback<MedicPlanBeanNewVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(MedicPlanBeanNewVo medicPlanBeanNewVo) {
                mContext.dismissDelayCloseDialog();
                if (medicPlanBeanNewVo != null) {
                    // When isMarge is true, the records are not put into the adapter. Instead an
                    // alert shows the server's message with two buttons, and its listener sends
                    // idPern and the records to the add-plan screen.
                    if (medicPlanBeanNewVo.isMarge()) {
                        mContext.showAlertDialog("", medicPlanBeanNewVo.getMessage(), "不同步", "同步", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ModuleBundle params = new ModuleBundle();
                                params.put("idPern", MedicPlanPresenter.this.idPern);
                                // The records are serialized with Gson so they travel in the
                                // ModuleBundle as one JSON string.
                                params.put("recordList", new Gson().toJson(medicPlanBeanNewVo.recordList));
                                PatentIntent.openAddMecidPlanActivity(params);
                            }
                        });
                    } else {
                        mAdapter.setNewData(medicPlanBeanNewVo.recordList);
                    }
                }
                // This runs in both branches; in the merge branch it judges emptiness by the rows
                // the adapter already held.
                updateNullView(false);
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                mView.showToast(message);
                mContext.dismissDelayCloseDialog();
            }
        });
    }

    /**
     * 删除用药计划
     */
    public void delMedicPlan() {
        // This returns early until a swipe or stop action has chosen a row.
        if (destBean == null) {
            return;
        }
        // Unlike the history screen, the progress dialog is shown here before the request is built
        // rather than in onStart.
        mContext.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("idMedicRemind", destBean.getIdMedicRemind());
        params.put("verNo", destBean.getVerNo());
        RequestBody requestBody = RxPartMapUtils.toRequestBody(params);
        HttpReqHelper.reqHttpResBean(mContext, mModel.delMedicPlan(requestBody), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                mContext.dismissDialog();
                // The row is removed in place by destPos without notifying the adapter, so
                // updateNullView(true) forces the refresh. Example: two rows with destPos 0 leave
                // one row, and the placeholder stays hidden.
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
     * 停用计划
     */
    public void stopMedicPlan() {
        // Stopping needs a chosen row, just as delete does.
        if (destBean == null) {
            return;
        }
        mContext.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("idMedicRemind", destBean.getIdMedicRemind());
        params.put("verNo", destBean.getVerNo());
        // Besides the id and version that delete also sends, the stop request adds the plan's
        // rnote.
        params.put("rnote", destBean.getRnote());
        RequestBody requestBody = RxPartMapUtils.toRequestBody(params);
        HttpReqHelper.reqHttpResBean(mContext, mModel.stopMedicPlan(requestBody), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                mContext.dismissDialog();
                // A stopped plan leaves this list the same way a deleted one does, and a short
                // toast follows.
                List<MedicPlanBean> data = mAdapter.getData();
                data.remove(destPos);
                updateNullView(true);
                ToastUtils.showShort(R.string.gxy_jzgx_check_history);
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                mContext.dismissDialog();
                mView.showToast(message);
            }
        });
    }


    /**
     * The delete layout is inflated only once; later calls show the cached dialog, and the
     * isShowing check prevents showing it twice.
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
     * The dialog is built through a builder with a title and tip from string resources; the
     * positive-button listener is registered on the same builder after titleDoubleBtn has returned
     * the dialog.
     */
    private void initStopMedicDialog() {
        if (stopMedicDialog == null) {
            CustomDialog.Builder customDialogBuilder = new CustomDialog.Builder(mContext);
            stopMedicDialog = customDialogBuilder.titleDoubleBtn(mContext.getString(R.string.gxy_jzgx_stop_medic_confirm), mContext.getString(R.string.gxy_jzgx_stop_medic_tip));
            customDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirm dismisses the dialog, sends the stop request for destBean and logs
                    // an analytics event.
                    dialog.dismiss();
                    stopMedicPlan();
                    AppUtils.mobclickAgent("hmtc_ysapp_13004");
                }
            });
        }
        if (!stopMedicDialog.isShowing()) {
            stopMedicDialog.show();
        }
    }

    /**
     * The empty placeholder becomes VISIBLE only when an adapter exists and has no rows; otherwise
     * it is GONE. isNotify forces notifyDataSetChanged first, which is needed after an in-place
     * removal.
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
