/*
 * Binds the add-device screen and drives four included layouts. Setters record dirty bits, and
 * executeBindings forwards the callback, view model and network flag to the includes that need
 * them. The same pass then runs every include and, if it has been inflated, the view stub's
 * binding. invalidateAll, hasPendingBindings and setLifecycleOwner all reach the four includes, so
 * the whole tree refreshes and reports together. Dirty bits are read and cleared under the
 * binding's lock, and values are applied outside it.
 */
package com.ralsadex.zensano.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ralsadex.zensano.R;

import adddevice.AddDeviceActions;
import binding.BR;

public class AddDeviceListBindingImpl extends AddDeviceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in total: 0 is the root LinearLayout, 1 a FrameLayout, 2 to 5 the included
        // bindings and 6 to 10 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Includes placed directly under slot 0: the no-network tips go to slot 2, the search
        // layout to 3 and the search status to 4.
        sIncludes.setIncludes(0, 
            new String[] {"layout_add_dev_no_network_tips", "layout_add_device_search", "layout_add_device_search_status"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_add_dev_no_network_tips, R.layout.layout_add_device_search, R.layout.layout_add_device_search_status});
        // The search tips include sits under the FrameLayout in slot 1 and takes slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"layout_add_device_search_tips"},
            new int[] {5},
            new int[] {R.layout.layout_add_device_search_tips});
        // Views looked up by id take slots 6 to 10, which completes the array of 11 that
        // mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.rvDevices, 7);
        sViewsWithIds.put(R.id.view_stub_add_dev_ble_tips, 8);
        sViewsWithIds.put(R.id.recyclerviewTitle, 9);
        sViewsWithIds.put(R.id.recyclerviewContent, 10);
    }
    /**
     * Private handles for the two includes that have no public field, along with the two layout
     * containers.
     */
    @Nullable
    private final com.ralsadex.zensano.databinding.LayoutAddDevNoNetworkTipsBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.ralsadex.zensano.databinding.LayoutAddDeviceSearchBinding mboundView02;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public AddDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches onFieldChange, where includeSearch and
        // includeSearchTips are local field ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.ralsadex.zensano.databinding.LayoutAddDeviceSearchStatusBinding) bindings[4]
            , (com.ralsadex.zensano.databinding.LayoutAddDeviceSearchTipsBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[8])
            );
        // Marks each include as contained by this binding, which ties its rebinds to this
        // binding's passes.
        setContainedBinding(this.includeSearch);
        setContainedBinding(this.includeSearchTips);
        this.mboundView0 = (com.ralsadex.zensano.databinding.LayoutAddDevNoNetworkTipsBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.ralsadex.zensano.databinding.LayoutAddDeviceSearchBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Gives the stub proxy its parent binding, so once the stub is inflated its binding can be
        // run from executeBindings here.
        this.viewStubAddDevBleTips.setContainingBinding(this);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-pass bit, and each of the three blocks in executeBindings tests
                // it.
                mDirtyFlags = 0x40L;
        }
        // Invalidates every include as well, so a full refresh covers the whole tree and not only
        // this layout's own bits.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        includeSearch.invalidateAll();
        includeSearchTips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts, so this binding reports pending even when its own
        // flags are clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (includeSearch.hasPendingBindings()) {
            return true;
        }
        if (includeSearchTips.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For showSearchHelp, the value is cast to Boolean and unboxed by setShowSearchHelp, so
        // passing null for that id throws NullPointerException.
        if (BR.isNetAvailable == variableId) {
            setIsNetAvailable((java.lang.Boolean) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((AddDeviceActions) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ralsadex.tsmart.confignet.auto.AddDeviceViewModel) variable);
        }
        else if (BR.showSearchHelp == variableId) {
            setShowSearchHelp((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsNetAvailable(@Nullable java.lang.Boolean IsNetAvailable) {
        this.mIsNetAvailable = IsNetAvailable;
        synchronized(this) {
            // Bit 0x4 is isNetAvailable, 0x8 is the callback and 0x10 is the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isNetAvailable);
        super.requestRebind();
    }
    public void setCallback(@Nullable AddDeviceActions Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralsadex.tsmart.confignet.auto.AddDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setShowSearchHelp(boolean ShowSearchHelp) {
        this.mShowSearchHelp = ShowSearchHelp;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to every include, so their observed data follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        this.includeSearch.setLifecycleOwner(lifecycleOwner);
        this.includeSearchTips.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is includeSearch and 1 is includeSearchTips; any other id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSearch((com.ralsadex.zensano.databinding.LayoutAddDeviceSearchStatusBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSearchTips((com.ralsadex.zensano.databinding.LayoutAddDeviceSearchTipsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSearch(com.ralsadex.zensano.databinding.LayoutAddDeviceSearchStatusBinding IncludeSearch, int fieldId) {
        // Only a whole-object change (BR._all) is handled. It sets bit 0x1, which no block in
        // executeBindings tests, but it keeps the flags nonzero so a pass is still pending.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSearchTips(com.ralsadex.zensano.databinding.LayoutAddDeviceSearchTipsBinding IncludeSearchTips, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNetAvailable = mIsNetAvailable;
        AddDeviceActions callback = mCallback;
        com.ralsadex.tsmart.confignet.auto.AddDeviceViewModel viewModel = mViewModel;
        // Mask 0x48 matches a callback change (0x8) or a full pass (0x40). For example,
        // setCallback alone leaves 0x8, and 0x8 & 0x48 is nonzero, so three includes get the
        // callback, while 0x8 & 0x50 and 0x8 & 0x44 are zero, so the view model and network flag
        // are not sent again.
        if ((dirtyFlags & 0x48L) != 0) {

            this.includeSearch.setCallback(callback);
            this.includeSearchTips.setCallback(callback);
            this.mboundView02.setCallback(callback);
        }
        // Matches a view model change (0x10) or a full pass; only the search status include takes
        // the view model.
        if ((dirtyFlags & 0x50L) != 0) {

            this.includeSearch.setViewModel(viewModel);
        }
        // Matches an isNetAvailable change (0x4) or a full pass; the value passed may be null.
        if ((dirtyFlags & 0x44L) != 0) {

            this.mboundView0.setIsNetAvailable(isNetAvailable);
        }
        // The children run after their variables are set above, so they bind the new values within
        // this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(includeSearch);
        executeBindingsOn(includeSearchTips);


        // The stub's binding is null until the stub has been inflated, so it runs only once it
        // exists.
        if (viewStubAddDevBleTips.getBinding() != null) {
            executeBindingsOn(viewStubAddDevBleTips.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
