/*
 * Looks up the wind-speed control's four child views by id and holds them as typed fields. inflate
 * merges the layout's children straight into the given parent, and bind then treats that parent as
 * the root and searches it, so the binding's root is the host view rather than a separately
 * inflated view. bind stops at the first id it cannot find and throws, naming that id.
 */
package com.ralsadex.bmprojectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmprojectbase.R;
import com.ralsadex.bmprojectbase.ui.view.WindSpeedBar;

/**
 * Binding for the view_wind_speed_control layout, a merge layout inflated into WindSpeedControlView
 * itself: the value text, the bar's container, the bar and the button dragged along it.
 */
public final class ViewWindSpeedControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WindSpeedBar barWindSpeed;

  @NonNull
  public final ImageView barWindSpeedBtn;

  @NonNull
  public final View tvWindSpeedBarContainer;

  @NonNull
  public final TextView tvWindSpeedValue;

  private ViewWindSpeedControlBinding(@NonNull View rootView, @NonNull WindSpeedBar barWindSpeed,
      @NonNull ImageView barWindSpeedBtn, @NonNull View tvWindSpeedBarContainer,
      @NonNull TextView tvWindSpeedValue) {
    this.rootView = rootView;
    this.barWindSpeed = barWindSpeed;
    this.barWindSpeedBtn = barWindSpeedBtn;
    this.tvWindSpeedBarContainer = tvWindSpeedBarContainer;
    this.tvWindSpeedValue = tvWindSpeedValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWindSpeedControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The merge layout has no root of its own, so a parent is required; this check fails at once
    // even when a caller passes null despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate adds the layout's children to the parent
    // directly.
    inflater.inflate(R.layout.view_wind_speed_control, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWindSpeedControlBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break the variable names exactly the view that
    // was absent.
    missingId: {
      id = R.id.bar_wind_speed;
      WindSpeedBar barWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (barWindSpeed == null) {
        break missingId;
      }

      id = R.id.bar_wind_speed_btn;
      ImageView barWindSpeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (barWindSpeedBtn == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed_bar_container;
      View tvWindSpeedBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeedBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed_value;
      TextView tvWindSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeedValue == null) {
        break missingId;
      }

      return new ViewWindSpeedControlBinding(rootView, barWindSpeed, barWindSpeedBtn,
          tvWindSpeedBarContainer, tvWindSpeedValue);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
