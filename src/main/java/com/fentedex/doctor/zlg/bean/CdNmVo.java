package com.fentedex.doctor.zlg.bean;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class CdNmVo implements Serializable {
    public String cd;
    public String nm;
    public boolean isSelected;

    public CdNmVo() {
    }

    public CdNmVo(String cd, String nm) {
        this.cd = cd;
        this.nm = nm;
    }
}
