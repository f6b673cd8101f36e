/*
 * Builds and holds the views of the include_device_project_stop layout. inflate creates the view
 * tree and passes it to bind, which finds the image and text children by ID and keeps them in
 * final fields beside the ConstraintLayout root. bind also accepts a view inflated elsewhere. A
 * missing child makes it throw a NullPointerException naming that ID, so a finished binding holds
 * no null view.
 */
package com.ralsadex.bmdeviceui.databinding;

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

import com.ralsadex.bmdeviceui.R;

public final class IncludeDeviceProjectStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoProject;

  @NonNull
  public final TextView tvNpProject;

  private IncludeDeviceProjectStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoProject, @NonNull TextView tvNpProject) {
    this.rootView = rootView;
    this.ivNoProject = ivNoProject;
    this.tvNpProject = tvNpProject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceProjectStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceProjectStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because with true the inflater would return the parent instead
    // of the new root, and bind would search and cast the wrong view; the requested attach is done
    // just below.
    View root = inflater.inflate(R.layout.include_device_project_stop, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so that combination needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeviceProjectStopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID that failed; if tv_np_project is
    // absent, id equals R.id.tv_np_project when the throw below runs.
    missingId: {
      id = R.id.iv_no_project;
      ImageView ivNoProject = ViewBindings.findChildViewById(rootView, id);
      if (ivNoProject == null) {
        break missingId;
      }

      id = R.id.tv_np_project;
      TextView tvNpProject = ViewBindings.findChildViewById(rootView, id);
      if (tvNpProject == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new IncludeDeviceProjectStopBinding((ConstraintLayout) rootView, ivNoProject,
          tvNpProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
