/*
 * Holds one region entry; its only constructor sets name, number, superior and idRegn together,
 * with no checks.
 */
package com.fentedex.doctor.zlg.bean.input.statistics;

public class AddressNewResolveVo {

    public String name;
    public String number;
    public String superior;
    public String idRegn;

    public AddressNewResolveVo(String name, String number, String superior, String idRegn) {
        this.name = name;
        this.number = number;
        this.superior = superior;
        this.idRegn = idRegn;
    }
}
