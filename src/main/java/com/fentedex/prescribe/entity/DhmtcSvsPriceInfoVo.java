/*
 * Holds one service's guide price range, its set price and the allowed deviation, all as boxed
 * Doubles that are null when absent.
 */
package com.fentedex.prescribe.entity;

public class DhmtcSvsPriceInfoVo {

    private String priceDes; //指导价格描述
    private Double priceIdeaFloor; //指导最低价格
    private Double priceIdeaUp; //指导最高价格
    private Double priceSvset; //服务设置价格
    /**
     * This value is only stored here, and no method checks the range. With a valueLim of 5.0, a
     * difference of -3.0 falls inside [-5.0, 5.0] and 6.0 does not. Unboxing a null value throws.
     */
    private Double valueLim; //金额限制  服务设置价格之差 [-valueLim, valueLim]

    public String getPriceDes() {
        return priceDes;
    }

    public void setPriceDes(String priceDes) {
        this.priceDes = priceDes;
    }

    public Double getPriceIdeaFloor() {
        return priceIdeaFloor;
    }

    public void setPriceIdeaFloor(Double priceIdeaFloor) {
        this.priceIdeaFloor = priceIdeaFloor;
    }

    public Double getPriceIdeaUp() {
        return priceIdeaUp;
    }

    public void setPriceIdeaUp(Double priceIdeaUp) {
        this.priceIdeaUp = priceIdeaUp;
    }

    public Double getPriceSvset() {
        return priceSvset;
    }

    public void setPriceSvset(Double priceSvset) {
        this.priceSvset = priceSvset;
    }

    public Double getValueLim() {
        return valueLim;
    }

    public void setValueLim(Double valueLim) {
        this.valueLim = valueLim;
    }
}
