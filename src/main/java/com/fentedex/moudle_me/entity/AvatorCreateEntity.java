/*
 * Models the qualification request body with the same top-level process, name and phone fields as
 * AuthCreateEntity. Here, though, auditInfo is a single object holding a single attachment, so it
 * serializes as nested JSON objects rather than arrays. It carries no certificate number or type.
 */
package com.fentedex.moudle_me.entity;

public class AvatorCreateEntity {
    private String cdProcess;
    private String nmPern;
    private String nmRgphone;
    /**
     * A single object, so this field serializes as a JSON object rather than an array.
     */
    private AuditInfoBean auditInfo;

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

    public AuditInfoBean getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(AuditInfoBean auditInfo) {
        this.auditInfo = auditInfo;
    }

    public static class AuditInfoBean {
        /**
         * Holds at most one attachment.
         */
        private IdTatchBean idTatch;

        public IdTatchBean getIdTatch() {
            return idTatch;
        }

        public void setIdTatch(IdTatchBean idTatch) {
            this.idTatch = idTatch;
        }

        /**
         * These are ints again, so tpFlAtch and sdVwagl read as 0 when never set.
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
