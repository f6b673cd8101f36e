/*
 * Binds the select-project item layout: a ConstraintLayout root with a selection icon and a
 * project-name text view. inflate builds the view tree from the layout resource, and bind resolves
 * the two children by ID. A binding is returned only when both children exist; a missing one ends
 * in a NullPointerException that carries its resource name.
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

public final class DevicesettingItemSelectProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvProjectName;

  private DevicesettingItemSelectProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingItemSelectProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so LayoutInflater drops the root's layout_ attributes from
    // the resource, as it does with any null root. The caller must set layout parameters or attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingItemSelectProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.devicesetting_item_select_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingItemSelectProjectBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // Lookups run iv_select, then tv_project_name. id always holds the ID of the last lookup
    // tried, so after a break it is the missing one.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      return new DevicesettingItemSelectProjectBinding((ConstraintLayout) rootView, ivSelect,
          tvProjectName);
    }
    // getResourceName returns the full package:type/entry name, so the message names the resource
    // entry and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
