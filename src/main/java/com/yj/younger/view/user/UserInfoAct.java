/*
 * Profile screen that lists the doctor's stationed roles with their audit state and routes taps to
 * certification, avatar or stationing screens. Data loads on every resume through UserInfoVM. The
 * profile response fills the binding, stores the auth flag on the auth view's tag and caches the
 * record. The role-state response replaces the list rows. onClick reads the tag, so the auth
 * button's destination depends on the last profile load.
 */
package com.yj.younger.view.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ralvomex.xlibs.core.BaseFragmentActivity;
import com.ralvomex.xlibs.core.cache.ActivityManager;
import com.ralvomex.xlibs.core.cache.CacheManager;
import com.ralvomex.xlibs.core.intent.IntentHelper;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseBindingAdapter;
import com.yj.younger.databinding.UserInfoActBinding;
import com.yj.younger.databinding.UserInfoActItemBinding;
import com.yj.younger.model.RStationResult;
import com.yj.younger.model.RUserInfo;
import com.yj.younger.model.Role;
import com.yj.younger.view.auth.AuthCardAct;
import com.yj.younger.view.auth.UserAvatarAct;
import com.yj.younger.view.stationed.StationedAct;
import com.yj.younger.view.stationed.StationedWaitAct;

import java.util.ArrayList;

public class UserInfoAct extends BaseFragmentActivity<UserInfoActBinding> implements View.OnClickListener {

    UserInfoVM userInfoVM ;
    BaseAdapter<RStationResult> adapter;
    boolean openStationed = true;

    @Override
    public UserInfoActBinding getBinding() {
        return UserInfoActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Built straight from the factory, so this is a fresh instance on each onCreate rather
        // than one kept in the activity's ViewModelStore.
        userInfoVM = getDefaultViewModelProviderFactory().create(UserInfoVM.class);
        super.onCreate(savedInstanceState);
        addActionBar("个人信息");
        click(this, binding.auth,
                binding.roleExpaned, binding.introduction,
                binding.special,binding.avatar);

        // Starts with buildRole()'s single HealthManager row, whose audit fields are unset, so the
        // list is not empty before the role-state request answers.
        binding.roleList.setAdapter(adapter = new BaseBindingAdapter<RStationResult, UserInfoActItemBinding>() {
            @Override
            public UserInfoActItemBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return UserInfoActItemBinding.inflate(inflater, parent, false);
            }

            @Override
            public void bindView(UserInfoActItemBinding binding, int position, RStationResult item) {
                binding.getRoot().setTitle(item.role.title);
                binding.getRoot().setText(item.getValue());
                setOnClick(binding.getRoot(), item, position);
            }


        }.setItemClick(new BaseAdapter.OnListItemPartClickListener<RStationResult>() { //绑定点击监听
            @Override
            public void onListItemPartClick(final View v, final RStationResult item, final int position) {
                // Authenticated rows open StationedAct in view mode, and rows under review open
                // the waiting screen. Every other row opens StationedAct for a new application,
                // passing whether it was rejected.
                if (item.isAuthentication()) {
                    StationedAct.open(mActivity, item.role,true,false);
                } else if (item.isWait()) {
                    IntentHelper.openClass(mActivity, StationedWaitAct.class);
                } else {
                    StationedAct.open(mActivity, item.role,false,item.isReject());
                }
            }
        }).addItems(userInfoVM.buildRole()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of onCreate refreshes profile and role states each time the user
        // returns from a certification or stationing screen.
        loadData();
    }

    protected void loadData() {
        userInfoVM.getUserInfo(mActivity, new Observer<RUserInfo>() {
            @Override
            public void onChanged(final RUserInfo resp) {
                binding.setX(resp);
                // The auth flag travels on the view's tag. Until this runs the tag is null, and
                // onClick then sends the user to AuthCardAct.
                binding.auth.setTag(resp.getDoctorBaseInfoVO().isAuth());
                click(view -> onClick((view)), binding.auth);
                // Stored so UserAuthAct can bind it without another request.
                CacheManager.getInstance().save(resp);
            }
        });

        userInfoVM.setRefresh(true).getDictonary(mActivity, "sdUsrTp");

        // getRoleState hands back the view model's single SingleData, so each resume observes the
        // same holder that the merged role list is posted to.
        userInfoVM.getRoleState(mActivity, Role.values()).observe(this, new Observer<ArrayList<RStationResult>>() {
            @Override
            public void onChanged(final ArrayList<RStationResult> data) {
                // A null list means the request failed, so the rows already shown are kept.
                if (data != null) {
                    adapter.clear();
                    adapter.addItems(data);
                }

                // Runs the expander's click handler, which toggles the role list's visibility:
                // the list opens with the first answer and is left as the doctor sets it after.
                if (openStationed) {
                    binding.roleExpaned.performClick();
                    openStationed = false;
                }
            }

            // Returns true as soon as any entry is a Doctor role that is authenticated. Otherwise,
            // including for an empty list, it returns false.
            private boolean isAuthDoctor(final ArrayList<RStationResult> data) {
                boolean flag = false;
                for (final RStationResult result : data) {
                    if (result.getRole() == Role.Doctor && result.isAuthentication()) {
                        flag = true;
                        break;
                    }
                }
                return flag;
            }
        });
    }

    /**
     * Lets other screens reload this one through ActivityManager's lookup. If no instance is
     * registered it does nothing.
     */
    public static void refresh() {
        UserInfoAct act = (UserInfoAct) ActivityManager.get(UserInfoAct.class);
        if (act != null) {
            act.loadData();
        }
    }

    @Override
    public void onClick(final View view) {
        if (view == binding.roleExpaned) {
            // isShown also checks ancestors, so the list is hidden only when it is actually on
            // screen.
            binding.roleList.setVisibility(binding.roleList.isShown() ? View.GONE : View.VISIBLE);
        } else if (view == binding.auth) {
            if (view.getTag() != null && (Boolean) view.getTag()) {
                IntentHelper.openClass(this,UserAuthAct.class);
            } else {
                AuthCardAct.open(this);
            }
        } else if (view == binding.avatar) {
            IntentHelper.openClass(this,UserAvatarAct.class);
        }
    }
}
