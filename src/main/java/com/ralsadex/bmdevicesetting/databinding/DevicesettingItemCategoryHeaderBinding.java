/*
 * Binds R.layout.devicesetting_item_category_header, a ConstraintLayout root holding one TextView,
 * tvTitle. inflate hands the new root to bind, which looks up tv_title and throws
 * NullPointerException naming it if it is absent.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingItemCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private DevicesettingItemCategoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingItemCategoryHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the view is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingItemCategoryHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated view rather than parent, and attaching,
    // when asked for, happens below.
    View root = inflater.inflate(R.layout.devicesetting_item_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingItemCategoryHeaderBinding bind(@NonNull View rootView) {
    // Looks up the required view; a missing ID is reported.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when tv_title was found, and the cast needs the layout's top view to be a
      // ConstraintLayout.
      return new DevicesettingItemCategoryHeaderBinding((ConstraintLayout) rootView, tvTitle);
    }
    // When tv_title is missing, the message ends with the package name followed by :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
