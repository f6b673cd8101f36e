/*
 * Binds the item_group_second layout, whose ConstraintLayout root contains an end LinearLayout,
 * four ImageViews, two TextViews and a bottom line view. Both inflate overloads end in bind. bind
 * looks each child up by ID, stops at the first missing one and throws; otherwise it creates the
 * holder. The first and third item bindings use the same end_layout and tv_device_count IDs, so
 * each holder searches only under its own root.
 */
package com.dranelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranelix.R;

public final class ItemGroupSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final ImageView ivSecondAdd;

  @NonNull
  public final ImageView ivSecondCheck;

  @NonNull
  public final ImageView ivSecondEditName;

  @NonNull
  public final ImageView ivSecondIndicator;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final View viewSecondBottomLine;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemGroupSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout endLayout, @NonNull ImageView ivSecondAdd,
      @NonNull ImageView ivSecondCheck, @NonNull ImageView ivSecondEditName,
      @NonNull ImageView ivSecondIndicator, @NonNull TextView tvDeviceCount,
      @NonNull TextView tvSecondName, @NonNull View viewSecondBottomLine) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.ivSecondAdd = ivSecondAdd;
    this.ivSecondCheck = ivSecondCheck;
    this.ivSecondEditName = ivSecondEditName;
    this.ivSecondIndicator = ivSecondIndicator;
    this.tvDeviceCount = tvDeviceCount;
    this.tvSecondName = tvSecondName;
    this.viewSecondBottomLine = viewSecondBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is returned unattached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attach stays false because addView handles
    // attaching. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_group_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSecondBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Before each lookup, id is set to the view being sought, so after a break it holds the ID
      // that failed. If iv_second_edit_name is missing, its name ends up in the exception message.
      id = R.id.end_layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.iv_second_add;
      ImageView ivSecondAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondAdd == null) {
        break missingId;
      }

      id = R.id.iv_second_check;
      ImageView ivSecondCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondCheck == null) {
        break missingId;
      }

      id = R.id.iv_second_edit_name;
      ImageView ivSecondEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondEditName == null) {
        break missingId;
      }

      id = R.id.iv_second_indicator;
      ImageView ivSecondIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondIndicator == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_second_name;
      TextView tvSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.view_second_bottom_line;
      View viewSecondBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondBottomLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemGroupSecondBinding((ConstraintLayout) rootView, endLayout, ivSecondAdd,
          ivSecondCheck, ivSecondEditName, ivSecondIndicator, tvDeviceCount, tvSecondName,
          viewSecondBottomLine);
    }
    // The numeric ID is converted to its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
