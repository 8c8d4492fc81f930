/*
 * Shows the real-name certification screen. The cached user record is bound at once, and the
 * certification detail is fetched in the background and bound when it arrives.
 */
package com.yj.younger.view.user;

import android.os.Bundle;

import com.ralvomex.xlibs.core.BaseFragmentActivity;
import com.ralvomex.xlibs.core.cache.CacheManager;
import com.ralvomex.xlibs.core.net.MutableOkHttp;
import com.ralvomex.xlibs.core.net.OnResponseSimply;
import com.ralvomex.xlibs.model.NetResult;
import com.yj.younger.databinding.UserAuthActBinding;
import com.yj.younger.model.RAuthInfo;
import com.yj.younger.model.RUserInfo;

import okhttp3.Call;

public class UserAuthAct extends BaseFragmentActivity<UserAuthActBinding> {
    @Override
    public UserAuthActBinding getBinding() {
        return UserAuthActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActionBar("实名认证");
        loadData();
    }

    protected void loadData() {
        // Reads the user record that UserInfoAct saves to CacheManager after each profile load. If
        // no load has happened yet, this may be null.
        RUserInfo userInfo = (RUserInfo) CacheManager.getInstance().get(RUserInfo.class);
        binding.setUser(userInfo);

        MutableOkHttp.get("business/certificate/young/realname/detail")
                .result(RAuthInfo.class)
                .request(mActivity, new OnResponseSimply<RAuthInfo>() {
                    @Override
                    public void OnResponse(final Call call, final int code, final String Msg, final String Json, final NetResult result, final RAuthInfo data) {
                        // An empty or failed response leaves the auth binding unset, so only the
                        // cached user fields show.
                        if (data != null) {
                            binding.setAuth(data);
                        }
                    }
                });
    }
}
