/*
 * Gives typed access to the add-device search bar layout: four views that the constructor
 * receives, plus a bindable AddDeviceActions callback. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.layout_add_device_search, so the caller
 * gets an instance of a concrete subclass that implements setCallback. The shorter overloads only
 * fill in DataBindingUtil.getDefaultComponent() and then delegate to the longer ones.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.zensano.R;

import adddevice.AddDeviceActions;

/**
 * IoT设备搜索栏
 */
public abstract class LayoutAddDeviceSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addDevScan;

  @NonNull
  public final TextView addDevSearch;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Holds the last value passed to setCallback. Subclasses write it and getCallback reads it, and
   * it stays null until a callback is set.
   */
  @Bindable
  protected AddDeviceActions mCallback;

  /**
   * The subclass passes in the view arguments already cast from its mapped bindings array. The
   * local field count tells the base class how many observable fields it tracks for this layout.
   */
  protected LayoutAddDeviceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageButton addDevScan, TextView addDevSearch, View divider,
                                         ImageView ivSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDevScan = addDevScan;
    this.addDevSearch = addDevSearch;
    this.divider = divider;
    this.ivSearch = ivSearch;
  }

  /**
   * Implementations store the callback, mark it dirty and request a rebind, so the click listeners
   * follow the new value.
   */
  public abstract void setCallback(@Nullable AddDeviceActions callback);

  @Nullable
  public AddDeviceActions getCallback() {
    return mCallback;
  }

  @NonNull
  public static LayoutAddDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAddDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id tells inflateInternal which layout to inflate and which binding type
    // to hand back.
    return ViewDataBinding.<LayoutAddDeviceSearchBinding>inflateInternal(inflater, R.layout.layout_add_device_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutAddDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<LayoutAddDeviceSearchBinding>inflateInternal(inflater, R.layout.layout_add_device_search, null, false, component);
  }

  public static LayoutAddDeviceSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddDeviceSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from layout_add_device_search; the cast relies on that
    // layout id resolving to this binding type.
    return (LayoutAddDeviceSearchBinding) bind(component, view, R.layout.layout_add_device_search);
  }
}
