package com.fentedex.doctor.zlg.bean.input.statistics;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class DocVo implements Serializable {
    public String NM_GROUP;
    public String NM_ORG_PI;
    public String nmEmp;
    public String nmTitle;
}
