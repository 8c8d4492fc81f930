/*
 * Concrete binding that copies a RIDCard's back and front image URIs, date, name and id number
 * into the auth card result views. A 64-bit dirty mask tracks pending work: 0x1 means X or its
 * contents changed, and 0x2 means a full redraw. setX, onChangeX and invalidateAll set bits and
 * request a rebind, while executeBindings takes and clears the mask under the lock and then
 * applies values. setX also registers X as local field 0, so change reports about it reach
 * onFieldChange.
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

public class AuthCardResultActBindingImpl extends AuthCardResultActBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings fills a 7-slot array. sex is located by its id into slot 6, and the other
        // views are those whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sex, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AuthCardResultActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AuthCardResultActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 for the root LinearLayout, 1 for the front image, 2 back image, 3 name,
        // 4 id number, 5 date and 6 sex; the 1 passed to super is the count of observed local
        // fields, used for X.
        super(bindingComponent, root, 1
            , (com.ralvomex.xlibs.widget.NetImageView) bindings[2]
            , (com.ralvomex.xlibs.widget.NetImageView) bindings[1]
            , (com.ralvomex.xlibs.widget.text.SelectView2) bindings[5]
            , (com.ralvomex.xlibs.widget.text.EnterView2) bindings[4]
            , (com.ralvomex.xlibs.widget.text.EnterView2) bindings[3]
            , (com.ralvomex.xlibs.widget.text.SelectView2) bindings[6]
            );
        // The tags that located these views are cleared once the views are held, and invalidateAll
        // then schedules the first full bind.
        this.cardBack.setTag(null);
        this.cardFront.setTag(null);
        this.date.setTag(null);
        this.idCard.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x2, the full-refresh bit; because executeBindings tests
                // 0x3, this rebinds every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value of the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.X (1) is accepted. Other ids return false without changing state, and a value
        // that is not a RIDCard throws ClassCastException on the cast.
        boolean variableSet = true;
        if (BR.X == variableId) {
            setX((com.yj.younger.model.RIDCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setX(@Nullable com.yj.younger.model.RIDCard X) {
        // Registers the new card as local field 0 before storing it, so changes it reports are
        // routed to onFieldChange.
        updateRegistration(0, X);
        this.mX = X;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.X);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeX((com.yj.younger.model.RIDCard) object, fieldId);
        }
        return false;
    }
    private boolean onChangeX(com.yj.younger.model.RIDCard X, int fieldId) {
        // Only a whole-object change (BR._all, 0) marks X dirty; a notification for any single
        // property id returns false and leaves the views unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so bits set by another thread during
        // binding stay in mDirtyFlags for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mXDateGet = null;
        java.lang.String mXGetFrontUri = null;
        java.lang.String mXGetNameX = null;
        com.yj.younger.model.RIDCard X = mX;
        java.lang.String mXBackUri = null;
        java.lang.String mXGetIdNumberX = null;

        // 0x3 covers both the X bit and the full-refresh bit. With a null X every local stays
        // null, and the views are bound with null values.
        if ((dirtyFlags & 0x3L) != 0) {



                if (X != null) {
                    // read X.date
                    mXDateGet = X.getDate();
                    // read X.frontUri
                    mXGetFrontUri = X.frontUri;
                    // read X.nameX
                    mXGetNameX = X.getNameX();
                    // read X.backUri
                    mXBackUri = X.backUri;
                    // read X.idNumberX
                    mXGetIdNumberX = X.getIdNumberX();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.ralvomex.xlibs.core.databinding.srcRounded(this.cardBack, mXBackUri);
            com.ralvomex.xlibs.core.databinding.srcRounded(this.cardFront, mXGetFrontUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, mXDateGet);
            // The id number and name are applied as hints, not text.
            this.idCard.setHint(mXGetIdNumberX);
            this.name.setHint(mXGetNameX);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
