/*
 * Request body for addMySvs: an employee and service selection plus spec entries, each with its
 * price, active flag, set ids and channel maps. The converter reads the public fields directly
 * through their @SerializedName keys.
 */
package com.fentedex.prescribe.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DHmtcSvsMySaveEntity {

    @SerializedName("idEmp")
    public String idEmp;
    @SerializedName("idService")
    public String idService;
    @SerializedName("idSvs")
    public String idSvs;
    @SerializedName("sdUsrtp")
    public String sdUsrtp;
    @SerializedName("svsSpecList")
    public List<SvsSpecListBean> svsSpecList = new ArrayList<>();

    public static class SvsSpecListBean {

        @SerializedName("fgActive")
        public String fgActive;
        @SerializedName("idSvsetSpec")
        public String idSvsetSpec;
        @SerializedName("nmSpec")
        public String nmSpec;
        @SerializedName("priceSvset")
        public String priceSvset;
        @SerializedName("svSetList")
        public List<String> svSetList = new ArrayList<>();
        public List<HashMap<String,String>> svsChannelList = new ArrayList<>();

    }
}
