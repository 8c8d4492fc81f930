package com.dallavan.examplet.doctorlibrary.net;

/**
 * The requests of the prescription screens; the app's NetRequest maps each to its address.
 */
public enum NetApi {
    QUERY_MED_INFO,
    SAVE_MED_DIE,
    QUERY_ICD,
    QUERY_DRUG,
    SAVE_MED_PERS,
    QUERY_FREQCA,
    QUERY_EP_RESCRIBING,
    LOOK_IMG,
    EXIT_RECIPE,
}
