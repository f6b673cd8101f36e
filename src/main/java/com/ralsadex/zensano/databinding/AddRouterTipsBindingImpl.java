/*
 * Connects the add-router tips screen to a click handler from AddRouterTipsActivity. The
 * constructor finds the root and three id-tagged views through mapBindings, then marks the binding
 * dirty. setHandler, or setVariable with BR.handler, stores the handler and schedules a rebind.
 * executeBindings later reads the handler and sets the click listeners of tvConnect and tvHelp. A
 * single dirty bit in mDirtyFlags stands for every pending change, and each access to it is made
 * while synchronized on the binding.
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

public class AddRouterTipsBindingImpl extends AddRouterTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // tvConnectTag lands at 1, tvConnect at 2 and tv_help at 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvConnectTag, 1);
        sViewsWithIds.put(R.id.tvConnect, 2);
        sViewsWithIds.put(R.id.tv_help, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AddRouterTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AddRouterTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried in the layout. setRootTag then records this binding on
        // the root so the binding can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x1 set, so the first executeBindings pass is queued.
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
        // Only BR.handler is accepted and any other id returns false. A value of another type
        // fails the cast with ClassCastException.
        if (BR.handler == variableId) {
            setHandler((com.ralsadex.tsmart.confignet.router.AddRouterTipsActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.ralsadex.tsmart.confignet.router.AddRouterTipsActivity.ClickHandler handler) {
        // The field is written outside the lock, and only the dirty bit is set inside it.
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners on this binding are told of the change, then requestRebind queues
        // executeBindings instead of running it at once.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the views are touched, so a setHandler call during this
            // pass marks the binding dirty again.
            mDirtyFlags = 0;
        }
        // The handler is read once into a local so both listeners come from the same handler.
        final com.ralsadex.tsmart.confignet.router.AddRouterTipsActivity.ClickHandler handler = mHandler;
        // A null handler removes both listeners. Otherwise each method reference is tied to the
        // handler read here, so a new handler takes effect only after this method runs again.
        this.tvConnect.setOnClickListener(handler == null ? null : handler::onSysWifiClick);
        this.tvHelp.setOnClickListener(handler == null ? null : handler::onHelpClick);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
