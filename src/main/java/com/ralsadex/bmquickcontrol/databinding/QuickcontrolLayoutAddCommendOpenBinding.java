/*
 * Binds the quickcontrol_layout_add_commend_open layout and exposes all of its parts as final
 * fields: a root ConstraintLayout holding a CheckBox, a plain divider View, a ConstraintLayout
 * Group, three KeyValueAttrsLayout rows and a title TextView. Every instance is built through
 * bind, which is reached directly or through either inflate overload. bind looks up the seven
 * children in declaration order and builds the binding only when all of them are present. A
 * missing child stops the lookup and raises a NullPointerException naming its resource.
 */
package com.ralsadex.bmquickcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmquickcontrol.R;

import dallatec.view.KeyValueAttrsLayout;

public final class QuickcontrolLayoutAddCommendOpenBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox deviceOpenCheck;

  @NonNull
  public final View dividerScheduleOpen1;

  /**
   * A Group is itself a View and is found by id like the others. androidx uses it to apply
   * visibility changes to the views it references in the layout, so changing it can affect several
   * views at once.
   */
  @NonNull
  public final Group groupDeviceParams;

  @NonNull
  public final KeyValueAttrsLayout kvOpenTargetTemperature;

  @NonNull
  public final KeyValueAttrsLayout kvOpenWindVelocity;

  @NonNull
  public final KeyValueAttrsLayout kvOpenWorkMode;

  @NonNull
  public final TextView tvScheduleNameTitle;

  /**
   * Private; bind is the only caller, and it checks every argument against null first.
   */
  private QuickcontrolLayoutAddCommendOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox deviceOpenCheck, @NonNull View dividerScheduleOpen1,
      @NonNull Group groupDeviceParams, @NonNull KeyValueAttrsLayout kvOpenTargetTemperature,
      @NonNull KeyValueAttrsLayout kvOpenWindVelocity, @NonNull KeyValueAttrsLayout kvOpenWorkMode,
      @NonNull TextView tvScheduleNameTitle) {
    this.rootView = rootView;
    this.deviceOpenCheck = deviceOpenCheck;
    this.dividerScheduleOpen1 = dividerScheduleOpen1;
    this.groupDeviceParams = groupDeviceParams;
    this.kvOpenTargetTemperature = kvOpenTargetTemperature;
    this.kvOpenWindVelocity = kvOpenWindVelocity;
    this.kvOpenWorkMode = kvOpenWorkMode;
    this.tvScheduleNameTitle = tvScheduleNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickcontrolLayoutAddCommendOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickcontrolLayoutAddCommendOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the attach flag false, so the returned view is this layout's root and not
    // parent; when attaching is asked for, addView on the next lines does it.
    View root = inflater.inflate(R.layout.quickcontrol_layout_add_commend_open, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickcontrolLayoutAddCommendOpenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to the error below.
    int id;
    // The order decides which id the error names. If device_open_check and divider_schedule_open_1
    // are present but groupDeviceParams is absent, id is R.id.groupDeviceParams when the break
    // runs, and the three row lookups after it are skipped.
    missingId: {
      id = R.id.device_open_check;
      CheckBox deviceOpenCheck = ViewBindings.findChildViewById(rootView, id);
      if (deviceOpenCheck == null) {
        break missingId;
      }

      id = R.id.divider_schedule_open_1;
      View dividerScheduleOpen1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerScheduleOpen1 == null) {
        break missingId;
      }

      id = R.id.groupDeviceParams;
      Group groupDeviceParams = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceParams == null) {
        break missingId;
      }

      id = R.id.kv_open_target_temperature;
      KeyValueAttrsLayout kvOpenTargetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (kvOpenTargetTemperature == null) {
        break missingId;
      }

      id = R.id.kv_open_wind_velocity;
      KeyValueAttrsLayout kvOpenWindVelocity = ViewBindings.findChildViewById(rootView, id);
      if (kvOpenWindVelocity == null) {
        break missingId;
      }

      id = R.id.kv_open_work_mode;
      KeyValueAttrsLayout kvOpenWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (kvOpenWorkMode == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name_title;
      TextView tvScheduleNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleNameTitle == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the inflated or supplied root is not a
      // ConstraintLayout.
      return new QuickcontrolLayoutAddCommendOpenBinding((ConstraintLayout) rootView,
          deviceOpenCheck, dividerScheduleOpen1, groupDeviceParams, kvOpenTargetTemperature,
          kvOpenWindVelocity, kvOpenWorkMode, tvScheduleNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
