/*
 * Holds one page of prescription rows, together with paging and sort values and an idEmp string.
 * Each row carries patient and prescription data plus an optional summary object that holds a
 * diagnostic and a drug list. Rows build display text from these: a sex label, the area, the
 * diagnosis and a list of drug names. Drug names come out because DrugListBean.toString returns
 * productGName, so printing the drug list prints only names, which getDrugListStr then rewrites
 * for display. Unlike the phone classes, every field here has a setter and nothing is Parcelable.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.text.TextUtils;

import java.util.List;

public class Recipe {


    private int pageNumber;
    private int total;
    private int totalPageCount;
    private int pageSize;
    private String sortName;
    private String sortOrder;
    private String idEmp;
    /**
     * getRows and setRows hand over the list reference itself, so a change a caller makes to it is
     * seen by this object.
     */
    private List<RowsBean> rows;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One prescription record. Its display getters (getSexStr, getArea, getDiagnostic,
     * getDrugListStr) sit beside plain getters and setters.
     */
    public static class RowsBean {

        private String idPhrmed;
        private String cdHisPrescrip;
        private long dtmCrt;
        private String urlPres;
        private String vcSummary;
        private String nmPatient;
        private String cdSex;
        private long bod;
        private int age;
        private String addrProv;
        private String addrCity;
        /**
         * May be null. getDiagnostic and getDrugListStr check for that and return "". The row has
         * no getter or setter for this object.
         */
        private VcSummaryObjBean vcSummaryObj;
        /**
         * TextUtils.equals accepts null on either side, so a null cdSex gives "". "1" gives 男 and
         * "2" gives 女.
         */
        public String getSexStr() {
            if (TextUtils.equals(cdSex,"1")){
                return "男";
            }else if (TextUtils.equals(cdSex,"2")){
                return "女";
            }
            return "";
        }
        /**
         * Joins the two strings with no separator: addrProv "A" and addrCity "B" give "AB".
         */
        public String getArea() {
            return addrProv + addrCity;
        }

        public String getIdPhrmed() {
            return idPhrmed;
        }

        public void setIdPhrmed(String idPhrmed) {
            this.idPhrmed = idPhrmed;
        }

        public String getCdHisPrescrip() {
            return cdHisPrescrip;
        }

        public void setCdHisPrescrip(String cdHisPrescrip) {
            this.cdHisPrescrip = cdHisPrescrip;
        }

        public long getDtmCrt() {
            return dtmCrt;
        }

        public void setDtmCrt(long dtmCrt) {
            this.dtmCrt = dtmCrt;
        }

        public String getUrlPres() {
            return urlPres;
        }

        public void setUrlPres(String urlPres) {
            this.urlPres = urlPres;
        }

        public String getVcSummary() {
            return vcSummary;
        }

        public void setVcSummary(String vcSummary) {
            this.vcSummary = vcSummary;
        }

        public String getNmPatient() {
            return nmPatient;
        }

        public void setNmPatient(String nmPatient) {
            this.nmPatient = nmPatient;
        }

        public String getCdSex() {
            return cdSex;
        }

        public void setCdSex(String cdSex) {
            this.cdSex = cdSex;
        }

        public long getBod() {
            return bod;
        }

        public void setBod(long bod) {
            this.bod = bod;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAddrProv() {
            return addrProv;
        }

        public void setAddrProv(String addrProv) {
            this.addrProv = addrProv;
        }

        public String getAddrCity() {
            return addrCity;
        }

        public void setAddrCity(String addrCity) {
            this.addrCity = addrCity;
        }
        /**
         * Returns "" only when the summary object is missing. A present object with a null
         * diagnostic returns null.
         */
        public String getDiagnostic() {
            if (vcSummaryObj == null) {
                return "";
            }
            return vcSummaryObj.diagnostic;
        }

        /**
         * Keeps the brackets and the space after each comma. For a list that prints in the usual
         * "[a, b]" form, such as ArrayList, drugs X and Y give "[X、 Y]".
         */
        public String getDrugListStr() {
            if (vcSummaryObj == null) {
                return "";
            }
            if (vcSummaryObj.drugList == null) {
                return "";
            }
            return vcSummaryObj.drugList.toString().replace(",", "、");
        }

        public static class VcSummaryObjBean {

            private String diagnostic;
            private List<DrugListBean> drugList;

            public String getDiagnostic() {
                return diagnostic;
            }

            public void setDiagnostic(String diagnostic) {
                this.diagnostic = diagnostic;
            }

            public List<DrugListBean> getDrugList() {
                return drugList;
            }

            /**
             * Unlike the row's method of the same name, this one also removes the brackets: drugs
             * X and Y give "X、 Y", and an empty list gives "". Any comma, "[" or "]" inside a drug
             * name is replaced or removed as well.
             */
            public String getDrugListStr() {
                if (drugList==null)
                    return "";
                return drugList.toString().replace(",","、").replace("[","").replace("]","");
            }
            public void setDrugList(List<DrugListBean> drugList) {
                this.drugList = drugList;
            }

            /**
             * One drug entry. Its toString is what makes a list of entries print as product names.
             */
            public static class DrugListBean {
                @Override
                public String toString() {
                    // Returns productGName unchanged, so the list's string form shows names only.
                    return productGName;
                }

                private String dosage;
                private String dosageFormName;
                private String frequency;
                private String model;
                private int num;
                private String productGName;
                private String unit;
                private String ylStandradCode;

                public String getDosage() {
                    return dosage;
                }

                public void setDosage(String dosage) {
                    this.dosage = dosage;
                }

                public String getDosageFormName() {
                    return dosageFormName;
                }

                public void setDosageFormName(String dosageFormName) {
                    this.dosageFormName = dosageFormName;
                }

                public String getFrequency() {
                    return frequency;
                }

                public void setFrequency(String frequency) {
                    this.frequency = frequency;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getProductGName() {
                    return productGName;
                }

                public void setProductGName(String productGName) {
                    this.productGName = productGName;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getYlStandradCode() {
                    return ylStandradCode;
                }

                public void setYlStandradCode(String ylStandradCode) {
                    this.ylStandradCode = ylStandradCode;
                }
            }
        }
    }
}
