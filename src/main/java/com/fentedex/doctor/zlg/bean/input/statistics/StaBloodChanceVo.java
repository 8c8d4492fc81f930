/*
 * Serializable record of qualified and unqualified counts, bpCtrl, and the organisation and group
 * names, all as strings.
 */
package com.fentedex.doctor.zlg.bean.input.statistics;

import java.io.Serializable;

public class StaBloodChanceVo implements Serializable {

    public String qualified;
    public String unqualified;
    public String bpCtrl;
    public String nmOrg;
    public String nmGroup;
}
