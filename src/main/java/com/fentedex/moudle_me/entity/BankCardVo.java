/*
 * Bank card details plus a boolean check flag and two helpers that derive masked and tail forms of
 * the card number.
 */
package com.fentedex.moudle_me.entity;

import android.text.TextUtils;

/**
 * 银行卡详情
 */

public class BankCardVo {
    private String cdBank;
    private String idAccountCard;

    private String nmAccount;

    private String nmBank;

    private String noCard;

    private String img;

    /**
     * Defaults to false; in this class only setCheck changes it.
     */
    private boolean check;


    public String getCdBank() {
        return cdBank;
    }

    public void setCdBank(String cdBank) {
        this.cdBank = cdBank;
    }

    public String getIdAccountCard() {
        return idAccountCard;
    }

    public void setIdAccountCard(String idAccountCard) {
        this.idAccountCard = idAccountCard;
    }

    public String getNmAccount() {
        return nmAccount;
    }

    public void setNmAccount(String nmAccount) {
        this.nmAccount = nmAccount;
    }

    public String getNmBank() {
        return nmBank;
    }

    public void setNmBank(String nmBank) {
        this.nmBank = nmBank;
    }

    public String getNoCard() {
        return noCard;
    }

    public void setNoCard(String noCard) {
        this.noCard = noCard;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Keeps the first and last four characters and puts 15 asterisks between them whatever the
     * length. For example, "1234567890123456" gives "1234***************3456". Null, empty or
     * numbers under 8 characters come back unchanged.
     */
    public String getMaskNoCard() {
        if (TextUtils.isEmpty(noCard) || noCard.length() < 8) {
            return noCard;
        } else {
            String forwardMask = noCard.substring(0, 4);
            String tailMask = noCard.substring(noCard.length() - 4, noCard.length());
            return forwardMask + "***************" + tailMask;
        }
    }

    /**
     * Returns the last four characters, e.g. "12345678" gives "5678". Null or a number shorter
     * than 4 gives an empty string, unlike getMaskNoCard, which returns short numbers whole.
     */
    public String getTailNoCard() {
        if (noCard != null && noCard.length() >= 4) {
            return noCard.substring(noCard.length() - 4, noCard.length());
        } else {
            return "";
        }
    }
}
