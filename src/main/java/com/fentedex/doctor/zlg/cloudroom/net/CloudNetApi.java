/*
 * Names each cloud-room operation that CloudRecipeNet switches on. LOOK_IMG and EXIT_RECIPE run
 * locally, and the rest map to a server URL.
 */
package com.fentedex.doctor.zlg.cloudroom.net;

public enum CloudNetApi {
    /**
     * 查询病人处方基本信息
     */
    QUERY_MED_INFO,
    /**
     * 保存处方诊断
     */
    SAVE_MED_DIE,
    /**
     * 查询诊断
     */
    QUERY_ICD,
    /**
     * 查询药品
     */
    QUERY_DRUG,
    /**
     * 保存处置药品
     */
    SAVE_MED_PERS,
    /**
     * 查询医嘱
     */
    QUERY_FREQCA,
    /**
     * 电子处方信息
     */
    QUERY_EP_RESCRIBING,
    /**
     * 预览图片
     */
    LOOK_IMG,
    /**
     * 退出处方界面
     */
    EXIT_RECIPE,
}
