/*
 * Turns a stored fgCertify flag and a JSON list of audit records in SharedPreferenceUtils into one
 * certification status code from 0 to 7, and offers one boolean check for each code. Records are
 * keyed by process code: "01" for the physician audit and "02" for real-name verification, each
 * with an fgAdt result. Each query reads and parses preferences again, and the update methods
 * rewrite the JSON, so the next query sees the change.
 */
package com.fentedex.common.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.fentedex.common.bean.AuditInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationUtils {

    /**
     * A missing flag reads as 0.
     */
    private static int getFgCertify() {
        return SharedPreferenceUtils.getInt("fgCertify", 0);
    }

    /**
     * Returns null rather than an empty list when nothing is stored, so callers must check for
     * null.
     */
    private static List<AuditInfoEntity> getAuditInfo() {
        String auditInfo = SharedPreferenceUtils.getString("auditInfo", "");
        if (!TextUtils.isEmpty(auditInfo)) {
            return (List<AuditInfoEntity>) GsonUtils.getInstance().formJson(auditInfo, new TypeToken<List<AuditInfoEntity>>() {
            }.getType());
        }
        return null;
    }

    /**
     * Codes 0 to 3 are physician states (not started, in progress, failed, passed) and 4 to 7 are
     * real-name states (not started, in progress, failed, passed). With fgCertify 0, a real-name
     * result of 1, 9 or 2 overrides the physician state. With fgCertify 1, a missing "02" record
     * also overrides it, giving 4. fgCertify 2 gives 7 and any other value gives 0. Example:
     * fgCertify 0, "01" = 2 and no "02" record gives 3; the same records with fgCertify 1 give 4.
     */
    private static int getCurrentStatus() {
        int fgCertify = getFgCertify();
        int physicianFgAdt = getFgAdt("01");//-1未提交审核  1审核中 9失败 2成功
        int verfiyFgAdt = getFgAdt("02");//-1未提交审核  1审核中 9失败 2成功

        if (fgCertify == 0) {
            int physicianStatus;
            if (physicianFgAdt == 1) {//认证中
                physicianStatus = 1;
            } else if (physicianFgAdt == 9) {//认证失败
                physicianStatus = 2;
            } else if (physicianFgAdt == 2) {//认证成功
                physicianStatus = 3;
            } else {//未开始申请
                physicianStatus = 0;
            }
            if (verfiyFgAdt == 1) {//验证中
                return 5;
            } else if (verfiyFgAdt == 9) {//验证失败
                return 6;
            } else if (verfiyFgAdt == 2) {//验证成功
                return 7;
            }
            return physicianStatus;

        } else if (fgCertify == 1) {
            int physicianStatus;
            if (physicianFgAdt == 1) {//认证中
                physicianStatus = 1;
            } else if (physicianFgAdt == 9) {//认证失败
                physicianStatus = 2;
            } else if (physicianFgAdt == 2) {//认证成功
                physicianStatus = 3;
            } else {
                physicianStatus = 0;
            }
            if (verfiyFgAdt == -1) {//验证未开始
                return 4;
            } else if (verfiyFgAdt == 1) {//验证中
                return 5;
            } else if (verfiyFgAdt == 9) {//验证失败
                return 6;
            } else if (verfiyFgAdt == 2) {//验证成功
                return 7;
            }
            return physicianStatus;

        } else if (fgCertify == 2) {
            return 7;
        }

        return 0;
    }

    /**
     * Returns fgAdt of the first record whose process code matches, or -1 when there is no match
     * or no stored list. Example: [{"01", 1}] gives 1 for "01" and -1 for "02".
     */
    private static int getFgAdt(String cdProcess) {
        List<AuditInfoEntity> auditInfo = getAuditInfo();
        if (auditInfo != null) {
            for (AuditInfoEntity entity : auditInfo) {
                if (cdProcess.equals(entity.getCdProcess())) {
                    return entity.getFgAdt();
                }
            }
        }
        return -1; //-1未提交审核
    }

    /**
     * 好医生认证/未开始认证]
     */
    public static boolean isNoStartPhysicianAuth() {
        // Also true for any fgCertify value other than 0, 1 or 2.
        return getCurrentStatus() == 0;
    }

    /**
     * 好医生认证/认证中]
     */
    public static boolean isPhysicianAuthing() {
        return getCurrentStatus() == 1;
    }

    /**
     * 好医生认证/认证失败]
     */
    public static boolean isPhysicianAuthFail() {
        return getCurrentStatus() == 2;
    }

    /**
     * 好医生认证/认证成功]
     */
    public static boolean isPhysicianAuthSuccess() {
        return getCurrentStatus() == 3;
    }

    /**
     * 好医生认证完成
     */
    public static boolean physicianAuthCompleteResult() {
        // True for status codes 3 to 7, meaning the physician audit passed or the flow has moved
        // on to real-name; the status may be computed up to five times.
        return isPhysicianAuthSuccess() || isVerfiyAuthing() || isVerfiyAuthFail() || isVerfiyAuthSuccess() || isNoStartVerfiyAuth();

    }

    /**
     * 实名认证/未开始认证]
     */
    public static boolean isNoStartVerfiyAuth() {
        // Only reachable with fgCertify 1 and no "02" record.
        return getCurrentStatus() == 4;
    }

    /**
     * 实名认证/认证中]
     */
    public static boolean isVerfiyAuthing() {
        return getCurrentStatus() == 5;
    }

    /**
     * 实名认证/认证失败]
     */
    public static boolean isVerfiyAuthFail() {
        return getCurrentStatus() == 6;
    }

    /**
     * 实名认证/认证成功]
     */
    public static boolean isVerfiyAuthSuccess() {
        // Also true whenever fgCertify is 2, whatever the audit records say.
        return getCurrentStatus() == 7;
    }

    public static void updatePhysicianAuth(int fgAdt) {
        updateAuth("01", fgAdt);
    }

    public static void updateVerfiyAuth(int fgAdt) {
        updateAuth("02", fgAdt);
    }

    /**
     * Updates the matching record in place, or appends a new one and creates the list if none was
     * stored, then writes the whole list back as JSON.
     */
    private static void updateAuth(String cdProcess, int fgAdt) {
        List<AuditInfoEntity> auditInfo = getAuditInfo();
        AuditInfoEntity entity = null;
        if (auditInfo != null) {
            for (AuditInfoEntity e : auditInfo) {
                if (cdProcess.equals(e.getCdProcess())) {
                    entity = e;
                }
            }
        }
        if (entity == null) {
            entity = new AuditInfoEntity();
            entity.setCdProcess(cdProcess);
            if (auditInfo == null) {
                auditInfo = new ArrayList<>();
            }
            auditInfo.add(entity);
        }
        entity.setFgAdt(fgAdt);
        SharedPreferenceUtils.putString("auditInfo", GsonUtils.getInstance().toJson(auditInfo));
    }
}
