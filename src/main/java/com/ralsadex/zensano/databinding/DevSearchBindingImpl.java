/*
 * Binds the product search page to a DevSearchActivity callback and a showClear flag. setCallback,
 * setShowClear and setVariable store a value, set the dirty bit, notify property listeners and
 * request a rebind. executeBindings then reads both values, sets the clear icon's visibility, and
 * sets the click listeners of the clear icon and the cancel text. Ten view ids fill slots 1 to 10,
 * and two of them are ViewStubs wrapped in proxies. A single dirty bit covers both values, so a
 * change to either reruns every view update.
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

public class DevSearchBindingImpl extends DevSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_search, 1);
        // The clear icon's id is clear_pwd. Its slot 2 becomes ivClear in the super call.
        sViewsWithIds.put(R.id.clear_pwd, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.view_search_margin, 4);
        sViewsWithIds.put(R.id.include_dev_search_operator, 5);
        sViewsWithIds.put(R.id.btn_history_record_clear, 6);
        sViewsWithIds.put(R.id.fl_container, 7);
        sViewsWithIds.put(R.id.search_recycler, 8);
        sViewsWithIds.put(R.id.viewstub_dev_search_empty, 9);
        sViewsWithIds.put(R.id.viewstub_dev_search_net_error, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DevSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 11 slots: the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DevSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor. Slot 6 goes to btnHistoryRecordClear, slot
        // 1 to editSearch and slot 2 to ivClear, while slots 9 and 10 are wrapped as the empty and
        // network-error proxies.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[9])
            , new ViewStubProxy((ViewStub) bindings[10]));
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // this can't be used in the arguments of the super call, so each proxy is tied to this
        // binding only here, after the fields exist.
        this.viewstubDevSearchEmpty.setContainingBinding(this);
        this.viewstubDevSearchNetError.setContainingBinding(this);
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
        // BR.callback and BR.showClear are matched, and other ids return false. A null for
        // showClear throws NullPointerException when the Boolean is unboxed, and a value of the
        // wrong type throws ClassCastException.
        if (BR.callback == variableId) {
            setCallback((com.ralsadex.tsmart.confignet.manual.DevSearchActivity) variable);
        }
        else if (BR.showClear == variableId) {
            setShowClear((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.ralsadex.tsmart.confignet.manual.DevSearchActivity callback) {
        this.mCallback = callback;
        synchronized(this) {
            // Both setters set the same bit, so either change reruns the whole of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public void setShowClear(@Nullable boolean showClear) {
        this.mShowClear = showClear;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change now, while the views change only on the queued
        // pass.
        notifyPropertyChanged(BR.showClear);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so a setter called during this pass queues another one.
            mDirtyFlags = 0;
        }
        // Read once so both listeners use the same callback.
        final com.ralsadex.tsmart.confignet.manual.DevSearchActivity callback = mCallback;
        // When showClear is false the icon is GONE and takes no layout space. For example, after
        // setShowClear(true) the next pass makes it VISIBLE.
        this.ivClear.setVisibility(mShowClear ? View.VISIBLE : View.GONE);
        // With no callback both listeners are removed, while the visibility above still applies.
        // The lambda ignores the clicked view because clear takes no argument.
        this.ivClear.setOnClickListener(callback == null ? null : v -> callback.clear());
        this.tvCancel.setOnClickListener(callback == null ? null : callback::onClickCancel);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
