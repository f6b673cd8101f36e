/*
 * Binds the button area of the devicesetting_ota_single_button_button layout: a FrameLayout root
 * holding a diagnosis button, a single button, and a ConstraintLayout with left and right buttons.
 * The layout can be inflated on its own, or bound from a view that is already inflated, which is
 * how the single-device upgrade binding wires its included button block. bind looks up the five
 * children in a fixed order and stops at the first one missing.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingOtaSingleButtonButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDiagnosis;

  @NonNull
  public final Button buttonLeft;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonRight;

  @NonNull
  public final ConstraintLayout buttonTwoLayout;

  /**
   * Same object as rootView, the FrameLayout root under its own id name; bind casts it from
   * rootView rather than looking it up.
   */
  @NonNull
  public final FrameLayout rootOtaButton;

  private DevicesettingOtaSingleButtonButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnDiagnosis, @NonNull Button buttonLeft, @NonNull Button buttonOne,
      @NonNull Button buttonRight, @NonNull ConstraintLayout buttonTwoLayout,
      @NonNull FrameLayout rootOtaButton) {
    this.rootView = rootView;
    this.btnDiagnosis = btnDiagnosis;
    this.buttonLeft = buttonLeft;
    this.buttonOne = buttonOne;
    this.buttonRight = buttonRight;
    this.buttonTwoLayout = buttonTwoLayout;
    this.rootOtaButton = rootOtaButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingOtaSingleButtonButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingOtaSingleButtonButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root;
    // attachToParent then adds it explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.devicesetting_ota_single_button_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingOtaSingleButtonButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_diagnosis;
      Button btnDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnosis == null) {
        break missingId;
      }

      id = R.id.button_left;
      Button buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_one;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_right;
      Button buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.button_two_layout;
      // The two-button container is required in its own right; findChildViewById searches the
      // whole subtree of each child of the root, so buttonLeft and buttonRight were already found
      // inside it.
      ConstraintLayout buttonTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwoLayout == null) {
        break missingId;
      }

      // This cast runs only after all five children are found, so a missing child is reported by
      // name before a root of the wrong type could fail here.
      FrameLayout rootOtaButton = (FrameLayout) rootView;

      return new DevicesettingOtaSingleButtonButtonBinding((FrameLayout) rootView, btnDiagnosis,
          buttonLeft, buttonOne, buttonRight, buttonTwoLayout, rootOtaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
