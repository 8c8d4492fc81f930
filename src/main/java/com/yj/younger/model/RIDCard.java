/*
 * Holds identity card fields as strings, fills them from an OCR IDCardResult, and reformats the
 * compact yyyyMMdd dates for display. The name and number getters fall back to the prompt "请输入".
 */
package com.yj.younger.model;

import android.text.TextUtils;

import com.ralvomex.xlibs.model.BaseModel;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RIDCard extends BaseModel {
    public String address;
    public String frontUri;
    public String backUri;
    public String gender;
    public String idNumber;
    public String issueAuthority;
    public String signDate;
    public String expiryDate;
    public String ethnic;
    public String birthday;
    public String name;
    public String idCardSide;
    public String imageStatus;
    public String riskType;

    public String getSignDate() {
        return formatDateStr(signDate, "yyyyMMdd", "yyyy-MM-dd");
    }

    public String getExpiryDate() {
        return formatDateStr(expiryDate, "yyyyMMdd", "yyyy-MM-dd");
    }

    /**
     * Gives "" unless both dates exist; for example, "20150101" and "20250101" become "2015.01.01
     * - 2025.01.01".
     */
    public String getDate() {
        if (TextUtils.isEmpty(signDate) || TextUtils.isEmpty(expiryDate)) {
            return "";
        }
        return formatDateStr(signDate, "yyyyMMdd", "yyyy.MM.dd") + " - " + formatDateStr(expiryDate, "yyyyMMdd", "yyyy.MM.dd");
    }

    public String getNameX() {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        return "请输入";
    }

    public String getIdNumberX() {
        if (idNumber != null && !idNumber.isEmpty()) {
            return idNumber;
        }
        return "请输入";
    }


    /**
     * Null or empty input returns null. Text the fromPattern can't parse comes back as given, so
     * callers may get the raw value instead of the target format.
     */
    public static String formatDateStr(String date, String fromPattern, String toPattern) {
        if (date == null || date.equals("")) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(fromPattern, Locale.getDefault());
        Date d = null;
        try {
            d = sdf.parse(date);
            sdf.applyPattern(toPattern);
        } catch (Exception ex) {
            return date;
        }
        return sdf.format(d);
    }


    /**
     * Writes into the card passed in, not into this instance. A present address gates copying
     * name, gender and number, and a present expiry date gates both dates, so groups that are
     * absent keep their old values.
     */
    public RIDCard convert(RIDCard card, IDCardResult idCardResult) {
        if (idCardResult.getAddress() != null) {
            card.name = idCardResult.getName().getWords();
            card.gender = idCardResult.getGender().getWords();
            card.idNumber = idCardResult.getIdNumber().getWords();
        }

        if (idCardResult.getExpiryDate() != null) {
            card.signDate = idCardResult.getSignDate().getWords();
            card.expiryDate = idCardResult.getExpiryDate().getWords();
        }

        return card;
    }


}
