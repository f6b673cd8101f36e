/*
 * Holds the binding logic for the no-network bar. It finds the root LinearLayout and tv_tip,
 * stores isNetAvailable, and turns that value into the root's visibility. A setter call or
 * invalidateAll sets bit 0x1 of mDirtyFlags and calls requestRebind. The library later calls
 * executeBindings, which clears the flags and applies the value. hasPendingBindings reports any
 * set bit, so a new binding counts as pending until its first executeBindings.
 */
package com.ralsadex.zensano.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ralsadex.zensano.R;

import binding.BR;

public class LayoutAddDevNoNetworkTipsBindingImpl extends LayoutAddDevNoNetworkTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_tip lands in slot 1 of the bindings array, and the root takes slot 0, which is why
        // mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.tv_tip, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAddDevNoNetworkTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutAddDevNoNetworkTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then stores this binding on the root so it
        // can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the visibility is set even if setIsNetAvailable is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable. A value
        // that is not a Boolean throws ClassCastException.
        if (BR.isNetAvailable == variableId) {
            setIsNetAvailable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsNetAvailable(@Nullable java.lang.Boolean isNetAvailable) {
        this.mIsNetAvailable = isNetAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isNetAvailable);
        // requestRebind schedules executeBindings rather than running it now, so several sets in a
        // row cost one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Boolean.FALSE.equals treats null as not false. Null or true makes the bar GONE, so it
        // takes no space, and only false makes it VISIBLE.
        this.mboundView0.setVisibility(Boolean.FALSE.equals(mIsNetAvailable) ? View.VISIBLE : View.GONE);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
