/*
 * Binds the device upgrade layout, whose direct children here are two included layouts rather than
 * plain views. inflate builds the tree and passes its root to bind. bind finds each include by id
 * and wraps it in that layout's own binding, so callers reach the inner views through
 * includeDeviceOta and viewStubOtaUserConfirm, and getRoot gives the ConstraintLayout to display.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingActivityDeviceUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DevicesettingOtaSingleDeviceUpgradeLayoutBinding includeDeviceOta;

  /**
   * Like includeDeviceOta, this binding is created only if a view with its id exists when bind
   * runs, and it is non-null afterwards.
   */
  @NonNull
  public final DevicesettingOtaDeviceUserConfirmBinding viewStubOtaUserConfirm;

  private DevicesettingActivityDeviceUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DevicesettingOtaSingleDeviceUpgradeLayoutBinding includeDeviceOta,
      @NonNull DevicesettingOtaDeviceUserConfirmBinding viewStubOtaUserConfirm) {
    this.rootView = rootView;
    this.includeDeviceOta = includeDeviceOta;
    this.viewStubOtaUserConfirm = viewStubOtaUserConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingActivityDeviceUpgradeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached and without a parent, the same as calling the three-argument form with null and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always receives the layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.devicesetting_activity_device_upgrade, parent, false);
    // A true flag with a null parent fails here, since addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingActivityDeviceUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The second include is looked up only after the first has been bound, so when both are absent
    // the message names include_device_ota.
    missingId: {
      id = R.id.include_device_ota;
      View includeDeviceOta = ViewBindings.findChildViewById(rootView, id);
      if (includeDeviceOta == null) {
        break missingId;
      }
      DevicesettingOtaSingleDeviceUpgradeLayoutBinding binding_includeDeviceOta = DevicesettingOtaSingleDeviceUpgradeLayoutBinding.bind(includeDeviceOta);

      id = R.id.view_stub_ota_user_confirm;
      View viewStubOtaUserConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewStubOtaUserConfirm == null) {
        break missingId;
      }
      DevicesettingOtaDeviceUserConfirmBinding binding_viewStubOtaUserConfirm = DevicesettingOtaDeviceUserConfirmBinding.bind(viewStubOtaUserConfirm);

      // The layout's root element must be a ConstraintLayout for this cast to succeed.
      return new DevicesettingActivityDeviceUpgradeBinding((ConstraintLayout) rootView,
          binding_includeDeviceOta, binding_viewStubOtaUserConfirm);
    }
    // Turns the id left by the break into its resource name, so the exception shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
