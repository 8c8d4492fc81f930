/*
 * Holds one service rights package: start and end times as strings, an activation flag,
 * identifiers, name, type, holder and provider objects, and a list of DhmtcSvRightsVo entries.
 * Every member is a plain getter or setter with no parsing, defaults or null handling.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class MyRightsVo {
    /**
     * Kept as the raw datetime string; parse it before comparing or formatting, since no
     * conversion happens here.
     */
    private String dtmEnd;//	服务包结束时间	datetime	Y
    private String dtmStart;//	服务包开始时间	datetime	Y
    /**
     * The holder and provider objects are separate references, and either may be null.
     */
    private EquityHolderVo equityHolderVO;
    private EquityProviderVo equityProviderVO;
    /**
     * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int fgActive;//	激活状态	integer	Y
    private String idSvsetRights;//	服务权益包id	Y
    private String idSvsetSpec;//	服务id	Y
    private String nmSpec;//	名称	Y
    private String sdTpSvset;//	服务包包类型	Y
    private List<DhmtcSvRightsVo> dhmtcSvRightsVOList;

    public String getDtmEnd() {
        return dtmEnd;
    }

    public void setDtmEnd(String dtmEnd) {
        this.dtmEnd = dtmEnd;
    }

    public String getDtmStart() {
        return dtmStart;
    }

    public void setDtmStart(String dtmStart) {
        this.dtmStart = dtmStart;
    }

    public EquityHolderVo getEquityHolderVO() {
        return equityHolderVO;
    }

    public void setEquityHolderVO(EquityHolderVo equityHolderVO) {
        this.equityHolderVO = equityHolderVO;
    }

    public EquityProviderVo getEquityProviderVO() {
        return equityProviderVO;
    }

    public void setEquityProviderVO(EquityProviderVo equityProviderVO) {
        this.equityProviderVO = equityProviderVO;
    }

    public int getFgActive() {
        return fgActive;
    }

    public void setFgActive(int fgActive) {
        this.fgActive = fgActive;
    }

    public String getIdSvsetRights() {
        return idSvsetRights;
    }

    public void setIdSvsetRights(String idSvsetRights) {
        this.idSvsetRights = idSvsetRights;
    }

    public String getIdSvsetSpec() {
        return idSvsetSpec;
    }

    public void setIdSvsetSpec(String idSvsetSpec) {
        this.idSvsetSpec = idSvsetSpec;
    }

    public String getNmSpec() {
        return nmSpec;
    }

    public void setNmSpec(String nmSpec) {
        this.nmSpec = nmSpec;
    }

    public String getSdTpSvset() {
        return sdTpSvset;
    }

    public void setSdTpSvset(String sdTpSvset) {
        this.sdTpSvset = sdTpSvset;
    }

    /**
     * Returns the stored reference as is, so it is null until setDhmtcSvRightsVOList is given a
     * list.
     */
    public List<DhmtcSvRightsVo> getDhmtcSvRightsVOList() {
        return dhmtcSvRightsVOList;
    }

    public void setDhmtcSvRightsVOList(List<DhmtcSvRightsVo> dhmtcSvRightsVOList) {
        this.dhmtcSvRightsVOList = dhmtcSvRightsVOList;
    }
}
