/*
 * Gives typed access to the views of the include_schedule_add_close layout: a divider, a
 * FrameLayout that hosts a time picker, a ConstraintLayout Group, a CheckBox and a label. The
 * layout can be inflated on its own, or it can be bound through bind when another binding finds it
 * in a larger tree. In either case bind checks all five views and builds the binding. getRoot
 * returns the ConstraintLayout that bind's cast requires.
 */
package com.ralsadex.bmschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmschedule.R;

public final class IncludeScheduleAddCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerScheduleClose1;

  /**
   * Only the container is bound. Whatever is placed inside it is not part of this binding.
   */
  @NonNull
  public final FrameLayout flCloseTimePicker;

  /**
   * A ConstraintLayout helper that shows or hides the views it references. It is still required
   * here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Group groupPickerClose;

  @NonNull
  public final CheckBox scheduleCloseCheck;

  @NonNull
  public final TextView tvScheduleClose;

  /**
   * Private, so each instance comes from bind and all five views are non-null.
   */
  private IncludeScheduleAddCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerScheduleClose1, @NonNull FrameLayout flCloseTimePicker,
      @NonNull Group groupPickerClose, @NonNull CheckBox scheduleCloseCheck,
      @NonNull TextView tvScheduleClose) {
    this.rootView = rootView;
    this.dividerScheduleClose1 = dividerScheduleClose1;
    this.flCloseTimePicker = flCloseTimePicker;
    this.groupPickerClose = groupPickerClose;
    this.scheduleCloseCheck = scheduleCloseCheck;
    this.tvScheduleClose = tvScheduleClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScheduleAddCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeScheduleAddCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the new root rather than parent. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_schedule_add_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeScheduleAddCloseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The five lookups run in a fixed order. id always holds the one just attempted, and that
    // value is what gets reported on a break.
    missingId: {
      id = R.id.divider_schedule_close_1;
      View dividerScheduleClose1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerScheduleClose1 == null) {
        break missingId;
      }

      id = R.id.fl_close_time_picker;
      FrameLayout flCloseTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (flCloseTimePicker == null) {
        break missingId;
      }

      id = R.id.group_picker_close;
      // The lookup is by id like any child, so the Group must sit inside rootView's hierarchy with
      // this id.
      Group groupPickerClose = ViewBindings.findChildViewById(rootView, id);
      if (groupPickerClose == null) {
        break missingId;
      }

      id = R.id.schedule_close_check;
      CheckBox scheduleCloseCheck = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCloseCheck == null) {
        break missingId;
      }

      id = R.id.tv_schedule_close;
      TextView tvScheduleClose = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleClose == null) {
        break missingId;
      }

      return new IncludeScheduleAddCloseBinding((ConstraintLayout) rootView,
          dividerScheduleClose1, flCloseTimePicker, groupPickerClose, scheduleCloseCheck,
          tvScheduleClose);
    }
    // Example: if schedule_close_check is missing, id is R.id.schedule_close_check and the message
    // ends in "id/schedule_close_check".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
