/*
 * Serializable grouping of four FamilyItemVo entries, one for each condition in the family
 * history.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class FamilyHistoryVo implements Serializable {

    public FamilyItemVo cerebralApoplexy;

    public FamilyItemVo coronary;

    public FamilyItemVo diabetes;

    public FamilyItemVo hypertension;
}
