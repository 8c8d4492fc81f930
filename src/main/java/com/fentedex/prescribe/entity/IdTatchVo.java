/*
 * Describes one attached file: its id, a second id, a path and a thumbnail path, a sequence
 * number, an agreement id, a type code and a version. Each value is stored as given by its setter,
 * without checks.
 */
package com.fentedex.prescribe.entity;

public class IdTatchVo {
    private String idIdtatach;//	ID
    private String idPernidt;//	身份证号码
    private String nmFlPathUrl;//	文件路径
    /**
     * The underscore carries into getNmFlPathUrl_style and setNmFlPathUrl_style, so bean-property
     * tools see the property under that exact name.
     */
    private String nmFlPathUrl_style;//文件路径(缩略图)
    /**
     * Reads 0 when never set.
     */
    private int noAtch;//	序号
    private String sdVwagl;//	经营服务协议ID
    /**
     * Reads 0 when unset, which is none of the listed codes, so an unset type stands apart from a
     * real one.
     */
    private int tpFlAtch;//	1医保证
                        // 2身份证
                        // 3电子邮箱
    private int verNo;//	版本号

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
