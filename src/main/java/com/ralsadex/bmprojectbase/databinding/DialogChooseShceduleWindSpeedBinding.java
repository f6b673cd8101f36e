/*
 * Builds typed access to the dialog_choose_shcedule_wind_speed layout: its ConstraintLayout root
 * plus six children that share their ids and field types with the temperature dialog binding.
 * inflate creates the view tree and always finishes in bind; bind resolves each child in a set
 * order before the private constructor stores them, so no instance exists with a null field.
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

public final class DialogChooseShceduleWindSpeedBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which satisfies ViewBinding with the
   * ConstraintLayout type that bind casts to.
   */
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

  private DialogChooseShceduleWindSpeedBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogChooseShceduleWindSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ XML attributes are not turned into LayoutParams, so
    // the caller's container decides sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseShceduleWindSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_shcedule_wind_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a lookup failure throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogChooseShceduleWindSpeedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child; id then names that child.
    int id;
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
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The cast happens only after every child is found; a root that is not a ConstraintLayout
      // then fails with ClassCastException.
      return new DialogChooseShceduleWindSpeedBinding((ConstraintLayout) rootView, divider, flPicker,
          tvCancel, tvConfirm, tvTitle, wheelView);
    }
    // getResourceName gives the package:type/entry form of the failed id, for example ending in
    // id/tv_confirm when that child is absent; an id unknown to the resources would make it throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
