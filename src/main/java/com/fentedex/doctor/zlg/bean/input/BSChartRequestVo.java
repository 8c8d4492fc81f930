/*
 * Request fields for chart data, together with string code constants.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

/*
* 获取血糖测量表格
* */
public class BSChartRequestVo implements OutputBean {

    /**
     * These time-type codes reuse the values "1" and "2" of BEFORE_SD and AFTER_SD, so only the
     * field a code is placed in gives it meaning.
     */
    public static final String DAY_TYPE = "1";

    public static final String WEEKS_TYPE = "2";

    public static final String MONTH_TYPE = "3";

    public static final String BEFORE_SD = "1";

    public static final String AFTER_SD = "2";

    /**
     * 账号id
     */
    public String accountId;
    /**
     * 时间类型
     */
    public String timeType;
    /**
     * 测量时段：BEFORE_SD 或 AFTER_SD
     */
    public String sdScopeIndex;
    /**
     * 开始时间
     */
    public String timeStart;
    /**
     * 结束时间
     */
    public String timeEnd;

}
