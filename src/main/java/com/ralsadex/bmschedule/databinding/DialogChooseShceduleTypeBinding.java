/*
 * Gives typed access to the views of the dialog_choose_shcedule_type layout: two image views and
 * four text views. Callers do not have to look each one up by id. Both inflate overloads build the
 * view tree and pass it to bind. bind resolves each child by id and builds the holder through the
 * private constructor, and it can also be called directly on a tree inflated elsewhere. An
 * instance holds only final view references, so one binding belongs to one inflated tree.
 */
package com.ralsadex.bmschedule.databinding;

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

import com.ralsadex.bmschedule.R;

public final class DialogChooseShceduleTypeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to ConstraintLayout, so a layout whose top
   * element is another type fails with ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScheduleCommon;

  @NonNull
  public final ImageView ivSchedulePriority;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvScheduleCommon;

  @NonNull
  public final TextView tvSchedulePriority;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private DialogChooseShceduleTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScheduleCommon, @NonNull ImageView ivSchedulePriority,
      @NonNull TextView tvCancel, @NonNull TextView tvScheduleCommon,
      @NonNull TextView tvSchedulePriority, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivScheduleCommon = ivScheduleCommon;
    this.ivSchedulePriority = ivSchedulePriority;
    this.tvCancel = tvCancel;
    this.tvScheduleCommon = tvScheduleCommon;
    this.tvSchedulePriority = tvSchedulePriority;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseShceduleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseShceduleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose: inflating attached would return parent instead of the new
    // root, and bind needs the new root. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_choose_shcedule_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseShceduleTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. The
      // order of these blocks decides which missing view is reported when several are absent.
      id = R.id.iv_schedule_common;
      ImageView ivScheduleCommon = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleCommon == null) {
        break missingId;
      }

      id = R.id.iv_schedule_priority;
      ImageView ivSchedulePriority = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedulePriority == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_schedule_common;
      TextView tvScheduleCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleCommon == null) {
        break missingId;
      }

      id = R.id.tv_schedule_priority;
      TextView tvSchedulePriority = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedulePriority == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogChooseShceduleTypeBinding((ConstraintLayout) rootView, ivScheduleCommon,
          ivSchedulePriority, tvCancel, tvScheduleCommon, tvSchedulePriority, tvTitle);
    }
    // Example: if tv_cancel is absent, id equals R.id.tv_cancel here and the message reads
    // "Missing required view with ID: com.ralsadex.bmschedule:id/tv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
