package com.fentedex.moudle_me.entity;

import java.io.Serializable;

/**
 * 银行: one entry of the asset Bank.json (code, name and logo).
 */
public class BankVo implements Serializable {
    private String code;
    private String name;
    private String img;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
