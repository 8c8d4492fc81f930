/*
 * Keeps five text views of a layout in step with two variables: an RUserInfo whose nested
 * doctorBaseInfoVO supplies four strings, and an RAuthInfo whose date fills the fifth. Setters and
 * change callbacks only set bits in mDirtyFlags under the object's lock and ask for a rebind.
 * executeBindings later takes and clears those bits and writes only the views whose bits are set.
 * The user and its nested object are watched through listener slots 0 and 1, so a whole-object
 * change notification from either one schedules a rebind. The auth object is read again only when
 * setAuth is called or everything is invalidated.
 */
package com.yj.younger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yj.younger.BR;

public class UserAuthActBindingImpl extends UserAuthActBinding {

    /**
     * Both are null, so the layout has no included layouts and no views kept only by their id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ralvomex.xlibs.widget.text.ShowView2 mboundView1;
    @NonNull
    private final com.ralvomex.xlibs.widget.text.ShowView2 mboundView2;
    @NonNull
    private final com.ralvomex.xlibs.widget.text.ShowView2 mboundView3;
    @NonNull
    private final com.ralvomex.xlibs.widget.text.ShowView2 mboundView4;
    @NonNull
    private final com.ralvomex.xlibs.widget.text.ShowView2 mboundView5;

    public UserAuthActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a six-slot array before the private constructor takes the views
        // out: slot 0 is the root LinearLayout and slots 1 to 5 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserAuthActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, which gives one listener slot to the user (0) and one
        // to its doctorBaseInfoVO (1).
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralvomex.xlibs.widget.text.ShowView2) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ralvomex.xlibs.widget.text.ShowView2) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ralvomex.xlibs.widget.text.ShowView2) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralvomex.xlibs.widget.text.ShowView2) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralvomex.xlibs.widget.text.ShowView2) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // By this point mDirtyFlags has been set to all ones by its initialiser; this call
        // replaces that with 0x8, so the first executeBindings refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is outside every variable bit but inside both masks that executeBindings
                // checks (0xb and 0xc), so all five views are rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id that matches neither variable leaves both untouched and returns false, so the
        // caller can tell this binding does not handle it.
        if (BR.user == variableId) {
            setUser((com.yj.younger.model.RUserInfo) variable);
        }
        else if (BR.auth == variableId) {
            setAuth((com.yj.younger.model.RAuthInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.yj.younger.model.RUserInfo User) {
        // Listener slot 0 is moved to the new user before the user is stored, so later
        // whole-object notifications from the old user no longer mark this binding dirty.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public void setAuth(@Nullable com.yj.younger.model.RAuthInfo Auth) {
        // There is no updateRegistration call here, so a later change inside the same RAuthInfo
        // does not mark the binding dirty; only calling setAuth again does.
        this.mAuth = Auth;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.auth);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls, and returning true tells the base
        // class that the binding needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.yj.younger.model.RUserInfo) object, fieldId);
            case 1 :
                return onChangeUserDoctorBaseInfoVO((com.yj.younger.model.RUserInfo.DoctorBaseInfoVO) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.yj.younger.model.RUserInfo User, int fieldId) {
        // Only a notification carrying BR._all sets flag 0x1; a notification for a single property
        // id returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDoctorBaseInfoVO(com.yj.younger.model.RUserInfo.DoctorBaseInfoVO User, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // this pass sets fresh bits that lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userIdtstatus = null;
        java.lang.String userName = null;
        java.lang.String userNmSex = null;
        com.yj.younger.model.RUserInfo User = mUser;
        java.lang.String userIdtno = null;
        com.yj.younger.model.RUserInfo.DoctorBaseInfoVO userDoctorBaseInfoVO = null;
        com.yj.younger.model.RAuthInfo Auth = mAuth;
        java.lang.String authDate = null;

        // 0xb is 0x1 | 0x2 | 0x8, meaning a new user, a change in its nested object, or a full
        // invalidation. For example, setAuth on its own leaves 0x4, and 0x4 & 0xb is 0, so the
        // four user views are left as they are.
        if ((dirtyFlags & 0xbL) != 0) {

                if (User != null) {
                    // read user.doctorBaseInfoVO
                    userDoctorBaseInfoVO = User.getDoctorBaseInfoVO();
                }
                // Points slot 1 at whatever nested object the current user holds, and passes null
                // when the user or its doctorBaseInfoVO is null.
                updateRegistration(1, userDoctorBaseInfoVO);

                // With no user or no nested object, all four strings stay null and are still
                // written to the views as null.
                if (userDoctorBaseInfoVO != null) {
                    // read user.doctorBaseInfoVO.idtstatus
                    userIdtstatus = userDoctorBaseInfoVO.getIdtstatus();
                    // read user.doctorBaseInfoVO.name
                    userName = userDoctorBaseInfoVO.getName();
                    // read user.doctorBaseInfoVO.nmSex
                    userNmSex = userDoctorBaseInfoVO.nmSex;
                    // read user.doctorBaseInfoVO.idtno
                    userIdtno = userDoctorBaseInfoVO.getIdtno();
                }
        }
        // 0xc is 0x4 | 0x8, so only setAuth or a full invalidation reads the date again.
        if ((dirtyFlags & 0xcL) != 0) {

                if (Auth != null) {
                    // read auth.date
                    authDate = Auth.getDate();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, userIdtstatus);
            TextViewBindingAdapter.setText(this.mboundView2, userName);
            TextViewBindingAdapter.setText(this.mboundView3, userNmSex);
            TextViewBindingAdapter.setText(this.mboundView4, userIdtno);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, authDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): user.doctorBaseInfoVO
        flag 2 (0x4L): auth
        flag 3 (0x8L): null
    flag mapping end*/
}
