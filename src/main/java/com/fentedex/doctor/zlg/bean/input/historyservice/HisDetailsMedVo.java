/*
 * Holds one medical-record entry as public String fields, plus a list of attached files, each a
 * HisMedFileVo.
 */
package com.fentedex.doctor.zlg.bean.input.historyservice;

import java.util.List;

public class HisDetailsMedVo {
    /**
     * docid :
     * see_time :
     * id :
     * intType : 1
     * type :
     * isShow : 0
     */
    public String docid;
    public String id;
    public String intType;
    public String type;
    public String isShow;
    public String medicaldesc;
    public String see_time;
    public List<HisMedFileVo> medicalRecordImages;
}
