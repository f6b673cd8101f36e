/*
 * Inflates the dialog_choose_shcedule_temperature layout and keeps final typed references to its
 * ConstraintLayout root and six required children. Either inflate overload leads into bind, which
 * looks each child up by id and only then calls the private constructor, so a binding either holds
 * every view or is never created. getRoot hands back the root, and the public fields give direct
 * access to the title, cancel and confirm texts, divider, picker frame and wheel.
 */
package com.ralsadex.bmprojectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmprojectbase.R;
import com.ralsadex.wheelview.view.WheelView;

public final class DialogChooseShceduleTemperatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flPicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wheelView;

  private DialogChooseShceduleTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull FrameLayout flPicker, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.divider = divider;
    this.flPicker = flPicker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseShceduleTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseShceduleTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so that inflate returns the layout's own root
    // rather than parent; parent only supplies layout params here, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_choose_shcedule_temperature, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseShceduleTemperatureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child; id then names that child.
    int id;
    // Check order decides the reported id: if both divider and wheel_view are missing, the message
    // names divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_picker;
      FrameLayout flPicker = ViewBindings.findChildViewById(rootView, id);
      if (flPicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      // findChildViewById is generic, so the cast to WheelView happens at this assignment; a
      // wheel_view child of another class throws ClassCastException instead of the missing-id
      // error.
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new DialogChooseShceduleTemperatureBinding((ConstraintLayout) rootView, divider,
          flPicker, tvCancel, tvConfirm, tvTitle, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
