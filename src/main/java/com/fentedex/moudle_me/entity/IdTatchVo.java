/*
 * Stored attachment record with its ids, a view value, an attachment number, a type, a version and
 * two path strings, one of them with a _style suffix. It has plain getters and setters only.
 */
package com.fentedex.moudle_me.entity;

public class IdTatchVo {
    private String idIdtatach;

    private String idPernidt;

    /**
     * A String here, whereas the request attachment beans declare sdVwagl as an int, so values
     * must be converted when copying between them.
     */
    private String sdVwagl;

    /**
     * noAtch, tpFlAtch and verNo are ints and read as 0 when absent from the response.
     */
    private int noAtch;

    private int tpFlAtch;

    private int verNo;

    private String nmFlPathUrl;

    private String nmFlPathUrl_style;

    public String getIdIdtatach() {
        return idIdtatach;
    }

    public void setIdIdtatach(String idIdtatach) {
        this.idIdtatach = idIdtatach;
    }

    public String getIdPernidt() {
        return idPernidt;
    }

    public void setIdPernidt(String idPernidt) {
        this.idPernidt = idPernidt;
    }

    public String getNmFlPathUrl() {
        return nmFlPathUrl;
    }

    public void setNmFlPathUrl(String nmFlPathUrl) {
        this.nmFlPathUrl = nmFlPathUrl;
    }

    public String getNmFlPathUrl_style() {
        return nmFlPathUrl_style;
    }

    public void setNmFlPathUrl_style(String nmFlPathUrl_style) {
        this.nmFlPathUrl_style = nmFlPathUrl_style;
    }

    public int getNoAtch() {
        return noAtch;
    }

    public void setNoAtch(int noAtch) {
        this.noAtch = noAtch;
    }

    public String getSdVwagl() {
        return sdVwagl;
    }

    public void setSdVwagl(String sdVwagl) {
        this.sdVwagl = sdVwagl;
    }

    public int getTpFlAtch() {
        return tpFlAtch;
    }

    public void setTpFlAtch(int tpFlAtch) {
        this.tpFlAtch = tpFlAtch;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }
}
