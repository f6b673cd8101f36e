/*
 * Binds the bmproject_layout_weather layout, whose ConstraintLayout root holds eleven required
 * children: two ConstraintLayouts, four ImageViews, a LinearLayout, a plain View and three
 * TextViews. inflate loads the layout and passes the root to bind. bind resolves the children in
 * declaration order. It returns a binding only when all eleven are found, and otherwise throws
 * with the name of the first missing ID. The fields are final, so a binding always points at the
 * same view instances it was built with.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

public final class BmprojectLayoutWeatherBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWeatherInfo;

  @NonNull
  public final ConstraintLayout clWeatherNetError;

  @NonNull
  public final ImageView iotWeatherLoadingImage;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNet;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llWeatherLoading;

  /**
   * Typed as a plain View, so the lookup accepts any kind of view that carries this ID.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeatherNoData;

  /**
   * Private, so a binding exists only after bind has confirmed that none of the eleven children is
   * null.
   */
  private BmprojectLayoutWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeatherInfo, @NonNull ConstraintLayout clWeatherNetError,
      @NonNull ImageView iotWeatherLoadingImage, @NonNull ImageView ivLocation,
      @NonNull ImageView ivNet, @NonNull ImageView ivWeather,
      @NonNull LinearLayout llWeatherLoading, @NonNull View splitLine, @NonNull TextView tvCity,
      @NonNull TextView tvTemperature, @NonNull TextView tvWeatherNoData) {
    this.rootView = rootView;
    this.clWeatherInfo = clWeatherInfo;
    this.clWeatherNetError = clWeatherNetError;
    this.iotWeatherLoadingImage = iotWeatherLoadingImage;
    this.ivLocation = ivLocation;
    this.ivNet = ivNet;
    this.ivWeather = ivWeather;
    this.llWeatherLoading = llWeatherLoading;
    this.splitLine = splitLine;
    this.tvCity = tvCity;
    this.tvTemperature = tvTemperature;
    this.tvWeatherNoData = tvWeatherNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectLayoutWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmprojectLayoutWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent build the root's layout params. The
    // explicit addView below then attaches it, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.bmproject_layout_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmprojectLayoutWeatherBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved, so after a break it identifies the view that was
    // missing.
    int id;
    // Lookups run strictly top to bottom. If cl_weather_info is found but cl_weather_net_error is
    // not, the break happens at the second check and none of the later views are searched.
    missingId: {
      id = R.id.cl_weather_info;
      ConstraintLayout clWeatherInfo = ViewBindings.findChildViewById(rootView, id);
      if (clWeatherInfo == null) {
        break missingId;
      }

      id = R.id.cl_weather_net_error;
      ConstraintLayout clWeatherNetError = ViewBindings.findChildViewById(rootView, id);
      if (clWeatherNetError == null) {
        break missingId;
      }

      id = R.id.iot_weather_loading_image;
      ImageView iotWeatherLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (iotWeatherLoadingImage == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_net;
      ImageView ivNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNet == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.ll_weather_loading;
      LinearLayout llWeatherLoading = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherLoading == null) {
        break missingId;
      }

      // Because the declared type is View, this check fails only when the ID is absent, never
      // because of the view's kind.
      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather_no_data;
      TextView tvWeatherNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherNoData == null) {
        break missingId;
      }

      // All eleven references are non-null here. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new BmprojectLayoutWeatherBinding((ConstraintLayout) rootView, clWeatherInfo,
          clWeatherNetError, iotWeatherLoadingImage, ivLocation, ivNet, ivWeather, llWeatherLoading,
          splitLine, tvCity, tvTemperature, tvWeatherNoData);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
