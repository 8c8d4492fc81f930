/*
 * Groups three independent nested beans of account data: AvatorAuditVO, DoctorBaseInfoVO and
 * Audit0102VOBean. The outer class only stores and returns these references. Any of them is null
 * until its setter runs, so callers must check before descending. Audit0102VOBean nests further: a
 * ContentReqBean holds a list of AuditInfoBean entries, and each entry holds a list of IdTatchBean
 * items. Almost every member is a plain field with a getter and setter. Logic appears in only
 * three places: DoctorBaseInfoVO.getBod formats a value, AuditInfoBean.getIdTatch supplies a
 * default, and the inner IdTatchBean.getNmFlPathUrl_style falls back to another field.
 */
package com.fentedex.moudle_me.entity;

import android.text.TextUtils;

import com.fentedex.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description 账户信息实体
 */
public class UserInfoDetailEntity {

    /**
     * 头像：审核中
     */
    private AvatorAuditVO avatorAuditVO;

    /**
     * Null until setDoctorBaseInfoVO is called. getDoctorBaseInfoVO returns the reference
     * unchanged, so readers must null-check it before calling its getters.
     */
    private DoctorBaseInfoVO doctorBaseInfoVO;

    /**
     * Holds the second audit record. Like the other two references, it stays null when not set,
     * and getAudit0102VO does not replace it with an empty object.
     */
    private Audit0102VOBean audit0102VO;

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
     * Holds one audit record: a process code, a ContentReqObjBean with a single IdTatchBean, the
     * int fgAdt, the sdRejReason string and a version number. Unlike Audit0102VOBean, it carries
     * one attachment rather than a list, and it has no idReqAudit or descAdt.
     */
    public static class AvatorAuditVO {
        private String cdProcess;
        private ContentReqObjBean contentReqObj;
        /**
         * fgAdt and verNo are primitive ints. They read 0 until set, so a 0 cannot be told apart
         * from a missing value.
         */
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

        /**
         * Wraps one IdTatchBean rather than a list. getIdTatch returns null when unset, instead of
         * the empty list that AuditInfoBean.getIdTatch gives.
         */
        public static class ContentReqObjBean {
            private IdTatchBean idTatch;

            public IdTatchBean getIdTatch() {
                return idTatch;
            }

            public void setIdTatch(IdTatchBean idTatch) {
                this.idTatch = idTatch;
            }

            /**
             * This type is separate from AuditInfoBean.IdTatchBean. Here sdVwagl is a String, and
             * there is no tpFlAtch and no nmFlPathUrl_style fallback, so the two classes cannot be
             * used interchangeably.
             */
            public static class IdTatchBean {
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
     * Almost all profile fields are strings; verNo and sdSex are ints and bod is a long. Several
     * accessor names differ from the fields they touch. getNmTitle, getNmDept1, getNmDept2 and
     * getNmHospital read the na-prefixed fields, and getCdSex reads sdSex.
     */
    public static class DoctorBaseInfoVO {

        private String avator;
        private String cdHospital;
        private String desEmp;
        private String idtno;

        /**
         * Each na-prefixed field is set on its own. The class never derives it from sdTitle,
         * sdDept1, sdDept2 or cdHospital, so changing one never updates the other.
         */
        private String naSdTitle;
        private String naSdDept1;
        private String naSdDept2;
        private String naCdHospital;

        private String nmEmp;
        private String sdTitle;
        private String sdDept1;
        private String sdDept2;
        private String sectNo;
        private String specSkl;
        private int verNo;
        private int sdSex;
        /**
         * Kept as a raw long. setBod stores the long as given, while getBod returns a formatted
         * String, so a value read through getBod cannot be passed back to setBod.
         */
        private long bod;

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
         * Named NmDept1 but backed by the field naSdDept1. Code that uses this accessor pair reads
         * and writes naSdDept1, not sdDept1.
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

        public void setNmEmp(String nmEmp) {
            this.nmEmp = nmEmp;
        }

        /**
         * Reads naCdHospital, not cdHospital; getCdHospital is the accessor for that other field.
         */
        public String getNmHospital() {
            return naCdHospital;
        }

        public void setNmHospital(String naCdHospital) {
            this.naCdHospital = naCdHospital;
        }

        /**
         * Reads naSdTitle. The separate sdTitle value is reached through getSdTitle.
         */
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

        public void setSpecSkl(String specSkl) {
            this.specSkl = specSkl;
        }

        public int getVerNo() {
            return verNo;
        }

        public void setVerNo(int verNo) {
            this.verNo = verNo;
        }

        /**
         * Named CdSex but reads and writes the int field sdSex, which is 0 until set.
         */
        public int getCdSex() {
            return sdSex;
        }

        public void setCdSex(int sdSex) {
            this.sdSex = sdSex;
        }

        /**
         * Returns "" when bod is 0, so 0 counts as unset and is never formatted. Any other value,
         * negative included, goes to new Date(long) as milliseconds and is formatted with
         * TimeUtils.YMDFormat.
         */
        public String getBod() {
            // For example, bod = 86400000 formats new Date(86400000), the instant one day after
            // the epoch, through YMDFormat.
            return bod == 0 ? "" : TimeUtils.YMDFormat.format(new Date(bod));
        }

        public void setBod(long bod) {
            this.bod = bod;
        }
    }


    /**
     * Shares the cdProcess, fgAdt, sdRejReason and verNo fields with AvatorAuditVO, and adds
     * idReqAudit and descAdt. Its content is a ContentReqBean whose auditInfo is a list. fgAdt and
     * verNo are ints that read 0 when unset.
     */
    public static class Audit0102VOBean {
        /**
         * cdProcess : 0102
         * contentReqObj : {"cdProcess":"0102","auditInfo":[{"fgAdtStatus":1,"idCert":"","sdCerttp":"0104","sectNo":"0RCLiTm71wwNtozgK9zkU1","tpPernEmp":2,"idTatch":[{"nmFlPathUrl":"","sdVwagl":"0401","tpFlAtch":10}]}]}
         * fgAdt : 0
         * idReqAudit : 593385fa473d4b9bafe16652658ec6f7
         * sdRejReason :
         * descAdt:知名院校硕士院士
         * verNo : 1
         */

        private String cdProcess;
        /**
         * Typed ContentReqBean, not the ContentReqObjBean used by AvatorAuditVO, even though both
         * getters are named getContentReqObj.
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

        /**
         * getAuditInfo returns the stored list as is, null included. This differs from
         * AuditInfoBean.getIdTatch, which substitutes an empty list, so check auditInfo for null
         * before iterating.
         */
        public static class ContentReqBean {
            /**
             * cdProcess : 0102
             * auditInfo : [{"fgAdtStatus":1,"idCert":"","sdCerttp":"0104","sectNo":"0RCLiTm71wwNtozgK9zkU1","tpPernEmp":2,"idTatch":[{"nmFlPathUrl":"","sdVwagl":"0401","tpFlAtch":10}]}]
             */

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

            @Override
            public String toString() {
                // String concatenation calls the list's own toString, so an unset auditInfo
                // appears as the text null.
                return "ContentReqBean{" +
                        "cdProcess='" + cdProcess + '\'' +
                        ", auditInfo=" + auditInfo +
                        '}';
            }

            /**
             * One entry of auditInfo. fgAdtStatus and tpPernEmp are ints that read 0 when unset;
             * the other fields are strings, plus the idTatch attachment list.
             */
            public static class AuditInfoBean {
                /**
                 * fgAdtStatus : 1
                 * idCert :
                 * sdCerttp : 0104
                 * sectNo : 0RCLiTm71wwNtozgK9zkU1
                 * tpPernEmp : 2
                 * idTatch : [{"nmFlPathUrl":"","sdVwagl":"0401","tpFlAtch":10}]
                 */

                private int fgAdtStatus;
                private String idCert;
                private String sdCerttp;
                private String sectNo;
                private int tpPernEmp;
                /**
                 * Stays null when not set. getIdTatch hides this from callers, but toString and
                 * direct field access inside the class still see null.
                 */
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

                public List<IdTatchBean> getIdTatch() {
                    // When idTatch is null, this returns a fresh ArrayList that is not stored.
                    // Items added to it are therefore lost, and the next call returns another new
                    // empty list. For example, with idTatch null, getIdTatch().add(x) followed by
                    // getIdTatch().size() gives 0. Use setIdTatch to attach a list that persists.
                    return idTatch == null ? new ArrayList<>() : idTatch;
                }

                public void setIdTatch(List<IdTatchBean> idTatch) {
                    this.idTatch = idTatch;
                }

                @Override
                public String toString() {
                    // Prints the idTatch field rather than getIdTatch(). An unset list therefore
                    // shows as null here, even though the getter returns an empty list.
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
                 * Attachment entry inside AuditInfoBean. sdVwagl and tpFlAtch are ints that read 0
                 * when unset. nmFlPathUrl_style overrides nmFlPathUrl only when read through its
                 * own getter.
                 */
                public static class IdTatchBean {
                    /**
                     * nmFlPathUrl :
                     * sdVwagl : 0401
                     * tpFlAtch : 10
                     */

                    private String nmFlPathUrl;
                    /**
                     * Optional second path. While it is null or empty, getNmFlPathUrl_style
                     * returns nmFlPathUrl instead.
                     */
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

                    public String getNmFlPathUrl_style() {
                        // TextUtils.isEmpty is true for both null and length 0, so either case
                        // falls back. With nmFlPathUrl "a.jpg": style null returns "a.jpg", style
                        // "b.jpg" returns "b.jpg", and style "" returns "a.jpg". A style of only
                        // spaces is not empty, so it is returned as is.
                        return TextUtils.isEmpty(nmFlPathUrl_style) ? nmFlPathUrl : nmFlPathUrl_style;
                    }

                    public void setNmFlPathUrl_style(String nmFlPathUrl_style) {
                        this.nmFlPathUrl_style = nmFlPathUrl_style;
                    }

                    @Override
                    public String toString() {
                        // Prints the raw nmFlPathUrl_style field, not the fallback value from
                        // getNmFlPathUrl_style, so an empty style shows as empty here.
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
