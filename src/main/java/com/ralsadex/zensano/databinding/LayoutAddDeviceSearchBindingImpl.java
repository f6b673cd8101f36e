/*
 * Connects the search bar's scan button and search text to an AddDeviceActions callback through
 * click listeners. setCallback and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and clears them under the lock. When either bit is set,
 * it gives both views reusable listener objects that forward clicks to goToIotScan and
 * goToSearchDev. A null callback leaves both listeners null, and the layout observes no fields, so
 * only the callback variable drives updates.
 */
package com.ralsadex.zensano.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.ralsadex.zensano.R;

import adddevice.AddDeviceActions;

public class LayoutAddDeviceSearchBindingImpl extends LayoutAddDeviceSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the two views found by id, the search icon and the divider, to slots 3 and 4 of the
   * bindings array; the other slots are not listed here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivSearch, 3);
    sViewsWithIds.put(R.id.divider, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // variables
  private GoToIotScanClickListener mCallbackGoToIotScanAndroidViewViewOnClickListener;

  private GoToSearchDevClickListener mCallbackGoToSearchDevAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 marks a callback change and bit 0x2 marks a full rebind. Starting at -1 sets every
   * bit, so hasPendingBindings reports true before the first pass.
   */
  private long mDirtyFlags = -1L;

  public LayoutAddDeviceSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of 5 views: root at 0, search text at 1, scan button at 2, icon
    // at 3 and divider at 4, which matches the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutAddDeviceSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageButton) bindings[2], (TextView) bindings[1], (View) bindings[4], (ImageView) bindings[3]);
    this.addDevScan.setTag(null);
    this.addDevSearch.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit, so the first executeBindings pass updates the listeners even if no
    // callback has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs, so a pending callback bit is dropped; 0x2 on its own still
        // passes the 0x3 mask in executeBindings.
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

  /**
   * Returns false for any id other than BR.callback, which tells the caller the variable does not
   * belong to this layout. A value of the wrong type for callback throws ClassCastException at the
   * cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
    // Tells observers of the @Bindable callback property first, and then requestRebind schedules
    // executeBindings.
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
      // Copying the flags and zeroing them under the lock means a setCallback arriving during the
      // pass sets fresh bits and causes another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddDeviceActions callback = mCallback;
    GoToIotScanClickListener callbackGoToIotScanAndroidViewViewOnClickListener = null;
    GoToSearchDevClickListener callbackGoToSearchDevAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (callback != null) {
        // read callback::goToSearchDev
        callbackGoToSearchDevAndroidViewViewOnClickListener = (mCallbackGoToSearchDevAndroidViewViewOnClickListener == null) ? (mCallbackGoToSearchDevAndroidViewViewOnClickListener = new GoToSearchDevClickListener()) : mCallbackGoToSearchDevAndroidViewViewOnClickListener;
        callbackGoToSearchDevAndroidViewViewOnClickListener = callbackGoToSearchDevAndroidViewViewOnClickListener.setCallback3(callback);
        // read callback::goToIotScan
        callbackGoToIotScanAndroidViewViewOnClickListener = (mCallbackGoToIotScanAndroidViewViewOnClickListener == null) ? (mCallbackGoToIotScanAndroidViewViewOnClickListener = new GoToIotScanClickListener()) : mCallbackGoToIotScanAndroidViewViewOnClickListener;
        callbackGoToIotScanAndroidViewViewOnClickListener = callbackGoToIotScanAndroidViewViewOnClickListener.setCallback2(callback);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Runs whenever either bit is set, so with a null callback both views are given a null
      // listener and stop handling clicks.
      this.addDevScan.setOnClickListener(callbackGoToIotScanAndroidViewViewOnClickListener);
      this.addDevSearch.setOnClickListener(callbackGoToSearchDevAndroidViewViewOnClickListener);
    }
  }

  // Listener Stub Implementations
  public static class GoToIotScanClickListener implements android.view.View.OnClickListener{
    private AddDeviceActions value;
    public GoToIotScanClickListener setCallback2(AddDeviceActions value) {
      this.value = value;
      // Returning null for a null callback lets executeBindings pass the result straight to
      // setOnClickListener to clear it.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Forwards the clicked view to the callback most recently stored by setCallback2.
      this.value.goToIotScan(arg0);
    }
  }
  public static class GoToSearchDevClickListener implements android.view.View.OnClickListener{
    private AddDeviceActions value;
    public GoToSearchDevClickListener setCallback3(AddDeviceActions value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Forwards the clicked view to the callback most recently stored by setCallback3.
      this.value.goToSearchDev(arg0);
    }
  }
}
