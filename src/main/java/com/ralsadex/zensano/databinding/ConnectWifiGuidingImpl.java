/*
 * Concrete binding for the connect-Wi-Fi guide layout. mapBindings puts the ConstraintLayout root
 * in slot 0 and the eight id-registered views in slots 1 to 8, and the constructor casts each slot
 * into a superclass field. The view at slot 1 is not stored itself; it is wrapped in the included
 * toolbar's binding. With no variables or expressions, the dirty-flag cycle only sets and clears
 * one bit under the instance lock, starting from all ones and reset to 1 by the constructor.
 */
package com.ralsadex.zensano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvirio.databinding.CommToolbarBinding;
import com.ralsadex.zensano.R;

public class ConnectWifiGuidingImpl extends ConnectWifiGuiding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.dividerLine, 2);
        sViewsWithIds.put(R.id.rl_add_animation, 3);
        sViewsWithIds.put(R.id.linkview, 4);
        sViewsWithIds.put(R.id.tvConnectTag, 5);
        sViewsWithIds.put(R.id.tvDeviceTag, 6);
        sViewsWithIds.put(R.id.tvSsid, 7);
        sViewsWithIds.put(R.id.btn_go, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConnectWifiGuidingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ConnectWifiGuidingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[2]
            , (com.ralsadex.tsmart.confignet.view.LinkView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (bindings[1] != null) ? CommToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the marker tag that mapBindings reads, then setRootTag attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId without storing a value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag. Afterwards hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
