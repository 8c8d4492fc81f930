/*
 * Binds the single Boolean isUnderReview to three views: it shows or hides a plain View and the
 * tip text, and it enables or disables the submit button. setIsUnderReview sets flag 0x1 and
 * requests a rebind. When executeBindings takes the flags, it computes one visibility value and
 * one enabled value and applies them together. The binding watches no observable objects, so only
 * the setter or a full invalidation changes these views.
 */
package com.yj.younger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yj.younger.BR;
import com.yj.younger.R;

public class UserAvatarActBindingImpl extends UserAvatarActBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These views are kept by id only, in slots 4 to 18 of the binding array. Slots 0 to 3 hold
    // the root FrameLayout, tip, the plain View and submit.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tip1, 4);
    sViewsWithIds.put(R.id.tip2, 5);
    sViewsWithIds.put(R.id.tip1_content, 6);
    sViewsWithIds.put(R.id.ic_avatar1, 7);
    sViewsWithIds.put(R.id.textView, 8);
    sViewsWithIds.put(R.id.flow, 9);
    sViewsWithIds.put(R.id.ic_avatar_01, 10);
    sViewsWithIds.put(R.id.ic_avatar_02, 11);
    sViewsWithIds.put(R.id.ic_avatar_03, 12);
    sViewsWithIds.put(R.id.ic_avatar_04, 13);
    sViewsWithIds.put(R.id.ic_avatar_05, 14);
    sViewsWithIds.put(R.id.ic_avatar_06, 15);
    sViewsWithIds.put(R.id.ic_avatar_07, 16);
    sViewsWithIds.put(R.id.ic_avatar_08, 17);
    sViewsWithIds.put(R.id.ic_avatar_09, 18);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final View mboundView2;

  public UserAvatarActBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 gives one slot to each index from 0 to 18 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private UserAvatarActBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Hands the views to the base fields in the order of its parameters; for example, slot 1
    // becomes tip and slot 3 becomes submit, the two base fields this class writes to. The 0 means
    // there are no listener slots.
    super(bindingComponent, root, 0, (androidx.constraintlayout.helper.widget.Flow) bindings[9],
        (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13],
        (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17],
        (android.widget.TextView) bindings[18], (android.widget.ImageView) bindings[7],
        (com.google.android.material.button.MaterialButton) bindings[3],
        (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    this.submit.setTag(null);
    this.tip.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 falls inside the 0x3 mask that executeBindings checks, so the first pass, or any full
      // invalidation, rewrites all three views even if isUnderReview was never set.
      mDirtyFlags = 0x2L;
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
    if (BR.isUnderReview == variableId) {
      setIsUnderReview((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsUnderReview(@Nullable java.lang.Boolean IsUnderReview) {
    // A plain Boolean needs no listener slot; the new value reaches the views only when
    // executeBindings runs.
    this.mIsUnderReview = IsUnderReview;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isUnderReview);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable variables, no slot can report a change, so every call returns false.
    switch (localFieldId) {
      default: {
        return false;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags under the lock means a setter that runs in the middle of a
      // pass leaves its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isUnderReview = mIsUnderReview;
    int isUnderReviewVGone = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxSubmitIsUnderReview = false;

    // 0x3 is 0x1 | 0x2, which is set by setIsUnderReview or by invalidateAll.
    if ((dirtyFlags & 0x3L) != 0) {

      // read ViewDataBinding.safeUnbox(isUnderReview)
      boolean isUnderReviewUnboxed = ViewDataBinding.safeUnbox(isUnderReview);
      if ((dirtyFlags & 0x3L) != 0) {
        if (isUnderReviewUnboxed) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }

      // the submit button stays enabled only while no review is pending
      androidxDatabindingViewDataBindingSafeUnboxSubmitIsUnderReview = ViewDataBinding.safeUnbox(
          !isUnderReviewUnboxed);
      // Worked example: null or false unboxes to false, which gives View.GONE and an enabled
      // submit; true gives View.VISIBLE and a disabled submit.
      isUnderReviewVGone = isUnderReviewUnboxed ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The plain View and tip use the same visibility value, so they always appear or disappear
      // together.
      this.mboundView2.setVisibility(isUnderReviewVGone);
      this.submit.setEnabled(androidxDatabindingViewDataBindingSafeUnboxSubmitIsUnderReview);
      this.tip.setVisibility(isUnderReviewVGone);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isUnderReview
      flag 1 (0x2L): null
      flag 2 (0x4L): isUnderReview is false
      flag 3 (0x8L): isUnderReview is true
  flag mapping end*/
}
