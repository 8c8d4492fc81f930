/*
 * Holds the text paths for the prescribing screens, each under /prescribe/profile, as constants on
 * an interface that also inherits IFragmentProvider. As implicitly public, static and final
 * compile-time constants, their text is copied into every class that uses them, so callers need
 * recompiling after a value changes, and only the names, not the paths, are checked by the
 * compiler.
 */
package com.fentedex.common.route.provider;

import com.fentedex.common.route.provider.base.IFragmentProvider;

/**
 * Declares no methods; other classes read the paths as IPrescribeProvider.NAME.
 */
public interface IPrescribeProvider extends IFragmentProvider {

    String PRESCRIBE_OPEN_ACTIVITY = "/prescribe/profile/OpenPrescribeActivity";
    /**
     * Shares its last segment with the patient-side search constant, but the /prescribe prefix
     * keeps the full path distinct from it.
     */
    String PRESCRIBE_SEARCH_MEDIC_ACTIVITY = "/prescribe/profile/SearchMedicActivity";
    String PRESCRIBE_DETAIL_ACTIVITY = "/prescribe/profile/PrescribeDetailActivity";
    String PRESCRIBE_SETTINGCA_ACTIVITY = "/prescribe/profile/SettingCaActivity";
    String PRESCRIBE_HISTORY_ACTIVITY = "/prescribe/profile/HistoryPrescribeActivity";
    /**
     * The value inserts Medic between Open and Record, which the name leaves out.
     */
    String PRESCRIBE_OPEN_RECORD_ACTIVITY = "/prescribe/profile/OpenMedicRecordActivity";
    String PRESCRIBE_RECORD_DETAIL_ACTIVITY = "/prescribe/profile/MedicRecordDetailActivity";
    /**
     * The name ends in ORDER while the value ends in ElecPrescriptionActivity.
     */
    String PRESCRIBE_ELEC_PRESCRIBE_ORDER = "/prescribe/profile/ElecPrescriptionActivity";
    String PRESCRIBE_AUTH_UPLOAD_DEMO_ACTIVITY = "/prescribe/profile/AuthUploadDemoActivity";
    String PRESCRIBE_PERMISSION_ACTIVITY = "/prescribe/profile/PrescribePermissionActivity";
    String PRESCRIBE_SERVICE_PERMISSION_ACTIVITY = "/prescribe/profile/ServicePermissionActivity";
    String PRESCRIBE_SERVICE_INTRODUCTION_ACTIVITY = "/prescribe/profile/ServiceIntructionActivity";
    /**
     * The value ends in OpenChatActivity, without the Service word that appears in the name.
     */
    String PRESCRIBE_SERVICE_OPEN_CHAT_ACTIVITY = "/prescribe/profile/OpenChatActivity";
    String PRESCRIBE_REPORT_EXPLAIN = "/prescribe/profile/ReportExplainActivity";
    String PRESCRIBE_SEARCH_DIAGNOSE_ACTIVITY = "/prescribe/profile/SearchDiagnoseActivity";
    /**
     * From here on most names drop the PRESCRIBE_ prefix, but their values still start with
     * /prescribe/profile.
     */
    String DOCTOR_ENJOIN_ANALYSIS_ACTIVITY = "/prescribe/profile/DoctorEnjoinAnalysisActivity";
    String WRITE_ADVICE_ACTIVITY = "/prescribe/profile/WriteAdviceActivity";
    String WRITE_CASE_ACTIVITY = "/prescribe/profile/WriteCaseActivity";
    String WRITE_SELF_STACK_ACTIVITY = "/prescribe/profile/WriteSelfStackActivity";
    String WRITE_SELF_STACK_ADD_OR_UPDATE_ACTIVITY = "/prescribe/profile/WriteSelfStackAddOrUpdateActivity";
    String WRITE_QUICK_ACTIVITY = "/prescribe/profile/WriteQuickActivity";
    String WRITE_QUICK_ADD_OR_UPDATE_ACTIVITY = "/prescribe/profile/WriteQuickAddOrUpdateActivity";
    String SETTING_PRICE_ACTIVITY = "/prescribe/profile/SettingPriceActivity";
    String PRESCRIBE_HOSPITAL_RECORD_ACTIVITY = "/prescribe/profile/HospitalRecordActivity";
    String PRESCRIBE_RECORD_STATUS_ACTIVITY = "/prescribe/profile/RecordStatusActivity";
    String PRESCRIBE_ADJUST_DOSAGE_ACTIVITY = "/prescribe/profile/AdjustDosageActivity";
    String ADVICE_DES_ACTIVITY = "/prescribe/profile/AdviceDesActivity";
    String CHANNEL_ACTIVITY = "/prescribe/profile/ChannelActivity";
    String CONFIRM_SIGN_ACTIVITY = "/prescribe/profile/ConfirmSignActivity";

}
