/*
 * Holds an application's audit flag and role-department code, and derives the role and status
 * checks from them.
 */
package com.yj.younger.model;

import android.text.TextUtils;

public class RStationResult {
    //0未提交 1待审核  2已认证 3撤回 4 待资料中心处理 9 拒绝
    public int fgAdt;
    public String cdProcess;//角色科室

    public Role role;

    /**
     * Caches the first Role whose cdSdca occurs inside cdProcess. With no match, role stays null
     * and the scan repeats on the next call.
     */
    public Role getRole() {
        if (role == null) {
            for (Role r : Role.values()) {
                if (!TextUtils.isEmpty(cdProcess) && cdProcess.contains(r.cdSdca)) {
                    role = r;
                    break;
                }
            }
        }
        return role;
    }

    public boolean isAuthentication() {
        return (fgAdt == 2 || fgAdt == 12);
    }

    public String getValue() {
        switch (fgAdt) {
            case 1:
                return "审核中";
            case 2:
                return "已认证";
        }
        return "";
    }

    public boolean isReject() {
        return fgAdt == 9;
    }

    public boolean isWait() {
        return fgAdt == 1;
    }
}
