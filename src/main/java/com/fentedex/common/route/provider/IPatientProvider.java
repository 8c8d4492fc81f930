/*
 * Holds the text paths that name the patient-area screens and one service, as constants on an
 * interface that also inherits IFragmentProvider, so code can refer to a destination by constant
 * name instead of repeating a literal. Each path starts with /moudle_patient, then a middle
 * segment, then the name of the target. Interface fields are implicitly public, static and final,
 * and as compile-time constants their text is copied into every class that reads them, so those
 * classes must be recompiled after a value here changes. The compiler checks only the constant
 * names, never the path text, so a mistyped value still compiles.
 */
package com.fentedex.common.route.provider;

import com.fentedex.common.route.provider.base.IFragmentProvider;

/**
 * Declares no methods of its own; implementing classes take on the inherited IFragmentProvider
 * contract, and any class can read the paths as IPatientProvider.NAME without implementing it.
 */
public interface IPatientProvider extends IFragmentProvider {

    /**
     * Most values use the middle segment profile whether the target is an activity or a fragment,
     * so that segment does not tell them apart; only the last segment's suffix does.
     */
    String PATIENT_LIST_ACTIVITY = "/moudle_patient/profile/PatientListActivity";
    String PATIENT_PROFILE_INFORMATION_ACTIVITY = "/moudle_patient/profile/PatientInformationAcitivity";
    /**
     * One of only two values outside the profile segment: it sits under main and ends in service
     * rather than in an activity or fragment name.
     */
    String PATIENT_MAIN_SERVICE = "/moudle_patient/main/service";
    String PATIENT_PROFILE_PATIENTLIST_FRAGMENT = "/moudle_patient/profile/PatientListFragment";
    String PATIENT_PROFILE_SEARCH_PATIENT_ACTIVITY = "/moudle_patient/profile/SearchPatientActivity";
    String PATIENT_PATIENT_LABEL_ACTIVITY = "/moudle_patient/profile/PatientLabelActivity";
    String PATIENT_PROFILE_ADDMEDICPLAN_ACTIVITY = "/moudle_patient/profile/AddMedicPlanActivity";
    String PATIENT_PROFILE_SYSTEM_LABEL_FRAGMENT = "/moudle_patient/profile/SystemLabelFragment";
    String PATIENT_PROFILE_CUSTOM_LABEL_FRAGMENT = "/moudle_patient/profile/CustomLabelFragment";
    String PATIENT_PROFILE_MEDICPLAN_ACTIVITY = "/moudle_patient/profile/MedicPlanActivity";
    String PATIENT_PROFILE_EDITMEDICPLAN_ACTIVITY = "/moudle_patient/profile/EditMedicPlanActivity";
    String PATIENT_PROFILE_GROUP_SEARCH_PATIENT_ACTIVITY = "/moudle_patient/profile/GroupSearchPatientActivity";
    String PATIENT_PROFILE_GROUP_CHOOSE_PATIENT_ACTIVITY = "/moudle_patient/profile/GroupChoosePatientActivity";
    String PATIENT_PROFILE_GROUP_SEND_MSG_ACTIVITY = "/moudle_patient/profile/GroupSendMsgActivity";
    String PATIENT_PROFILE_WAITINQUIRY_FRAGMENT = "/moudle_patient/profile/WaitInquiryFragment";
    String PATIENT_PROFILE_ENDINQUIRY_FRAGMENT = "/moudle_patient/profile/EndInquiryFragment";
    String PATIENT_PROFILE_CONSULTINGINQUIRY_FRAGMENT = "/moudle_patient/profile/ConsultingInquiryFragment";
    String PATIENT_PROFILE_DETAILS_ACTIVITY = "/moudle_patient/profile/PatientDetailsActivity";
    String PATIENT_PROFILE_MEDICHISTORYPLAN_ACTIVITY = "/moudle_patient/profile/MedicHistoryPlanActivity";
    String PATIENT_PROFILE_CHAT_ACTIVITY = "/moudle_patient/profile/ChatActivity";
    String PATIENT_PROFILE_QR_CODE_FRAGMENT = "/moudle_patient/profile/AddPatQrCodeFragment";
    String PATIENT_PROFILE_BP_RULES_ACTIVITY = "/moudle_patient/profile/BPRulesActivity";
    String PATIENT_PROFILE_ADD_PATIENT_ACTIVITY = "/moudle_patient/profile/AddPatientyActivity";
    String PATIENT_PROFILE_BSRECORD_FRAGMENT = "/moudle_patient/profile/BSRecordFragment";
    String PATIENT_PROFILE_BS_ACTIVITY = "/moudle_patient/profile/PatientBSActivity";
    /**
     * Its last segment matches that of PRESCRIBE_SEARCH_MEDIC_ACTIVITY in IPrescribeProvider, but
     * the first segments differ, so the two full paths stay distinct.
     */
    String PATIENT_PROFILE_SEARCHMEDIC_ACTIVITY = "/moudle_patient/profile/SearchMedicActivity";
    String PATIENT_PROFILE_BP_ACTIVITY = "/moudle_patient/profile/PatientBPActivity";
    String PATIENT_PROFILE_BPRECORD_FRAGMENT = "/moudle_patient/profile/BPRecordFragment";
    String PATIENT_PROFILE_MANUALADD_FRAGMENT = "/moudle_patient/profile/ManualAddFragment";
    String PATIENT_PROFILE_BPTRENDCHART_FRAGMENT = "/moudle_patient/profile/BPTrendChartFragment";
    String PATIENT_PROFILE_BSTRENDCHART_FRAGMENT = "/moudle_patient/profile/BSTrendChartFragment";
    String PATIENT_EXCHANGE_RIGHTS_ACTIVITY = "/moudle_patient/profile/ExchangeRightsActivity";
    String PATIENT_SERVER_RIGHTS_ACTIVITY = "/moudle_patient/profile/ServerRightsActivity";
    String PATIENT_FOLLOW_UP_TASK_ACTIVITY = "/moudle_patient/profile/FollowUpTaskActivity";
    String PATIENT_FOLLOW_UP_LIST_ACTIVITY = "/moudle_patient/profile/FollowUpListActivity";
    String PATIENT_FOLLOW_UP_DETAIL_ACTIVITY = "/moudle_patient/profile/FollowUpDetailActivity";
    String PATIENT_ADD_FOLLOW_UP_ACTIVITY = "/moudle_patient/profile/AddFollowUpActivity";
    String PATIENT_FOLLOW_UP_HISTORY_ACTIVITY = "/moudle_patient/profile/FollowUpHistoryActivity";
    /**
     * The name lacks the PATIENT_ prefix that most names here carry, yet the value still sits
     * under /moudle_patient/profile.
     */
    String BP_REPORT_ACTIVITY = "/moudle_patient/profile/BPReportActivity";
    String PATIENT_INQUIRY_DETAILS_ACTIVITY = "/moudle_patient/profile/InquiryDetailsActivity";
    String PATIENT_CHECK_REPORT_ACTIVITY = "/moudle_patient/profile/CheckReportActivity";
    /**
     * The other value outside profile: it uses the activity middle segment, while still starting
     * with /moudle_patient like its neighbours.
     */
    String MEDIC_CERTIFICATION_ACTIVITY = "/moudle_patient/activity/MedicCertificationActivity";
    String PATIENT_LABEL_MANAGE_ACTIVITY = "/moudle_patient/profile/LabelManageActivity";
    String PATIENT_ADD_LABEL_ACTIVITY = "/moudle_patient/profile/AddLabelActivity";
    String PATIENT_CHECK_LABEL_ACTIVITY = "/moudle_patient/profile/CheckLabelActivity";
    String PATIENT_COURSE_TYPE_ACTIVITY = "/moudle_patient/profile/CourseTypeActivity";
    String PATIENT_ADD_COURSE_ACTIVITY = "/moudle_patient/profile/AddCourseActivity";
    String PATIENT_COURSE_DETAIL_ACTIVITY = "/moudle_patient/profile/CourseDetailActivity";
    String PATIENT_FOLLOW_RECORD_HISTORY_ACTIVITY = "/moudle_patient/profile/FollowRecordHistoryActivity";
    String PATIENT_APPLYED_FRAGMENT = "/moudle_patient/profile/ApplyedFragment";
    String PATIENT_WAIT_APPLY_FRAGMENT = "/moudle_patient/profile/WaitApplyFragment";
    /**
     * The name puts ORG before APPLY while the value ends in WaitApplyOrgFragment, so search by
     * the value text when tracing the target.
     */
    String PATIENT_WAIT_ORG_APPLY_FRAGMENT = "/moudle_patient/profile/WaitApplyOrgFragment";
    String PATIENT_COURSE_RECORD_ACTIVITY = "/moudle_patient/profile/CourseRecordActivity";
    String PATIENT_SCREENING_HOME_ACTIVITY = "/moudle_patient/profile/ScreeningHomeActivity";
    String PATIENT_SCREEN_APPLY_ACTIVITY = "/moudle_patient/profile/ScreenApplyActivity";
    String PATIENT_WAIT_SCREEN_FRAGMENT = "/moudle_patient/profile/WaitScreenFragment";
    /**
     * Same word-order difference as the apply fragment above: ORG comes before SCREEN in the name
     * but Org comes last in WaitScreenOrgFragment.
     */
    String PATIENT_WAIT_ORG_SCREEN_FRAGMENT = "/moudle_patient/profile/WaitScreenOrgFragment";
    String PATIENT_SCREENED_FRAGMENT = "/moudle_patient/profile/ScreenedFragment";
    /**
     * This name and the next three end without an ACTIVITY suffix, yet each value ends in an
     * Activity name.
     */
    String PATIENT_SEARCH_APPLY_SCREEN = "/moudle_patient/profile/SearchApplyScreenActivity";
    String PATIENT_ADD_SCREEN_PERSON = "/moudle_patient/profile/AddScreenPersonActivity";
    String PATIENT_SEARCH_SCREEN_PERSON = "/moudle_patient/profile/SearchScreenPersonActivity";
    String PATIENT_SELECT_SCREEN_PERSON = "/moudle_patient/profile/SelectScreenPersonActivity";
    /**
     * The name splits BASE_LINE into two words while the value writes Baseline as one.
     */
    String BASE_LINE_TABLE_ACTIVITY = "/moudle_patient/profile/BaselineTableActivity";
    String PATIENT_SCREEN_HISTORY_REPORT_ACTIVITY = "/moudle_patient/profile/ScreenHistoryReportActivity";
    String PATIENT_SELECT_SCREEN_ACTIVITY = "/moudle_patient/profile/SelectScreenActivity";
    String PATIENT_SELECT_PROJECT_ACTIVITY = "/moudle_patient/profile/SelectProjectActivity";
    String PATIENT_PATIENT_CONSULT_ACTIVITY = "/moudle_patient/profile/PatientConsultActivity";
    String PATIENT_FOLLOW_UP_LEGACY_ACTIVITY = "/moudle_patient/profile/FollowUpLegacyActivity";
}
