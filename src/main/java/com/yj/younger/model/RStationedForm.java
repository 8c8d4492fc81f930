/*
 * Lists the rows of the onboarding form: selection rows, text-entry rows bound to a field key, and
 * certificate image slots with a type code and sample picture. Each constant uses the constructor
 * for its kind, so fields a kind doesn't need keep their defaults (null or 0).
 */
package com.yj.younger.model;

import com.yj.younger.R;

public enum RStationedForm {
    REQ_HOSPITAL("就职医院"),
    REQ_DEPTMENT("所属科室"),
    REQ_TITLE("职称"),
    /**
     * Entry rows carry a Param whose key names the record field they edit. Row 0 binds realIdCert,
     * while rows 1 to 5 and the practice number bind idCert.
     */
    ENTER_CERTIFICATE_NO_0("证书编号",Param.PARAM_REALIDCERT),
    ENTER_CERTIFICATE_NO_1("证书编号",Param.PARAM_IDCERT),
    ENTER_CERTIFICATE_NO_2("证书编号",Param.PARAM_IDCERT),
    ENTER_CERTIFICATE_NO_3("证书编号",Param.PARAM_IDCERT),
    ENTER_CERTIFICATE_NO_4("证书编号",Param.PARAM_IDCERT),
    ENTER_CERTIFICATE_NO_5("证书编号",Param.PARAM_IDCERT),
    ENTER_PRACTICE_NO("执业证书编号",Param.PARAM_IDCERT),
    ENTER_PRACTICE_CLASS("执业类别",Param.PARAM_JOB),
    ENTER_PRACTICE_RANGE("执业范围",Param.PARAM_RANGE),
    ENTER_PRACTICE_POSITION("执业地点",Param.PARAM_ADDRESS),
    ENTER_ORGANIZATION("发证机关（印）",Param.PARAM_ORGANIZATION),


    /**
     * Gallery rows pair a label with the certificate type code, which is repeated in the trailing
     * notes, and a drawable used as errorExample.
     */
    GALLERY_DOCTOR_PRACTICE("医师执业证", "23", R.drawable.stationed_doctor_1),  //23 医师执业证
    GALLERY_DOCTOR_QUALIFICATION("医师资格证", "22", R.drawable.stationed_doctor_2),  //22 医师资格证
    GALLERY_DOCTOR_TECHNOLOGY("专业技术资格证", "28", R.drawable.stationed_doctor_3),  //28 专业技术资格证

    //29 	专业技术资格证
    GALLERY_HEALTHYMANAGER_TECHNOLOGY("专业技术资格证", "29", R.drawable.stationed_healthy_manager_1),

    GALLERY_PHARMACIST("药师执业证", "33", R.drawable.stationed_pharmacist_1),  // 33 	药师执业证
    GALLERY_PHARMACIST_TECHNOLOGY("药师专业技术资格证", "34", R.drawable.stationed_pharmacist_2),  //34 	药师专业技术资格证
    GALLERY_PHARMACIST_QUALIFICATION("药师资格证", "35", R.drawable.stationed_pharmacist_3),  //35 	药师资格证

    GALLERY_NURSE("护士执业证", "36", R.drawable.stationed_nurse_1),  // 36 护士执业证
    GALLERY_NURSE_QUALIFICATION("护士资格证", "37", R.drawable.stationed_nurse_2),  // 37 护士资格证
    GALLERY_NURSE_TECHNOLOGY("专业技术资格证", "38", R.drawable.stationed_nurse_3),  // 38 专业技术资格证

    GALLERY_Psychologist_1("心理治疗师资格证", "39", R.drawable.stationed_psychologist_1),  // 39 心理治疗师资格证
    GALLERY_Psychologist_2("心理咨询师资格证", "42", R.drawable.stationed_psychologist_2),  // 42 心理咨询师资格证
    GALLERY_Psychologist_3("心理治疗师专业技术资格证", "40", R.drawable.stationed_psychologist_3),  // 40 心理治疗师专业技术资格证
    /**
     * These two use the two-argument constructor, so errorExample stays 0 and they have no sample
     * drawable.
     */
    GALLERY_Psychologist_4("注册心理咨询师证书", "43"),  // 43 注册心理咨询师证书
    GALLERY_Psychologist_5("注册心理治疗师证书", "41"),  // 41 注册心理治疗师证书


    GALLERY_DIETITIAN_PUBLIC("《公共营养师》资格证", "30", R.drawable.stationed_dietitian_1),  // 30 	《公共营养师》资格证
    GALLERY_DIETITIAN_REGISTER("注册营养师", "31", R.drawable.stationed_dietitian_2),  // 31 注册营养师
    GALLERY_DIETITIAN_REGISTER_TECHNOLOGY("注册营养技师", "32", R.drawable.stationed_dietitian_3),  // 32 注册营养技师
    ;

    public String tag;
    public String cdSdca;
    /**
     * Keys match field names on RStationDetail.AuditContent: realIdCert, idCert, and reserve1 to
     * reserve4.
     */
    public enum Param{
        PARAM_REALIDCERT("realIdCert"),
        PARAM_IDCERT("idCert"),
        PARAM_JOB("reserve1"),
        PARAM_RANGE("reserve2"),
        PARAM_ADDRESS("reserve3"),
        PARAM_ORGANIZATION("reserve4");
        public String key;
        Param(String key) {
            this.key = key;
        }
    }

    public Param param;

    /**
     * Drawable resource id of the sample image; 0 when none was given.
     */
    public int errorExample;

    RStationedForm(String tag) {
        this.tag = tag;
    }

    RStationedForm(String tag, String cdSdca) {
        this.tag = tag;
        this.cdSdca = cdSdca;
    }

    RStationedForm(String tag, String cdSdca, int errorExample) {
        this.tag = tag;
        this.cdSdca = cdSdca;
        this.errorExample = errorExample;
    }

    /**
     * Used by entry rows; leaves cdSdca null and errorExample 0.
     */
    RStationedForm(String tag,Param param) {
        this.tag = tag;
        this.param=param;
    }


}
