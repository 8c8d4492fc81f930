/*
 * Serializable record of smoking status, smoking years and daily amount.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class SmokingStatusVo implements Serializable {

    // 经常吸烟、以前吸烟/戒烟、不吸烟
    public String smokingContent;

    // 吸烟年数
    public String smokingYear;

    // 日吸烟量
    public String dayNum;

    /**
     * Only "经常吸烟" counts; former smokers, non-smokers and null all return false.
     */
    public boolean isHave(){
        if ("经常吸烟".equals(smokingContent)){
            return true;
        }else {
            return false;
        }
    }
}
