/*
 * Wraps the developer screen layout in typed view references. inflate builds the view tree from
 * its layout resource, optionally adds it to a parent, then passes the root to bind. bind looks up
 * each required child by ID and returns a holder only when every one is present. Callers show
 * getRoot and use the public fields to reach the toggles and text views.
 */
package com.ralsadex.bmqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmqrcode.R;

/**
 * Every field is final and set once in the private constructor, so an instance keeps pointing at
 * the tree it was bound to for its whole life.
 */
public final class BmqrcodeIotActivityDeveloperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton btnShakeLayout;

  /**
   * Holds the same object as rootView: bind casts the root itself rather than searching for a
   * child with this name.
   */
  @NonNull
  public final LinearLayout developBg;

  @NonNull
  public final TextView developerIotversion;

  @NonNull
  public final TextView developerSdkversion;

  @NonNull
  public final ToggleButton mqttToggle;

  @NonNull
  public final RelativeLayout shakeLayout;

  @NonNull
  public final TextView txtLogChangeEnvironment;

  @NonNull
  public final TextView txtLogTask;

  @NonNull
  public final TextView txtShakeLayout;

  private BmqrcodeIotActivityDeveloperBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton btnShakeLayout, @NonNull LinearLayout developBg,
      @NonNull TextView developerIotversion, @NonNull TextView developerSdkversion,
      @NonNull ToggleButton mqttToggle, @NonNull RelativeLayout shakeLayout,
      @NonNull TextView txtLogChangeEnvironment, @NonNull TextView txtLogTask,
      @NonNull TextView txtShakeLayout) {
    this.rootView = rootView;
    this.btnShakeLayout = btnShakeLayout;
    this.developBg = developBg;
    this.developerIotversion = developerIotversion;
    this.developerSdkversion = developerSdkversion;
    this.mqttToggle = mqttToggle;
    this.shakeLayout = shakeLayout;
    this.txtLogChangeEnvironment = txtLogChangeEnvironment;
    this.txtLogTask = txtLogTask;
    this.txtShakeLayout = txtShakeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmqrcodeIotActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout parameters against,
    // and the tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmqrcodeIotActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to it, while false leaves
    // attaching to the check below. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.bmqrcode_iot_activity_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmqrcodeIotActivityDeveloperBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so when a lookup returns null and breaks out
    // of this block, id still names the view that was absent. Only the first missing view in this
    // order is reported.
    missingId: {
      id = R.id.btnShakeLayout;
      ToggleButton btnShakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnShakeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout, before
      // any later child is checked.
      LinearLayout developBg = (LinearLayout) rootView;

      id = R.id.developer_iotversion;
      TextView developerIotversion = ViewBindings.findChildViewById(rootView, id);
      if (developerIotversion == null) {
        break missingId;
      }

      id = R.id.developer_sdkversion;
      TextView developerSdkversion = ViewBindings.findChildViewById(rootView, id);
      if (developerSdkversion == null) {
        break missingId;
      }

      id = R.id.mqtt_toggle;
      ToggleButton mqttToggle = ViewBindings.findChildViewById(rootView, id);
      if (mqttToggle == null) {
        break missingId;
      }

      id = R.id.shakeLayout;
      RelativeLayout shakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shakeLayout == null) {
        break missingId;
      }

      id = R.id.txt_log_change_environment;
      TextView txtLogChangeEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (txtLogChangeEnvironment == null) {
        break missingId;
      }

      id = R.id.txt_log_task;
      TextView txtLogTask = ViewBindings.findChildViewById(rootView, id);
      if (txtLogTask == null) {
        break missingId;
      }

      id = R.id.txtShakeLayout;
      TextView txtShakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtShakeLayout == null) {
        break missingId;
      }

      return new BmqrcodeIotActivityDeveloperBinding((LinearLayout) rootView, btnShakeLayout,
          developBg, developerIotversion, developerSdkversion, mqttToggle, shakeLayout,
          txtLogChangeEnvironment, txtLogTask, txtShakeLayout);
    }
    // Reached only through a break. For example, if txt_log_task is absent, id holds
    // R.id.txt_log_task and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
