/*
 * Holds direct references to the views of the R.layout.projectbase_dialog_device_mode_set layout
 * so callers can reach them without repeated lookups. Either inflate method builds the tree and
 * passes its root to bind, or bind is run on a tree already inflated elsewhere. bind resolves 19
 * children by id in a fixed order, returning an object with every reference filled or throwing
 * with the name of the first one absent. The fields are final, so each keeps pointing at the same
 * view for the object's lifetime.
 */
package com.ralsadex.bmprojectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmprojectbase.R;
import com.ralsadex.bmprojectbase.ui.view.WindSpeedControlView;

import dallatec.view.CustomShadowChildLayout;
import dallatec.view.CustomShadowLayout;

/**
 * The private constructor means an instance is only ever produced by bind after every lookup has
 * succeeded.
 */
public final class ProjectbaseDialogDeviceModeSetBinding implements ViewBinding {
  /**
   * The outermost view, reached through getRoot; bind casts it to CustomShadowLayout, so a layout
   * whose root element has another class fails with ClassCastException.
   */
  @NonNull
  private final CustomShadowLayout rootView;

  /**
   * Looked up first in bind, so when several ids are absent the error names bar_wind_speed.
   */
  @NonNull
  public final WindSpeedControlView barWindSpeed;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final ImageView btnSubtract;

  @NonNull
  public final CheckBox cbPowerSwitch;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final ImageView ivWorkMode;

  @NonNull
  public final CustomShadowChildLayout layoutPowerSwitch;

  @NonNull
  public final CustomShadowChildLayout layoutTemperature;

  @NonNull
  public final CustomShadowChildLayout layoutWindSpeed;

  @NonNull
  public final CustomShadowChildLayout layoutWorkMode;

  /**
   * Typed as plain View, so the lookup accepts an element of any view class under this id.
   */
  @NonNull
  public final View line;

  /**
   * Holds no adapter or layout manager from this class; the caller must set them, as it must for
   * rvWorkMode, before items appear.
   */
  @NonNull
  public final RecyclerView rvWindSpeed;

  @NonNull
  public final RecyclerView rvWorkMode;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureUnit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the arguments unchanged. Several parameters share a type (ImageView, TextView,
   * CustomShadowChildLayout, RecyclerView), so a swapped argument in the call from bind would
   * compile and silently bind the wrong view.
   */
  private ProjectbaseDialogDeviceModeSetBinding(@NonNull CustomShadowLayout rootView,
      @NonNull WindSpeedControlView barWindSpeed, @NonNull ImageView btnAdd,
      @NonNull TextView btnCancel, @NonNull TextView btnComplete, @NonNull ImageView btnSubtract,
      @NonNull CheckBox cbPowerSwitch, @NonNull ImageView ivTemperature,
      @NonNull ImageView ivWorkMode, @NonNull CustomShadowChildLayout layoutPowerSwitch,
      @NonNull CustomShadowChildLayout layoutTemperature,
      @NonNull CustomShadowChildLayout layoutWindSpeed,
      @NonNull CustomShadowChildLayout layoutWorkMode, @NonNull View line,
      @NonNull RecyclerView rvWindSpeed, @NonNull RecyclerView rvWorkMode,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureUnit,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barWindSpeed = barWindSpeed;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnComplete = btnComplete;
    this.btnSubtract = btnSubtract;
    this.cbPowerSwitch = cbPowerSwitch;
    this.ivTemperature = ivTemperature;
    this.ivWorkMode = ivWorkMode;
    this.layoutPowerSwitch = layoutPowerSwitch;
    this.layoutTemperature = layoutTemperature;
    this.layoutWindSpeed = layoutWindSpeed;
    this.layoutWorkMode = layoutWorkMode;
    this.line = line;
    this.rvWindSpeed = rvWindSpeed;
    this.rvWorkMode = rvWorkMode;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureUnit = tvTemperatureUnit;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CustomShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectbaseDialogDeviceModeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-generated LayoutParams, so its layout_
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectbaseDialogDeviceModeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, while false stops the inflater from adding
    // it; attaching is done by the branch below.
    View root = inflater.inflate(R.layout.projectbase_dialog_device_mode_set, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectbaseDialogDeviceModeSetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block and is reported.
    int id;
    // id lives outside the labelled block so the id of the failed lookup is still readable after
    // the break.
    missingId: {
      id = R.id.bar_wind_speed;
      // findChildViewById searches beneath rootView, not rootView itself; the result type comes
      // from the assignment, so a view with this id but another class throws ClassCastException
      // instead of breaking out.
      WindSpeedControlView barWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (barWindSpeed == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_subtract;
      ImageView btnSubtract = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtract == null) {
        break missingId;
      }

      id = R.id.cb_power_switch;
      CheckBox cbPowerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbPowerSwitch == null) {
        break missingId;
      }

      id = R.id.iv_temperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.iv_work_mode;
      ImageView ivWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkMode == null) {
        break missingId;
      }

      id = R.id.layout_power_switch;
      CustomShadowChildLayout layoutPowerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutPowerSwitch == null) {
        break missingId;
      }

      id = R.id.layout_temperature;
      CustomShadowChildLayout layoutTemperature = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemperature == null) {
        break missingId;
      }

      id = R.id.layout_wind_speed;
      CustomShadowChildLayout layoutWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutWindSpeed == null) {
        break missingId;
      }

      id = R.id.layout_work_mode;
      CustomShadowChildLayout layoutWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkMode == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_wind_speed;
      RecyclerView rvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvWindSpeed == null) {
        break missingId;
      }

      id = R.id.rv_work_mode;
      RecyclerView rvWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkMode == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit;
      TextView tvTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 19 lookups found a view; arguments must stay in the constructor's
      // parameter order.
      return new ProjectbaseDialogDeviceModeSetBinding((CustomShadowLayout) rootView, barWindSpeed,
          btnAdd, btnCancel, btnComplete, btnSubtract, cbPowerSwitch, ivTemperature, ivWorkMode,
          layoutPowerSwitch, layoutTemperature, layoutWindSpeed, layoutWorkMode, line, rvWindSpeed,
          rvWorkMode, tvTemperature, tvTemperatureUnit, tvTip, tvTitle);
    }
    // getResourceName converts the id that failed into its full name; for example, if rv_work_mode
    // is the first absent view, id still holds R.id.rv_work_mode and the message ends with
    // id/rv_work_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
