/*
 * Loads the paged history of screening reports into a RecyclerView, filtered by a time-range type
 * and a start and end date. setAdapter must run before screenHistoryReport, because that method
 * and its callback use mAdapter without a null check. startDate and endDate stay null until
 * setDateTime or a picker selection sets them, and every request sends them. The popup's two date
 * fields open a day picker that writes those fields, and its confirm button checks the range
 * before reloading with type 3. The page counter lives on the activity: load-more reads it, a full
 * page advances it, and parseType resets it to 1.
 */
package com.fentedex.moudle_patient.presenter;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.TimeUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.ScreenHistoryReportActivity;
import com.fentedex.moudle_patient.adapter.ScreenHistoryReportAdapter;
import com.fentedex.moudle_patient.bean.HistoryScreenRecordVo;
import com.fentedex.moudle_patient.bean.ScreenHistoryReportVo;
import com.fentedex.moudle_patient.model.ScreenHistoryReportModel;
import com.fentedex.moudle_patient.view.IScreenHistoryReportView;
import com.fentedex.moudle_patient.widget.popwindow.ScreenHistoryReportTimePop;
import com.jzgx.picker.Utils.PickerUtils;
import com.jzgx.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.jzgx.picker.picker.pickerview.view.TimePickerView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史筛查报告
 */
public class ScreenHistoryReportPresenter extends BasePresenter<ScreenHistoryReportModel, IScreenHistoryReportView>
        implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The activity supplies the loading dialogs, the empty view and toasts, and holds the shared
     * currentPage and pageSize.
     */
    private ScreenHistoryReportActivity mContext;
    private ScreenHistoryReportModel mModel;
    private IScreenHistoryReportView mView;
    private ScreenHistoryReportAdapter mAdapter;
    /**
     * Created once by initReportTimePop; the other methods skip the popup while it is still null.
     */
    private ScreenHistoryReportTimePop reportTimePop;
    /**
     * Replaced on each showSelectTimePop call; the finish and cancel buttons read this field when
     * clicked, so they act on the newest picker.
     */
    private TimePickerView timePickerView;
    /**
     * Held as "yyyy-MM-dd 00:00:00" and sent as a request parameter.
     */
    private String startDate;
    /**
     * Held as "yyyy-MM-dd 23:59:59", so the end day is included in full.
     */
    private String endDate;
    //0全部、1本周、2本月、3自定义
    private int currentType = 0;
    //时间（精确到天）
    private boolean[] dateType = new boolean[]{true, true, true, false, false, false};

    /**
     * The presenter builds its own model instance and keeps the view in its own field as well as
     * passing it to the base class.
     */
    public ScreenHistoryReportPresenter(IScreenHistoryReportView view, ScreenHistoryReportActivity context) {
        super(view);
        this.mView = view;
        this.mContext = context;
        this.mModel = new ScreenHistoryReportModel();
    }

    /**
     * 设置adapter
     *
     * @param recyclerView
     */
    public void setAdapter(RecyclerView recyclerView) {
        // The adapter is created only once, so a repeated setAdapter call reattaches the same
        // adapter and keeps the rows it has already loaded.
        if (mAdapter == null) {
            mAdapter = new ScreenHistoryReportAdapter(mContext);
        }
        // Shown when the adapter has no rows; the text passed is empty, so only the image appears.
        mAdapter.setEmptyView(mContext.getEmptyView("", R.drawable.gxy_jzgx_ic_null_history_report));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Scroll-triggered pages use the activity's counter, which onSuccess advances only
                // after a full page. With isLoadMore true, a failure shows the adapter's load-more
                // failure state.
                screenHistoryReport(false, mContext.currentPage, mContext.pageSize, true, false);
            }
        }, recyclerView);
    }

    /**
     * 筛查列表
     *
     * @param isLoading   是否使用延迟关闭的Loading
     * @param currentPage 当前页
     * @param pageSize    分页数
     * @param isLoadMore  加载更多
     * @param isRefresh   刷新
     */
    public void screenHistoryReport(boolean isLoading, int currentPage, int pageSize, boolean isLoadMore, boolean isRefresh) {
        //禁用刷新期间的加载更多
        if (isRefresh) {
            // This keeps a scroll-triggered page load from starting while the refresh request is
            // running.
            mAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        // Always asks for both screening types, whatever range type is chosen.
        map.put("typeScreenStr", "301,302");
        // Maps currentType to timeInterval and offset: 0 sends 0 and 0, 1 sends 1 and -7, 2 sends
        // 1 and -30, and 3 sends 2 and 0 together with the custom dates. For example, type 2 sends
        // timeInterval 1 and offset -30. Any other value adds neither key.
        if (currentType == 0) {//全部
            map.put("timeInterval", 0);
            map.put("offset", 0);
        } else if (currentType == 1) {
            map.put("timeInterval", 1);
            map.put("offset", -7);
        } else if (currentType == 2) {
            map.put("timeInterval", 1);
            map.put("offset", -30);
        } else if (currentType == 3) {
            //自定义
            map.put("timeInterval", 2);
            map.put("offset", 0);
        }
        HttpReqHelper.reqHttpResBean(mContext, mModel.screenHistoryReport(map), new HttpReqCallback<ScreenHistoryReportVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // isLoading chooses the delay-close dialog. onSuccess and onFailure test the same
                // flag, so each request closes the same dialog type it opened.
                if (isLoading) {
                    mContext.showDelayCloseDialog();
                } else {
                    mContext.showDialog();
                }
            }

            @Override
            public void onSuccess(ScreenHistoryReportVo object) {
                if (isLoading) {
                    mContext.dismissDelayCloseDialog();
                } else {
                    mContext.dismissDialog();
                }
                // A null body stops the pull-to-refresh and the load-more spinner and leaves the
                // rows as they are.
                if (object == null) {
                    mView.refreshFinished();
                    mAdapter.loadMoreComplete();
                    return;
                }
                //刷新
                if (isRefresh) {
                    mView.refreshFinished();
                }
                List<HistoryScreenRecordVo> list = object.getRecords();
                if (list != null) {
                    // Page 1 replaces the rows, and later pages append to them.
                    if (currentPage == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // A short page marks the end of the data. With pageSize 10, seven rows call
                    // loadMoreEnd and the counter stays the same; ten rows call loadMoreComplete
                    // and move the activity's counter from 1 to 2. Only the activity's field is
                    // incremented, not the local parameter.
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mContext.currentPage++;
                    }
                } else {
                    // A body with null records is treated as having no further pages.
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                if (isLoading) {
                    mContext.dismissDelayCloseDialog();
                } else {
                    mContext.dismissDialog();
                }
                mView.showToast(msg);
                //加载更多
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mView.refreshFinished();
                }
            }
        });
    }

    /**
     * 初始默认时间
     */
    public void setDateTime() {
        // The default range runs from three months back at 00:00:00 to today at 23:59:59. The
        // popup is given only the day part, with index 0 for the start and 1 for the end.
        StringBuilder sb = new StringBuilder();
        //格式化开始时间---3个月
        String startTime = TimeUtils.getOldMonthDate(-3);
        // This value holds only the day, which the popup displays; the time of day is added below.
        sb.append(startTime);
        // The popup exists only after initReportTimePop. If setDateTime runs first, only the
        // fields are set and the popup is not given these days here.
        if (reportTimePop != null) {
            //弹窗显示的时间字符串，精确到天
            reportTimePop.updateTime(0, startTime);
        }
        sb.append(" ");
        sb.append("00:00:00");
        //原始的开始时间，用于传值
        startDate = sb.toString();
        //删除上一次的时间字符串
        sb.delete(0, sb.length());
        //格式化结束时间---当前
        String endTime = DateUtils.getNowDate("yyyy-MM-dd");
        // Index 1 fills the popup's end field.
        if (reportTimePop != null) {
            //弹窗显示的时间字符串，精确到天
            reportTimePop.updateTime(1, endTime);
        }
        sb.append(endTime);
        sb.append(" ");
        sb.append("23:59:59");
        //原始的结束时间，用于传值
        endDate = sb.toString();
    }

    /**
     * Drops the view and model references; mContext, mAdapter and the popup are kept.
     */
    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    /**
     * 初始化弹窗
     */
    public void initReportTimePop() {
        // Built once. The popup's start and end fields open the picker with model 0 and 1, which
        // decides which date field the picked day writes.
        if (reportTimePop == null) {
            reportTimePop = new ScreenHistoryReportTimePop(mContext);
            reportTimePop.setOnDateListener(new ScreenHistoryReportTimePop.OnDateListener() {
                @Override
                public void beforeClick() {
                    showSelectTimePop(0);
                }

                @Override
                public void afterClick() {
                    showSelectTimePop(1);
                }

                @Override
                public void confirmClick(String start, String end) {
                    // selectTimeClick only shows toasts and returns nothing, so the range is
                    // checked again here before the custom-range reload.
                    selectTimeClick(start, end);
                    // A difference of 0 or over 365 days ends here with no reload; selectTimeClick
                    // has already shown the matching toast. For example, a 400-day range is
                    // toasted and not requested.
                    long timeDiff = TimeUtils.dateDiff(start, end, "yyyy-MM-dd");
                    if (timeDiff == 0 || timeDiff > 365) {
                        return;
                    }
                    //点击弹窗“自定义”
                    parseType(3);
                }
            });
        }
    }

    /**
     * 显示弹窗
     *
     * @param view
     */
    public void showTimePop(View view) {
        // Does nothing until initReportTimePop has created the popup.
        if (reportTimePop != null) {
            // The check keeps an open popup from being shown a second time.
            if (!reportTimePop.isShowing()) {
                reportTimePop.showAsDropDown(view);
            }
        }
    }

    /**
     * 改变筛查时间
     *
     * @param type 0全部、1本周、2本月、3自定义
     */
    public void parseType(int type) {
        //取消 弹窗
        if (reportTimePop != null && reportTimePop.isShowing()) {
            reportTimePop.dismiss();
        }
        // The new type decides the timeInterval and offset of every later request, including
        // load-more pages.
        currentType = type;
        //更换类型，从第一页重新请求
        mContext.currentPage = 1;
        // A type change reloads page 1 as a refresh, which replaces the rows and turns off
        // load-more while the request runs.
        screenHistoryReport(false, mContext.currentPage, mContext.pageSize, false, true);
    }

    /**
     * 显示时间选择器
     *
     * @param model 0开始时间、1结束时间
     */
    public void showSelectTimePop(final int model) {
        // Each call builds a new picker with only the year, month and day wheels, and a custom
        // layout whose buttons are wired below.
        timePickerView = PickerUtils.getInstance().getTimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View view) {
                        // Joins the picked parts as year-month-day; the time of day is appended
                        // only after the checks below.
                        StringBuilder sb = new StringBuilder();
                        sb.append(year);
                        sb.append("-");
                        sb.append(month);
                        sb.append("-");
                        sb.append(day);
                        //保留年月日，精确到天
                        String time = sb.toString().trim();
                        //不可选择晚于今天的时间
                        if (DateUtils.isDayAfter(time, DateUtils.getNowDate())) {
                            mContext.showToast(R.string.gxy_jzgx_big_date_tip);
                            return;
                        }
                        if (reportTimePop != null) {
                            //刷新时间
                            reportTimePop.updateTime(model, time);
                        }
                        //拼接时间
                        sb.append(" ");
                        // These times match setDateTime, so a picked day spans from its start to
                        // 23:59:59.
                        if (model == 0) {
                            sb.append("00:00:00");
                        } else {
                            sb.append("23:59:59");
                        }
                        //保存时间
                        String dateTime = sb.toString();
                        // Model 0 writes the start and any other value writes the end, matching
                        // the popup's field indices.
                        if (model == 0) {
                            //开始时间
                            startDate = dateTime;
                        } else {
                            //结束时间
                            endDate = dateTime;
                        }
                    }

                    // This Date overload is left empty; only the string overload above writes the
                    // dates.
                    @Override
                    public void onTimeSelect(Date date, View v) {

                    }
                },
                null,
                null,
                null,
                R.layout.lib_picker_simple_pickerview_custom_time, v -> {
                    final TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    View startView = v.findViewById(R.id.view_start);
                    View endView = v.findViewById(R.id.view_end);

                    // One LayoutParams object with weight 1.5 is shared by the start and end
                    // spacer views. If the view has none, a new one with width 0 and height 1 is
                    // made.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) startView.getLayoutParams();
                    if (params == null) {
                        params = new LinearLayout.LayoutParams(0, 1, 1.5f);
                    } else {
                        params.weight = 1.5f;
                    }
                    startView.setLayoutParams(params);
                    endView.setLayoutParams(params);

                    tvFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (timePickerView != null) {
                                // The finish button calls returnData before dismissing the picker,
                                // while cancel only dismisses it, so cancel writes no date.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (timePickerView != null) {
                                timePickerView.dismiss();
                            }
                        }
                    });
                }, dateType)
                .isDialog(true)
                .build();

        // The container's side margins are set to 0 so the dialog can span the screen width.
        ViewGroup dialogContainerLayout = timePickerView.getDialogContainerLayout();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogContainerLayout.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        dialogContainerLayout.setLayoutParams(params);
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            // The dialog window is set to full width, placed at the bottom and given a slide
            // animation.
            Window window = dialog.getWindow();
            if (window != null) {
                window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setWindowAnimations(R.style.lib_picker_picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        if (!timePickerView.isShowing()) {
            timePickerView.show();
        }
    }

    /**
     * 选择时间点击事件
     */
    public void selectTimeClick(String beforeDate, String afterDate) {
        //天数
        long timeDiff = TimeUtils.dateDiff(beforeDate, afterDate, "yyyy-MM-dd");
        // A zero difference shows the start-after-end message and stops. The toasts are the only
        // result, since the method returns nothing to its caller.
        if (timeDiff == 0) {
            ToastUtils.showShort("开始时间不能大于结束时间");
            return;
        }
        // Ranges longer than 365 days show the maximum-days message.
        if (timeDiff > 365) {
            ToastUtils.showShort(R.string.gxy_jzgx_blood_pressure_max_days);
        }
    }

    /**
     * 列表点击
     *
     * @param BaseQuickAdapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter BaseQuickAdapter, View view, int position) {
        // The clicked row's record supplies the report id for the web page.
        HistoryScreenRecordVo item = mAdapter.getItem(position);
        //跳转到h5页面
        CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenReportUrl(), "继发性高血压初筛报告", item.getIdScreenRecord());
        // Records a fixed event key each time a report is opened.
        AppUtils.mobclickAgent("hmtc_ysapp_37016");
    }
}
