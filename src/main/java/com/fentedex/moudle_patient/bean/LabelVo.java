package com.fentedex.moudle_patient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A patient label: its name, kind (typeLabel "1" system, "9" custom), how many patients carry it and
 * their ids (pernList); fgChecked marks it picked in a list.
 */
public class LabelVo implements Serializable {
    public String idLabel;
    public String nmLabel;
    public boolean fgChecked;
    public int sumPern;
    public String typeLabel;
    public List<String> pernList;
}
