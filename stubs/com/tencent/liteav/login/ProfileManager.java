// Stand-in for Tencent's TUICalling demo profile store: keeps the signed-in IM user in memory.
package com.tencent.liteav.login;

public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();
    private UserModel userModel;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
