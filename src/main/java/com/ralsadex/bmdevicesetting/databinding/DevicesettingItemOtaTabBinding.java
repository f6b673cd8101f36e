/*
 * Wraps the OTA tab item layout, whose ConstraintLayout root holds a single FilterItemView. The
 * inflate overloads build the layout and pass it to bind. bind looks up item_view under the root
 * and builds the binding, or throws a NullPointerException naming that ID when it is absent.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.raltavel.view.FilterItemView;
import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingItemOtaTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterItemView itemView;

  private DevicesettingItemOtaTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingItemOtaTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingItemOtaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here. When attachToParent is true, the root is added to the parent by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.devicesetting_item_ota_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingItemOtaTabBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.item_view;
      // The found view is cast to FilterItemView on assignment, so a view with this ID but of
      // another type throws ClassCastException instead of reaching the missing-ID path.
      FilterItemView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      return new DevicesettingItemOtaTabBinding((ConstraintLayout) rootView, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
