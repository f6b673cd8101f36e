/*
 * Gives typed access to the search-tips layout: its root ConstraintLayout, two text tags and a
 * bindable AddDeviceActions callback. All static inflate and bind overloads resolve to
 * R.layout.layout_add_device_search_tips through ViewDataBinding, and the shorter overloads add
 * the default component. A concrete subclass implements setCallback.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.zensano.R;

import adddevice.AddDeviceActions;

/**
 * 搜索IoT设备提示
 */
public abstract class LayoutAddDeviceSearchTipsBinding extends ViewDataBinding {
  /**
   * The layout's root view, because the subclass passes bindings slot 0 here.
   */
  @NonNull
  public final ConstraintLayout includeBodySearchTips;

  @NonNull
  public final TextView tagLeft;

  @NonNull
  public final TextView tagRight;

  /**
   * Written by the subclass's setCallback and read by getCallback; it is null until a callback is
   * set.
   */
  @Bindable
  protected AddDeviceActions mCallback;

  /**
   * The views arrive already cast by the subclass, which passes 0 as the number of observed local
   * fields.
   */
  protected LayoutAddDeviceSearchTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout includeBodySearchTips, TextView tagLeft,
      TextView tagRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBodySearchTips = includeBodySearchTips;
    this.tagLeft = tagLeft;
    this.tagRight = tagRight;
  }

  /**
   * Implementations mark the callback dirty and request a rebind, so the help click listener
   * follows the new value.
   */
  public abstract void setCallback(@Nullable AddDeviceActions callback);

  @Nullable
  public AddDeviceActions getCallback() {
    return mCallback;
  }

  @NonNull
  public static LayoutAddDeviceSearchTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAddDeviceSearchTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddDeviceSearchTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id tells inflateInternal which layout to inflate and which binding type
    // to return.
    return ViewDataBinding.<LayoutAddDeviceSearchTipsBinding>inflateInternal(inflater, R.layout.layout_add_device_search_tips, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutAddDeviceSearchTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<LayoutAddDeviceSearchTipsBinding>inflateInternal(inflater, R.layout.layout_add_device_search_tips, null, false, component);
  }

  public static LayoutAddDeviceSearchTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddDeviceSearchTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_add_device_search_tips.
    return (LayoutAddDeviceSearchTipsBinding) bind(component, view, R.layout.layout_add_device_search_tips);
  }
}
