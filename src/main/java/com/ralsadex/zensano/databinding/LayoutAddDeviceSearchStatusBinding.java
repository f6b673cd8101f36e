/*
 * Gives typed access to the search-status layout: one image view and two bindable values, an
 * AddDeviceActions callback and an AddDeviceViewModel. The static inflate and bind overloads
 * resolve to R.layout.layout_add_device_search_status through ViewDataBinding, and the shorter
 * ones fill in the default component. A concrete subclass supplies setCallback and setViewModel.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.auto.AddDeviceViewModel;

import adddevice.AddDeviceActions;

/**
 * IoT设备搜索状态
 */
public abstract class LayoutAddDeviceSearchStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iotHomeSearchDeviceImage;

  /**
   * Written by the subclass's setCallback and read through getCallback; it is null until a
   * callback is set.
   */
  @Bindable
  protected AddDeviceActions mCallback;

  /**
   * Null until setViewModel is called. The subclass reads its LiveData values to show the device
   * count and to decide whether that count is visible.
   */
  @Bindable
  protected AddDeviceViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this layout; the
   * concrete subclass passes 2.
   */
  protected LayoutAddDeviceSearchStatusBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, ImageView iotHomeSearchDeviceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iotHomeSearchDeviceImage = iotHomeSearchDeviceImage;
  }

  public abstract void setCallback(@Nullable AddDeviceActions callback);

  @Nullable
  public AddDeviceActions getCallback() {
    return mCallback;
  }

  /**
   * Implementations record the new model and schedule a rebind, so the text and its visibility
   * follow it.
   */
  public abstract void setViewModel(@Nullable AddDeviceViewModel viewModel);

  @Nullable
  public AddDeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutAddDeviceSearchStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAddDeviceSearchStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddDeviceSearchStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id tells inflateInternal which layout to inflate and which binding type
    // to return.
    return ViewDataBinding.<LayoutAddDeviceSearchStatusBinding>inflateInternal(inflater, R.layout.layout_add_device_search_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutAddDeviceSearchStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<LayoutAddDeviceSearchStatusBinding>inflateInternal(inflater, R.layout.layout_add_device_search_status, null, false, component);
  }

  public static LayoutAddDeviceSearchStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddDeviceSearchStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_add_device_search_status.
    return (LayoutAddDeviceSearchStatusBinding) bind(component, view, R.layout.layout_add_device_search_status);
  }
}
