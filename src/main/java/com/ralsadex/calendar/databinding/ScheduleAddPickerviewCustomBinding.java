/*
 * Inflates the add-schedule picker layout and binds seven required children under a FrameLayout
 * root: six WheelView fields (day, hour, min, month, second, year) and the LinearLayout
 * timepicker. Each inflate overload delegates to bind, which throws on the first absent child, so
 * a constructed binding never has a missing field and callers need no lookups of their own.
 */
package com.ralsadex.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.calendar.R;
import com.ralsadex.wheelview.view.WheelView;

public final class ScheduleAddPickerviewCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView year;

  /**
   * Kept private so a binding can only be built by bind once all seven children are found.
   */
  private ScheduleAddPickerviewCustomBinding(@NonNull FrameLayout rootView,
      @NonNull WheelView day, @NonNull WheelView hour, @NonNull WheelView min,
      @NonNull WheelView month, @NonNull WheelView second, @NonNull LinearLayout timepicker,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleAddPickerviewCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleAddPickerviewCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so a non-null parent only contributes layout parameters; whether
    // the root is added is decided by attachToParent below.
    View root = inflater.inflate(R.layout.schedule_add_pickerview_custom, parent, false);
    if (attachToParent) {
      // When attachToParent is true a null parent makes addView throw a NullPointerException, so
      // callers must pair the flag with a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleAddPickerviewCustomBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up one by one and the first null breaks out of this block, with id still
    // naming that child. For example, if day, hour, min and month are found but second is not, id
    // is R.id.second and timepicker and year are never looked up.
    missingId: {
      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new ScheduleAddPickerviewCustomBinding((FrameLayout) rootView, day, hour, min, month,
          second, timepicker, year);
    }
    // Resolves the failing ID to its resource name so the thrown message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
