/*
 * Holds the views of one row in the region list: a selection marker image and the region name
 * text. inflate builds the row from its layout and hands it to bind, which finds both children
 * under the row's root and throws if either is missing. Only these two children are bound, so any
 * other views in the row have no field here.
 */
package com.ralsadex.bmusercenter.databinding;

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

import com.ralsadex.bmusercenter.R;

public final class UsercenterItemRegionSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvRegionName;

  private UsercenterItemRegionSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView tvRegionName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvRegionName = tvRegionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterItemRegionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterItemRegionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true with a null parent throws there
    // rather than in the inflater.
    View root = inflater.inflate(R.layout.usercenter_item_region_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterItemRegionSwitchBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception names the view that was not found.
    int id;
    missingId: {
      // The language row uses the same iv_selected id. Each bind searches only under its own root,
      // so the two row types never pick up each other's marker.
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_region_name;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; any root type other than
      // ConstraintLayout throws ClassCastException here.
      return new UsercenterItemRegionSwitchBinding((ConstraintLayout) rootView, ivSelected,
          tvRegionName);
    }
    // Reached only through a break; if iv_selected and tv_region_name are both missing, only
    // iv_selected is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
