/*
 * Exposes the image and text views of the config_item_add_device_list row, plus two bindable
 * values: the device shown and the listener told when it is picked. Every inflate and bind
 * overload resolves to that layout id. The setters are abstract, so the concrete class marks dirty
 * state and schedules a rebind when either value changes.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.confignet.DeviceSelectListener;
import com.ralsadex.zensano.R;
import com.ralsadex.bmiot_device_search.beans.SoftApDevice;

public abstract class AddDeviceAutoSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iotItemFindDeviceImage;

  @NonNull
  public final TextView iotItemFindDeviceTxtName;

  /**
   * The row's device, which is read when bindings run and again when the row is clicked; it may be
   * null.
   */
  @Bindable
  protected SoftApDevice mDevice;

  /**
   * Receives the selection; if it is null, clicks on the row do nothing.
   */
  @Bindable
  protected DeviceSelectListener mCallback;

  protected AddDeviceAutoSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iotItemFindDeviceImage, TextView iotItemFindDeviceTxtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iotItemFindDeviceImage = iotItemFindDeviceImage;
    this.iotItemFindDeviceTxtName = iotItemFindDeviceTxtName;
  }

  /**
   * Passes DataBindingUtil's default component to the deprecated overload, which inflates the row
   * layout.
   */
  @NonNull
  public static AddDeviceAutoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the row itself.
   */
  @NonNull
  public static AddDeviceAutoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddDeviceAutoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddDeviceAutoSearchBinding>inflateInternal(inflater, R.layout.config_item_add_device_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddDeviceAutoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddDeviceAutoSearchBinding>inflateInternal(inflater, R.layout.config_item_add_device_list, null, false, component);
  }

  /**
   * Binds a row view that already exists, such as one being reused, instead of inflating a new
   * one.
   */
  public static AddDeviceAutoSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddDeviceAutoSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddDeviceAutoSearchBinding)bind(component, view, R.layout.config_item_add_device_list);
  }

  @Nullable
  public SoftApDevice getDevice() {
    return mDevice;
  }

  /**
   * The implementation stores the device, sets a dirty bit and requests a rebind, so the icon and
   * name refresh on the next pass.
   */
  public abstract void setDevice(@Nullable SoftApDevice device);

  @Nullable
  public DeviceSelectListener getCallback() {
    return mCallback;
  }

  /**
   * The implementation stores the listener; the click handler reads it when the click happens, not
   * when bindings run.
   */
  public abstract void setCallback(@Nullable DeviceSelectListener callback);
}
