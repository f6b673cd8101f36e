/*
 * Binds the project top bar layout: a root ConstraintLayout holding four image views and a
 * project-name text view. The inflate overloads create the tree and delegate to bind. bind
 * resolves ic_red_dot, iv_button_add_device, iv_message, iv_more_project and tv_project_name in
 * that order. A null from any lookup ends the checks with an exception naming that id, so callers
 * either get a binding with all five non-null references or none at all.
 */
package com.ralsadex.bmproject.databinding;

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

import com.ralsadex.bmproject2.R;

public final class BmprojectLayoutProjectTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icRedDot;

  @NonNull
  public final ImageView ivButtonAddDevice;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMoreProject;

  @NonNull
  public final TextView tvProjectName;

  private BmprojectLayoutProjectTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icRedDot, @NonNull ImageView ivButtonAddDevice,
      @NonNull ImageView ivMessage, @NonNull ImageView ivMoreProject,
      @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.icRedDot = icRedDot;
    this.ivButtonAddDevice = ivButtonAddDevice;
    this.ivMessage = ivMessage;
    this.ivMoreProject = ivMoreProject;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectLayoutProjectTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attachment leaves the root detached, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmprojectLayoutProjectTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bmproject_layout_project_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmprojectLayoutProjectTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ic_red_dot;
      ImageView icRedDot = ViewBindings.findChildViewById(rootView, id);
      if (icRedDot == null) {
        break missingId;
      }

      id = R.id.iv_button_add_device;
      ImageView ivButtonAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_more_project;
      ImageView ivMoreProject = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreProject == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and the constructor stores
      // each found view as it was returned.
      return new BmprojectLayoutProjectTopBinding((ConstraintLayout) rootView, icRedDot,
          ivButtonAddDevice, ivMessage, ivMoreProject, tvProjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if iv_message is the first absent view, the two lookups before it succeed and
    // the message carries iv_message's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
