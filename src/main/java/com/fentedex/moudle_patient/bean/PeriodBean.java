/*
 * Wraps the sdPeriod list of PeriodVo entries; the field's sample shows seven, one per weekday
 * from Monday to Sunday, each with cdValP "0" and isEnable false. The getter returns the list as
 * stored, possibly null.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class PeriodBean {

    /**
     * sdPeriod : [{"cdVal":"周一","disval":"周一","cdValP":"0","isEnable":false},{"cdVal":"周二","disval":"周二","cdValP":"0","isEnable":false},{"cdVal":"周三","disval":"周三","cdValP":"0","isEnable":false},{"cdVal":"周四","disval":"周四","cdValP":"0","isEnable":false},{"cdVal":"周五","disval":"周五","cdValP":"0","isEnable":false},{"cdVal":"周六","disval":"周六","cdValP":"0","isEnable":false},{"cdVal":"周日","disval":"周日","cdValP":"0","isEnable":false}]
     */

    private List<PeriodVo> sdPeriod;

    public List<PeriodVo> getSdPeriod() {
        return sdPeriod;
    }

    public void setSdPeriod(List<PeriodVo> sdPeriod) {
        this.sdPeriod = sdPeriod;
    }
}
