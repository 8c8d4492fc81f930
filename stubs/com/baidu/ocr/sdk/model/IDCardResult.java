// Stand-in for Baidu OCR's ID-card result (com.baidu.ocr.sdk): plain, since no recognition runs
// here; the doctor types the card's fields.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    public static class Word {
        private String words;

        public String getWords() {
            return words;
        }
    }

    private Word address;
    private Word name;
    private Word gender;
    private Word idNumber;
    private Word signDate;
    private Word expiryDate;

    public Word getAddress() {
        return address;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
