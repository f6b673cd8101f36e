/*
 * Binds the group empty-state layout: a ConstraintLayout root holding an add-group button, the
 * button's icon and label, an empty-state image and a tips text. Inflation builds the tree
 * detached, attaches it only when asked, and always ends in bind. bind looks up the five children
 * in a fixed order. It either returns a binding that holds all of them or throws, naming the first
 * id it could not find.
 */
package com.ralsadex.bmdevicesetting.databinding;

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

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingLayoutGroupEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so a view of another type under this id fails with
   * ClassCastException at the assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final ConstraintLayout btnAddGroup;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEmptyTips;

  private DevicesettingLayoutGroupEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAddGroup, @NonNull ImageView ivAdd, @NonNull ImageView ivEmpty,
      @NonNull TextView tvAdd, @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.btnAddGroup = btnAddGroup;
    this.ivAdd = ivAdd;
    this.ivEmpty = ivEmpty;
    this.tvAdd = tvAdd;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingLayoutGroupEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingLayoutGroupEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the call returns the inflated root. If a parent is given, the
    // inflater still uses it to build the root's layout params.
    View root = inflater.inflate(R.layout.devicesetting_layout_group_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingLayoutGroupEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Each null lookup breaks out of this labeled block with id still set to the failing resource.
    // For example, if btn_add_group is found but iv_add is not, id is R.id.iv_add and the
    // exception names that entry. The later lookups are skipped.
    missingId: {
      id = R.id.btn_add_group;
      ConstraintLayout btnAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroup == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new DevicesettingLayoutGroupEmptyBinding((ConstraintLayout) rootView, btnAddGroup,
          ivAdd, ivEmpty, tvAdd, tvEmptyTips);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
