/*
 * Hooks the tips layout's right tag to AddDeviceActions.goToHelp. setCallback and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings takes the bits and clears them
 * under the lock. When either bit is set, it gives tagRight a reused listener aimed at the current
 * callback, or null when there is none. Only the callback variable is accepted, and no fields are
 * observed.
 */
package com.ralsadex.zensano.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.ralsadex.zensano.R;

import adddevice.AddDeviceActions;

public class LayoutAddDeviceSearchTipsBindingImpl extends LayoutAddDeviceSearchTipsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only tagLeft is found by id, at slot 2; the root sits at slot 0 and tagRight at slot 1.
    sViewsWithIds.put(R.id.tagLeft, 2);
  }

  // variables
  private GoToHelpClickListener mCallbackGoToHelpAndroidViewViewOnClickListener;

  /**
   * 0x1 marks a callback change and 0x2 a full rebind. Starting at -1 makes hasPendingBindings
   * report true before the first pass.
   */
  private long mDirtyFlags = -1L;

  public LayoutAddDeviceSearchTipsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutAddDeviceSearchTipsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order differs from the parameter order: bindings[2] becomes tagLeft and bindings[1]
    // becomes tagRight.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
    this.includeBodySearchTips.setTag(null);
    this.tagRight.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit, so the first pass sets tagRight's listener even before any
    // callback is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Overwrites any pending bits; 0x2 on its own still matches the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any id other than BR.callback; a value of the wrong type throws
    // ClassCastException at the cast.
    if (BR.callback == variableId) {
      setCallback((AddDeviceActions) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCallback(@Nullable AddDeviceActions Callback) {
    this.mCallback = Callback;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.callback);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under the lock lets a setCallback that arrives during the
      // pass schedule a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddDeviceActions callback = mCallback;
    GoToHelpClickListener callbackGoToHelpAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null callback the local listener stays null, so tagRight loses its click handler.
      if (callback != null) {
        // read callback::goToHelp
        callbackGoToHelpAndroidViewViewOnClickListener = (mCallbackGoToHelpAndroidViewViewOnClickListener == null) ? (mCallbackGoToHelpAndroidViewViewOnClickListener = new GoToHelpClickListener()) : mCallbackGoToHelpAndroidViewViewOnClickListener;
        callbackGoToHelpAndroidViewViewOnClickListener = callbackGoToHelpAndroidViewViewOnClickListener.setCallback4(callback);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.tagRight.setOnClickListener(callbackGoToHelpAndroidViewViewOnClickListener);
    }
  }

  // Listener Stub Implementations
  public static class GoToHelpClickListener implements android.view.View.OnClickListener{
    private AddDeviceActions value;
    public GoToHelpClickListener setCallback4(AddDeviceActions value) {
      this.value = value;
      // Returns null for a null callback, so the result can go straight to setOnClickListener.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Forwards the clicked view to the callback most recently stored by setCallback4.
      this.value.goToHelp(arg0);
    }
  }
}
