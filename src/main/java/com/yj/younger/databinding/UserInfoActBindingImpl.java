/*
 * Fills the user screen from one RUserInfo: its avatar string goes to databinding.srcRounded on
 * the image view, and five strings from its nested doctorBaseInfoVO go to text views. The user
 * sits in listener slot 0 and the nested object in slot 1, so a whole-object notification from
 * either one sets a dirty bit. setX and invalidateAll set bits too. executeBindings takes the
 * bits, reads only what they call for and writes the views, and it skips the avatar when only the
 * nested object changed.
 */
package com.yj.younger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvomex.xlibs.core.databinding;
import com.ralvomex.xlibs.widget.text.ShowView2;
import com.yj.younger.BR;
import com.yj.younger.R;

public class UserInfoActBindingImpl extends UserInfoActBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 7 to 10 hold views kept only for their ids (roleExpaned, roleList, prescribeAuth,
    // save). Slots 0 to 6 hold the root and the views that receive values.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.roleExpaned, 7);
    sViewsWithIds.put(R.id.roleList, 8);
    sViewsWithIds.put(R.id.prescribeAuth, 9);
    sViewsWithIds.put(R.id.save, 10);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ShowView2 mboundView2;

  @NonNull
  private final ShowView2 mboundView3;

  public UserInfoActBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots cover the indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private UserInfoActBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Maps slots to base fields: 4 to auth, 1 to avatar, 6 to introduction, 9 to prescribeAuth, 7
    // to roleExpaned, 8 to roleList, 10 to save and 5 to special. The 2 gives the two listener
    // slots.
    super(bindingComponent, root, 2, (com.ralvomex.xlibs.widget.text.SelectView2) bindings[4],
        (com.ralvomex.xlibs.widget.NetImageView) bindings[1],
        (com.ralvomex.xlibs.widget.text.SelectView2) bindings[6],
        (com.ralvomex.xlibs.widget.text.SelectView2) bindings[9],
        (com.ralvomex.xlibs.widget.text.SelectView2) bindings[7],
        (androidx.recyclerview.widget.RecyclerView) bindings[8],
        (com.google.android.material.button.MaterialButton) bindings[10],
        (com.ralvomex.xlibs.widget.text.SelectView2) bindings[5]);
    this.auth.setTag(null);
    this.avatar.setTag(null);
    this.introduction.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slots 2 and 3 are kept private because only this class writes to them, with the name and
    // nmSex text.
    this.mboundView2 = (com.ralvomex.xlibs.widget.text.ShowView2) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.ralvomex.xlibs.widget.text.ShowView2) bindings[3];
    this.mboundView3.setTag(null);
    this.special.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 falls inside both masks in executeBindings (0x7 and 0x5), so every view, the avatar
      // included, is rewritten.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.X == variableId) {
      setX((com.yj.younger.model.RUserInfo) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setX(@Nullable com.yj.younger.model.RUserInfo X) {
    // Slot 0 is moved to the new object before it is stored, so the previous RUserInfo no longer
    // marks this binding dirty.
    updateRegistration(0, X);
    this.mX = X;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.X);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeX((com.yj.younger.model.RUserInfo) object, fieldId);
      }
      case 1: {
        return onChangeXDoctorBaseInfoVO((com.yj.younger.model.RUserInfo.DoctorBaseInfoVO) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeX(com.yj.younger.model.RUserInfo X, int fieldId) {
    // Only a BR._all notification counts; a notification for a single property returns false and
    // leaves the views unchanged until something else marks them dirty.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeXDoctorBaseInfoVO(
      com.yj.younger.model.RUserInfo.DoctorBaseInfoVO X_DoctorBaseInfoVO, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock keeps any bits set by a concurrent setter for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String xIdtstatus = null;
    java.lang.String xAvatar = null;
    java.lang.String xDoctorBaseInfoVODesEmpFilter = null;
    java.lang.String xDoctorBaseInfoVONmSex = null;
    com.yj.younger.model.RUserInfo X = mX;
    java.lang.String xDoctorBaseInfoVOSpecSklFilter = null;
    java.lang.String xName = null;
    com.yj.younger.model.RUserInfo.DoctorBaseInfoVO xDoctorBaseInfoVO = null;

    // 0x7 covers X (0x1), its nested object (0x2) and a full invalidation (0x4).
    if ((dirtyFlags & 0x7L) != 0) {

      // Worked example: a notification from the nested object leaves dirtyFlags at 0x2, and 0x2 &
      // 0x5 is 0, so the avatar is neither read nor sent to the image view again. After setX the
      // flags hold 0x1, so both steps run.
      if ((dirtyFlags & 0x5L) != 0 && X != null) {
        // read X.avatar
        xAvatar = X.getAvatar();
      }
      if (X != null) {
        // read X.doctorBaseInfoVO
        xDoctorBaseInfoVO = X.getDoctorBaseInfoVO();
      }
      // Points slot 1 at the current nested object on every pass, so the listener follows a new
      // doctorBaseInfoVO once X reports a change.
      updateRegistration(1, xDoctorBaseInfoVO);

      // If X or its nested object is null, all five strings stay null and are still written as
      // null.
      if (xDoctorBaseInfoVO != null) {
        // read X.doctorBaseInfoVO.specSklFilter
        xDoctorBaseInfoVOSpecSklFilter = xDoctorBaseInfoVO.getSpecSklFilter();
        // read X.doctorBaseInfoVO.name
        xName = xDoctorBaseInfoVO.getName();
        // read X.doctorBaseInfoVO.nmSex
        xDoctorBaseInfoVONmSex = xDoctorBaseInfoVO.nmSex;
        // read X.doctorBaseInfoVO.desEmpFilter
        xDoctorBaseInfoVODesEmpFilter = xDoctorBaseInfoVO.getDesEmpFilter();
        // read X.doctorBaseInfoVO.idtstatus
        xIdtstatus = xDoctorBaseInfoVO.getIdtstatus();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.auth, xIdtstatus);
      TextViewBindingAdapter.setText(this.introduction, xDoctorBaseInfoVODesEmpFilter);
      TextViewBindingAdapter.setText(this.mboundView2, xName);
      TextViewBindingAdapter.setText(this.mboundView3, xDoctorBaseInfoVONmSex);
      TextViewBindingAdapter.setText(this.special, xDoctorBaseInfoVOSpecSklFilter);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Uses the same 0x5 mask as the read of xAvatar above; under any other mask xAvatar would
      // still be null at this point.
      databinding.srcRounded(this.avatar, xAvatar);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): X
      flag 1 (0x2L): X.doctorBaseInfoVO
      flag 2 (0x4L): null
  flag mapping end*/
}
