/*
 * Carries a medication plan list plus sync data: isMarge is true only for synchro "1", and
 * getMessage embeds synchroSource (shown as "null" if unset) in a sync prompt.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class MedicPlanBeanNewVo {

    public String synchro;//"1": 需要同步
    public String synchroSource;//前端文案
    public List<MedicPlanBean> recordList;

    public boolean isMarge() {
        return "1".equals(synchro);
    }

    public String getMessage() {
        StringBuffer message = new StringBuffer();
        message.append("您已在");
        message.append(synchroSource);
        message.append("中完善用药方案，是否同步到用药计划中？"
        );
        return message.toString();
    }
}
