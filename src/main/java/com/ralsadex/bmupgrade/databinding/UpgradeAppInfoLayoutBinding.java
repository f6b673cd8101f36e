/*
 * Gives typed access to the views of a LinearLayout-rooted layout that holds a progress bar, a
 * spacer view and three text views. Either inflate method builds the view tree and passes its root
 * to bind. bind looks up each required child by ID and builds the holder only if all five are
 * found; otherwise it throws with the first missing ID. Callers then read the final fields
 * directly instead of searching the tree again.
 */
package com.ralsadex.bmupgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmupgrade.R;

public final  class UpgradeAppInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpgradeContent;

  @NonNull
  public final TextView tvVersion;

  private UpgradeAppInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull View space, @NonNull TextView tvProgress,
      @NonNull TextView tvUpgradeContent, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.space = space;
    this.tvProgress = tvProgress;
    this.tvUpgradeContent = tvUpgradeContent;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeAppInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeAppInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it. Attaching is done
    // by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.upgrade_app_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeAppInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing, so breaking out of this labeled block leaves
    // id set to the first child not found. For example, if progressBar exists but space does not,
    // the exception names the space resource.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      TextView tvUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new UpgradeAppInfoLayoutBinding((LinearLayout) rootView, progressBar, space,
          tvProgress, tvUpgradeContent, tvVersion);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
