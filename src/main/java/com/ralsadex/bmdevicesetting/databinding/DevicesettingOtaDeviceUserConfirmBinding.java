/*
 * Binds the OTA user-confirmation screen: two background images, a Lottie animation, a countdown
 * text and a tips text inside a ConstraintLayout root. Inflation builds the view detached,
 * attaches it only when asked, and always ends in bind. bind resolves the children in declaration
 * order and throws with the name of the first missing id. It also exposes the root a second time,
 * under its own field.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingOtaDeviceUserConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOtaBgLeft;

  @NonNull
  public final ImageView ivOtaBgRight;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Refers to the same ConstraintLayout object as rootView. bind takes it from a cast of the root
   * rather than from a child lookup, so it is never reported missing.
   */
  @NonNull
  public final ConstraintLayout rootOtaUserConfirm;

  @NonNull
  public final TextView textCountdown;

  @NonNull
  public final TextView textTips;

  private DevicesettingOtaDeviceUserConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOtaBgLeft, @NonNull ImageView ivOtaBgRight,
      @NonNull LottieAnimationView lottieView, @NonNull ConstraintLayout rootOtaUserConfirm,
      @NonNull TextView textCountdown, @NonNull TextView textTips) {
    this.rootView = rootView;
    this.ivOtaBgLeft = ivOtaBgLeft;
    this.ivOtaBgRight = ivOtaBgRight;
    this.lottieView = lottieView;
    this.rootOtaUserConfirm = rootOtaUserConfirm;
    this.textCountdown = textCountdown;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingOtaDeviceUserConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingOtaDeviceUserConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false means the call returns the confirmation root itself, not the parent, and bind
    // relies on getting that root.
    View root = inflater.inflate(R.layout.devicesetting_ota_device_user_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingOtaDeviceUserConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookups stop at the first null. With both images present but lottie_view absent, the
    // exception names lottie_view and the text lookups never run.
    missingId: {
      id = R.id.iv_ota_bg_left;
      ImageView ivOtaBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivOtaBgLeft == null) {
        break missingId;
      }

      id = R.id.iv_ota_bg_right;
      ImageView ivOtaBgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivOtaBgRight == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below
      // rootView. id is therefore not reassigned here, and a later failure still names
      // text_countdown or text_tips. A root of another type throws ClassCastException.
      ConstraintLayout rootOtaUserConfirm = (ConstraintLayout) rootView;

      id = R.id.text_countdown;
      TextView textCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textCountdown == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as rootOtaUserConfirm.
      return new DevicesettingOtaDeviceUserConfirmBinding((ConstraintLayout) rootView, ivOtaBgLeft,
          ivOtaBgRight, lottieView, rootOtaUserConfirm, textCountdown, textTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
