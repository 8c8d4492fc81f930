/*
 * Contract for a selectable labelled item: a check state plus its display label.
 */
package com.fentedex.doctor.zlg.bean.input;

public interface CheckLable {
    public boolean isCheck();

    public void setCheck(boolean check);

    public String getLable();

    String toString();
}
