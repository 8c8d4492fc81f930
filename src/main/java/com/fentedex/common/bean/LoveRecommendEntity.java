/*
 * Wraps one page of recommended service records. The paging counters (current, size, pages, total)
 * sit beside the records list and a separate single recordsBean. RecordsBean is Parcelable so it
 * can be passed between Android components, and its Parcel constructor reads nine strings in the
 * same order writeToParcel writes them. Prices are kept as raw strings and only formatted to two
 * decimals when read, and hasDiscount compares those formatted values. VcUrlBean is a separate
 * three-string holder.
 */
package com.fentedex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class LoveRecommendEntity {

    private int current;
    private boolean hitCount;
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    private List<RecordsBean> records;
    private RecordsBean recordsBean;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Falls back to a new empty RecordsBean when none is set, so callers always get a non-null
     * object. The fallback is not stored, so each such call returns a fresh instance and setters
     * called on it are lost.
     */
    public RecordsBean getRecordsBean() {
        return recordsBean != null ? recordsBean : new RecordsBean();
    }

    public void setRecordsBean(RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }

    public static class RecordsBean implements Parcelable {

        private String priceDiscount;
        private String priceSvset;

        private String des;
        private String idSvs;
        private String cdSvs;
        private String nmSvs;
        private String idSvsca;
        private String vcUrl;
        private String goodIconUrl;

        public RecordsBean() {
        }

        /**
         * Must read in exactly the order writeToParcel writes: cdSvs, des, goodIconUrl, idSvs,
         * idSvsca, nmSvs, priceDiscount, priceSvset, vcUrl. Adding or reordering a field means
         * changing both places the same way, or values shift into the wrong fields.
         */
        protected RecordsBean(Parcel in) {
            cdSvs = in.readString();
            des = in.readString();
            goodIconUrl = in.readString();
            idSvs = in.readString();
            idSvsca = in.readString();
            nmSvs = in.readString();
            priceDiscount = in.readString();
            priceSvset = in.readString();
            vcUrl = in.readString();
        }

        public String getCdSvs() {
            return cdSvs;
        }

        public void setCdSvs(String cdSvs) {
            this.cdSvs = cdSvs;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getGoodIconUrl() {
            return goodIconUrl;
        }

        public void setGoodIconUrl(String goodIconUrl) {
            this.goodIconUrl = goodIconUrl;
        }

        public String getIdSvs() {
            return idSvs;
        }

        public void setIdSvs(String idSvs) {
            this.idSvs = idSvs;
        }

        public String getIdSvsca() {
            return idSvsca;
        }

        public void setIdSvsca(String idSvsca) {
            this.idSvsca = idSvsca;
        }

        public String getNmSvs() {
            return nmSvs;
        }

        public void setNmSvs(String nmSvs) {
            this.nmSvs = nmSvs;
        }

        public String getPriceDiscount() {
            // Null or empty gives "". Otherwise the text is parsed as a BigDecimal and printed
            // with at least one integer digit and exactly two decimals, so "12.5" gives "12.50"
            // and ".5" gives "0.50". Non-numeric text makes the BigDecimal constructor throw
            // NumberFormatException.
            if (TextUtils.isEmpty(priceDiscount)) {
                return "";
            }
            return new DecimalFormat("#0.00").format(new BigDecimal(priceDiscount));
        }

        public void setPriceDiscount(String priceDiscount) {
            this.priceDiscount = priceDiscount;
        }

        public String getPriceSvset() {
            if (TextUtils.isEmpty(priceSvset)) {
                return "";
            }
            return new DecimalFormat("#0.00").format(new BigDecimal(priceSvset));
        }

        public void setPriceSvset(String priceSvset) {
            this.priceSvset = priceSvset;
        }

        /**
         * Compares the formatted prices, not the raw ones. So "10" and "10.00" count as equal and
         * give false, two empty prices also give false, and one empty with the other set gives
         * true.
         */
        public boolean hasDiscount() {
            return !TextUtils.equals(getPriceDiscount(), getPriceSvset());
        }

        public String getVcUrl() {
            return vcUrl;
        }

        public void setVcUrl(String vcUrl) {
            this.vcUrl = vcUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the raw price strings, not the formatted ones, so a recreated bean formats
            // them again when they are read.
            dest.writeString(this.cdSvs);
            dest.writeString(this.des);
            dest.writeString(this.goodIconUrl);
            dest.writeString(this.idSvs);
            dest.writeString(this.idSvsca);
            dest.writeString(this.nmSvs);
            dest.writeString(this.priceDiscount);
            dest.writeString(this.priceSvset);
            dest.writeString(this.vcUrl);
        }

        /**
         * The creator Parcelable requires; createFromParcel hands off to the Parcel constructor
         * above.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }

    /**
     * Plain holder of two label strings and a url, with direct accessors only.
     */
    public static class VcUrlBean {

        private String lab1;
        private String url;
        private String lab2;

        public String getLab1() {
            return lab1;
        }

        public void setLab1(String lab1) {
            this.lab1 = lab1;
        }

        public String getLab2() {
            return lab2;
        }

        public void setLab2(String lab2) {
            this.lab2 = lab2;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
