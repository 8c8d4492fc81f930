/*
 * Holds a user profile made of three parts: base personal info, an avatar audit record, and a
 * second audit record whose content lists audit entries with attachments. Most members are plain
 * accessors, and a few derive display values from the stored fields. The outer class reads through
 * its parts: getAvatar takes the avatar from DoctorBaseInfoVO, and isAvatarUnderReview checks the
 * avatar audit's fgAdt flag. The static formatDate helpers turn epoch milliseconds into a
 * date-time string, and DoctorBaseInfoVO.getBod relies on them. In the base info, fgIdtstatus
 * drives the verification check, the displayed name and the status label.
 */
package com.yj.younger.model;

import android.text.TextUtils;

import com.ralvomex.xlibs.model.BaseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RUserInfo extends BaseModel {
    /**
     * Only read through its accessors here; unlike the other two parts, nothing in this class
     * dereferences it.
     */
    private Audit0102VOBean audit0102VO;
    /**
     * May be null; isAvatarUnderReview treats a missing record as not under review.
     */
    private AvatorAuditVO avatorAuditVO;
    /**
     * Must be set before getAvatar is called, since that method dereferences it without a null
     * check.
     */
    private DoctorBaseInfoVO doctorBaseInfoVO;


    /**
     * Reads avator straight from the base info, so this throws a NullPointerException if
     * doctorBaseInfoVO was never set.
     */
    public String getAvatar() {
        return doctorBaseInfoVO.avator;
    }

    /**
     * Returns true only when the avatar audit exists and its fgAdt equals 1. A null record or any
     * other flag value, such as 0 or 2, gives false.
     */
    public boolean isAvatarUnderReview() {
        return avatorAuditVO != null && avatorAuditVO.fgAdt == 1;
    }


    public AvatorAuditVO getAvatorAuditVO() {
        return avatorAuditVO;
    }

    public void setAvatorAuditVO(AvatorAuditVO avatorAuditVO) {
        this.avatorAuditVO = avatorAuditVO;
    }

    public DoctorBaseInfoVO getDoctorBaseInfoVO() {
        return doctorBaseInfoVO;
    }

    public void setDoctorBaseInfoVO(DoctorBaseInfoVO doctorBaseInfoVO) {
        this.doctorBaseInfoVO = doctorBaseInfoVO;
    }

    public Audit0102VOBean getAudit0102VO() {
        return audit0102VO;
    }

    public void setAudit0102VO(Audit0102VOBean audit0102VO) {
        this.audit0102VO = audit0102VO;
    }


    /**
     * Treats the argument as milliseconds since the epoch. The null check in the Date overload can
     * never fire from this path, so a zero value formats as the epoch instant rather than
     * returning null.
     */
    public static String formatDate(long date) {
        return formatDate(new Date(date));
    }

    /**
     * Builds a new SimpleDateFormat on each call, because that class is not thread-safe and must
     * not be shared. The output uses the default locale and time zone, so one instant can print
     * differently on devices set to different zones.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return null;
        }

        String str = null;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Any exception while formatting leaves str as null, so callers get null both for a null
        // date and for a failed format.
        try {
            str = format.format(date);
        } catch (Exception e) {
        }

        return str;
    }


    /**
     * Avatar audit record. Only fgAdt is read elsewhere, by isAvatarUnderReview.
     */
    public static class AvatorAuditVO extends BaseModel{
        private String cdProcess;
        private ContentReqObjBean contentReqObj;
        private int fgAdt;
        private String sdRejReason;
        private int verNo;

        public String getCdProcess() {
            return cdProcess;
        }

        public void setCdProcess(String cdProcess) {
            this.cdProcess = cdProcess;
        }

        public ContentReqObjBean getContentReqObj() {
            return contentReqObj;
        }

        public void setContentReqObj(ContentReqObjBean contentReqObj) {
            this.contentReqObj = contentReqObj;
        }

        public int getFgAdt() {
            return fgAdt;
        }

        public void setFgAdt(int fgAdt) {
            this.fgAdt = fgAdt;
        }

        public String getSdRejReason() {
            return sdRejReason;
        }

        public void setSdRejReason(String sdRejReason) {
            this.sdRejReason = sdRejReason;
        }

        public int getVerNo() {
            return verNo;
        }

        public void setVerNo(int verNo) {
            this.verNo = verNo;
        }

        public static class ContentReqObjBean extends BaseModel {

            private IdTatchBean idTatch;

            public IdTatchBean getIdTatch() {
                return idTatch;
            }

            public void setIdTatch(IdTatchBean idTatch) {
                this.idTatch = idTatch;
            }

            /**
             * Holds sdVwagl as a String, while the IdTatchBean nested under Audit0102VOBean holds
             * it as an int and does not extend BaseModel; the two classes are not interchangeable.
             */
            public static class IdTatchBean extends BaseModel {

                private String nmFlPathUrl;
                private String sdVwagl;

                public String getNmFlPathUrl() {
                    return nmFlPathUrl;
                }

                public void setNmFlPathUrl(String nmFlPathUrl) {
                    this.nmFlPathUrl = nmFlPathUrl;
                }

                public String getSdVwagl() {
                    return sdVwagl;
                }

                public void setSdVwagl(String sdVwagl) {
                    this.sdVwagl = sdVwagl;
                }
            } 
        }
    }

    /**
     * Mixes private fields behind accessors with public fields read directly, such as naSdTitles,
     * fgIdtstatus, nmSex and phoneRgSect.
     */
    public static class DoctorBaseInfoVO extends BaseModel{

        private String avator;
        /**
         * Stored as epoch milliseconds but exposed only as a formatted string through getBod.
         */
        private long bod;

        private String cdHospital;
        private String desEmp;

        private String idtno;
        private String naSdDept1;
        private String naSdDept2;
        private String nmEmp;
        public String naCdHospital;
        public String naSdTitle;
        public String naSdTitles;
        /**
         * Read by isAuth, getName and getIdtstatus, so changing what a value means changes all
         * three.
         */
        public int fgIdtstatus;
        private String sdDept1;
        private String sdDept2;
        private int sdSex;
        public String nmSex;
        private String sdTitle;
        private String sectNo;
        private String specSkl;
        private int verNo;
        public String phoneRgSect;

        public String sectNo_hiSysLoginUsr;


        /**
         * True only for status 2, the same value that getIdtstatus labels as verified.
         */
        public boolean isAuth() {
            return fgIdtstatus == 2;
        }

        /**
         * Tests naSdTitles, not naSdTitle as returned by getNmTitle. A null or empty naSdTitles
         * hides the title even if naSdTitle is set.
         */
        public boolean showTitle() {
            return !TextUtils.isEmpty(naSdTitles);
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }


        public String getCdHospital() {
            return cdHospital;
        }

        public void setCdHospital(String cdHospital) {
            this.cdHospital = cdHospital;
        }

        public String getDesEmp() {
            return desEmp;
        }

        /**
         * Values longer than 10 characters are cut to their first 10 UTF-16 units plus "...". For
         * example, a 12-character value becomes 13 characters, while a value of exactly 10
         * characters, or null, comes back unchanged.
         */
        public String getDesEmpFilter() {

            if (desEmp != null && desEmp.length() > 10) {
                return desEmp.substring(0,10) + "...";
            }

            return desEmp;
        }

        public void setDesEmp(String desEmp) {
            this.desEmp = desEmp;
        }

        public String getIdtno() {
            return idtno;
        }

        public void setIdtno(String idtno) {
            this.idtno = idtno;
        }

        /**
         * The accessor name differs from the field it wraps (naSdDept1). The same holds for
         * NmDept2, NmHospital, NmTitle and CdSex.
         */
        public String getNmDept1() {
            return naSdDept1;
        }

        public void setNmDept1(String naSdDept1) {
            this.naSdDept1 = naSdDept1;
        }

        public String getNmDept2() {
            return naSdDept2;
        }

        public void setNmDept2(String naSdDept2) {
            this.naSdDept2 = naSdDept2;
        }

        public String getNmEmp() {
            return nmEmp;
        }

        /**
         * Returns nmEmp only when isAuth holds. In every other state it returns the fixed
         * placeholder label, even if nmEmp is filled in.
         */
        public String getName() {
            return isAuth() ? nmEmp : "未实名";
        }
        public void setNmEmp(String nmEmp) {
            this.nmEmp = nmEmp;
        }

        public String getNmHospital() {
            return naCdHospital;
        }

        public void setNmHospital(String naCdHospital) {
            this.naCdHospital = naCdHospital;
        }

        public String getNmTitle() {
            return naSdTitle;
        }

        public void setNmTitle(String naSdTitle) {
            this.naSdTitle = naSdTitle;
        }

        public String getSdDept1() {
            return sdDept1;
        }

        public void setSdDept1(String sdDept1) {
            this.sdDept1 = sdDept1;
        }

        public String getSdDept2() {
            return sdDept2;
        }

        public void setSdDept2(String sdDept2) {
            this.sdDept2 = sdDept2;
        }

        public String getSdTitle() {
            return sdTitle;
        }

        public void setSdTitle(String sdTitle) {
            this.sdTitle = sdTitle;
        }

        public String getSectNo() {
            return sectNo;
        }

        public void setSectNo(String sectNo) {
            this.sectNo = sectNo;
        }

        public String getSpecSkl() {
            return specSkl;
        }

        /**
         * Same 10-character truncation as getDesEmpFilter, applied to specSkl.
         */
        public String getSpecSklFilter() {

            if (specSkl != null && specSkl.length() > 10) {
                return specSkl.substring(0,10) + "...";
            }

            return specSkl;
        }
        public void setSpecSkl(String specSkl) {
            this.specSkl = specSkl;
        }

        public int getVerNo() {
            return verNo;
        }

        public void setVerNo(int verNo) {
            this.verNo = verNo;
        }

        public int getCdSex() {
            return sdSex;
        }

        public void setCdSex(int sdSex) {
            this.sdSex = sdSex;
        }

        /**
         * Returns a formatted string although the setter takes a long. An unset bod of 0 yields
         * the epoch date string, not null.
         */
        public String getBod() {
            return formatDate(bod);
        }

        public void setBod(long bod) {
            this.bod = bod;
        }

        // 0: not verified, 2: verified, 9: rejected, anything else: under review
        public String getIdtstatus(){
            // Status 2 is the only value isAuth accepts, so getName shows nmEmp exactly when this
            // returns the verified label.
            switch (fgIdtstatus){
                case 0:
                    return "未认证";
                case 9:
                    return "认证失败";
                case 2:
                    return "已认证";
                default:
                    return "认证审核中";
            }
        }

    }

    /**
     * Second audit record. Besides the shared flag and version fields, it carries idReqAudit,
     * descAdt and a content object holding a list of audit entries.
     */
    public static class Audit0102VOBean extends BaseModel {

        private String cdProcess;
        /**
         * Typed ContentReqBean, not the ContentReqObjBean used by AvatorAuditVO, although the
         * field name is the same.
         */
        private ContentReqBean contentReqObj;
        private int fgAdt;
        private String idReqAudit;
        private String sdRejReason;
        private String descAdt;
        private int verNo;

        public String getCdProcess() {
            return cdProcess;
        }

        public void setCdProcess(String cdProcess) {
            this.cdProcess = cdProcess;
        }

        public ContentReqBean getContentReqObj() {
            return contentReqObj;
        }

        public void setContentReqObj(ContentReqBean contentReqObj) {
            this.contentReqObj = contentReqObj;
        }

        public int getFgAdt() {
            return fgAdt;
        }

        public void setFgAdt(int fgAdt) {
            this.fgAdt = fgAdt;
        }

        public String getIdReqAudit() {
            return idReqAudit;
        }

        public void setIdReqAudit(String idReqAudit) {
            this.idReqAudit = idReqAudit;
        }

        public String getSdRejReason() {
            return sdRejReason;
        }

        public void setSdRejReason(String sdRejReason) {
            this.sdRejReason = sdRejReason;
        }

        public String getDescAdt() {
            return descAdt;
        }

        public void setDescAdt(String descAdt) {
            this.descAdt = descAdt;
        }

        public int getVerNo() {
            return verNo;
        }

        public void setVerNo(int verNo) {
            this.verNo = verNo;
        }

        public static class ContentReqBean extends BaseModel {

            private String cdProcess;
            private List<AuditInfoBean> auditInfo;

            public String getCdProcess() {
                return cdProcess;
            }

            public void setCdProcess(String cdProcess) {
                this.cdProcess = cdProcess;
            }

            public List<AuditInfoBean> getAuditInfo() {
                return auditInfo;
            }

            public void setAuditInfo(List<AuditInfoBean> auditInfo) {
                this.auditInfo = auditInfo;
            }

            /**
             * Printing auditInfo calls each entry's toString, which in turn prints its
             * attachments, so the whole nested tree appears in one string.
             */
            @Override
            public String toString() {
                return "ContentReqBean{" +
                        "cdProcess='" + cdProcess + '\'' +
                        ", auditInfo=" + auditInfo +
                        '}';
            }

            public static class AuditInfoBean extends BaseModel {

                private int fgAdtStatus;
                private String idCert;
                private String sdCerttp;
                private String sectNo;
                private int tpPernEmp;
                private List<IdTatchBean> idTatch;

                public int getFgAdtStatus() {
                    return fgAdtStatus;
                }

                public void setFgAdtStatus(int fgAdtStatus) {
                    this.fgAdtStatus = fgAdtStatus;
                }

                public String getIdCert() {
                    return idCert;
                }

                public void setIdCert(String idCert) {
                    this.idCert = idCert;
                }

                public String getSdCerttp() {
                    return sdCerttp;
                }

                public void setSdCerttp(String sdCerttp) {
                    this.sdCerttp = sdCerttp;
                }

                public String getSectNo() {
                    return sectNo;
                }

                public void setSectNo(String sectNo) {
                    this.sectNo = sectNo;
                }

                public int getTpPernEmp() {
                    return tpPernEmp;
                }

                public void setTpPernEmp(int tpPernEmp) {
                    this.tpPernEmp = tpPernEmp;
                }

                /**
                 * Returns a fresh empty list when the field is null, so callers can iterate
                 * without a null check. Items added to that fresh list are lost, because it is not
                 * stored back into the field.
                 */
                public List<IdTatchBean> getIdTatch() {
                    return idTatch == null ? new ArrayList<IdTatchBean>() : idTatch;
                }

                public void setIdTatch(List<IdTatchBean> idTatch) {
                    this.idTatch = idTatch;
                }

                @Override
                public String toString() {
                    return "AuditInfoBean{" +
                            "fgAdtStatus=" + fgAdtStatus +
                            ", idCert='" + idCert + '\'' +
                            ", sdCerttp='" + sdCerttp + '\'' +
                            ", sectNo='" + sectNo + '\'' +
                            ", tpPernEmp=" + tpPernEmp +
                            ", idTatch=" + idTatch +
                            '}';
                }

                /**
                 * Does not extend BaseModel, unlike every other nested type in this file.
                 */
                public static class IdTatchBean {

                    private String nmFlPathUrl;
                    private String nmFlPathUrl_style;

                    private int sdVwagl;
                    private int tpFlAtch;

                    public String getNmFlPathUrl() {
                        return nmFlPathUrl;
                    }

                    public void setNmFlPathUrl(String nmFlPathUrl) {
                        this.nmFlPathUrl = nmFlPathUrl;
                    }

                    public int getSdVwagl() {
                        return sdVwagl;
                    }

                    public void setSdVwagl(int sdVwagl) {
                        this.sdVwagl = sdVwagl;
                    }

                    public int getTpFlAtch() {
                        return tpFlAtch;
                    }

                    public void setTpFlAtch(int tpFlAtch) {
                        this.tpFlAtch = tpFlAtch;
                    }

                    /**
                     * Falls back to nmFlPathUrl when the style URL is null or empty. For example,
                     * a style of "" with a path of "a" returns "a".
                     */
                    public String getNmFlPathUrl_style() {
                        return TextUtils.isEmpty(nmFlPathUrl_style) ? nmFlPathUrl : nmFlPathUrl_style;
                    }

                    public void setNmFlPathUrl_style(String nmFlPathUrl_style) {
                        this.nmFlPathUrl_style = nmFlPathUrl_style;
                    }

                    @Override
                    public String toString() {
                        // Prints the raw nmFlPathUrl_style field, not the fallback value that the
                        // getter returns.
                        return "IdTatchBean{" +
                                "nmFlPathUrl='" + nmFlPathUrl + '\'' +
                                ", nmFlPathUrl_style='" + nmFlPathUrl_style + '\'' +
                                ", sdVwagl=" + sdVwagl +
                                ", tpFlAtch=" + tpFlAtch +
                                '}';
                    }
                }
            }
        }
    }
}
