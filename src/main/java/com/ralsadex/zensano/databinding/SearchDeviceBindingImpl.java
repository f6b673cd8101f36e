/*
 * Binds the device-search page. It maps eight views by id, stores a SearchCallback and a showFail
 * flag, and on each rebind shows or hides the two failure buttons and wires three click handlers
 * to the callback. Either setter sets dirty bit 0x1 and schedules a rebind. Because one bit covers
 * both variables, executeBindings reapplies everything from the current fields. The
 * location-permission ViewStub is wrapped in a ViewStubProxy so that its content can be reached
 * once it is inflated.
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

public class SearchDeviceBindingImpl extends SearchDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tag_search, 1);
        sViewsWithIds.put(R.id.lottie_loading_view, 2);
        sViewsWithIds.put(R.id.progress_loading, 3);
        sViewsWithIds.put(R.id.tv_exit_reason, 4);
        sViewsWithIds.put(R.id.btn_fail_retry, 5);
        sViewsWithIds.put(R.id.btn_reset_device, 6);
        sViewsWithIds.put(R.id.btn_connect_by_hand, 7);
        sViewsWithIds.put(R.id.view_stub_location_permission, 8);
    }

    public SearchDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root in slot 0 plus the eight ids above in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not the slot numbers. For example,
        // slot 7 (btn_connect_by_hand) is passed first, and the root ConstraintLayout from slot 0
        // is passed sixth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[8]));
        this.root.setTag(null);
        // Lets whatever the stub inflates later be tied to this binding.
        this.viewStubLocationPermission.setContainingBinding(this);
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
        // A value of the wrong type for either id throws ClassCastException. Unknown ids return
        // false.
        if (BR.callback == variableId) {
            setCallback((com.ralsadex.tsmart.confignet.manual.SearchDeviceActivity.SearchCallback) variable);
        }
        else if (BR.showFail == variableId) {
            setShowFail((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.ralsadex.tsmart.confignet.manual.SearchDeviceActivity.SearchCallback callback) {
        this.mCallback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public void setShowFail(@Nullable boolean showFail) {
        this.mShowFail = showFail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showFail);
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
        // Read once into a local, so all three listeners use the same callback instance.
        final com.ralsadex.tsmart.confignet.manual.SearchDeviceActivity.SearchCallback callback = mCallback;
        // Both failure buttons follow the same flag: true shows both, and false removes both from
        // the layout.
        this.btnFailRetry.setVisibility(mShowFail ? View.VISIBLE : View.GONE);
        this.btnResetDevice.setVisibility(mShowFail ? View.VISIBLE : View.GONE);
        // With no callback, the listeners are cleared and taps do nothing. The retry lambda
        // ignores the clicked view, while the two method references receive it.
        this.btnFailRetry.setOnClickListener(callback == null ? null : v -> callback.onContinueSearchClick());
        this.btnResetDevice.setOnClickListener(callback == null ? null : callback::onResetDeviceClick);
        // The exit text's listener does not depend on showFail, so it stays clickable while the
        // failure buttons are hidden.
        this.tvExitReason.setOnClickListener(callback == null ? null : callback::onExitAddDeviceClick);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
