/*
 * Holds a monthly account bill: two monthly sums and a ListBean page of RowsBean entries with
 * paging, sort and month fields. Money is kept as nullable Double but handed out as two-decimal
 * strings. Every money getter here uses the same pattern and returns "0.00" when the value is
 * null, so callers receive text, not numbers. The remaining fields are plain accessors with no
 * logic.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.text.DecimalFormat;
import java.util.List;

public class AccountBill {
    private Double monthIncomeSum;
    private Double monthDrawApplySum;
    private ListBean list;

    public String getMonthIncomeSum() {
        // The pattern has no grouping separator and fixes exactly two fraction digits, so 1234.5
        // becomes "1234.50". Under DecimalFormat's default half-even rounding, 0.125 becomes
        // "0.12". The decimal separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // A null sum reads as "0.00", because formatting null would throw.
        return monthIncomeSum==null?"0.00":decimalFormat.format(monthIncomeSum);
    }

    public void setMonthIncomeSum(Double monthIncomeSum) {
        this.monthIncomeSum = monthIncomeSum;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getMonthDrawApplySum() {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // Same formatting and null rule as getMonthIncomeSum.
        return monthDrawApplySum==null?"0.00":decimalFormat.format(monthDrawApplySum);
    }

    public void setMonthDrawApplySum(Double monthDrawApplySum) {
        this.monthDrawApplySum = monthDrawApplySum;
    }

    /**
     * One page of bill rows, plus page number, page size, totals, sort name and order, an account
     * id, the month, and that month's two boundary values.
     */
    public static class ListBean {
        private int pageNumber;
        private int total;
        private int totalPageCount;
        private int pageSize;
        private String sortName;
        private String sortOrder;
        private String idAccount;
        private String month;
        /**
         * Both boundary fields are primitive long, so an unset value reads as 0 rather than null.
         */
        private long thisMonthFirstDate;
        private long nextMonthFirstDate;

        /**
         * Null until setRows is called; getRows returns it as stored.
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

        public String getIdAccount() {
            return idAccount;
        }

        public void setIdAccount(String idAccount) {
            this.idAccount = idAccount;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public long getThisMonthFirstDate() {
            return thisMonthFirstDate;
        }

        public void setThisMonthFirstDate(long thisMonthFirstDate) {
            this.thisMonthFirstDate = thisMonthFirstDate;
        }

        public long getNextMonthFirstDate() {
            return nextMonthFirstDate;
        }

        public void setNextMonthFirstDate(long nextMonthFirstDate) {
            this.nextMonthFirstDate = nextMonthFirstDate;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * A single bill entry. Money fields are nullable Double exposed as formatted strings, and
         * text flags are kept as raw strings.
         */
        public static class RowsBean {
            private String idDoctorAccount;
            private String idOrder;
            private String descInEx;
            private String fgDis;
            private Double totalFee;
            private String classifIcetion;
            private String fgDel;
            private long dtmCrt;
            private long dtmEdt;
            private String idAccountInEx;
            private long dtmCharge;
            private String headMonth;
            /**
             * Nothing in this class links isHead to headMonth; each is set on its own.
             */
            private boolean isHead;
            private Double balance;

            /**
             * An unset balance is null and reads as "0.00". Once setBalance is called, the field
             * is never null again, because the setter takes a primitive double.
             */
            public String getBalance() {
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                return balance==null?"0.00":decimalFormat.format(balance);
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public String getHeadMonth() {
                return headMonth;
            }

            public void setHeadMonth(String headMonth) {
                this.headMonth = headMonth;
            }

            public boolean isHead() {
                return isHead;
            }

            public void setHead(boolean head) {
                isHead = head;
            }

            /**
             * From here on, accessors use upper-case underscore names while the fields use camel
             * case. Anything that matches on accessor names sees the upper-case spelling.
             */
            public String getID_DOCTOR_ACCOUNT() {
                return idDoctorAccount;
            }

            public void setID_DOCTOR_ACCOUNT(String ID_DOCTOR_ACCOUNT) {
                this.idDoctorAccount = ID_DOCTOR_ACCOUNT;
            }

            public String getID_ORDER() {
                return idOrder;
            }

            public void setID_ORDER(String ID_ORDER) {
                this.idOrder = ID_ORDER;
            }

            public String getDESC_IN_EX() {
                return descInEx;
            }

            public void setDESC_IN_EX(String DESC_IN_EX) {
                this.descInEx = DESC_IN_EX;
            }

            public String getFG_DIS() {
                return fgDis;
            }

            public void setFG_DIS(String FG_DIS) {
                this.fgDis = FG_DIS;
            }

            /**
             * Formats totalFee like the other money fields, with "0.00" for null.
             */
            public String getTOTAL_FEE() {
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                return totalFee==null?"0.00":decimalFormat.format(totalFee);
            }

            public String getCLASSIFICATION() {
                // Null becomes an empty string, unlike the other string getters in this class,
                // which can return null.
                return classifIcetion==null?"":classifIcetion;
            }

            public void setCLASSIFICATION(String CLASSIFICATION) {
                this.classifIcetion = CLASSIFICATION;
            }

            public String getFG_DEL() {
                return fgDel;
            }

            public void setFG_DEL(String FG_DEL) {
                this.fgDel = FG_DEL;
            }

            /**
             * Time fields are primitive long, so an unset value reads as 0.
             */
            public long getDTM_CRT() {
                return dtmCrt;
            }

            public void setDTM_CRT(long DTM_CRT) {
                this.dtmCrt = DTM_CRT;
            }

            public long getDTM_EDT() {
                return dtmEdt;
            }

            public void setDTM_EDT(long DTM_EDT) {
                this.dtmEdt = DTM_EDT;
            }

            public String getID_ACCOUNT_IN_EX() {
                return idAccountInEx;
            }

            public void setID_ACCOUNT_IN_EX(String ID_ACCOUNT_IN_EX) {
                this.idAccountInEx = ID_ACCOUNT_IN_EX;
            }

            public long getDTM_CHARGE() {
                return dtmCharge;
            }

            public void setDTM_CHARGE(long DTM_CHARGE) {
                this.dtmCharge = DTM_CHARGE;
            }
        }
    }
}
