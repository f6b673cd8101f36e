/*
 * Concrete binding for the network help layout. mapBindings locates the three ViewStub views by
 * id, and the constructor wraps each in a ViewStubProxy and links it back to this binding; the
 * FrameLayout root sits at slot 0. The layout itself has no expressions, so executeBindings only
 * clears its dirty flag and then runs pending bindings for each stub that has been inflated with a
 * binding. The dirty flag starts with all bits set and becomes 1 in the constructor's
 * invalidateAll.
 */
package com.ralsadex.zensano.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ralsadex.zensano.R;

public class ConfigNetHelpBindingImpl extends ConfigNetHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.config_net_help_vewstub_a, 1);
        sViewsWithIds.put(R.id.config_net_help_vewstub_b, 2);
        sViewsWithIds.put(R.id.config_net_help_vewstub_c, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ConfigNetHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three stub ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConfigNetHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[1])
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[3])
            );
        // Linking each proxy to this binding lets a stub's inflated layout be bound with this
        // binding's component, and makes its binding reachable from executeBindings.
        this.configNetHelpVewstubA.setContainingBinding(this);
        this.configNetHelpVewstubB.setContainingBinding(this);
        this.configNetHelpVewstubC.setContainingBinding(this);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass; any stub not inflated by then is skipped in it.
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
        // Accepts every variableId without storing anything, since the layout declares none.
        boolean variableSet = true;
            return variableSet;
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
        // getBinding stays null until the stub is inflated, or if its inflated layout has no
        // binding, so such stubs are skipped.
        if (configNetHelpVewstubA.getBinding() != null) {
            executeBindingsOn(configNetHelpVewstubA.getBinding());
        }
        if (configNetHelpVewstubB.getBinding() != null) {
            executeBindingsOn(configNetHelpVewstubB.getBinding());
        }
        if (configNetHelpVewstubC.getBinding() != null) {
            executeBindingsOn(configNetHelpVewstubC.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
