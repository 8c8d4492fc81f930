/*
 * Keeps the logged-in user's fields in one process-wide instance and writes them to
 * SharedPreferences, so a getter whose field is empty falls back to the stored value.
 * updateUserInfo copies a LoginBean in, and cleanUserInfo blanks the user fields. Both then call
 * setData, which saves each user field to preferences, sets the token through AppUtils and writes
 * the three keys to ProjectConfig.
 */
package com.fentedex.moudle_login.manager;

import android.text.TextUtils;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.moudle_login.bean.LoginBean;
import com.fentedex.moudle_login.bean.SecurityKey;

public class UserManager {

    /**
     * Public and static, so code elsewhere can read or replace it directly. getInstence is the
     * lazy path.
     */
    public static UserManager mUserManage;

    private String idAccount = "", idEmp = "";

    private String nmAccount = "";

    private String phoneRg = "";

    private String pwdStatus = "";

    private String token = "";

    private String securityKey;

    private String aesKey;

    private String ivKey;

    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * threads that both saw null from creating two instances.
     */
    public static UserManager getInstence() {
        if (mUserManage == null) {
            synchronized (UserManager.class) {
                if (mUserManage == null) {
                    mUserManage = new UserManager();
                }
            }
        }
        return mUserManage;
    }

    public void updateUserInfo(LoginBean bean) {
        idAccount = bean.getIdAccount();

        idEmp = bean.getIdEmp();

        nmAccount = bean.getNmAccount();

        phoneRg = bean.getPhoneRg();

        pwdStatus = bean.getPwdStatus();

        token = bean.getToken();

        SecurityKey security = bean.getSecurity();

        // If the bean has no security object, this throws before setData runs, so none of the new
        // fields are saved.
        securityKey = security.getSecurityKey();

        aesKey = security.getAesKey();

        ivKey = security.getIvKey();

        setData();
    }

    public void cleanUserInfo() {
        // idAccount and idEmp become null while the others become "". phoneRg is not reset, so
        // setData writes the previous phone back.
        idAccount = null;

        idEmp = null;

        nmAccount = "";

        pwdStatus = "";

        token = "";

        // Copies ProjectConfig's current keys into the fields, and setData then writes those same
        // values back to ProjectConfig.
        securityKey = ProjectConfig.getSecurityKey();

        aesKey = ProjectConfig.getAesKey();

        ivKey = ProjectConfig.getIvKey();

        setData();
    }

    private void setData() {
        setIdAccount(idAccount);
        setIdEmp(idEmp);
        setNmAccount(nmAccount);
        setPhoneRg(phoneRg);
        setPwdStatus(pwdStatus);
        // The token is not kept in preferences here and goes only through AppUtils.setToken.
        AppUtils.setToken(token);

        ProjectConfig.setSecurityKey(securityKey);
        ProjectConfig.setAesKey(aesKey);
        ProjectConfig.setIvKey(ivKey);
    }

    public String getIdAccount() {
        // A null or empty field is refilled from preferences, defaulting to "". After a restart
        // the new instance starts with "", so the first call reads SP_IDACCOUNT.
        if (TextUtils.isEmpty(idAccount)) {
            idAccount = SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "");
        }
        return idAccount;
    }

    public void setIdAccount(String idAccount) {
        // Memory and preferences are updated together, so the getters' fallback returns the same
        // value.
        this.idAccount = idAccount;
        SharedPreferenceUtils.putString(Globe.SP_IDACCOUNT, idAccount);
    }

    public String getIdEmp() {
        if (TextUtils.isEmpty(idEmp)) {
            idEmp = SharedPreferenceUtils.getString(Globe.SP_ID_EMP, "");
        }
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
        SharedPreferenceUtils.putString(Globe.SP_ID_EMP, idEmp);
    }

    public String getNmAccount() {
        if (TextUtils.isEmpty(nmAccount)) {
            nmAccount = SharedPreferenceUtils.getString(Globe.SP_NMACCOUNT, "");
        }
        return nmAccount;
    }

    public void setNmAccount(String nmAccount) {
        this.nmAccount = nmAccount;
        SharedPreferenceUtils.putString(Globe.SP_NMACCOUNT, nmAccount);
    }

    public String getPhoneRg() {
        if (TextUtils.isEmpty(phoneRg)) {
            phoneRg = SharedPreferenceUtils.getString(Globe.SP_PHONERG, "");
        }
        return phoneRg;
    }

    public void setPhoneRg(String phoneRg) {
        this.phoneRg = phoneRg;
        SharedPreferenceUtils.putString(Globe.SP_PHONERG, phoneRg);
    }

    public String getPwdStatus() {
        if (TextUtils.isEmpty(pwdStatus)) {
            pwdStatus = SharedPreferenceUtils.getString(Globe.SP_PWDSTATUS, "");
        }
        return pwdStatus;
    }

    public void setPwdStatus(String pwdStatus) {
        this.pwdStatus = pwdStatus;
        SharedPreferenceUtils.putString(Globe.SP_PWDSTATUS, pwdStatus);
    }

}
