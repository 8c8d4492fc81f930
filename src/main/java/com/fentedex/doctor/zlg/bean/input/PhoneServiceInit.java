/*
 * Keeps a set of settings as strings and exposes each one as an int. Every getter applies the same
 * rule: it returns 0 when StrUtils.isEmpty reports the string empty, and otherwise parses it with
 * Integer.parseInt. Text that is not a plain integer, such as "12.5" or " 5", makes parseInt throw
 * NumberFormatException. The class has no setters.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.StrUtils;

public class PhoneServiceInit {

    private String thsc;
    private String mtkssj;
    private String mtjssj;
    private String maxdj;
    private String dj;
    private String mindj;
    private String minfwcz;
    private String bcs;
    private String maxfwcz;

    /**
     * For example, thsc "30" returns 30, while null or empty returns 0 without parsing.
     */
    public int getThsc() {
        if (StrUtils.isEmpty(thsc))
            return 0;
        return Integer.parseInt(thsc);
    }

    public int getMtkssj() {
        if (StrUtils.isEmpty(mtkssj))
            return 0;
        return Integer.parseInt(mtkssj);
    }

    public int getMtjssj() {
        if (StrUtils.isEmpty(mtjssj))
            return 0;
        return Integer.parseInt(mtjssj);
    }

    public int getBcs() {
        if (StrUtils.isEmpty(bcs))
            return 0;
        return Integer.parseInt(bcs);
    }

    public int getMaxfwcz() {
        if (StrUtils.isEmpty(maxfwcz))
            return 0;
        return Integer.parseInt(maxfwcz);
    }

    public int getDj() {
        if (StrUtils.isEmpty(dj))
            return 0;
        return Integer.parseInt(dj);
    }

    public int getMaxdj() {
        if (StrUtils.isEmpty(maxdj))
            return 0;
        return Integer.parseInt(maxdj);
    }

    public int getMinfwcz() {
        if (StrUtils.isEmpty(minfwcz))
            return 0;
        return Integer.parseInt(minfwcz);
    }

    public int getMindj() {
        if (StrUtils.isEmpty(mindj))
            return 0;
        return Integer.parseInt(mindj);
    }
}
