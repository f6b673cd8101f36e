/*
 * Wraps the dialog_choose_shcedule_work_mode layout in a binding whose final fields point at the
 * root ConstraintLayout and its divider, picker frame, three text views and wheel. Callers start
 * at an inflate overload, which inflates the layout and passes its root to bind; bind finds every
 * child or throws, and only a complete set reaches the constructor. Lookup happens once, so later
 * changes to the view tree are not reflected in the fields.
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

public final class DialogChooseShceduleWorkModeBinding implements ViewBinding {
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

  private DialogChooseShceduleWorkModeBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogChooseShceduleWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseShceduleWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root; with true, LayoutInflater would
    // return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_choose_shcedule_work_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseShceduleWorkModeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child; id then names that child.
    int id;
    // Each break skips the remaining lookups, so a missing tv_cancel means tv_confirm, tv_title
    // and wheel_view are never searched for.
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

      return new DialogChooseShceduleWorkModeBinding((ConstraintLayout) rootView, divider, flPicker,
          tvCancel, tvConfirm, tvTitle, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a partial binding; the
    // exception type is NullPointerException, not Resources.NotFoundException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
