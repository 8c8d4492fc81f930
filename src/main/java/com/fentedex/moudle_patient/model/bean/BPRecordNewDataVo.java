/*
 * Wraps one batch of daily blood pressure groups along with a boolean flag, fgMoreData.
 */
package com.fentedex.moudle_patient.model.bean;

import java.util.List;

public class BPRecordNewDataVo {
    public List<BPRecordDataVo> list;
    public boolean fgMoreData;


}
