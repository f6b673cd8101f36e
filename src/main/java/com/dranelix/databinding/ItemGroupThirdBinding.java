/*
 * Binds the item_group_third layout, which, unlike the first and second item layouts, has no add
 * or indicator ImageView. Its ConstraintLayout root holds an end LinearLayout, two ImageViews, two
 * TextViews and a bottom line view. inflate always hands the tree to bind, which resolves the six
 * children in order and throws, naming the first absent one.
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

public final class ItemGroupThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final ImageView ivThirdCheck;

  @NonNull
  public final ImageView ivThirdEditName;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvThirdName;

  @NonNull
  public final View viewThirdBottomLine;

  /**
   * This is private, and bind is its only caller, so every field here holds a view that was found.
   */
  private ItemGroupThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout endLayout, @NonNull ImageView ivThirdCheck,
      @NonNull ImageView ivThirdEditName, @NonNull TextView tvDeviceCount,
      @NonNull TextView tvThirdName, @NonNull View viewThirdBottomLine) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.ivThirdCheck = ivThirdCheck;
    this.ivThirdEditName = ivThirdEditName;
    this.tvDeviceCount = tvDeviceCount;
    this.tvThirdName = tvThirdName;
    this.viewThirdBottomLine = viewThirdBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false in the inflate call and done with addView instead. Passing the parent
    // still gives the root matching layout params, and a null parent with attachToParent true
    // fails in addView.
    View root = inflater.inflate(R.layout.item_group_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupThirdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break leaves the failing ID in it. If
      // tv_third_name is missing, the exception names tv_third_name.
      id = R.id.end_layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.iv_third_check;
      ImageView ivThirdCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdCheck == null) {
        break missingId;
      }

      id = R.id.iv_third_edit_name;
      ImageView ivThirdEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdEditName == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_third_name;
      TextView tvThirdName = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdName == null) {
        break missingId;
      }

      id = R.id.view_third_bottom_line;
      View viewThirdBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdBottomLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemGroupThirdBinding((ConstraintLayout) rootView, endLayout, ivThirdCheck,
          ivThirdEditName, tvDeviceCount, tvThirdName, viewThirdBottomLine);
    }
    // Reached only through a break, and the resource name is used in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
