/*
 * Holds one page of phone-order rows, together with paging and sort values, and moves it between
 * Android components through a Parcel. writeToParcel writes four ints, four strings and then the
 * row list. The Parcel constructor reads them back in exactly that order and with the same types,
 * and each RowsBean does the same for its five strings. The outer class has getters but no
 * setters, so within this class its fields are assigned only by the Parcel constructor.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PhoneOrderList implements Parcelable {

    private int pageNumber;
    private int total;
    private int totalPageCount;
    private int pageSize;
    private String sortName;
    private String sortOrder;
    private String doctorId;
    private String cdTypeGoods;
    /**
     * May be null: writeTypedList records a null list as a length of -1, and createTypedArrayList
     * turns that back into null, so a null list stays null across a parcel round trip.
     */
    private List<RowsBean> rows;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSortName() {
        return sortName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getCdTypeGoods() {
        return cdTypeGoods;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One order row. callStatus and headUrl have getters but no setters here, so within this class
     * only the Parcel constructor fills them.
     */
    public static class RowsBean implements Parcelable{

        private String idOrder;
        private String serviceDate;
        private String nmPat;
        private String callStatus;
        private String headUrl;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getCallStatus() {
            return callStatus;
        }

        public String getIdOrder() {
            return idOrder;
        }

        public void setIdOrder(String idOrder) {
            this.idOrder = idOrder;
        }

        public String getServiceDate() {
            return serviceDate;
        }

        public void setServiceDate(String serviceDate) {
            this.serviceDate = serviceDate;
        }

        public String getNmPat() {
            return nmPat;
        }

        public void setNmPat(String nmPat) {
            this.nmPat = nmPat;
        }

        public RowsBean() {
        }


        @Override
        public int describeContents() {
            // Returning 0 declares that the parcelled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the read order in RowsBean(Parcel). All five values are
            // strings, so swapping two writes raises no error and silently swaps the fields on the
            // receiving side.
            dest.writeString(this.idOrder);
            dest.writeString(this.serviceDate);
            dest.writeString(this.nmPat);
            dest.writeString(this.callStatus);
            dest.writeString(this.headUrl);
        }

        /**
         * Protected, so other code rebuilds a row from a Parcel through CREATOR rather than by
         * calling this constructor directly.
         */
        protected RowsBean(Parcel in) {
            this.idOrder = in.readString();
            this.serviceDate = in.readString();
            this.nmPat = in.readString();
            this.callStatus = in.readString();
            this.headUrl = in.readString();
        }

        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }

    public PhoneOrderList() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints first, then strings, then the list, mirroring the constructor at 159–167. Any
        // change to the order or a type must be made on both sides, or every later field is
        // misread.
        dest.writeInt(this.pageNumber);
        dest.writeInt(this.total);
        dest.writeInt(this.totalPageCount);
        dest.writeInt(this.pageSize);
        dest.writeString(this.sortName);
        dest.writeString(this.sortOrder);
        dest.writeString(this.doctorId);
        dest.writeString(this.cdTypeGoods);
        // Calls writeToParcel on each RowsBean in list order.
        dest.writeTypedList(this.rows);
    }

    protected PhoneOrderList(Parcel in) {
        this.pageNumber = in.readInt();
        this.total = in.readInt();
        this.totalPageCount = in.readInt();
        this.pageSize = in.readInt();
        this.sortName = in.readString();
        this.sortOrder = in.readString();
        this.doctorId = in.readString();
        this.cdTypeGoods = in.readString();
        // Builds a new ArrayList, calling RowsBean.CREATOR once for each parcelled row.
        this.rows = in.createTypedArrayList(RowsBean.CREATOR);
    }

    /**
     * Used by Android to rebuild a PhoneOrderList from a Parcel, and to size arrays of them.
     */
    public static final Creator<PhoneOrderList> CREATOR = new Creator<PhoneOrderList>() {
        @Override
        public PhoneOrderList createFromParcel(Parcel source) {
            return new PhoneOrderList(source);
        }

        @Override
        public PhoneOrderList[] newArray(int size) {
            return new PhoneOrderList[size];
        }
    };
}
