/*
 * Binds the no-project layout to typed references for its root ConstraintLayout, one image view
 * and two text views. inflate builds the view tree without letting the inflater attach it,
 * optionally adds it to the parent, then passes it to bind. bind checks iv_error, tv_np_device and
 * tv_tip in that order and throws on the first missing one. When all three are present, it wraps
 * them with the cast root in an immutable binding.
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

public final class BmprojectLayoutProjectNoProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvNpDevice;

  @NonNull
  public final TextView tvTip;

  private BmprojectLayoutProjectNoProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivError, @NonNull TextView tvNpDevice, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.tvNpDevice = tvNpDevice;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectLayoutProjectNoProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmprojectLayoutProjectNoProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment off gives the root layout params taken from that
    // parent. With the no-parent overload the root gets none.
    View root = inflater.inflate(R.layout.bmproject_layout_project_no_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmprojectLayoutProjectNoProjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_np_device;
      TextView tvNpDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNpDevice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new BmprojectLayoutProjectNoProjectBinding((ConstraintLayout) rootView, ivError,
          tvNpDevice, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name, so the message identifies which view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
