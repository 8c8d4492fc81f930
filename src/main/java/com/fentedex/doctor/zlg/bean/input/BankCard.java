/*
 * Carries one card's bank name, bank code, account name and card number as an OutputBean. The
 * values are set through the constructor and can be changed through setters.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

public class BankCard implements OutputBean {

    private String nmBank;
    private String cdBank;
    private String nmAccount;
    private String noCard;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance starts
     * from four given values, any of which may be null.
     */
    public BankCard(String nmBank, String cdBank, String nmAccount, String noCard) {
        this.nmBank = nmBank;
        this.cdBank = cdBank;
        this.nmAccount = nmAccount;
        this.noCard = noCard;
    }

    public String getNmBank() {
        return nmBank;
    }

    public void setNmBank(String nmBank) {
        this.nmBank = nmBank;
    }

    public String getCdBank() {
        return cdBank;
    }

    public void setCdBank(String cdBank) {
        this.cdBank = cdBank;
    }

    public String getNmAccount() {
        return nmAccount;
    }

    public void setNmAccount(String nmAccount) {
        this.nmAccount = nmAccount;
    }

    public String getNoCard() {
        return noCard;
    }

    public void setNoCard(String noCard) {
        this.noCard = noCard;
    }
}
