package com.fentedex.doctor.zlg.bean.output;

import com.fentedex.doctor.zlg.utils.gson.GsonUtil;

/**
 * The doctor's account as the server sends it: the basic details, and those details apart when the
 * server gives them so.
 */
public class OPUserAccoutInfo extends OPUserBasicsAccoutInfo {
    private OPUserBasicsAccoutInfo basicsInfo;

    /** The basic fields of this account, as the profile's save sends them, unless the server gave them apart. */
    public OPUserBasicsAccoutInfo getBasicsInfo() {
        return basicsInfo != null ? basicsInfo : GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(this), OPUserBasicsAccoutInfo.class);
    }

    public void setBasicsInfo(OPUserBasicsAccoutInfo basicsInfo) {
        this.basicsInfo = basicsInfo;
    }
}
