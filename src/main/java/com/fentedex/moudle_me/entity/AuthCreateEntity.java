/*
 * Models a personal certification request: a process code, a name and a phone, plus a list of
 * audit entries. Each entry names a certificate number and type and carries a list of file
 * attachments. The nested beans are plain getter/setter holders, so the JSON shape comes entirely
 * from the field names and nesting. Getters return the stored lists themselves, so changes made
 * through them alter this object.
 */
package com.fentedex.moudle_me.entity;

import java.util.List;

public class AuthCreateEntity {

    /**
     * cdProcess : PAC0011
     * auditInfo : [{"idCert":"21031976738","sdCerttp":"01","idTatch":[{"tpFlAtch":2,"nmFlPathUrl":"path01","sdVwagl":1},{"tpFlAtch":1,"nmFlPathUrl":"path02","sdVwagl":2}]},{"idCert":"1220192345543766","sdCerttp":"02","idTatch":[{"tpFlAtch":3,"nmFlPathUrl":"path03","sdVwagl":2},{"tpFlAtch":4,"nmFlPathUrl":"path04","sdVwagl":3}]}]
     */

    private String cdProcess;
    /**
     * nmPern and nmRgphone sit at the top level, shared by every audit entry in the request.
     */
    private String nmPern;
    private String nmRgphone;
    /**
     * Null until set; a request with several certificates holds one AuditInfoBean per certificate.
     */
    private List<AuditInfoBean> auditInfo;

    public String getCdProcess() {
        return cdProcess;
    }

    public void setCdProcess(String cdProcess) {
        this.cdProcess = cdProcess;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmRgphone() {
        return nmRgphone;
    }

    public void setNmRgphone(String nmRgphone) {
        this.nmRgphone = nmRgphone;
    }

    public List<AuditInfoBean> getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(List<AuditInfoBean> auditInfo) {
        this.auditInfo = auditInfo;
    }

    /**
     * Static, so instances can be built and deserialized without an enclosing AuthCreateEntity.
     */
    public static class AuditInfoBean {
        /**
         * idCert : 21031976738
         * sdCerttp : 01
         * idTatch : [{"tpFlAtch":2,"nmFlPathUrl":"path01","sdVwagl":1},{"tpFlAtch":1,"nmFlPathUrl":"path02","sdVwagl":2}]
         */

        private String idCert;
        private String sdCerttp;
        /**
         * Each certificate owns its own attachment list, and the getter returns a null list
         * unchanged.
         */
        private List<IdTatchBean> idTatch;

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

        public List<IdTatchBean> getIdTatch() {
            return idTatch;
        }

        public void setIdTatch(List<IdTatchBean> idTatch) {
            this.idTatch = idTatch;
        }

        /**
         * tpFlAtch and sdVwagl are ints, so an unset value is sent as 0 rather than being omitted.
         */
        public static class IdTatchBean {
            /**
             * tpFlAtch : 2
             * nmFlPathUrl : path01
             * sdVwagl : 1
             */

            private int tpFlAtch;
            private String nmFlPathUrl;
            private int sdVwagl;

            public int getTpFlAtch() {
                return tpFlAtch;
            }

            public void setTpFlAtch(int tpFlAtch) {
                this.tpFlAtch = tpFlAtch;
            }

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
        }
    }
}
