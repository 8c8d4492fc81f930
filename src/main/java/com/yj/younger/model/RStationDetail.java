/*
 * Holds one onboarding application: hospital, role, departments, title, and a list of certificate
 * audit records, each with attachments. Helpers turn the flat fields into the RHospital and RDic
 * values used by pickers, and map attachments to AttachmentsBean for display. The department
 * lookup reads the "DC_DEP" cache entry.
 */
package com.yj.younger.model;

import android.text.TextUtils;

import com.ralvomex.xlibs.core.cache.CacheManager;
import com.ralvomex.xlibs.model.AttachmentsBean;
import com.ralvomex.xlibs.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 入驻信息详情
 */

public class RStationDetail extends BaseModel {
    public String naCdHospital;  //医院全文
    public int idReqAudit;  //申请入驻id
    public int sdUsrTp;   //角色id
    public String naSdUsrTp;   //角色名称
    public String sdDept1;   //一级科室id
    public String naSdDept1;   //一级科室名称
    public String sdDept2;   //二级科室id
    public String naSdDept2;   //二级科室名称
    public String cdHospital;   //医院id
    public String sdTitle;   //职称id
    public String naSdTitle;   //职称名称
    public String sdRejReason;   //认证信息
    public List<AuditContent> auditContent;

    public static class AuditContent {
        public int idPernidt;   //医生认证自动id
        public int idPern;   //用户自动id
        public String sectNo;   //编号
        public String sdCerttp;   //证件类型
        public String nmCerttp;   //证件类型名称
        public String idCert;   //加密证件号
        public String idCertSect;
        public String realIdCert;   //(掩码)证件号
        public String validBgn;   //有效期开始
        public String validEnd;   //有效期结束
        public int fgLongTerm;   //是否长期有效   0是    1否
        public int fgAdtStatus;   //审核状态    0待认证   1已认证 2 待提交  3 已撤销 4 待资料中心处理   9拒绝
        public String sdRejReason;   //审核失败原因
        public String descAdt;   //审核失败描述
        public String reserve1;   //执业类别
        public String reserve2;   //执业范围
        public String reserve3;   //执业地点
        public String reserve4;   //发证机关
        public int tpPernEmp;   //执照第一次是否上传 0：不可编辑   1：可编辑
        public String idCertMd5;   //19位MD5
        public List<IdTatch> idTatch;   //附件信息


        /**
         * Only status 9 counts as failed; other states such as 2 or 3 do not.
         */
        public boolean isFialed() {
            return fgAdtStatus == 9;
        }

        /**
         * Joins both texts with a comma when both exist, so descAdt "A" and sdRejReason "B" give
         * "A,B". Otherwise it returns whichever one is set, or "未知".
         */
        public String getReason() {
            if (!TextUtils.isEmpty(descAdt) && !TextUtils.isEmpty(sdRejReason)) {
                return descAdt + "," + sdRejReason;
            }
            if (!TextUtils.isEmpty(descAdt)) {
                return descAdt;
            }
            if (!TextUtils.isEmpty(sdRejReason)) {
                return sdRejReason;
            }

            return "未知";
        }

        /**
         * Builds a fresh list with one AttachmentsBean per attachment, using the chosen image URL
         * as url and the original name as id. A null idTatch gives an empty list.
         */
        public ArrayList<AttachmentsBean> attachmentsBeans() {
            ArrayList<AttachmentsBean> arrayList = new ArrayList<>();
            if (idTatch != null) {
                for (IdTatch i : idTatch) {
                    AttachmentsBean rChat = new AttachmentsBean();
                    rChat.url = i.getUrl();
                    rChat.id = i.nmFlPathUrl;
                    arrayList.add(rChat);
                }
            }
            return arrayList;
        }

    }

    public static class IdTatch {
        public int idIdtatach;
        public int idPernidt;   //医生认证自动id
        public String sdVwagl;   //字段信息，不同字段英文逗号分隔
        public int noAtch;   //第几次审核
        public int verNo;   //版本号
        public int tpFlAtch; //0   头像 1   证照 2   问道二维码
        public String nmFlPathUrl;   //原名称（针对分别展示）
        public String nmFlPathUrl_style;   //不同风格小图地址，英文逗号分隔

        /**
         * Takes the last comma-separated style entry, so "s.jpg,m.jpg,l.jpg" gives "l.jpg". It
         * falls back to nmFlPathUrl only when the style list is null; an empty style string yields
         * "".
         */
        public String getUrl() {
            if (nmFlPathUrl_style != null) {
                String[] sp = nmFlPathUrl_style.split(",");
                String url = sp[sp.length - 1];
                return url;
            } else {
                return nmFlPathUrl;
            }
        }
    }


    /**
     * Creates and stores an empty list on first call, so callers can add to it and never get null.
     */
    public List<AuditContent> getAuditContent() {
        if (auditContent == null) {
            auditContent = new ArrayList<>();
        }
        return auditContent;
    }

    public RHospital getHospital() {
        RHospital cHospital = new RHospital();
        cHospital.cdHospital = cdHospital;
        cHospital.nmHospital = naCdHospital;
        return cHospital;
    }

    /**
     * When the second-level name is empty, looks it up by sdDept2 in the cached DC_DEP list and
     * stores it in naSdDept2, so later calls skip the lookup. Without a match the name stays
     * empty. The returned RDic puts level 2 as code and name and level 1 as parent.
     */
    public RDic getDeptDic() {
        if (TextUtils.isEmpty(naSdDept2)) {
            RDic rCacheDic = (RDic) CacheManager.getInstance().get("DC_DEP");
            if (rCacheDic != null && rCacheDic.DC_DEP != null) {
                for (RDic i : rCacheDic.DC_DEP) {
                    if (TextUtils.equals(sdDept2, i.cdSdca)) {
                        naSdDept2 = i.naSdca;
                    }
                }
            }
        }

        RDic rDic = new RDic();
        rDic.cdSdca = sdDept2;
        rDic.naSdca = naSdDept2;
        rDic.cdPar = sdDept1;
        rDic.naPar = naSdDept1;
        return rDic;
    }

    public RDic getTitleDic() {
        RDic rChatTitle = new RDic();
        rChatTitle.cdSdca = sdTitle;
        rChatTitle.naSdca = naSdTitle;
        return rChatTitle;
    }

}
