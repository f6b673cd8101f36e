/*
 * Holds direct references to the views of the include_schedule_add_open layout, so callers can
 * reach them without repeated findViewById calls. Either inflate overload builds the layout and
 * passes the new root to bind, while bind on its own attaches to a tree that already exists. bind
 * looks up fourteen children in a fixed order and creates the instance only when all of them are
 * found. Every reference is final and set once in the private constructor, so one instance always
 * describes exactly one inflated tree. A missing child stops the lookups and raises an exception
 * that names its id.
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

import dallatec.view.KeyValueAttrsLayout;

/**
 * Every public field is non-null by construction, because bind never calls the constructor while
 * any lookup has returned null.
 */
public final class IncludeScheduleAddOpenBinding implements ViewBinding {
  /**
   * This is the inflated root and is returned by getRoot. It is not found by id: bind casts the
   * view it was given, so a root of any other type fails that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerScheduleOpen1;

  @NonNull
  public final FrameLayout flOpenTimePicker;

  /**
   * These three fields are ConstraintLayout Group helpers. Setting a Group's visibility applies it
   * to every view the Group references in the layout, so one call can show or hide a whole set of
   * views together.
   */
  @NonNull
  public final Group groupDevice;

  @NonNull
  public final Group groupDeviceParams;

  @NonNull
  public final Group groupPickerOpen;

  @NonNull
  public final KeyValueAttrsLayout kvDeviceAc;

  @NonNull
  public final KeyValueAttrsLayout kvDeviceHa;

  @NonNull
  public final KeyValueAttrsLayout kvDeviceMcc;

  @NonNull
  public final KeyValueAttrsLayout kvDeviceMod;

  @NonNull
  public final KeyValueAttrsLayout kvOpenTargetTemperature;

  @NonNull
  public final KeyValueAttrsLayout kvOpenWindVelocity;

  @NonNull
  public final KeyValueAttrsLayout kvOpenWorkMode;

  @NonNull
  public final CheckBox scheduleOpenCheck;

  @NonNull
  public final TextView tvScheduleOpen;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument. Adding a view means adding a field, a parameter here, and a matching lookup in
   * bind.
   */
  private IncludeScheduleAddOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerScheduleOpen1, @NonNull FrameLayout flOpenTimePicker,
      @NonNull Group groupDevice, @NonNull Group groupDeviceParams, @NonNull Group groupPickerOpen,
      @NonNull KeyValueAttrsLayout kvDeviceAc, @NonNull KeyValueAttrsLayout kvDeviceHa,
      @NonNull KeyValueAttrsLayout kvDeviceMcc, @NonNull KeyValueAttrsLayout kvDeviceMod,
      @NonNull KeyValueAttrsLayout kvOpenTargetTemperature,
      @NonNull KeyValueAttrsLayout kvOpenWindVelocity, @NonNull KeyValueAttrsLayout kvOpenWorkMode,
      @NonNull CheckBox scheduleOpenCheck, @NonNull TextView tvScheduleOpen) {
    this.rootView = rootView;
    this.dividerScheduleOpen1 = dividerScheduleOpen1;
    this.flOpenTimePicker = flOpenTimePicker;
    this.groupDevice = groupDevice;
    this.groupDeviceParams = groupDeviceParams;
    this.groupPickerOpen = groupPickerOpen;
    this.kvDeviceAc = kvDeviceAc;
    this.kvDeviceHa = kvDeviceHa;
    this.kvDeviceMcc = kvDeviceMcc;
    this.kvDeviceMod = kvDeviceMod;
    this.kvOpenTargetTemperature = kvOpenTargetTemperature;
    this.kvOpenWindVelocity = kvOpenWindVelocity;
    this.kvOpenWorkMode = kvOpenWorkMode;
    this.scheduleOpenCheck = scheduleOpenCheck;
    this.tvScheduleOpen = tvScheduleOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false, so the root gets no layout params from a container and is
   * not attached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static IncludeScheduleAddOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, because inflate is always told not to
   * attach. Attaching is done here through addView, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static IncludeScheduleAddOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_schedule_add_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first absent child ends the labelled block with id still
   * holding that child's id. For example, if kv_device_mcc is missing, the seven lookups before it
   * succeed, id is R.id.kv_device_mcc, and the later five lookups never run.
   */
  @NonNull
  public static IncludeScheduleAddOpenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider_schedule_open_1;
      View dividerScheduleOpen1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerScheduleOpen1 == null) {
        break missingId;
      }

      id = R.id.fl_open_time_picker;
      FrameLayout flOpenTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (flOpenTimePicker == null) {
        break missingId;
      }

      id = R.id.groupDevice;
      Group groupDevice = ViewBindings.findChildViewById(rootView, id);
      if (groupDevice == null) {
        break missingId;
      }

      id = R.id.groupDeviceParams;
      Group groupDeviceParams = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceParams == null) {
        break missingId;
      }

      id = R.id.groupPickerOpen;
      Group groupPickerOpen = ViewBindings.findChildViewById(rootView, id);
      if (groupPickerOpen == null) {
        break missingId;
      }

      id = R.id.kv_device_ac;
      KeyValueAttrsLayout kvDeviceAc = ViewBindings.findChildViewById(rootView, id);
      if (kvDeviceAc == null) {
        break missingId;
      }

      id = R.id.kv_device_ha;
      KeyValueAttrsLayout kvDeviceHa = ViewBindings.findChildViewById(rootView, id);
      if (kvDeviceHa == null) {
        break missingId;
      }

      id = R.id.kv_device_mcc;
      KeyValueAttrsLayout kvDeviceMcc = ViewBindings.findChildViewById(rootView, id);
      if (kvDeviceMcc == null) {
        break missingId;
      }

      id = R.id.kv_device_mod;
      KeyValueAttrsLayout kvDeviceMod = ViewBindings.findChildViewById(rootView, id);
      if (kvDeviceMod == null) {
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

      id = R.id.schedule_open_check;
      CheckBox scheduleOpenCheck = ViewBindings.findChildViewById(rootView, id);
      if (scheduleOpenCheck == null) {
        break missingId;
      }

      id = R.id.tv_schedule_open;
      TextView tvScheduleOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleOpen == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, not the missing-view exception.
      return new IncludeScheduleAddOpenBinding((ConstraintLayout) rootView, dividerScheduleOpen1,
          flOpenTimePicker, groupDevice, groupDeviceParams, groupPickerOpen, kvDeviceAc,
          kvDeviceHa, kvDeviceMcc, kvDeviceMod, kvOpenTargetTemperature, kvOpenWindVelocity,
          kvOpenWorkMode, scheduleOpenCheck, tvScheduleOpen);
    }
    // This line is reached only by a break, so id is always the failed lookup's id.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
