/*
 * Holds one blood pressure reading as a child row of the expandable record list, and turns its raw
 * codes into display values: a source label, a time, a "high/low" string and a traffic-light icon.
 * BPRecordDataVo is the header row that groups these readings, and getItemType tells
 * BPRecordAdapter which layout to use. The display getters read the raw fields directly, and
 * getBloodPressurev also rewrites them.
 */
package com.fentedex.moudle_patient.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.BPRecordAdapter;

import java.util.Date;

public class BPLogVo implements MultiItemEntity {

    public String high;
    /**
     * Private and read only by getResourceScrName, where it is added as a suffix for readings from
     * a home device.
     */
    private String gear;
    public Long createtime;
    public String resourceName;
    /**
     * Epoch milliseconds, read only through getTime.
     */
    private Long measureTime;
    public String resourceScr;
    public String trafficLight;
    public String low;
    public String rate;
    public String mode;
    public String id;
    public String gradeNew;

    /**
     * resourceScr must be non-null, because a switch on a null String throws NullPointerException.
     * Example: resourceScr "2" with gear "A" goes to the default branch and gives "家庭血压计-A"; with
     * an empty gear the result is just "家庭血压计".
     */
    public String getResourceScrName() {
//        resourceScr：1:手动录入，4:智能终端上传，其余为家庭血压计
        String name = "";
        switch (resourceScr) {
            case "1":
                name = "手动录入";
                break;
            case "4":
                name = "智能终端上传";
                break;
            default:
                name = "家庭血压计" + (EmptyUtils.isEmpty(gear) ? "" : "-" + gear);
                break;

        }
        return name;
    }

    /**
     * A null resourceScr counts as deletable, because only the exact code "4" is refused.
     */
    public boolean isDel() {
        //是否能删除，智能终端上传不能删除
        return !"4".equals(resourceScr);
    }

    public String getTime() {
        if (measureTime == null) {
            return "-";
        }
        return DateUtils.formatDateByFormat(new Date(measureTime), "HH:mm");
    }

    /**
     * A "0" value is replaced by "" in the field itself, so later calls and other readers of high
     * or low see "" instead of "0". Example: high "120", low "80" gives "120/80".
     */
    public String getBloodPressurev() {
        if ("0".equals(high)) {
            high = "";
        }

        if ("0".equals(low)) {
            low = "";
        }

        StringBuffer sb = new StringBuffer();
        sb.append(EmptyUtils.nullAs(high,"-"))
                .append("/")
                .append(EmptyUtils.nullAs(low, "-"));
        return sb.toString();
    }

    /**
     * 图标
     */
    public int getImage() {
        // A null trafficLight returns 0 before the switch. JsonAvgVo.getImage uses equals instead and
        // returns 0 for null.
        if (trafficLight == null) {
            return 0;
        }
        // Codes "1", "2" and "3" map to green, orange and red icons; any other code gives 0,
        // meaning no drawable.
        switch (trafficLight) {
            case "1":
                return R.drawable.gxy_jzgx_ic_patient_bp_green;
            case "2":
                return R.drawable.gxy_jzgx_ic_patient_bp_orange;
            case "3":
                return R.drawable.gxy_jzgx_ic_patient_bp_red;
            default:
                return 0;
        }
    }

    /**
     * endFormatDate is declared further down the class and has no other reader or writer here.
     */
    public void setEndFormatDate(String endFormatDate) {
        this.endFormatDate = endFormatDate;
    }

    public String getEndFormatDate() {
        return endFormatDate;
    }


    /**
     * 是否按照周期规则数据计算
     */
    private boolean fgDayRule4Data;
    private String endFormatDate;

    public boolean isFgDayRule4Data() {
        return fgDayRule4Data;
    }

    public void setFgDayRule4Data(boolean fgDayRule4Data) {
        this.fgDayRule4Data = fgDayRule4Data;
    }

    /**
     * Pairs with BPRecordDataVo, which returns TYPE_LEVEL_1, so the adapter can tell header rows
     * from reading rows.
     */
    @Override
    public int getItemType() {
        // 明细项
        return BPRecordAdapter.TYPE_LEVEL_2;
    }
}
