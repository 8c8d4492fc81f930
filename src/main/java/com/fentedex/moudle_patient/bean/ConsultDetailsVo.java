/*
 * Consultation detail record whose public fields are filled from outside and read through small
 * status helpers. fgAccept, sdActive and sdFailCancel are string codes tested with equals, so a
 * null or unlisted code makes each helper return false. getPair combines isAccept with the
 * sdActive checks into a color resource id and a label, but only for the B01 message type. getBP
 * and getSexAndAge build display text from the raw fields.
 */
package com.fentedex.moudle_patient.bean;

import android.util.Pair;

import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;

import java.util.List;

public class ConsultDetailsVo {
    public String age;
    public String cdDiagMaj;
    public String nmDiagMaj;/* 原发病 */
    public String cdSv;
    public String nmSv;/* 服务名称 */
    public String descOrSub;/* 基本病情描述 */
    public List<String> diseaseAtch;/* 病例资料 */
    public String idMedService;
    public String idPerform;

    public String nmHospital;/* 来源机构 */
    public String noDp;/* 舒张压  */
    public String noSp;/* 收缩压 */
    public String nmPern;/* 患者姓名 */
    public String nmSex;/* 性别 */
    public String sdMsType;
    public String naSdMsType;
    public String jsonHospital;
    public int fgMedHospital;
    public int fgVoucher;

    public String fgAccept;/* 1：接诊 0：否 */
    public String sdLastMed;
    public String naSdLastMed;
    /* 00:未接诊，10:等待支付,11:正在支付,12:支付失败,13:接诊超时,20:正常接诊,21:退诊退费,22:拒诊退费,23:退诊不退费,24:超时退费 */
    public String sdFailCancel;
    // 是否有效：0：未启动；1：有效；2：无效
    public String sdActive;

    public ConsultDetailsVo() {
    }

    /**
     * 是否取消
     *
     * @return 21 24
     */
    public boolean isCancel() {
        // Codes 21 and 24 both count as cancelled; 22 and 23 are reported by isRefuse and isExit
        // instead.
        return "21".equals(sdFailCancel) || "24".equals(sdFailCancel);
    }

    /**
     * 是否拒诊
     */
    public boolean isRefuse() {
        return "22".equals(sdFailCancel);
    }

    /**
     * 是否退诊
     */
    public boolean isExit() {
        return "23".equals(sdFailCancel);
    }

    /**
     * 是否接诊
     * 1接诊  0否
     */
    public boolean isAccept() {
        return "1".equals(fgAccept);
    }

    /**
     * 是否已接诊 未完成
     */
    public boolean unfinished() {
        // Looks only at sdActive and does not check fgAccept, so callers pair it with isAccept as
        // getTwStates does.
        return "0".equals(sdActive);
    }

    /**
     * 是否已完成
     */
    public boolean success() {
        return "1".equals(sdActive);
    }


    /**
     * 是否无效
     */
    public boolean failure() {
        return "2".equals(sdActive);
    }

    public String getBP() {
        // Returns an empty string when EmptyUtils reports either reading empty, so one value is
        // never shown alone. With noSp "135" and noDp "85" the result is "135/85（mmHg）".
        if (EmptyUtils.isEmpty(noSp) || EmptyUtils.isEmpty(noDp)) return "";
        StringBuffer str = new StringBuffer();
        str.append(noSp).append("/").append(noDp).append("（mmHg）");
        return str.toString();
    }

    public boolean isTw() {
        return "B01".equals(sdMsType);
    }

    /**
     * 获取颜色与状态
     * 非 B01 类型返回 null
     */
    public Pair<Integer, String> getPair() {
        // Any other sdMsType, including null, falls through to null, so callers must handle a null
        // Pair.
        if (isTw()) {
            return getTwStates();
        }
        return null;
    }

    private Pair<Integer, String> getTwStates() {
        // The checks run in order and each match overwrites pair, so the last true one wins. With
        // fgAccept "0" and sdActive "2", 等待接诊 is replaced by 已拒诊. With fgAccept "1" and sdActive
        // null or another code, no branch matches and null is returned.
        Pair<Integer, String> pair = null;
        if (!isAccept()) {
            pair = new Pair<>(R.color.GXY_JZGX_COLOR_ORANGE_FF6609, "等待接诊");
        }
        if (isAccept() && unfinished()) {
            pair = new Pair<>(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4, "接诊中");
        }
        if (isAccept() && success()) {
            pair = new Pair<>(R.color.GXY_JZGX_COLOR_GRAY_888888, "已完成");
        }
        if (isAccept() && failure()) {
            pair = new Pair<>(R.color.GXY_JZGX_COLOR_GRAY_888888, "已退诊退费");
        }
        if (!isAccept() && failure()) {
            pair = new Pair<>(R.color.GXY_JZGX_COLOR_RED_EF4747, "已拒诊");
        }
        return pair;
    }

    /**
     * 拼接性别与年龄
     */
    public String getSexAndAge() {
        StringBuffer str = new StringBuffer();
        // StringBuffer appends a null field as the text "null". With nmSex "男" and age "30" the
        // result is "男 30岁".
        str.append(nmSex).append(" ").append(age).append("岁");
        return str.toString();
    }
}
