/*
 * Binds the search-status layout. A click on the root view goes to AddDeviceActions.expand. A text
 * view shows the view model's deviceNum and is visible or invisible according to showDeviceNum.
 * Both LiveData values are registered as local fields 0 and 1, so a change in either sets a dirty
 * bit through onFieldChange, while the setters and invalidateAll set bits of their own.
 * executeBindings clears the flags under the lock, reads only the data the set bits call for, and
 * then writes the text, the visibility and the root's click listener.
 */
package com.ralsadex.zensano.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.BR;
import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.auto.AddDeviceViewModel;

import adddevice.AddDeviceActions;
import view.click.PositionClickListener;

public class LayoutAddDeviceSearchStatusBindingImpl extends LayoutAddDeviceSearchStatusBinding implements PositionClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the image is found by id, at slot 2 of the three-slot bindings array.
    sViewsWithIds.put(R.id.iot_home_search_device_image, 2);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  // variables
  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Bits: 0x1 showDeviceNum changed, 0x2 deviceNum changed, 0x4 callback, 0x8 viewModel, 0x10 full
   * rebind. 0x20 and 0x40 are set only inside executeBindings, to record the visibility branch.
   */
  private long mDirtyFlags = -1L;

  public LayoutAddDeviceSearchStatusBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutAddDeviceSearchStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of tracked local fields, one for each LiveData value.
    super(bindingComponent, root, 2, (ImageView) bindings[2]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Sets only 0x10. The masks 0x19, 0x1a and 0x1b all include it, so a full rebind still
        // refreshes the text and visibility as well as the listener.
        mDirtyFlags = 0x10L;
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
   * Returns false for unknown ids; a value of the wrong type throws ClassCastException at the
   * cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.callback == variableId) {
      setCallback((AddDeviceActions) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((AddDeviceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCallback(@Nullable AddDeviceActions Callback) {
    this.mCallback = Callback;
    synchronized(this) {
      // 0x4 is in none of the masks in executeBindings. The click path reads mCallback directly,
      // so no view needs updating when it changes.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.callback);
    super.requestRebind();
  }
  public void setViewModel(@Nullable AddDeviceViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is in both 0x19 and 0x1a, so a new view model makes the next pass reread both LiveData
      // values and register them again.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The field id matches the index passed to updateLiveDataRegistration: 0 for showDeviceNum and
    // 1 for deviceNum.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowDeviceNum((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelDeviceNum((MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelShowDeviceNum(MutableLiveData<java.lang.Boolean> ViewModelShowDeviceNum, int fieldId) {
    // Only a whole-value change (BR._all) marks the field dirty; returning true tells the base
    // class a rebind is needed.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDeviceNum(MutableLiveData<java.lang.String> ViewModelDeviceNum, int fieldId) {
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
    AddDeviceViewModel viewModel = mViewModel;
    int viewModelShowDeviceNumViewVISIBLEViewINVISIBLE = 0;
    java.lang.String viewModelDeviceNumGetValue = null;
    LiveData<java.lang.Boolean> viewModelShowDeviceNum = null;
    LiveData<java.lang.String> viewModelDeviceNum = null;
    java.lang.Boolean viewModelShowDeviceNumGetValue = null;
    boolean safeUnboxViewModelShowDeviceNumGetValue = false;

    if ((dirtyFlags & 0x1bL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {

          if (viewModel != null) {
            // read viewModel.showDeviceNum
            viewModelShowDeviceNum = viewModel.getShowDeviceNum();
          }
        // Registers slot 0 with whatever LiveData the current model gives, including null when
        // there is no model.
        updateLiveDataRegistration(0, viewModelShowDeviceNum);


        if (viewModelShowDeviceNum != null) {
          // read viewModel.showDeviceNum.getValue()
          viewModelShowDeviceNumGetValue = viewModelShowDeviceNum.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showDeviceNum.getValue())
        safeUnboxViewModelShowDeviceNumGetValue = ViewDataBinding.safeUnbox(viewModelShowDeviceNumGetValue);
        if((dirtyFlags & 0x19L) != 0) {
          if(safeUnboxViewModelShowDeviceNumGetValue) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showDeviceNum.getValue()) ? View.VISIBLE : View.INVISIBLE
        viewModelShowDeviceNumViewVISIBLEViewINVISIBLE = ((safeUnboxViewModelShowDeviceNumGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
      }
      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
            // read viewModel.deviceNum
            viewModelDeviceNum = viewModel.getDeviceNum();
          }
        // Registers slot 1 the same way as slot 0, so a new deviceNum value sets bit 0x2 through
        // onFieldChange.
        updateLiveDataRegistration(1, viewModelDeviceNum);


        if (viewModelDeviceNum != null) {
          // read viewModel.deviceNum.getValue()
          viewModelDeviceNumGetValue = viewModelDeviceNum.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // The listener is set only when 0x10 is present, as it is after invalidateAll; a callback
      // change does not reinstall it.
      this.mboundView0.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // A null value, whether from a missing model or an unset LiveData, is passed on to setText
      // as it is.
      TextViewBindingAdapter.setText(this.mboundView1, viewModelDeviceNumGetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.mboundView1.setVisibility(viewModelShowDeviceNumViewVISIBLEViewINVISIBLE);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // callback
    AddDeviceActions callback = mCallback;
    // callback != null
    boolean callbackJavaLangObjectNull = false;



    // The callback is copied into a local before the check, so a concurrent setCallback(null)
    // cannot clear it between the check and the call. With no callback the click does nothing, and
    // sourceId is not consulted.
    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {

      callback.expand();
    }
  }
}
