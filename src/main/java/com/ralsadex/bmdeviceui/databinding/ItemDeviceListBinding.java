/*
 * Collects the sixteen child views of one item_device_list row under a CustomShadowLayout root, so
 * callers reach them through fields instead of repeated searches. inflate creates the row and
 * hands it to bind. bind looks up every child by ID in a fixed order and then calls the private
 * constructor with all of them. The first lookup that returns null stops the sequence and produces
 * a NullPointerException naming that ID, so every public field of a returned binding is non-null.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevice.ui.view.DeviceSmallExecuteBtn;
import com.ralsadex.bmdevice.ui.view.IotExecuteShadow;
import com.ralsadex.bmdeviceui.R;

import dallatec.view.CustomShadowChildLayout;
import dallatec.view.CustomShadowLayout;

public final class ItemDeviceListBinding implements ViewBinding {
  @NonNull
  private final CustomShadowLayout rootView;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final CustomShadowChildLayout deviceLayout;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceProjectNum;

  @NonNull
  public final TextView deviceRoomTemperature;

  @NonNull
  public final ImageView deviceState;

  @NonNull
  public final DeviceSmallExecuteBtn deviceSwitch;

  @NonNull
  public final TextView deviceWorkmode;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group gOfflineControll;

  @NonNull
  public final CardView iotDeviceListAdBg;

  @NonNull
  public final IotExecuteShadow iotExeShadow;

  @NonNull
  public final ConstraintLayout iotSmallCardBg;

  @NonNull
  public final ImageView ivDeviceSelect;

  @NonNull
  public final ImageView lockIcon;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDeviceStopped;

  @NonNull
  public final ImageView workmodeIcon;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ItemDeviceListBinding(@NonNull CustomShadowLayout rootView,
      @NonNull ImageView deviceImage, @NonNull CustomShadowChildLayout deviceLayout,
      @NonNull TextView deviceName, @NonNull TextView deviceProjectNum,
      @NonNull TextView deviceRoomTemperature, @NonNull ImageView deviceState,
      @NonNull DeviceSmallExecuteBtn deviceSwitch, @NonNull TextView deviceWorkmode,
      @NonNull Group gOfflineControll, @NonNull CardView iotDeviceListAdBg,
      @NonNull IotExecuteShadow iotExeShadow, @NonNull ConstraintLayout iotSmallCardBg,
      @NonNull ImageView ivDeviceSelect, @NonNull ImageView lockIcon,
      @NonNull View vDeviceStopped, @NonNull ImageView workmodeIcon) {
    this.rootView = rootView;
    this.deviceImage = deviceImage;
    this.deviceLayout = deviceLayout;
    this.deviceName = deviceName;
    this.deviceProjectNum = deviceProjectNum;
    this.deviceRoomTemperature = deviceRoomTemperature;
    this.deviceState = deviceState;
    this.deviceSwitch = deviceSwitch;
    this.deviceWorkmode = deviceWorkmode;
    this.gOfflineControll = gOfflineControll;
    this.iotDeviceListAdBg = iotDeviceListAdBg;
    this.iotExeShadow = iotExeShadow;
    this.iotSmallCardBg = iotSmallCardBg;
    this.ivDeviceSelect = ivDeviceSelect;
    this.lockIcon = lockIcon;
    this.vDeviceStopped = vDeviceStopped;
    this.workmodeIcon = workmodeIcon;
  }

  @Override
  @NonNull
  public CustomShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand, because with attach true the inflater
    // returns the parent and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.item_device_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, even though parent is marked
      // nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If both device_name and lock_icon
    // were missing, only device_name would be reported, and lock_icon would show up only after the
    // first one is present.
    missingId: {
      id = R.id.device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.device_layout;
      // The generic result takes the type of the variable it is assigned to, so a view with the
      // right ID but the wrong class throws ClassCastException here rather than reaching the
      // missing-ID path.
      CustomShadowChildLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_project_num;
      TextView deviceProjectNum = ViewBindings.findChildViewById(rootView, id);
      if (deviceProjectNum == null) {
        break missingId;
      }

      id = R.id.device_room_temperature;
      TextView deviceRoomTemperature = ViewBindings.findChildViewById(rootView, id);
      if (deviceRoomTemperature == null) {
        break missingId;
      }

      id = R.id.device_state;
      ImageView deviceState = ViewBindings.findChildViewById(rootView, id);
      if (deviceState == null) {
        break missingId;
      }

      id = R.id.device_switch;
      DeviceSmallExecuteBtn deviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwitch == null) {
        break missingId;
      }

      id = R.id.device_workmode;
      TextView deviceWorkmode = ViewBindings.findChildViewById(rootView, id);
      if (deviceWorkmode == null) {
        break missingId;
      }

      id = R.id.g_offline_controll;
      Group gOfflineControll = ViewBindings.findChildViewById(rootView, id);
      if (gOfflineControll == null) {
        break missingId;
      }

      id = R.id.iot_device_list_ad_bg;
      CardView iotDeviceListAdBg = ViewBindings.findChildViewById(rootView, id);
      if (iotDeviceListAdBg == null) {
        break missingId;
      }

      id = R.id.iot_exe_shadow;
      IotExecuteShadow iotExeShadow = ViewBindings.findChildViewById(rootView, id);
      if (iotExeShadow == null) {
        break missingId;
      }

      id = R.id.iot_small_card_bg;
      ConstraintLayout iotSmallCardBg = ViewBindings.findChildViewById(rootView, id);
      if (iotSmallCardBg == null) {
        break missingId;
      }

      id = R.id.iv_device_select;
      ImageView ivDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSelect == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.v_device_stopped;
      View vDeviceStopped = ViewBindings.findChildViewById(rootView, id);
      if (vDeviceStopped == null) {
        break missingId;
      }

      id = R.id.workmode_icon;
      ImageView workmodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (workmodeIcon == null) {
        break missingId;
      }

      // The root is cast to CustomShadowLayout, so bind works only on a view of that type or a
      // subclass.
      return new ItemDeviceListBinding((CustomShadowLayout) rootView, deviceImage, deviceLayout,
          deviceName, deviceProjectNum, deviceRoomTemperature, deviceState, deviceSwitch,
          deviceWorkmode, gOfflineControll, iotDeviceListAdBg, iotExeShadow, iotSmallCardBg,
          ivDeviceSelect, lockIcon, vDeviceStopped, workmodeIcon);
    }
    // getResourceName turns the failing int ID into its full package:type/entry name for the
    // message; an ID absent from the resources makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
