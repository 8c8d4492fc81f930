/*
 * Holds one patient's record as public fields and derives display values from them: the address,
 * sex and age text, the birth date, the blood-pressure icon and state, a head letter for sorting
 * by name, and a label list. The class extends LitePalSupport, so LitePal can store it, and is
 * Serializable, so it can be passed whole. Most getters guard against null or empty fields by
 * returning an empty string, zero or null instead of failing.
 */
package com.fentedex.moudle_patient.model.bean;

import android.text.TextUtils;
import android.util.Pair;

import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.PinYinUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.LabelVo;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class PatientVo extends LitePalSupport implements Serializable {
    /**
     * 住址 省
     */
    public String addrProv;

    /**
     * 住址 市
     */
    public String addrCity;

    /**
     * 住址 区
     */
    public String addrCounty;

    /**
     * 病人认证 ID
     */
    public String verNo;

    /**
     * 病人编码
     */
    public String cdTet;

    /**
     * 病人类型    普通 0    子  1
     */
    public String cdSign;

    /**
     * 账号
     */
    public String idAccount;

    /**
     * 病人信息 ID
     */
    public String idPern;
    public String nmPern;

    public String cdRegn;


    /**
     * 身份证号
     */
    public String idtno;

    /**
     * 年龄
     */
    public int age;


    /**
     * 病人出生日期
     */
    public Long bod;
    /**
     * 国籍
     */
    public String cdBdmd;
    public String nmSex;

    /**
     * 微信 accessToken/pc 端登录 openId
     */
    public String openid;

    /**
     * 用户等级
     * 0 普通
     * 1 vip
     */
    public int vipLever;

    public String phone;
    public String phoneRg;
    /**
     * 实名认证
     * 0 未实名认证
     * 1 实名认证
     */
    public String fgIdtstatus;


    public String comTele;
    public String comTelePlain;


    /**
     * 头像
     */
    public String avator;

    /**
     * 标签id
     */
    public String idLabel;

    public String idEmp;

    /**
     * 标签名称
     */
    public String nmLabel;

    /**
     * 合作id
     */
    public String idProjTag;

    /**
     * 合作名称
     */
    public String nmProjTag;
    public String weight;
    public String height;
    public String instr;

    /**
     * 1正常
     * 2平常
     * 3高异常
     */
    public String nmLevelBloodPressure;//血压状态
    public String nmScrtp;//身份
    public boolean showBaseLine = false;
    public boolean isPitchOn;
    //融云跳转聊天标识
    public String imIdOrder;
    public String imUserIdentifier;
    //融云下载专科表时所用
    public String sectNo;


    /**
     * 医患关系 id
     */
    public String idDocPernRel;

    public String dtmCrt;

    //标签 0,5,6
    public String labelList;

    public String getIdPern() {
        return idPern;
    }



    /**
     * Any level above zero counts as VIP.
     */
    public boolean isVip() {
        return vipLever > 0;
    }


    /**
     * bod is read as epoch milliseconds; null yields an empty string rather than a date.
     */
    public String getBod() {
        if (bod == null)
            return "";
        else {
            return DateUtils.formatDateByFormat(new Date(bod), "yyyy-MM-dd");
        }
    }

    /**
     * Pairs two drawable ids, background first and then the sex icon, with text such as "男 30岁"
     * for nmSex "男" and age 30. An empty sex drops both its part and the space, and an age of zero
     * or less drops the age, so if both are missing the text is empty. Any sex other than "男" or
     * "女", null included, gets the pink background with the man icon.
     */
    public Pair<Integer[],String> getStyleString(){
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(nmSex)){
            sb.append(nmSex);
            sb.append(" ");
        }

        if (age>0){
            sb.append(age);
            sb.append("岁");
        }



        String s = sb.toString();
        if ("男".equals(nmSex))
            return new Pair<>(new Integer[] { R.drawable.bg_solid_4a8ef4_r4, R.drawable.gxy_jzgx_ic_sex_man }, s);
        else if ("女".equals(nmSex))
            return new Pair<>(new Integer[] { R.drawable.bg_solid_ffff9999_r4,R.drawable.gxy_jzgx_ic_sex_women},s);
        else
            return new Pair<>(new Integer[] { R.drawable.bg_solid_ffff9999_r4,R.drawable.gxy_jzgx_ic_sex_man},s);
    }

    /**
     * True when any of province, city or county is non-empty.
     */
    public boolean isHaveAddress() {
        return !EmptyUtils.isEmpty(getAddress());
    }

    public String getAddrProv() {
        return EmptyUtils.nullAs(addrProv, "");
    }

    public String getAddrCity() {
        return EmptyUtils.nullAs(addrCity, "");
    }

    public String getAddrCounty() {
        return EmptyUtils.nullAs(addrCounty, "");
    }

    /**
     * Joins the non-empty parts with no separator, so province "A", city null and county "C" give
     * "AC".
     */
    public String getAddress() {
        StringBuffer sb = new StringBuffer();
        if (!EmptyUtils.isEmpty(addrProv)) {
            sb.append(addrProv);
        }

        if (!EmptyUtils.isEmpty(addrCity)) {
            sb.append(addrCity);
        }

        if (!EmptyUtils.isEmpty(addrCounty)){
            sb.append(addrCounty);
        }

        return sb.toString();
    }

    /**
     * The two tabs are always added, so a missing sex still leaves "\t\t" before the age, and an
     * age of zero adds nothing after them.
     */
    public String getSexAge() {
        StringBuilder sb = new StringBuilder();
        sb.append(EmptyUtils.nullAs(nmSex, ""));
        sb.append("\t\t");
        if (age > 0) {
            sb.append(age);
            sb.append("岁");
        }
        return sb.toString();
    }

    /**
     * Same layout as getSexAge with the name in front; each part is separated by two tabs.
     */
    public String getNameSexAge(){
        StringBuilder sb = new StringBuilder();
        sb.append(EmptyUtils.nullAs(nmPern, ""));
        sb.append("\t\t");
        sb.append(EmptyUtils.nullAs(nmSex, ""));
        sb.append("\t\t");
        if (age > 0) {
            sb.append(age);
            sb.append("岁");
        }
        return sb.toString();
    }

    /**
     * Prefers phoneRg; when it is empty, returns comTele as is, which may itself be null.
     */
    public String getPhone() {
        if (EmptyUtils.isEmpty(phoneRg))
            return comTele;
        else
            return phoneRg;
    }

    /**
     * The codes "1", "2" and "3" map to green, yellow and red here and in getStateBPIcon.
     */
    public boolean isGreen() {
        return !TextUtils.isEmpty(nmLevelBloodPressure) && TextUtils.equals(nmLevelBloodPressure, "1");
    }

    public boolean isYellow() {
        return !TextUtils.isEmpty(nmLevelBloodPressure) && TextUtils.equals(nmLevelBloodPressure, "2");
    }

    public boolean isRed() {
        return !TextUtils.isEmpty(nmLevelBloodPressure) && TextUtils.equals(nmLevelBloodPressure, "3");
    }

    /**
     * Returns 0 when the state is empty or is not one of "1" to "3", so callers get 0 for no icon.
     */
    public Integer getStateBPIcon() {
        int iconId = 0;
        if (!TextUtils.isEmpty(nmLevelBloodPressure)) {
            if (TextUtils.equals(nmLevelBloodPressure, "1"))
                iconId = R.drawable.gxy_jzgx_ic_patient_bp_green;
            else if (TextUtils.equals(nmLevelBloodPressure, "2"))
                iconId = R.drawable.gxy_jzgx_ic_patient_bp_orange;
            else if (TextUtils.equals(nmLevelBloodPressure, "3"))
                iconId = R.drawable.gxy_jzgx_ic_patient_bp_red;
        }
        return iconId;
    }

    /**
     * 是否有血压状态
     *
     * @return boolean
     */
    public boolean isStateBP() {
        // Unlike the colour checks, this is true for any non-empty code except "0", including
        // codes outside 1 to 3.
        return !TextUtils.isEmpty(nmLevelBloodPressure) && !TextUtils.equals(nmLevelBloodPressure, "0");
    }

    /**
     * Escapes each '%' not followed by two hex digits as "%25" before URL-decoding, so "50%"
     * decodes back to "50%" instead of throwing. PinYinUtils then takes the head character of the
     * decoded name. A null name or an encoding failure yields char 0.
     */
    public char getHeadLetter() {
        try {
            if (nmPern != null) {
                // escape stray '%' so URLDecoder does not reject the name
                String name = nmPern.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                return PinYinUtils.getHeadChar(URLDecoder.decode(name, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null, not an empty list, when labelList is empty. Otherwise each comma-separated
     * piece becomes a checked LabelVo, so "0,5,6" gives three labels named "0", "5" and "6".
     */
    public List<LabelVo> getLabelList() {
        if (EmptyUtils.isEmpty(labelList))
            return null;

        String[] split = labelList.split(",");
        List<LabelVo> labels = new ArrayList<>();
        LabelVo labelVo = null;
        for (String s : split) {
            labelVo = new LabelVo();
            labelVo.nmLabel = s;
            labelVo.fgChecked = true;
            labels.add(labelVo);
        }
        return labels;
    }
}
