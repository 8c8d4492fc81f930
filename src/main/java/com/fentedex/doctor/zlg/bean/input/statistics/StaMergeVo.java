/*
 * Holds CC and JC_LABEL strings plus a label-to-integer map that getColorMap fills lazily.
 */
package com.fentedex.doctor.zlg.bean.input.statistics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StaMergeVo implements Serializable {

    public String CC; // 权重
    public String JC_LABEL;

    public Map<String, Integer> map;

    /**
     * Builds the map on the first call, but only while the field is still null, with nine fixed
     * labels. Later calls, or a map assigned from outside, get the existing map back unchanged.
     * Labels that are not listed give null from get.
     */
    public Map<String, Integer> getColorMap() {
        if (null == map) {
            map = new HashMap<>();
            map.put("脑血管病", 0xFF47B7FF);

            map.put("脑出血", 0xFF2DD0E9);

            map.put("脑梗死", 0xFFEE89C2);

            map.put("TIA", 0xFF98CC45);

            map.put("心脏疾病", 0xFFA489E3);

            map.put("心梗", 0xFF6368FF);

            map.put("PCI", 0xFFE76F6F);

            map.put("CABG", 0xFF55BB7C);

            map.put("慢性心衰", 0xFF467AF8);
        }
        return map;
    }

}
