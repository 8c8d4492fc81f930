package com.fentedex.doctor.zlg.bean.input.statistics;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class OrgVo implements Serializable {
    public String nmGroup;
    public String nmOrg;
    public String nmPI;
    public String sdOrgType;
}
