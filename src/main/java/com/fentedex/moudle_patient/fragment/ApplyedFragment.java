/*
 * Lists screening records returned by the screenData service in a paged RecyclerView, and lets
 * each row open its screening report, an assessment report or a new screening application.
 * loadData attaches the adapter, sets loaded, computes textWidth and makes the first screenData
 * call. Pull-to-refresh and the adapter's load-more both call screenData again; its callback
 * replaces or appends rows, advances currentPage and updates the empty placeholder. Rows are bound
 * by the adapter from getAdapter, which uses textWidth to cut the result text and setResultText to
 * turn it into a tappable link.
 */
package com.fentedex.moudle_patient.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.CenterAlignImageSpan;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.SelectScreenActivity;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.ScreenSuggestRecordVo;
import com.fentedex.moudle_patient.bean.ScreenSuggestRequestVo;
import com.fentedex.moudle_patient.bean.ScreenSuggestVo;
import com.jzgx.http.helper.RxPartMapUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 已申请
 *
 */
public class ApplyedFragment extends LazyLoadFragment {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Built once in initView by getAdapter; setListener and screenData both use it, so initView
     * must run before them.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Width in pixels available for a row's result text, which is the screen width minus 45 dp. It
     * is set in loadData and read in convert to cap the result length.
     */
    private int textWidth;
    /**
     * Set only by loadData. Until then screenData returns at once, so a refresh or load-more
     * before the first load sends no request.
     */
    private boolean loaded = false;
    private ImageView ivNullView;//暂无数据view

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_screen;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartScreen);
        mRecyclerView = (RecyclerView) findViewById(R.id.rvScreen);
        ivNullView = (ImageView) findViewById(R.id.ivNullView);
        // The refresh layout handles only pull-to-refresh; paging is done by the adapter's own
        // load-more listener registered in setListener.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter = getAdapter();
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, so onSuccess replaces the list instead of
                // appending to it.
                currentPage = 1;
                screenData(false, currentPage, pageSize, true, true);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScreenSuggestRecordVo bean = (ScreenSuggestRecordVo) adapter.getItem(position);
                CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenReportUrl(), "继发性高血压初筛报告", bean.getIdScreenRecord());
            }
        });

        //=====================下面为上拉加载、下拉刷新====================================
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page held in currentPage, which onSuccess advanced after the last
                // full page.
                screenData(false, currentPage, pageSize, true, false);
            }
        }, mRecyclerView);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        loaded = true;
        // Example: a 1080 px wide screen at density 3 gives 1080 - 135 = 945 px.
        textWidth = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 45);
        // The first load passes isInit, so the delay-close dialog is used. It also passes
        // isLoadMore true, so a failure here marks the adapter's load-more as failed.
        screenData(true, currentPage, pageSize, true, false);
    }

    /**
     * 筛查
     *
     * @param isInit     是否初始加载
     * @param page       页数
     * @param size       行数
     * @param isLoadMore 是否为加载更多
     * @param isRefresh  是否为下拉刷新
     */
    public void screenData(boolean isInit, int page, int size, boolean isLoadMore, boolean isRefresh) {
        if (!loaded) {
            return;
        }
        // Stored before the request so the load-more listener asks for this page again until
        // onSuccess increments it after a full page.
        currentPage = page;
        if (isRefresh) {
            // Stops the adapter from starting a load-more while the refresh is in flight;
            // onFailure turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        // The host activity must be a SelectScreenActivity, or this cast throws
        // ClassCastException. Its isOrgType picks query type "2" instead of "1".
        boolean isOrg = ((SelectScreenActivity) getActivity()).isOrgType();
        ScreenSuggestRequestVo requestVo = new ScreenSuggestRequestVo();
        requestVo.setCurrent(page);
        requestVo.setSize(size);
        requestVo.setQueryType(isOrg ? "2" : "1");
        requestVo.setScreenStat("3");
        // The request object is serialized with Gson and sent as a single string RequestBody.
        RequestBody name = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(requestVo));
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().screenData(name), new HttpReqCallback<ScreenSuggestVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog type follows isInit, and onSuccess and onFailure dismiss the same
                // type, so each show is paired with its matching dismiss.
                if (isInit) {
                    showDelayCloseDialog();
                } else {
                    showDialog();
                }
            }

            @Override
            public void onSuccess(ScreenSuggestVo bean) {
                if (isInit) {
                    dismissDelayCloseDialog();
                } else {
                    dismissDialog();
                }
                // A null body ends both the refresh and any pending load-more without changing the
                // rows, then refreshes the placeholder.
                if (bean == null) {
                    mRefreshLayout.finishRefresh();
                    mAdapter.loadMoreComplete();
                    updateNullView();
                    return;
                }
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
                List<ScreenSuggestRecordVo> records = bean.getRecords();
                if (records != null) {
                    // Page 1 replaces the rows; later pages are appended.
                    if (page == 1) {
                        mAdapter.setNewData(records);
                    } else {
                        mAdapter.addData(records);
                    }
                    // Fewer rows than requested marks the last page. Example: with size 10, page 1
                    // returns 10 rows, so currentPage becomes 2 and load-more stays open. Page 2
                    // then returns 4 rows, so loadMoreEnd stops further requests and currentPage
                    // stays 2.
                    if (records.size() < size) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        currentPage++;
                    }
                } else {
                    // A body without a records list also ends paging and leaves the existing rows
                    // in place.
                    mAdapter.loadMoreEnd();
                }
                updateNullView();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isNetError) {
                if (isInit) {
                    dismissDelayCloseDialog();
                } else {
                    dismissDialog();
                }
                showToast(errorMsg);
                // A failed refresh re-enables the load-more that was disabled at the start of the
                // call. Any other failed call has isLoadMore set, so its load-more is marked as
                // failed instead.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                    mAdapter.setEnableLoadMore(true);
                } else if (isLoadMore) {
                    mAdapter.loadMoreFail();
                }
                updateNullView();
            }
        });
    }

    /**
     * Builds the row adapter. convert runs for each bound row and rewrites every view and
     * listener, because a recycled view still holds the values of its previous row.
     */
    private BaseQuickAdapter<ScreenSuggestRecordVo, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<ScreenSuggestRecordVo, BaseViewHolder>(R.layout.gxy_jzgx_item_applyed) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ScreenSuggestRecordVo bean) {
                TextView tvName = baseViewHolder.getView(R.id.tvName);
                TextView tvSexAge = baseViewHolder.getView(R.id.tvSexAge);
                ImageView ivScreened = baseViewHolder.getView(R.id.ivScreened);
                ImageView ivNoneScreen = baseViewHolder.getView(R.id.ivNoneScreen);
                TextView tvContent = baseViewHolder.getView(R.id.tvContent);
                TextView tvScreenDoc = baseViewHolder.getView(R.id.tvScreenDoc);
                TextView tvScreenReport = baseViewHolder.getView(R.id.tvScreenReport);
                RelativeLayout rlToUpload = baseViewHolder.getView(R.id.rlToUpload);
                TextView tvToApply2 = baseViewHolder.getView(R.id.tvToApply);
                TextView tvDate = baseViewHolder.getView(R.id.tvDate);
                //姓名
                String nmPern = bean.getNmPern();
                // An empty name is set to "" explicitly so a recycled row does not show the
                // previous name.
                if (!TextUtils.isEmpty(nmPern))
                    tvName.setText(nmPern);
                else
                    tvName.setText("");
                //性别、年龄
                String nmSex = bean.getNmSex();
                int age = bean.getAge();
                if (!TextUtils.isEmpty(nmSex)) {
                    // Sex and age are formatted into the gxy_jzgx_follow_per_info string; a
                    // missing sex is replaced by "" so the age is still shown.
                    tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), nmSex, age));
                } else {
                    tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), "", age));
                }
                //初筛结果
                int msgCount = Math.round(textWidth / tvContent.getTextSize()) * 2 - 10;
                String resultScreen = bean.getResultScreen();
                if (!TextUtils.isEmpty(resultScreen)) {
                    // Longer results are cut to msgCount characters with no ellipsis. Shorter and
                    // empty results are passed unchanged, so every row still gets the arrow and
                    // the link.
                    if (resultScreen.length() > msgCount) {
                        resultScreen = resultScreen.substring(0, msgCount);
                        setResultText(tvContent, resultScreen, bean.getIdScreenRecord());
                    } else {
                        setResultText(tvContent, resultScreen, bean.getIdScreenRecord());
                    }
                } else {
                    setResultText(tvContent, "", bean.getIdScreenRecord());
                }
                //筛查医生
                String nmEmpMeet = bean.getNmEmpMeet();
                if (!TextUtils.isEmpty(nmEmpMeet)) {
                    tvScreenDoc.setText(String.format(mContext.getString(R.string.gxy_jzgx_screen_doc), nmEmpMeet));
                } else {
                    tvScreenDoc.setText("");
                }
                //日期
                String dtmScreen = bean.getDtmScreen();
                if (!TextUtils.isEmpty(dtmScreen)) {
                    // dtmScreen must be a numeric string, because Long.parseLong throws
                    // NumberFormatException on anything else. The parsed value is formatted as
                    // yyyy-MM-dd HH:mm by DateUtils.getDateYMD.
                    tvDate.setText(DateUtils.getDateYMD(Long.parseLong(dtmScreen), "yyyy-MM-dd HH:mm"));
                } else {
                    tvDate.setText("");
                }
                TextViewUtils.setTextViewBold(tvName, tvScreenReport, tvToApply2);

                String meetIntention = bean.getMeetIntention();
                // "0" shows gray text and "1" shows blue text. Any other value shows the same text
                // as "1" but leaves the view's current text color unchanged.
                if (TextUtils.equals(meetIntention, "0")) {
                    tvScreenReport.setText("无筛查意向");
                    tvScreenReport.setTextColor(getContext().getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_999999));
                } else if (TextUtils.equals(meetIntention, "1")) {
                    tvScreenReport.setText("有筛查意向");
                    tvScreenReport.setTextColor(getContext().getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
                } else {
                    tvScreenReport.setText("有筛查意向");
                }

                int fgSuspect = bean.getFgSuspect();//有无疑似标志
                // Every branch sets both icons: 0 shows ivNoneScreen, 1 shows ivScreened, and any
                // other value hides both.
                if (fgSuspect == 0) {
                    ivScreened.setVisibility(View.GONE);
                    ivNoneScreen.setVisibility(View.VISIBLE);
                } else if (fgSuspect == 1) {
                    ivScreened.setVisibility(View.VISIBLE);
                    ivNoneScreen.setVisibility(View.GONE);
                } else {
                    ivScreened.setVisibility(View.GONE);
                    ivNoneScreen.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind so they capture this row's bean. The
                // report area opens the same page as tapping the item.
                baseViewHolder.getView(R.id.rlScreenReport).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenReportUrl(), "继发性高血压初筛报告", bean.getIdScreenRecord());
                    }
                });
                baseViewHolder.getView(R.id.assessmentReportBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a report, opens its detail using the patient id, record id and
                        // idPressureReport.
                        if (bean.hasAssessmentReport()) {
                            CommonIntent.openCreateComprehensiveEvaluate(HttpInterface.getComprehensiveEvaluateDetail(), "综合评估报告", bean.getIdPern(),
                                    bean.getIdScreenRecord(), bean.idPressureReport);
                        } else {
                            // Without a report, a confirm dialog offers to start a new
                            // comprehensive evaluation for this patient and record, passing an
                            // empty report id.
                            new MaterialAlertDialogBuilder(mContext).setMessage("患者未完成评估")
                                    .setPositiveButton("去评估", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            CommonIntent.openCreateComprehensiveEvaluate(HttpInterface.getComprehensiveEvaluate(true), "综合评估", bean.getIdPern(),
                                                    bean.getIdScreenRecord(), "");
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                });
                baseViewHolder.getView(R.id.rlToApply).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PatentIntent.openScreenApplyActivity(false, bean.getIdPern());
                    }
                });

                rlToUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast(getString(R.string.gxy_jzgx_function_development_ing));
                    }
                });
            }
        };
    }


    /**
     * 设置筛查结果
     */
    private void setResultText(TextView tv, String text, String idScreenRecord) {
        int fontSize18 = ScreenUtils.sp2px(mContext, 18);
        int fontSize = ScreenUtils.sp2px(mContext, 18);
        int grayColor = ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666);
        int lineColor = ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4);

        // Tapping the result text opens the screening report for idScreenRecord. updateDrawState
        // paints the link in the blue color with no underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
               CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenReportUrl(), "继发性高血压初筛报告", idScreenRecord);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(lineColor);    // 设置文本颜色
                // 去除超链接的下划线
                ds.setUnderlineText(false);
            }
        };

        // The result text fills [0, length) with the link and gray color, followed by one space at
        // [length, length + 1) that the arrow image replaces. Example: "abc" puts the link on 0..3
        // and the arrow on 3..4, while an empty text leaves only the arrow at 0..1.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int length = text.length();

        builder.append(text);
        builder.setSpan(clickableSpan, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(grayColor), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.append(" ");
        Drawable arrow = getResources().getDrawable(R.drawable.gxy_jzgx_ic_report_arrow);
        // The bounds use the drawable's minimum size with a top offset of 2 px.
        arrow.setBounds(0, 2, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        builder.setSpan(new CenterAlignImageSpan(arrow), length, length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(fontSize18), length, length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(grayColor), length, length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv.setText(builder);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link text
        // does not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 更新暂无数据view
     */
    private void updateNullView() {
        // The placeholder shows only when the adapter reports no items, and stays hidden if there
        // is no adapter.
        if (mAdapter != null) {
            int size = mAdapter.getItemCount();
            ivNullView.setVisibility(size <= 0 ? View.VISIBLE : View.GONE);
        } else {
            ivNullView.setVisibility(View.GONE);
        }
    }

}
