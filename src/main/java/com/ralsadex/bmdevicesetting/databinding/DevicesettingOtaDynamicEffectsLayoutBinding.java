/*
 * Binds the OTA progress effects layout, which is inflated directly into a caller-provided parent
 * that then becomes the binding root. The binding exposes a circular progress bar, a Lottie
 * animation, and four text views: OTA tips, progress, reset and unit. bind checks the six ids
 * under the root in a fixed order and throws, naming the first one missing. It holds references
 * only and sets nothing on the views.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.bmdevicesetting.R;
import com.ralsadex.bmdevicesetting.ui.widget.CircleProgressBar;

public final class DevicesettingOtaDynamicEffectsLayoutBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, not a view created by this layout. Calling bind on it
   * again yields another binding over the same children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView textOtaTips;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textReset;

  @NonNull
  public final TextView textUnit;

  private DevicesettingOtaDynamicEffectsLayoutBinding(@NonNull View rootView,
      @NonNull CircleProgressBar circleProgressBar, @NonNull LottieAnimationView lottieView,
      @NonNull TextView textOtaTips, @NonNull TextView textProgress, @NonNull TextView textReset,
      @NonNull TextView textUnit) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.lottieView = lottieView;
    this.textOtaTips = textOtaTips;
    this.textProgress = textProgress;
    this.textReset = textReset;
    this.textUnit = textUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingOtaDynamicEffectsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so the parent is checked before any
    // inflation, and the message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root and no attach flag, the inflater attaches the content to parent and returns
    // parent. That is why parent, not the return value, is passed to bind.
    inflater.inflate(R.layout.devicesetting_ota_dynamic_effects_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DevicesettingOtaDynamicEffectsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The lookups run top to bottom. If circle_progress_bar is found but lottie_view is not, id
    // holds R.id.lottie_view and the four text lookups are skipped.
    missingId: {
      id = R.id.circle_progress_bar;
      // A view under this id that is not a CircleProgressBar triggers ClassCastException on this
      // assignment instead of the missing-view error.
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.text_ota_tips;
      TextView textOtaTips = ViewBindings.findChildViewById(rootView, id);
      if (textOtaTips == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_reset;
      TextView textReset = ViewBindings.findChildViewById(rootView, id);
      if (textReset == null) {
        break missingId;
      }

      id = R.id.text_unit;
      TextView textUnit = ViewBindings.findChildViewById(rootView, id);
      if (textUnit == null) {
        break missingId;
      }

      // rootView is stored uncast, so the root may be any view type.
      return new DevicesettingOtaDynamicEffectsLayoutBinding(rootView, circleProgressBar, lottieView,
          textOtaTips, textProgress, textReset, textUnit);
    }
    // Reached only through a break, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
