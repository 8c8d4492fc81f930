/*
 * Describes one group member for group creation, holding the member id, nickname and an avatar
 * URL. Both constructors apply the same avatar rule: a non-empty value without "http" gets the
 * ConstantURLs.AVATOR prefix, while absolute, empty or null values are kept as they are. Neither
 * constructor sets suid or avatarfileid.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.io.Serializable;

public class CreatGroupVo implements Serializable {
    public String suid;
    public String uid;
    public String nickname;
    public String avatarfileurl;
    public String avatarfileid;

    /**
     * Copies id, name and head image from a DocGroupDatails member bean; for example, "x.png"
     * becomes ConstantURLs.AVATOR + "x.png".
     */
    public CreatGroupVo(DocGroupDatails.DHmtcGroupMemsBean bean) {
        uid = bean.getIdDoctorAccount();
        nickname = bean.getNmDoc();
        String headUrlDoc = bean.getHeadUrlDoc();
        avatarfileurl = !StrUtils.isEmpty(headUrlDoc) && !headUrlDoc.contains("http") ?
                ConstantURLs.AVATOR + headUrlDoc : headUrlDoc;
    }

    /**
     * Builds the same value from loose fields, for callers that do not have a member bean.
     */
    public CreatGroupVo(String uid, String nickname, String headUrlDoc) {
        this.uid = uid;
        this.nickname = nickname;
        avatarfileurl = !StrUtils.isEmpty(headUrlDoc) && !headUrlDoc.contains("http") ?
                ConstantURLs.AVATOR + headUrlDoc : headUrlDoc;
    }
}
