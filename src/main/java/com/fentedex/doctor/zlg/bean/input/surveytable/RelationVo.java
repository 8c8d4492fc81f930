/*
 * Serializable pair of a relation string and a selected flag; the no-argument constructor leaves
 * relation null and isSelected false.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class RelationVo implements Serializable {

    public String relation;
    public boolean isSelected;

    public RelationVo() {
    }

    public RelationVo(String relation, boolean isSelected) {
        this.relation = relation;
        this.isSelected = isSelected;
    }
}
