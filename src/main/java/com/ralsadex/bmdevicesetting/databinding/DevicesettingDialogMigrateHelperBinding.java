/*
 * Binds the migrate helper dialog layout to twelve required views: nine TextViews and three plain
 * Views. inflate builds devicesetting_dialog_migrate_helper and gives its root to bind. bind looks
 * the twelve ids up in a fixed order, then either passes all of them to the private constructor or
 * throws, naming the first one not found. All fields are final, so a binding always refers to the
 * tree it was created from.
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

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingDialogMigrateHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMigrateStep1;

  @NonNull
  public final TextView tvMigrateStep2;

  @NonNull
  public final TextView tvMigrateStep3;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvTipTop;

  /**
   * Declared only as View, so callers need a cast for any widget-specific method.
   */
  @NonNull
  public final View viewStep1;

  @NonNull
  public final View viewStep2;

  @NonNull
  public final View viewStep3;

  /**
   * The argument order must match bind's call exactly; because most parameters share the TextView
   * type, a swap would still compile but put views in the wrong fields.
   */
  private DevicesettingDialogMigrateHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull TextView tvCancel, @NonNull TextView tvMigrateStep1,
      @NonNull TextView tvMigrateStep2, @NonNull TextView tvMigrateStep3,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3,
      @NonNull TextView tvTipTop, @NonNull View viewStep1, @NonNull View viewStep2,
      @NonNull View viewStep3) {
    this.rootView = rootView;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvMigrateStep1 = tvMigrateStep1;
    this.tvMigrateStep2 = tvMigrateStep2;
    this.tvMigrateStep3 = tvMigrateStep3;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvTipTop = tvTipTop;
    this.viewStep1 = viewStep1;
    this.viewStep2 = viewStep2;
    this.viewStep3 = viewStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingDialogMigrateHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent, so the root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingDialogMigrateHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.devicesetting_dialog_migrate_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingDialogMigrateHelperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if tv_step_2 and view_step_3 are both missing, lookups run through tv_step_1 and
    // then break at tv_step_2 with id set to it, so view_step_3 is never searched.
    missingId: {
      id = R.id.title;
      // findChildViewById is generic, so this assignment casts the found view to TextView; a view
      // of another type under this id fails with ClassCastException, not with a null.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_migrate_step_1;
      TextView tvMigrateStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMigrateStep1 == null) {
        break missingId;
      }

      id = R.id.tv_migrate_step_2;
      TextView tvMigrateStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMigrateStep2 == null) {
        break missingId;
      }

      id = R.id.tv_migrate_step_3;
      TextView tvMigrateStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMigrateStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_tip_top;
      TextView tvTipTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTop == null) {
        break missingId;
      }

      id = R.id.view_step_1;
      // Typed as View, these lookups accept any widget that carries the id.
      View viewStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep1 == null) {
        break missingId;
      }

      id = R.id.view_step_2;
      View viewStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep2 == null) {
        break missingId;
      }

      id = R.id.view_step_3;
      View viewStep3 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep3 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new DevicesettingDialogMigrateHelperBinding((ConstraintLayout) rootView, title,
          tvCancel, tvMigrateStep1, tvMigrateStep2, tvMigrateStep3, tvStep1, tvStep2, tvStep3,
          tvTipTop, viewStep1, viewStep2, viewStep3);
    }
    // id still holds the failed lookup's id here, because every lookup sets it first and the only
    // way out of the block without returning is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
