/*
 * One page of RollListVo rows together with its total, page size, page number, sort fields and two
 * extra strings, patientName and idDocRec.
 */
package com.fentedex.doctor.zlg.bean.input.referral;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.io.Serializable;
import java.util.List;

public class RollAllListVo implements Serializable, OutputBean {
    public int total;
    public int pageSize;
    public int pageNumber;
    public String sortOrder;
    public String sortName;
    public String patientName;
    public String idDocRec;
    public List<RollListVo> rows;
}
