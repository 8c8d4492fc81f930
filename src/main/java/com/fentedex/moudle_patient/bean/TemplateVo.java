/*
 * Forms a tree of nodes through child, with two getters derived from the raw fields.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class TemplateVo {

    public String idPern;
    public String idDynBizInfo;
    public String cdDynBizSd;
    public String cdDynBizSdPar;
    public String nmDynBizSd;
    public String sdBiz;
    public String analysisTpl;
    public int bizTaskCompletion;
    public String sn;
    public String fgLeaf;
    public String fgModify;
    public String icon;
    public String conclusion;
    public List<TemplateVo> child;

    /**
     * Any positive count means complete; 0 or a negative does not.
     */
    public boolean isComplete() {
        return bizTaskCompletion > 0;
    }

    /**
     * Rewrites every ".png", so "a.png" becomes "a2x.png"; icon must not be null.
     */
    public String getIcon() {
        return icon.replace(".png", "2x.png");
    }
}
