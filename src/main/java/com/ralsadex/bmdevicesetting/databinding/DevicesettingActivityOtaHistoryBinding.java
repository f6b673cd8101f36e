/*
 * Binds the OTA history layout, whose only required child is one RecyclerView. inflate builds the
 * tree and passes its root to bind, which either returns a binding holding that list and the root
 * or throws naming the missing id.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingActivityOtaHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  private DevicesettingActivityOtaHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingActivityOtaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingActivityOtaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.devicesetting_activity_ota_history, parent, false);
    // A null parent with a true flag fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingActivityOtaHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With a single lookup, the only id the error can name is rv_history.
    missingId: {
      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws.
      return new DevicesettingActivityOtaHistoryBinding((ConstraintLayout) rootView, rvHistory);
    }
    // Reached only when rv_history is missing; its id becomes a readable resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
