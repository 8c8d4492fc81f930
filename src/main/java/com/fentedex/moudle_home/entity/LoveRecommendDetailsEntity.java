/*
 * Read-only service package record with codes, a name, two addresses and two prices, all kept as
 * strings.
 */
package com.fentedex.moudle_home.entity;

/**
 * 关怀推荐服务包详情; handed to the detail page as JSON.
 */
public class LoveRecommendDetailsEntity {

    /**
     * This has no getter, but Gson still reads and writes it when the object goes to or from JSON.
     */
    private String idSvs;
    private String cdSvs;
    private String nmSvs;
    private String vcUrl;
    private String goodIconUrl;
    private String priceDiscount;
    private String priceSvset;

    public String getCdSvs() {
        return cdSvs;
    }

    public String getNmSvs() {
        return nmSvs;
    }

    public String getVcUrl() {
        return vcUrl;
    }

    public String getGoodIconUrl() {
        return goodIconUrl;
    }

    public String getPriceDiscount() {
        return priceDiscount;
    }

    public String getPriceSvset() {
        return priceSvset;
    }
}
