/*
 * Serializable holder for a list of InspectionReportVo entries.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;
import java.util.List;

public class SupplementaryExaminationVo implements Serializable {

    public List<InspectionReportVo> inspectionReport;

}
