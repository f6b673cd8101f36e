/*
 * Gives typed access to a small LinearLayout-rooted layout holding one progress bar and one
 * progress text view. inflate creates the tree and passes its root to bind, which requires both
 * children. The first one not found by ID causes a NullPointerException naming that ID.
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

public final  class UpgradeNotificationContentviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final TextView tvProgress;

  private UpgradeNotificationContentviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pBar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.pBar = pBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeNotificationContentviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeNotificationContentviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still applies its layout parameters. The
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.upgrade_notification_contentview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeNotificationContentviewBinding bind(@NonNull View rootView) {
    int id;
    // pBar is checked before tv_progress, so if both are missing the exception names pBar, the ID
    // held in id when the block is left.
    missingId: {
      id = R.id.pBar;
      ProgressBar pBar = ViewBindings.findChildViewById(rootView, id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new UpgradeNotificationContentviewBinding((LinearLayout) rootView, pBar, tvProgress);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
