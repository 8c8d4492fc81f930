/*
 * Holds a list of recommended goods whose rows can be parcelled field by field. Each row keeps its
 * texts and URLs as strings plus one nested ObjBean. writeToParcel writes them in a fixed order
 * and CREATOR reads them back in the same order, with ObjBean going through Java serialization.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A page of recommended goods.
 */
public class RecommendList implements Serializable {
    /**
     * Null until set. The outer class is only Serializable, not Parcelable, so only single rows
     * use the parcel code below.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /** Parcelable: the list hands a good to its page (RecommendDetalis) as the extra "item". */
    public static class RowsBean implements Serializable, Parcelable {
        /**
         * Rebuilds a row by reading the parcel in exactly the order writeToParcel wrote it: six
         * strings, then one serializable object.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                // Fields are set directly rather than through setters, which works because CREATOR
                // is nested inside RowsBean and can reach its private fields.
                RowsBean row = new RowsBean();
                // Each readString takes the next string in the parcel. If a new field were written
                // after price but read after vcUrl, every later value would shift: oriPrice would
                // get the new value, goodIconUrl would get oriPrice, and so on.
                row.nmSku = in.readString();
                row.price = in.readString();
                row.oriPrice = in.readString();
                row.goodIconUrl = in.readString();
                row.detailUrl = in.readString();
                row.vcUrl = in.readString();
                // Casts the object written by writeSerializable(obj); a null obj is written and
                // read back as null.
                row.obj = (ObjBean) in.readSerializable();
                return row;
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
        private String nmSku;
        private String price;
        private String oriPrice;
        private String goodIconUrl;
        private String detailUrl;
        private String vcUrl;
        private ObjBean obj;

        public String getNmSku() {
            return nmSku;
        }

        public void setNmSku(String nmSku) {
            this.nmSku = nmSku;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(String oriPrice) {
            this.oriPrice = oriPrice;
        }

        public String getGoodIconUrl() {
            return goodIconUrl;
        }

        public void setGoodIconUrl(String goodIconUrl) {
            this.goodIconUrl = goodIconUrl;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getVcUrl() {
            return vcUrl;
        }

        public void setVcUrl(String vcUrl) {
            this.vcUrl = vcUrl;
        }

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        @Override
        public int describeContents() {
            // Returns 0 because only strings and serialized bytes go into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract for createFromParcel, so any field added, removed
            // or moved must change both places together.
            dest.writeString(nmSku);
            dest.writeString(price);
            dest.writeString(oriPrice);
            dest.writeString(goodIconUrl);
            dest.writeString(detailUrl);
            dest.writeString(vcUrl);
            // ObjBean must stay Serializable, with serializable fields, or this write fails.
            dest.writeSerializable(obj);
        }

        /**
         * Holds lab1, lab2 and a url as strings. It has no parcel code of its own and travels
         * inside RowsBean through Java serialization.
         */
        public static class ObjBean implements Serializable {
            private String lab1;
            private String lab2;
            private String url;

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
}
