/*
 * A dictionary entry with its own and its parent's code and name. It can also carry several lists
 * of entries, which are filtered by parent code for department lookups.
 */
package com.yj.younger.model;

import android.text.TextUtils;

import com.ralvomex.xlibs.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class RDic extends BaseModel {
    public String naPar;
    public String cdPar;
    public String naSdca;
    public String cdSdca;
    public boolean selected;
    public List<RDic> DC_DOC_TITLE_NEW;
    public List<RDic> DC_DEP;
    public List<RDic> tpGrade;
    public List<RDic> sdCdLog;
    public List<RDic> imDQuickReply;
    public List<RDic> sdUsrTp;

    @Override
    public String toString() {
        return naSdca;
    }

    /**
     * Returns a new list of the DC_DEP entries whose cdPar equals the given code, or an empty list
     * when DC_DEP is null. getDeptFirst passes "0".
     */
    public ArrayList<RDic> getDept(String cdSdca) {
        ArrayList<RDic> dic = new ArrayList<>();
        if (DC_DEP != null)
            for (RDic i : DC_DEP) {
                if (TextUtils.equals(i.cdPar, cdSdca)) {
                    dic.add(i);
                }
            }
        return dic;
    }

    public ArrayList<RDic> getDeptFirst() {
        return getDept("0");
    }
}
