/*
 * Binds the stop layout, whose only required child is an image view, to a typed wrapper around its
 * root ConstraintLayout. bind looks up iv_error once and throws a NullPointerException with its
 * resource name if it is absent. Otherwise bind builds the binding, and both inflate overloads
 * finish through it.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

public final class BmprojectLayoutProjectStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivError;

  private BmprojectLayoutProjectStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivError) {
    this.rootView = rootView;
    this.ivError = ivError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectLayoutProjectStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmprojectLayoutProjectStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The view joins parent only through the addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bmproject_layout_project_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmprojectLayoutProjectStopBinding bind(@NonNull View rootView) {
    // With only one view to check, the error is raised inline instead of through a labeled block.
    int id = R.id.iv_error;
    ImageView ivError = ViewBindings.findChildViewById(rootView, id);
    if (ivError == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BmprojectLayoutProjectStopBinding((ConstraintLayout) rootView, ivError);
  }
}
