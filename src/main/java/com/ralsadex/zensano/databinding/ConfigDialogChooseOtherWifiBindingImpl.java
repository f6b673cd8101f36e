/*
 * Concrete binding for the Wi-Fi chooser dialog layout. At construction it walks the view tree
 * once with mapBindings, picks out each view registered in sViewsWithIds by id, and hands the
 * resulting array slots to the superclass fields. The layout declares no variables or expressions,
 * so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and clears
 * a single bit. All reads and writes of mDirtyFlags happen under the instance lock, so these
 * methods cannot interleave on it.
 */
package com.ralsadex.zensano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.zensano.R;

public class ConfigDialogChooseOtherWifiBindingImpl extends ConfigDialogChooseOtherWifiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_wifi_title, 1);
        sViewsWithIds.put(R.id.close_wifi_dialog, 2);
        sViewsWithIds.put(R.id.near_wifi, 3);
        sViewsWithIds.put(R.id.refrush_wifi_icon, 4);
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.refresh_view, 6);
        sViewsWithIds.put(R.id.wifi_list, 7);
        sViewsWithIds.put(R.id.no_wifi, 8);
        sViewsWithIds.put(R.id.no_wifi_image, 9);
        sViewsWithIds.put(R.id.no_wifi_view, 10);
        sViewsWithIds.put(R.id.no_wifi_tip, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConfigDialogChooseOtherWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 passed to mapBindings is the array length: 11 id slots plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ConfigDialogChooseOtherWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here differs from the field order. For example, divider1 comes from slot
        // 5 and wifiList from slot 7, matching the puts in the static block, so changing one
        // requires changing the other.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (com.ralsadex.raltavel.view.MySmartRefreshLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout marker tag that mapBindings reads to find bound views. setRootTag
        // then attaches this binding to the root so a later bind on that view can retrieve it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value of mDirtyFlags with a single bit. Any
                // nonzero value means a pass is pending.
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
            // Returns true for every variableId and stores nothing, since the layout has no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
