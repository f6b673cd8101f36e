/*
 * Locates the five views of the bind-success page under a LinearLayout root and passes them to
 * BindSuccessBinding. There are no variables or expressions, so executeBindings only clears the
 * single dirty flag. invalidateAll sets that flag when the binding is created.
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

public class BindSuccessBindingImpl extends BindSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so iv_install_img takes slot 1 and btn_go takes slot 5.
        sViewsWithIds.put(R.id.iv_install_img, 1);
        sViewsWithIds.put(R.id.item_dev_name, 2);
        sViewsWithIds.put(R.id.item_dev_location, 3);
        sViewsWithIds.put(R.id.item_dev_qrcode, 4);
        sViewsWithIds.put(R.id.btn_go, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BindSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BindSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor. btn_go's slot 5 becomes btnGo,
        // item_dev_location's slot 3 becomes itemDevLocation, and item_dev_name's slot 2 becomes
        // itemDevName.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.ralsadex.tsmart.confignet.view.DevItemView) bindings[3]
            , (com.ralsadex.tsmart.confignet.view.DevItemView) bindings[2]
            , (com.ralsadex.tsmart.confignet.view.DevItemView) bindings[4]
            , (android.widget.ImageView) bindings[1]);
        // A root of any type other than LinearLayout fails this cast with ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports every id as set while storing nothing, since there are no variable fields.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, as the count of 0 given to super shows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass, because no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
