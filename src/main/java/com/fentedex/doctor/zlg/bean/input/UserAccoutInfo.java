/*
 * Holds a doctor's account profile parsed from JSON by Gson, exposes it through getters, and
 * copies it into SharedPreferences. Text fields such as name, title, department and hospital pass
 * through NetUtil.decodeURL on every read, while ids, phones and numeric flags are returned as
 * stored. The JSON key for docid may be either "docid" or "id". getIdStatus folds the
 * certification flag into the status, and saveInfo persists the getter results, so the stored
 * values are the decoded and derived ones.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.google.gson.annotations.SerializedName;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

public class UserAccoutInfo {
    //    int ischat	是	0	子医生是否可以沟通  1为可以 0为不可以
//    int ispersonal	是	1	子医生是否可以出诊  1为可以 0为不可以
    @SerializedName(alternate = "id", value = "docid")
    private String docid;
    private String cellphone;
    private String workphone;
    private String avator;
    private String department;
    private String department2;
    private String name;
    private String title;
    private String desc;
    private String honor;
    private String info;
    private String hospital;
    private String nbCode;
    private String rongid;
    /**
     * Int fields such as this one stay 0 when the JSON lacks their key, because Gson leaves absent
     * fields at their defaults.
     */
    private int gender;
    private String major;
    private int idStatus;
    private int grade;
    private int p8000;
    private int project;
    private int ispersonal;
    private String yltBasicsId;
    private int ischat;

    /**
     * Never returned directly; it affects getIdStatus only when idStatus is 2.
     */
    private int fgCertify;//认证状态
    private String cdRegn;//所在区域
    private String cdOrg;//所在组织

    public String getDocid() {
        return this.docid;
    }

    public String getCellphone() {
        return this.cellphone;
    }

    public String getWorkphone() {
        return this.workphone;
    }

    public String getAvator() {
        return this.avator;
    }

    public String getDepartment() {
        // Decoding happens on each call rather than at parse time, so the field keeps its raw
        // value.
        return NetUtil.decodeURL(this.department);
    }

    public String getDepartment2() {
        return NetUtil.decodeURL(this.department2);
    }

    public String getName() {
        return NetUtil.decodeURL(this.name);
    }

    public String getTitle() {
        return NetUtil.decodeURL(this.title);
    }

    public String getDesc() {
        return NetUtil.decodeURL(this.desc);
    }

    public String getHonor() {
        return NetUtil.decodeURL(this.honor);
    }

    public String getInfo() {
        return NetUtil.decodeURL(this.info);
    }

    public String getHospital() {
        return NetUtil.decodeURL(this.hospital);
    }

    public String getRongid() {
        return this.rongid;
    }

    public int getGender() {
        return this.gender;
    }

    public String getMajor() {
        return NetUtil.decodeURL(this.major);
    }

    public int getIdStatus() {
        // Example: idStatus 2 with fgCertify 1 returns 3. fgCertify 2 returns 4, 9 returns 8, and
        // 0 or any unlisted value keeps 2. Any idStatus other than 2 is returned unchanged.
        if (this.idStatus == 2) {
            // status 2 is refined by the certification flag
            switch (this.fgCertify) {
                case 0:
                    return 2;
                case 1:
                    return 3;
                case 2:
                    return 4;
                case 9:
                    return 8;
                default:
                    return 2;
            }
        } else {
            return this.idStatus;
        }
    }

    public int getGrade() {
        return this.grade;
    }

    public int getP8000() {
        return this.p8000;
    }

    public int getProject() {
        return this.project;
    }

    public String getNbCode() {
        return this.nbCode;
    }

    public int getIschat() {
        return this.ischat;
    }

    public int getIspersonal() {
        return this.ispersonal;
    }

    public String getYltBasicsId() {
        return this.yltBasicsId;
    }

    public String getCdOrg() {
        return this.cdOrg;
    }

    public String getCdRegn() {
        return this.cdRegn;
    }

    public void saveInfo(SharedPreferencesUtil preferencesUtil) {
        // Stores each value under a key equal to its field name and reads it through the getters.
        // Text is therefore saved decoded, and idStatus is saved in its derived form; fgCertify
        // itself is not stored.
        preferencesUtil.setValue("docid", getDocid());
        preferencesUtil.setValue("cellphone", getCellphone());
        preferencesUtil.setValue("workphone", getWorkphone());
        preferencesUtil.setValue("avator", getAvator());
        preferencesUtil.setValue("department", getDepartment());
        preferencesUtil.setValue("department2", getDepartment2());
        preferencesUtil.setValue("name", getName());
        preferencesUtil.setValue("title", getTitle());
        preferencesUtil.setValue("desc", getDesc());
        preferencesUtil.setValue("honor", getHonor());
        preferencesUtil.setValue("info", getInfo());
        preferencesUtil.setValue("hospital", getHospital());
        preferencesUtil.setValue("rongid", getRongid());
        preferencesUtil.setValue("gender", getGender());
        preferencesUtil.setValue("major", getMajor());
        preferencesUtil.setValue("idStatus", getIdStatus());
        preferencesUtil.setValue("grade", getGrade());
        preferencesUtil.setValue("p8000", getP8000());
        preferencesUtil.setValue("project", getProject());
        preferencesUtil.setValue("nbCode", getNbCode());
        preferencesUtil.setValue("ischat", getIschat());
        preferencesUtil.setValue("ispersonal", getIspersonal());
        preferencesUtil.setValue("yltBasicsId", getYltBasicsId());
        // cdOrg and cdRegn are written only when StrUtils.isEmpty reports them non-empty, so an
        // empty value leaves any earlier entry under that key in place.
        if (!StrUtils.isEmpty(getCdOrg())) {
            preferencesUtil.setValue("cdOrg", getCdOrg());
        }
        if (!StrUtils.isEmpty(getCdRegn())) {
            preferencesUtil.setValue("cdRegn", getCdRegn());
        }
    }
}
