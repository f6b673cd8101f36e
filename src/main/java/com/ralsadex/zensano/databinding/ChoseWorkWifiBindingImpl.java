/*
 * Applies the Wi-Fi selection layout's bound state. It maps the layout's views, then observes
 * three Boolean LiveData fields of the view model to show or hide the password field, its clear
 * icon and its error tip. It also wires click listeners to the activity callback, and the password
 * icon toggles visibility through the view model. Every setter or LiveData change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes the bits and updates only the
 * views whose bits are set.
 */
package com.ralsadex.zensano.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity;

import view.click.PositionClickListener;

public class ChoseWorkWifiBindingImpl extends ChoseWorkWifiBinding implements PositionClickListener.ClickCallback {

  /**
   * No included sub-layouts, so mapBindings has nothing to expand.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 8 to 19 of the bindings array. Slots 0 to 7 hold the root and the views
   * that carry binding expressions, which are located by tag instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wifi_support_tip_layout, 8);
    sViewsWithIds.put(R.id.wifi_doubt, 9);
    sViewsWithIds.put(R.id.choose_net_image, 10);
    sViewsWithIds.put(R.id.connect_view, 11);
    sViewsWithIds.put(R.id.wifi_view, 12);
    sViewsWithIds.put(R.id.edit_wifi_name, 13);
    sViewsWithIds.put(R.id.choose_other_wifi, 14);
    sViewsWithIds.put(R.id.divider, 15);
    sViewsWithIds.put(R.id.ll_unable_wifi_tip, 16);
    sViewsWithIds.put(R.id.wifi_5g_tip, 17);
    sViewsWithIds.put(R.id.wifi_preview_bg, 18);
    sViewsWithIds.put(R.id.wifi_preview_hint, 19);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // variables
  private ClearPwdClickListener mWifiCallbackClearPwdAndroidViewViewOnClickListener;
  /**
   * These three listener instances are created on the first bind that has a callback, then reused
   * and re-pointed at whichever callback is current.
   */
  private GoNextClickListener mWifiCallbackGoNextAndroidViewViewOnClickListener;
  private HideRecyclerViewClickListener mWifiCallbackHideRecyclerViewAndroidViewViewOnClickListener;

  /**
   * Bits: 0x1 showPwdTip changed, 0x2 showPub changed, 0x4 showClear changed, 0x8 callback set,
   * 0x10 view model set, 0x20 full rebind. The initial all-ones value is replaced by 0x20 when the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public ChoseWorkWifiBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 slots: the root, seven tagged views and the twelve id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ChoseWorkWifiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the number of observed LiveData fields, matching registration ids 0 to 2 used below.
    // Tagged slots map as rootView 1, editPwd 2, imagePwd 3, clearPwd 4, wifiPwdBg 5,
    // wifiPwdErrorTip 6, tvGo 7.
    super(bindingComponent, root, 3
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.view.View) bindings[15]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[12]
        );
    // Frees the tag on each view that mapping located by tag.
    this.clearPwd.setTag(null);
    this.editPwd.setTag(null);
    this.imagePwd.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rootView.setTag(null);
    this.tvGo.setTag(null);
    this.wifiPwdBg.setTag(null);
    this.wifiPwdErrorTip.setTag(null);
    // Stores this binding on the root view so ViewDataBinding can find it from that view later.
    setRootTag(root);
    // listeners
    mCallback5 = new PositionClickListener(this, 1);
    // Sets 0x20 so the first executeBindings applies every view update.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.wifiCallback == variableId) {
      setWifiCallback((com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity.WifiCallback) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.ralsadex.tsmart.confignet.chosewifi.ChoseWifiViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.ralsadex.tsmart.confignet.chosewifi.ChoseWifiViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Override
  public void setWifiCallback(@Nullable com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity.WifiCallback WifiCallback) {
    this.mWifiCallback = WifiCallback;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.wifiCallback);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowPwdTip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelShowPub((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelShowClear((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelShowPwdTip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPwdTip, int fieldId) {
    // LiveData changes arrive with BR._all, so any other fieldId is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelShowPub(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPub, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelShowClear(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowClear, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A change made during this pass therefore
    // sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity.WifiCallback wifiCallback = mWifiCallback;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPwdTip = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPub = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowClear = null;
    com.ralsadex.tsmart.confignet.chosewifi.ChoseWifiViewModel viewModel = mViewModel;
    GoNextClickListener wifiCallbackGoNextAndroidViewViewOnClickListener = null;
    HideRecyclerViewClickListener wifiCallbackHideRecyclerViewAndroidViewViewOnClickListener = null;
    ClearPwdClickListener wifiCallbackClearPwdAndroidViewViewOnClickListener = null;
    int viewModelShowClearViewVISIBLEViewGONE = 0;
    int viewModelShowPubViewGONEViewVISIBLE = 0;
    int viewModelShowPwdTipViewVISIBLEViewGONE = 0;
    java.lang.Boolean viewModelShowPwdTipGetValue = null;
    java.lang.Boolean viewModelShowClearGetValue = null;
    java.lang.Boolean viewModelShowPubGetValue = null;
    boolean safeUnboxViewModelShowPwdTipGetValue = false;
    boolean safeUnboxViewModelShowPubGetValue = false;
    boolean safeUnboxViewModelShowClearGetValue = false;

    // 0x28 means the callback was set or a full rebind is due. With a null callback the locals
    // stay null, so the three views receive null listeners and earlier ones are removed.
    if ((dirtyFlags & 0x28L) != 0) {
      if (wifiCallback != null) {
        // reuse the cached listener stubs, pointing them at the current callback
        if (mWifiCallbackGoNextAndroidViewViewOnClickListener == null) {
          mWifiCallbackGoNextAndroidViewViewOnClickListener = new GoNextClickListener();
        }
        wifiCallbackGoNextAndroidViewViewOnClickListener = mWifiCallbackGoNextAndroidViewViewOnClickListener.setValue(wifiCallback);
        if (mWifiCallbackHideRecyclerViewAndroidViewViewOnClickListener == null) {
          mWifiCallbackHideRecyclerViewAndroidViewViewOnClickListener = new HideRecyclerViewClickListener();
        }
        wifiCallbackHideRecyclerViewAndroidViewViewOnClickListener = mWifiCallbackHideRecyclerViewAndroidViewViewOnClickListener.setValue(wifiCallback);
        if (mWifiCallbackClearPwdAndroidViewViewOnClickListener == null) {
          mWifiCallbackClearPwdAndroidViewViewOnClickListener = new ClearPwdClickListener();
        }
        wifiCallbackClearPwdAndroidViewViewOnClickListener = mWifiCallbackClearPwdAndroidViewViewOnClickListener.setValue(wifiCallback);
      }
    }
    // 0x37 covers any LiveData change, a new view model or a full rebind.
    if ((dirtyFlags & 0x37L) != 0) {


        // Example: showPwdTip changing sets 0x1, so only this block and the wifiPwdErrorTip update
        // below run.
        if ((dirtyFlags & 0x31L) != 0) {
          // read ViewModel.showPwdTip.getValue()
          viewModelShowPwdTip = viewModel != null ? viewModel.getShowPwdTip() : null;
          // Observes the current LiveData on slot 0, or drops the registration when it is null.
          updateLiveDataRegistration(0, viewModelShowPwdTip);


          viewModelShowPwdTipGetValue = viewModelShowPwdTip != null ? viewModelShowPwdTip.getValue() : null;
          // safeUnbox turns a null Boolean into false, so a missing model or unset value hides the
          // error tip.
          safeUnboxViewModelShowPwdTipGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPwdTipGetValue);
        if((dirtyFlags & 0x31L) != 0) {
          if(safeUnboxViewModelShowPwdTipGetValue) {
              dirtyFlags |= 0x800L;
          }
          else {
              dirtyFlags |= 0x400L;
          }
        }


          // read ViewModel.showPwdTip.getValue() ? View.VISIBLE : View.GONE
          viewModelShowPwdTipViewVISIBLEViewGONE = ((safeUnboxViewModelShowPwdTipGetValue) ? (View.VISIBLE) : (View.GONE));
      }

        if ((dirtyFlags & 0x32L) != 0) {
          // read ViewModel.showPub.getValue()
          viewModelShowPub = viewModel != null ? viewModel.getShowPub() : null;
          updateLiveDataRegistration(1, viewModelShowPub);


          viewModelShowPubGetValue = viewModelShowPub != null ? viewModelShowPub.getValue() : null;
          // The mapping is inverted: showPub true hides the password field, its icon and its
          // background; null or false shows them.
          safeUnboxViewModelShowPubGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPubGetValue);
        if((dirtyFlags & 0x32L) != 0) {
          if(safeUnboxViewModelShowPubGetValue) {
              dirtyFlags |= 0x80L;
          }
          else {
              dirtyFlags |= 0x40L;
          }
        }


          // read ViewModel.showPub.getValue() ? View.GONE : View.VISIBLE
          viewModelShowPubViewGONEViewVISIBLE = ((safeUnboxViewModelShowPubGetValue) ? (View.GONE) : (View.VISIBLE));
      }

        if ((dirtyFlags & 0x34L) != 0) {
          // read ViewModel.showClear.getValue()
          viewModelShowClear = viewModel != null ? viewModel.getShowClear() : null;
          updateLiveDataRegistration(2, viewModelShowClear);


          viewModelShowClearGetValue = viewModelShowClear != null ? viewModelShowClear.getValue() : null;
          // Null or false hides the clear-password icon.
          safeUnboxViewModelShowClearGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowClearGetValue);
        if((dirtyFlags & 0x34L) != 0) {
          if(safeUnboxViewModelShowClearGetValue) {
              dirtyFlags |= 0x200L;
          }
          else {
              dirtyFlags |= 0x100L;
          }
        }


          // read ViewModel.showClear.getValue() ? View.VISIBLE : View.GONE
          viewModelShowClearViewVISIBLEViewGONE = ((safeUnboxViewModelShowClearGetValue) ? (View.VISIBLE) : (View.GONE));
      }
    }
    // Each view update runs only when its own bit, a model change or a full rebind is set, so an
    // unrelated change touches no other view.
    if ((dirtyFlags & 0x34L) != 0) {

      this.clearPwd.setVisibility(viewModelShowClearViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      this.editPwd.setVisibility(viewModelShowPubViewGONEViewVISIBLE);
      this.imagePwd.setVisibility(viewModelShowPubViewGONEViewVISIBLE);
      this.wifiPwdBg.setVisibility(viewModelShowPubViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      this.wifiPwdErrorTip.setVisibility(viewModelShowPwdTipViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x28L) != 0) {

      this.clearPwd.setOnClickListener(wifiCallbackClearPwdAndroidViewViewOnClickListener);
      this.rootView.setOnClickListener(wifiCallbackHideRecyclerViewAndroidViewViewOnClickListener);
      this.tvGo.setOnClickListener(wifiCallbackGoNextAndroidViewViewOnClickListener);
    }
    // mCallback5 never changes, so it is attached only on a full rebind.
    if ((dirtyFlags & 0x20L) != 0) {

      this.imagePwd.setOnClickListener(mCallback5);
    }
  }

  /**
   * Wraps the callback so it can be cached. setValue returns null for a null callback, so the
   * caller's listener local stays null and the view's listener is cleared.
   */
  public static class GoNextClickListener implements android.view.View.OnClickListener{
    private ChoseDeviceWorkWifiActivity.WifiCallback value;
    public GoNextClickListener setValue(ChoseDeviceWorkWifiActivity.WifiCallback value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // executeBindings calls setValue only with a non-null callback, so value is set whenever
      // this listener is attached.
      this.value.onClickNext(arg0);
    }
}

  /**
   * Attached to rootView, so a tap there forwards to onClickCloseWifiList.
   */
  public static class HideRecyclerViewClickListener implements android.view.View.OnClickListener{
    private ChoseDeviceWorkWifiActivity.WifiCallback value;
    public HideRecyclerViewClickListener setValue(ChoseDeviceWorkWifiActivity.WifiCallback value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickCloseWifiList(arg0);
    }
}

  /**
   * Attached to clearPwd; forwards taps to onClickClearPwd.
   */
  public static class ClearPwdClickListener implements android.view.View.OnClickListener{
    private ChoseDeviceWorkWifiActivity.WifiCallback value;
    public ClearPwdClickListener setValue(ChoseDeviceWorkWifiActivity.WifiCallback value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickClearPwd(arg0);
    }
}
  /**
   * Assigned once in the constructor and attached only to imagePwd.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback5;

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.ralsadex.tsmart.confignet.chosewifi.ChoseWifiViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.togglePwdVisible();
    }
  }

}
