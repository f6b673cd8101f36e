/*
 * Builds the single-device upgrade screen of the devicesetting_ota_single_device_upgrade_layout
 * layout. It is a ConstraintLayout root holding a tips block, a button block, an
 * IotOtaDynamicEffectsView, a Lottie animation view and two text views. bind composes its result
 * from the other bindings: for each of the two included blocks it finds the include's root by id
 * and passes it to that block's own bind. The nested holders then expose their children through
 * includeIotInfoTips and iotOtaButton. Lookups run in a fixed order, and the first missing view
 * ends bind with an exception.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.bmdevicesetting.R;
import com.ralsadex.bmdevicesetting.ui.widget.IotOtaDynamicEffectsView;

public final class DevicesettingOtaSingleDeviceUpgradeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested holder built by DevicesettingOtaInfoTipsLayoutBinding.bind from the view with id
   * include_iot_info_tips; its getRoot is that included view, not this layout's root.
   */
  @NonNull
  public final DevicesettingOtaInfoTipsLayoutBinding includeIotInfoTips;

  @NonNull
  public final DevicesettingOtaSingleButtonButtonBinding iotOtaButton;

  @NonNull
  public final IotOtaDynamicEffectsView iotOtaDynamicEffectsView;

  @NonNull
  public final LottieAnimationView lottieViewSmallBall;

  /**
   * Same object as rootView, exposed under the root's own id name.
   */
  @NonNull
  public final ConstraintLayout rootIncludeDeviceOta;

  @NonNull
  public final TextView textOtaBigTips;

  @NonNull
  public final TextView textViewLockTips;

  private DevicesettingOtaSingleDeviceUpgradeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DevicesettingOtaInfoTipsLayoutBinding includeIotInfoTips,
      @NonNull DevicesettingOtaSingleButtonButtonBinding iotOtaButton,
      @NonNull IotOtaDynamicEffectsView iotOtaDynamicEffectsView,
      @NonNull LottieAnimationView lottieViewSmallBall,
      @NonNull ConstraintLayout rootIncludeDeviceOta, @NonNull TextView textOtaBigTips,
      @NonNull TextView textViewLockTips) {
    this.rootView = rootView;
    this.includeIotInfoTips = includeIotInfoTips;
    this.iotOtaButton = iotOtaButton;
    this.iotOtaDynamicEffectsView = iotOtaDynamicEffectsView;
    this.lottieViewSmallBall = lottieViewSmallBall;
    this.rootIncludeDeviceOta = rootIncludeDeviceOta;
    this.textOtaBigTips = textOtaBigTips;
    this.textViewLockTips = textViewLockTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingOtaSingleDeviceUpgradeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingOtaSingleDeviceUpgradeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.devicesetting_ota_single_device_upgrade_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingOtaSingleDeviceUpgradeLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.include_iot_info_tips;
      // The include is fetched as a plain View because the nested bind checks its type, casting it
      // to RelativeLayout.
      View includeIotInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (includeIotInfoTips == null) {
        break missingId;
      }
      // The nested bind throws its own exception naming the missing inner id, so a gap inside the
      // tips block is reported before later siblings of this layout, such as text_view_lock_tips,
      // are checked.
      DevicesettingOtaInfoTipsLayoutBinding binding_includeIotInfoTips = DevicesettingOtaInfoTipsLayoutBinding.bind(includeIotInfoTips);

      id = R.id.iot_ota_button;
      View iotOtaButton = ViewBindings.findChildViewById(rootView, id);
      if (iotOtaButton == null) {
        break missingId;
      }
      // Same pattern as the tips block: the nested bind casts this view to FrameLayout and
      // requires all four of its buttons and the two-button container.
      DevicesettingOtaSingleButtonButtonBinding binding_iotOtaButton = DevicesettingOtaSingleButtonButtonBinding.bind(iotOtaButton);

      id = R.id.iot_ota_dynamic_effects_view;
      IotOtaDynamicEffectsView iotOtaDynamicEffectsView = ViewBindings.findChildViewById(rootView, id);
      if (iotOtaDynamicEffectsView == null) {
        break missingId;
      }

      id = R.id.lottie_view_small_ball;
      LottieAnimationView lottieViewSmallBall = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewSmallBall == null) {
        break missingId;
      }

      ConstraintLayout rootIncludeDeviceOta = (ConstraintLayout) rootView;

      id = R.id.text_ota_big_tips;
      TextView textOtaBigTips = ViewBindings.findChildViewById(rootView, id);
      if (textOtaBigTips == null) {
        break missingId;
      }

      id = R.id.text_view_lock_tips;
      TextView textViewLockTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewLockTips == null) {
        break missingId;
      }

      return new DevicesettingOtaSingleDeviceUpgradeLayoutBinding((ConstraintLayout) rootView,
          binding_includeIotInfoTips, binding_iotOtaButton, iotOtaDynamicEffectsView,
          lottieViewSmallBall, rootIncludeDeviceOta, textOtaBigTips, textViewLockTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
