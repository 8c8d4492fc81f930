/*
 * Data-binding implementation for the stationed_act layout, with one variable, isViewMode.
 * setIsViewMode stores the value, marks it dirty and requests a rebind. executeBindings then sets
 * the view in slot 1 and the next button to GONE when the value is true, and VISIBLE otherwise.
 * Dirty flags, read and written under a lock on this, carry changes from the setter to the binding
 * pass. The constructor maps the inflated views by slot into the parent's fields and forces one
 * full pass through invalidateAll.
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

/**
 * Binding of layout stationed_act, in the form the build tools generate: in view mode the
 * agreement row and the submit button are hidden.
 */
public class StationedActBindingImpl extends StationedActBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view IDs to slots in the bindings array; slots 3 to 7 are passed to the parent
    // constructor as its view fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.role, 3);
    sViewsWithIds.put(R.id.feedback, 4);
    sViewsWithIds.put(R.id.form, 5);
    sViewsWithIds.put(R.id.userProtocol, 6);
    sViewsWithIds.put(R.id.protocol, 7);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public StationedActBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the number of slots mapBindings fills: 0 and 1 are the two layouts kept here, 2 is the
    // button, and 3 to 7 are the IDs listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private StationedActBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the number of observable fields this binding watches, which matches onFieldChange
    // handling none.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[4],
        (android.widget.LinearLayout) bindings[5],
        (com.google.android.material.button.MaterialButton) bindings[2],
        (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[3],
        (android.widget.CheckBox) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that mapBindings used to find these views, once they have been mapped.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.next.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 means a full rebind. Because executeBindings tests the mask 0x3, the first pass
      // applies visibility even if isViewMode was never set.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set flag means a change that has not yet reached the views.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only isViewMode is recognised; any other ID makes this return false.
    if (BR.isViewMode == variableId) {
      setIsViewMode((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsViewMode(@Nullable java.lang.Boolean IsViewMode) {
    this.mIsViewMode = IsViewMode;
    synchronized (this) {
      // Setting flag 0x1 and requesting a rebind defers the view change to executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isViewMode);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a setter that runs during this pass sets a
      // fresh flag and causes another pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.Boolean isViewMode = mIsViewMode;
    int isViewModeViewGoneViewVisible = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // read ViewDataBinding.safeUnbox(isViewMode) ? View.GONE : View.VISIBLE
      isViewModeViewGoneViewVisible = ViewDataBinding.safeUnbox(isViewMode) ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setVisibility(isViewModeViewGoneViewVisible);
      // The button shares the row's visibility: both hide together in view mode.
      this.next.setVisibility(isViewModeViewGoneViewVisible);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isViewMode
      flag 1 (0x2L): null
  flag mapping end*/
}
