/*
 * Binds the single-device OTA activity layout to typed, final view fields. Either inflate overload
 * builds the tree from devicesetting_activity_single_device_ota and passes its root to bind. bind
 * finds each required child by id, wraps the included tips view in its own binding, and hands all
 * of them to the private constructor. An instance stays tied to the one tree it was bound from. A
 * layout lacking any required id makes bind throw rather than return a partial binding.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingActivitySingleDeviceOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBottom;

  /**
   * This is a nested binding, so the views of the tips layout are reached through this object.
   */
  @NonNull
  public final DevicesettingOtaInfoTipsLayoutBinding includeIotInfoTips;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView textCheckState;

  @NonNull
  public final TextView textOtaNewVersion;

  @NonNull
  public final TextView textOtaVersion;

  @NonNull
  public final TextView textVersionTips;

  private DevicesettingActivitySingleDeviceOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBottom, @NonNull DevicesettingOtaInfoTipsLayoutBinding includeIotInfoTips,
      @NonNull LottieAnimationView lottieView, @NonNull TextView textCheckState,
      @NonNull TextView textOtaNewVersion, @NonNull TextView textOtaVersion,
      @NonNull TextView textVersionTips) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.includeIotInfoTips = includeIotInfoTips;
    this.lottieView = lottieView;
    this.textCheckState = textCheckState;
    this.textOtaNewVersion = textOtaNewVersion;
    this.textOtaVersion = textOtaVersion;
    this.textVersionTips = textVersionTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingActivitySingleDeviceOtaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingActivitySingleDeviceOtaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build the root's layout params
    // from that parent, while inflate still returns the inflated root. Attaching here would make
    // inflate return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.devicesetting_activity_single_device_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingActivitySingleDeviceOtaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if lottie_view and text_ota_version are both absent, the break leaves id at
    // lottie_view because it is checked first, and only that name is reported.
    missingId: {
      id = R.id.btn_bottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.include_iot_info_tips;
      View includeIotInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (includeIotInfoTips == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so if one of them fails, this binding is
      // dropped along with the rest.
      DevicesettingOtaInfoTipsLayoutBinding binding_includeIotInfoTips = DevicesettingOtaInfoTipsLayoutBinding.bind(includeIotInfoTips);

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.text_check_state;
      TextView textCheckState = ViewBindings.findChildViewById(rootView, id);
      if (textCheckState == null) {
        break missingId;
      }

      id = R.id.text_ota_new_version;
      TextView textOtaNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textOtaNewVersion == null) {
        break missingId;
      }

      id = R.id.text_ota_version;
      TextView textOtaVersion = ViewBindings.findChildViewById(rootView, id);
      if (textOtaVersion == null) {
        break missingId;
      }

      id = R.id.text_version_tips;
      TextView textVersionTips = ViewBindings.findChildViewById(rootView, id);
      if (textVersionTips == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new DevicesettingActivitySingleDeviceOtaBinding((ConstraintLayout) rootView, btnBottom,
          binding_includeIotInfoTips, lottieView, textCheckState, textOtaNewVersion, textOtaVersion,
          textVersionTips);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view (ending in id/btn_bottom, for instance) rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
