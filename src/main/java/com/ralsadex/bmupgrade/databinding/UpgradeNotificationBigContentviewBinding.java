/*
 * Gives typed access to a LinearLayout-rooted layout with a frame, a progress bar and two text
 * views. inflate builds the tree and hands the root to bind. bind looks up the four children in
 * order and returns a holder only when all of them exist; otherwise it throws an exception naming
 * the first absent ID. The fields are final, so one instance keeps referring to the same views.
 */
package com.ralsadex.bmupgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmupgrade.R;

public final  class UpgradeNotificationBigContentviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDownloadStatusChange;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final TextView tvDownloadStatusChange;

  @NonNull
  public final TextView tvProgress;

  private UpgradeNotificationBigContentviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDownloadStatusChange, @NonNull ProgressBar pBar,
      @NonNull TextView tvDownloadStatusChange, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.flDownloadStatusChange = flDownloadStatusChange;
    this.pBar = pBar;
    this.tvDownloadStatusChange = tvDownloadStatusChange;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeNotificationBigContentviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeNotificationBigContentviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.upgrade_notification_big_contentview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeNotificationBigContentviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it holds the failing ID. For example, if
    // fl_download_status_change and pBar are found but tv_download_status_change is not, the
    // message ends with that third resource's name.
    missingId: {
      id = R.id.fl_download_status_change;
      FrameLayout flDownloadStatusChange = ViewBindings.findChildViewById(rootView, id);
      if (flDownloadStatusChange == null) {
        break missingId;
      }

      id = R.id.pBar;
      ProgressBar pBar = ViewBindings.findChildViewById(rootView, id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.tv_download_status_change;
      TextView tvDownloadStatusChange = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatusChange == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new UpgradeNotificationBigContentviewBinding((LinearLayout) rootView,
          flDownloadStatusChange, pBar, tvDownloadStatusChange, tvProgress);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
