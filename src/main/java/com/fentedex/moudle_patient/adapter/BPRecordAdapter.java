/*
 * Shows blood pressure records as a two-level expandable list. Level-one rows are BPRecordDataVo
 * days with three averages (whole day, daytime, night), and level-two rows are single BPLogVo
 * readings. A day row's arrow toggles the readings beneath it through the library's expand and
 * collapse. Each reading row is restyled by whether it matches the abnormal-data rule, and a
 * shared helper sets its text colours.
 */
package com.fentedex.moudle_patient.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.model.bean.BPLogVo;
import com.fentedex.moudle_patient.model.bean.BPRecordDataVo;

import java.util.ArrayList;

/**
 * 血压记录(按天)
 *
 */
public class BPRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View type ids that the items' getItemType must return; each is bound to its layout in the
     * constructor.
     */
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    public BPRecordAdapter() {
        // Starts empty; data is supplied later through the library's data methods.
        super(new ArrayList<>());
        addItemType(TYPE_LEVEL_1, R.layout.gxy_jzgx_item_rv_bp_record_level_1);
        addItemType(TYPE_LEVEL_2, R.layout.gxy_jzgx_item_rv_bp_record_level_2);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_1:
                // Level-one items must be BPRecordDataVo and level-two items BPLogVo, or these
                // casts throw ClassCastException.
                BPRecordDataVo dayData = (BPRecordDataVo) item;
                LinearLayout llImg1 = holder.getView(R.id.ll_img1);
                LinearLayout llImg2 = holder.getView(R.id.ll_img2);
                LinearLayout llImg3 = holder.getView(R.id.ll_img3);
                TextView tvDate = holder.getView(R.id.tv_date);
                TextView tv_pressAll = holder.getView(R.id.tv_pressAll);
                TextView tv_pressWhite = holder.getView(R.id.tv_pressWhite);
                TextView tv_pressNight = holder.getView(R.id.tv_pressNight);
                TextView tv_allStates = holder.getView(R.id.tv_allStates);
                TextView tv_whiteStates = holder.getView(R.id.tv_whiteStates);
                TextView tv_nightStates = holder.getView(R.id.tv_nightStates);
                FrameLayout flShow = holder.getView(R.id.fl_show);
                TextView cb_show = holder.getView(R.id.cb_show);
                tvDate.setText(dayData.getDate());

                // Each of the three averages follows the same pattern. A null average shows the
                // green circle, "-/-" and the no-data text, with no icon. Otherwise the average's
                // own values are used, falling back to defaults.
                if (dayData.jsonAvg != null) {
                    //设置背景图
                    if (dayData.jsonAvg.getBackground() != 0) {
                        llImg1.setBackgroundResource(dayData.jsonAvg.getBackground());
                    } else {
                        llImg1.setBackgroundResource(R.drawable.gxy_jzgx_ic_green_circle);
                    }
                    tv_pressAll.setText(dayData.jsonAvg.getBloodPressurev());
                    // "-/-" is the no-reading value; it clears the icon and shows the no-data text
                    // instead of the remind text.
                    if (TextUtils.equals(dayData.jsonAvg.getBloodPressurev(), "-/-")) {
                        tv_allStates.setText("暂无数据");
                        tv_allStates.setCompoundDrawables(null, null, null, null);
                    } else {
                        String remind = dayData.jsonAvg.remind;
                        // An empty remind text also falls back to the no-data text.
                        tv_allStates.setText(TextUtils.isEmpty(remind) ? "暂无数据" : remind);
                        if (dayData.jsonAvg.getImage() != 0) {
                            Drawable drawable = mContext.getResources().getDrawable(dayData.jsonAvg.getImage());
                            // setCompoundDrawables draws nothing unless bounds are set, so the
                            // drawable's own minimum size is used.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_allStates.setCompoundDrawables(drawable, null, null, null);

                        } else {
                            tv_allStates.setCompoundDrawables(null, null, null, null);
                        }
                    }


                } else {
                    // Every view is reset explicitly, because a recycled holder may still show
                    // another day's values.
                    llImg1.setBackgroundResource(R.drawable.gxy_jzgx_ic_green_circle);
                    tv_pressAll.setText("-/-");
                    tv_allStates.setText("暂无数据");
                    tv_allStates.setCompoundDrawables(null, null, null, null);

                }
                // Daytime average, handled like the whole-day average above.
                if (dayData.jsonDayAvg != null) {
                    //设置背景图
                    if (dayData.jsonDayAvg.getBackground() != 0) {
                        llImg2.setBackgroundResource(dayData.jsonDayAvg.getBackground());
                    } else {
                        llImg2.setBackgroundResource(R.drawable.gxy_jzgx_ic_green_circle);
                    }
                    tv_pressWhite.setText(dayData.jsonDayAvg.getBloodPressurev());
                    if (TextUtils.equals(dayData.jsonDayAvg.getBloodPressurev(), "-/-")) {
                        tv_whiteStates.setText("暂无数据");
                        tv_whiteStates.setCompoundDrawables(null, null, null, null);

                    } else {
                        String remind = dayData.jsonDayAvg.remind;
                        tv_whiteStates.setText(TextUtils.isEmpty(remind) ? "暂无数据" : remind);
                        if (dayData.jsonDayAvg.getImage() != 0) {
                            Drawable drawable = mContext.getResources().getDrawable(dayData.jsonDayAvg.getImage());
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_whiteStates.setCompoundDrawables(drawable, null, null, null);

                        } else {
                            tv_whiteStates.setCompoundDrawables(null, null, null, null);
                        }
                    }


                } else {
                    llImg2.setBackgroundResource(R.drawable.gxy_jzgx_ic_green_circle);
                    tv_pressWhite.setText("-/-");
                    tv_whiteStates.setText("暂无数据");
                    tv_whiteStates.setCompoundDrawables(null, null, null, null);

                }
                // Night average, handled the same way.
                if (dayData.jsonNightAvg != null) {
                    //设置背景图
                    if (dayData.jsonNightAvg.getBackground() != 0) {
                        llImg3.setBackgroundResource(dayData.jsonNightAvg.getBackground());
                    } else {
                        llImg3.setBackgroundResource(R.drawable.gxy_jzgx_ic_green_circle);
                    }

                    tv_pressNight.setText(dayData.jsonNightAvg.getBloodPressurev());
                    if (TextUtils.equals(dayData.jsonNightAvg.getBloodPressurev(), "-/-")) {
                        tv_nightStates.setText("暂无数据");
                        tv_nightStates.setCompoundDrawables(null, null, null, null);

                    } else {
                        String remind = dayData.jsonNightAvg.remind;
                        tv_nightStates.setText(TextUtils.isEmpty(remind) ? "暂无数据" : remind);
                        if (dayData.jsonNightAvg.getImage() != 0) {
                            Drawable drawable = mContext.getResources().getDrawable(dayData.jsonNightAvg.getImage());
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_nightStates.setCompoundDrawables(drawable, null, null, null);

                        } else {
                            tv_nightStates.setCompoundDrawables(null, null, null, null);
                        }
                    }


                } else {
                    llImg3.setBackgroundResource(R.drawable.gxy_jzgx_ic_green_circle);
                    tv_pressNight.setText("-/-");
                    tv_nightStates.setText("暂无数据");
                    tv_nightStates.setCompoundDrawables(null, null, null, null);

                }
                // The arrow icon follows the day's current expanded state on every bind.
                if (dayData.isExpanded()) {
                    cb_show.setBackgroundResource(R.drawable.gxy_jzgx_ic_blood_up);
                } else {
                    cb_show.setBackgroundResource(R.drawable.gxy_jzgx_ic_blood_down);
                }
                flShow.setOnClickListener((v) -> {
                    // Position is read at click time, so it stays correct after rows above have
                    // been expanded or collapsed. False turns off the animation.
                    int pos = holder.getAdapterPosition();
                    if (dayData.isExpanded()) {
                        collapse(pos, false);
                    } else {
                        expand(pos, false);
                    }
                });
                break;
            case TYPE_LEVEL_2:
                // One reading row: value, heart rate, time and source name, with an optional
                // status icon.
                BPLogVo times1 = (BPLogVo) item;
                LinearLayout ll_all = holder.getView(R.id.ll_all);
                TextView tv_blood = holder.getView(R.id.tv_blood);
                TextView tv_blood_unit = holder.getView(R.id.tv_blood_unit);
                TextView tv_way = holder.getView(R.id.tv_way);
                TextView tv_bloodNum = holder.getView(R.id.tv_bloodNum);
                TextView tv_heartRate_title = holder.getView(R.id.tv_heartRate_title);
                TextView tv_bloodRate = holder.getView(R.id.tv_heartRate);
                TextView tv_heartRate_unit = holder.getView(R.id.tv_heartRate_unit);
                TextView tv_time_title = holder.getView(R.id.tv_time_title);
                TextView tv_time = holder.getView(R.id.tv_time);
                tv_bloodNum.setText(times1.getBloodPressurev());
                tv_bloodRate.setText(EmptyUtils.nullAs(times1.rate, "-"));
                tv_time.setText(times1.getTime());
                tv_way.setText(times1.getResourceScrName());
                // Same bounds rule as the day averages; an image id of 0 clears the icon.
                if (times1.getImage() != 0) {
                    Drawable drawable = mContext.getResources().getDrawable(times1.getImage());
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_blood.setCompoundDrawables(drawable, null, null, null);
                } else {
                    tv_blood.setCompoundDrawables(null, null, null, null);
                }
                // Matching readings get a white background, grey labels and darker values. All
                // other readings get a grey background and light grey text throughout. Both
                // branches set every colour, so recycled rows do not keep the other style.
                if (times1.isFgDayRule4Data()) {
                    //符合客户血压数据异常设置规则的数据
                    //修改背景颜色 白底
                    ll_all.setBackgroundResource(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF);
                    //修改方式对象的背景
                    tv_way.setBackgroundResource(R.drawable.bg_shape_ffffff_r5_stroke_999999);
                    //由于上面白底，将以深灰色主的字体改为黑色
                    setTextColor(R.color.GXY_JZGX_COLOR_GRAY_666666,
                            tv_blood,
                            tv_blood_unit,
                            tv_heartRate_title,
                            tv_heartRate_unit,
                            tv_time_title,
                            tv_way);
                    // Values (reading, heart rate and time) get the darker colour to stand out
                    // from their labels.
                    setTextColor(R.color.GXY_JZGX_COLOR_BLACK_333333,
                            tv_bloodNum,
                            tv_bloodRate,
                            tv_time);

                } else {
                    //不符合客户血压数据异常设置规则的数据
                    //修改背景颜色 灰底
                    ll_all.setBackgroundResource(R.color.GXY_JZGX_COLOR_GRAY_F8F8F8);
                    //修改方式对象的背景
                    tv_way.setBackgroundResource(R.drawable.bg_shape_ffffff_r5_stroke_ababab_w1);
                    //由于上面灰底 ，将文字颜色修改为浅灰色
                    setTextColor(R.color.GXY_JZGX_COLOR_GRAY_BABABA,
                            tv_blood,
                            tv_bloodNum,
                            tv_blood_unit,
                            tv_heartRate_title,
                            tv_bloodRate,
                            tv_heartRate_unit,
                            tv_time_title,
                            tv_time,
                            tv_way);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the colour resource and applies it to each given TextView in turn; an empty
     * argument list changes nothing.
     */
    private void setTextColor(int GXY_JZgX_COLOR, TextView... views
    ) {
        for (TextView view : views) {
            view.setTextColor(mContext.getResources().getColor(GXY_JZgX_COLOR));
        }
    }
}
