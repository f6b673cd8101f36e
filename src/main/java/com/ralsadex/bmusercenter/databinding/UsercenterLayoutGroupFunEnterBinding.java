/*
 * Binds the seven KeyValueAttrsLayout rows of the usercenter_layout_group_fun_enter layout to
 * final fields, so callers reach them without repeated id lookups. Either inflate overload
 * inflates the layout and passes its root to bind, or a caller can hand an already inflated root
 * straight to bind. bind builds the object only when every row is found, and otherwise throws an
 * exception naming the first absent id.
 */
package com.ralsadex.bmusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmusercenter.R;

import dallatec.view.CustomShadowChildLayout;
import dallatec.view.KeyValueAttrsLayout;

public final class UsercenterLayoutGroupFunEnterBinding implements ViewBinding {
  @NonNull
  private final CustomShadowChildLayout rootView;

  @NonNull
  public final KeyValueAttrsLayout kvGroupManager;

  @NonNull
  public final KeyValueAttrsLayout kvLanguageSetting;

  @NonNull
  public final KeyValueAttrsLayout kvMessageCenter;

  @NonNull
  public final KeyValueAttrsLayout kvMoveDevice;

  @NonNull
  public final KeyValueAttrsLayout kvSwitchRegion;

  @NonNull
  public final KeyValueAttrsLayout kvUnbindDevice;

  @NonNull
  public final KeyValueAttrsLayout kvUpgradeFirmware;

  /**
   * Reached only from bind after every lookup has succeeded, so none of these fields is ever null.
   */
  private UsercenterLayoutGroupFunEnterBinding(@NonNull CustomShadowChildLayout rootView,
      @NonNull KeyValueAttrsLayout kvGroupManager, @NonNull KeyValueAttrsLayout kvLanguageSetting,
      @NonNull KeyValueAttrsLayout kvMessageCenter, @NonNull KeyValueAttrsLayout kvMoveDevice,
      @NonNull KeyValueAttrsLayout kvSwitchRegion, @NonNull KeyValueAttrsLayout kvUnbindDevice,
      @NonNull KeyValueAttrsLayout kvUpgradeFirmware) {
    this.rootView = rootView;
    this.kvGroupManager = kvGroupManager;
    this.kvLanguageSetting = kvLanguageSetting;
    this.kvMessageCenter = kvMessageCenter;
    this.kvMoveDevice = kvMoveDevice;
    this.kvSwitchRegion = kvSwitchRegion;
    this.kvUnbindDevice = kvUnbindDevice;
    this.kvUpgradeFirmware = kvUpgradeFirmware;
  }

  @Override
  @NonNull
  public CustomShadowChildLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterLayoutGroupFunEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterLayoutGroupFunEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attaching is done by hand below, so root is the layout's own top
    // view rather than the parent, as the cast in bind needs; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.usercenter_layout_group_fun_enter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterLayoutGroupFunEnterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only a run where all
    // seven succeed reaches the return. Lookups run in a fixed order, so if kv_move_device and
    // kv_upgrade_firmware are both absent, the error names kv_move_device.
    missingId: {
      id = R.id.kv_group_manager;
      KeyValueAttrsLayout kvGroupManager = ViewBindings.findChildViewById(rootView, id);
      if (kvGroupManager == null) {
        break missingId;
      }

      id = R.id.kv_language_setting;
      KeyValueAttrsLayout kvLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (kvLanguageSetting == null) {
        break missingId;
      }

      id = R.id.kv_message_center;
      KeyValueAttrsLayout kvMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (kvMessageCenter == null) {
        break missingId;
      }

      id = R.id.kv_move_device;
      KeyValueAttrsLayout kvMoveDevice = ViewBindings.findChildViewById(rootView, id);
      if (kvMoveDevice == null) {
        break missingId;
      }

      id = R.id.kv_switch_region;
      KeyValueAttrsLayout kvSwitchRegion = ViewBindings.findChildViewById(rootView, id);
      if (kvSwitchRegion == null) {
        break missingId;
      }

      id = R.id.kv_unbind_device;
      KeyValueAttrsLayout kvUnbindDevice = ViewBindings.findChildViewById(rootView, id);
      if (kvUnbindDevice == null) {
        break missingId;
      }

      id = R.id.kv_upgrade_firmware;
      KeyValueAttrsLayout kvUpgradeFirmware = ViewBindings.findChildViewById(rootView, id);
      if (kvUpgradeFirmware == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CustomShadowChildLayout, even when all
      // seven rows were found.
      return new UsercenterLayoutGroupFunEnterBinding((CustomShadowChildLayout) rootView,
          kvGroupManager, kvLanguageSetting, kvMessageCenter, kvMoveDevice, kvSwitchRegion,
          kvUnbindDevice, kvUpgradeFirmware);
    }
    // Converts the numeric id to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
