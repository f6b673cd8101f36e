/*
 * Binds the item_group_first layout: a ConstraintLayout root holding an end LinearLayout, four
 * ImageViews, two TextViews and a bottom line view. Both inflate overloads build the tree and pass
 * it to bind. bind resolves each child by ID in a fixed order and builds the holder only when all
 * eight are found. Callers then reach the children through public final fields that stay fixed for
 * the object's life.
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

public final class ItemGroupFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final ImageView ivFirstAdd;

  @NonNull
  public final ImageView ivFirstCheck;

  @NonNull
  public final ImageView ivFirstEditName;

  @NonNull
  public final ImageView ivFirstIndicator;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final View viewFirstBottomLine;

  /**
   * This is private so that instances only come from bind, which has already checked that every
   * view is present.
   */
  private ItemGroupFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout endLayout, @NonNull ImageView ivFirstAdd,
      @NonNull ImageView ivFirstCheck, @NonNull ImageView ivFirstEditName,
      @NonNull ImageView ivFirstIndicator, @NonNull TextView tvDeviceCount,
      @NonNull TextView tvFirstName, @NonNull View viewFirstBottomLine) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.ivFirstAdd = ivFirstAdd;
    this.ivFirstCheck = ivFirstCheck;
    this.ivFirstEditName = ivFirstEditName;
    this.ivFirstIndicator = ivFirstIndicator;
    this.tvDeviceCount = tvDeviceCount;
    this.tvFirstName = tvFirstName;
    this.viewFirstBottomLine = viewFirstBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because addView below does the attaching. The
    // parent is still passed so the root gets matching layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_group_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupFirstBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still names the missing view. For
      // example, if tv_device_count is absent, the message reports that resource name rather than
      // an earlier one.
      id = R.id.end_layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.iv_first_add;
      ImageView ivFirstAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstAdd == null) {
        break missingId;
      }

      id = R.id.iv_first_check;
      ImageView ivFirstCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstCheck == null) {
        break missingId;
      }

      id = R.id.iv_first_edit_name;
      ImageView ivFirstEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstEditName == null) {
        break missingId;
      }

      id = R.id.iv_first_indicator;
      ImageView ivFirstIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstIndicator == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.view_first_bottom_line;
      View viewFirstBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstBottomLine == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemGroupFirstBinding((ConstraintLayout) rootView, endLayout, ivFirstAdd,
          ivFirstCheck, ivFirstEditName, ivFirstIndicator, tvDeviceCount, tvFirstName,
          viewFirstBottomLine);
    }
    // Reached only through a break. getResourceName turns the integer ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
