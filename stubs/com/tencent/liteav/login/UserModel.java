// Stand-in for Tencent's TUICalling demo login model: the signed-in IM user.
package com.tencent.liteav.login;

public class UserModel {
    public String userId;
    public String userSig;
}
