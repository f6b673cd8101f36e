/*
 * Binds the invoice_layout_year_pickerview layout. It has a FrameLayout root, a LinearLayout named
 * timepicker, and six WheelView fields for year, month, day, hour, minute and second. inflate
 * builds the tree and passes it to bind, which resolves all seven children by id and only then
 * constructs the instance, so no field is ever null on a returned binding. Any absent child stops
 * the lookup and raises a NullPointerException with that child's resource name.
 */
package com.ralsadex.bminvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bminvoice.R;
import com.ralsadex.wheelview.view.WheelView;

public final class InvoiceLayoutYearPickerviewBinding implements ViewBinding {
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

  private InvoiceLayoutYearPickerviewBinding(@NonNull FrameLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull LinearLayout timepicker, @NonNull WheelView year) {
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
  public static InvoiceLayoutYearPickerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceLayoutYearPickerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. When attachToParent is true, addView adds the root, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.invoice_layout_year_pickerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceLayoutYearPickerviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Ids are checked alphabetically, not in picker order. If both year and month are absent, the
    // error names month because month is reached first.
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

      // The cast expects a FrameLayout root. Argument order must match the constructor's parameter
      // order, because day, hour, min, month and second share one type and a swap would still
      // compile.
      return new InvoiceLayoutYearPickerviewBinding((FrameLayout) rootView, day, hour, min, month,
          second, timepicker, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
