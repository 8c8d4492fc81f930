/*
 * Serializable holder for three numeric strings whose getters turn them into display text. Each
 * getter returns "0" when StringUtil.isEmpty reports the field empty. Otherwise it parses the
 * field as a float, so non-numeric text throws NumberFormatException.
 */
package com.fentedex.doctor.zlg.bean.input.statistics;

import com.fentedex.doctor.zlg.utils.compress.StringUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class StaBloodPatientsVo implements Serializable {


    public String patientAvg;
    public String ctrl;
    public String ctrlAvg;

    /**
     * Formats with the default locale to at most one decimal, e.g. "3.46" gives "3.5"; the locale
     * may also add grouping separators.
     */
    public String getPatientAvg(){
        if (StringUtil.isEmpty(patientAvg)){
            return "0";
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 保留一位小数
        nf.setMaximumFractionDigits(1);

        return nf.format(Float.parseFloat(patientAvg));
    }

    /**
     * Scales by 100 and always prints one decimal, e.g. "0.25" gives "25.0", but an empty value
     * gives plain "0".
     */
    public String getCtrl(){
        if (StringUtil.isEmpty(ctrl)){
            return "0";
        }
        return new DecimalFormat("##0.0").format(Float.parseFloat(ctrl) * 100);

    }

    /**
     * Uses the same scaling as getCtrl, e.g. "0.5" gives "50.0".
     */
    public String getCtrlAvg(){
        if (StringUtil.isEmpty(ctrlAvg)){
            return "0";
        }
        return new DecimalFormat("##0.0").format(Float.parseFloat(ctrlAvg) * 100);
    }
}
