/*
 * Wraps one inflated item_group_with_device_third layout and exposes its nine child views as final
 * fields. A caller reaches them either through inflate, which inflates the layout and passes its
 * root to bind, or by calling bind on an existing view. bind finds every required child by id
 * before it calls the private constructor, so no instance is built with a view missing. If a view
 * is missing, bind throws and names the first missing id, and the root must be a ConstraintLayout.
 */
package com.dranelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranelix.R;

@SuppressWarnings("unused")
public final class ItemGroupWithDeviceThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThirdCheck;

  @NonNull
  public final ImageView ivThirdIndicator;

  @NonNull
  public final RecyclerView rvThirdDevice;

  @NonNull
  public final TextView tvThirdEmpty;

  @NonNull
  public final TextView tvThirdName;

  @NonNull
  public final TextView tvThirdNumber;

  @NonNull
  public final View viewThirdBottomLine;

  @NonNull
  public final View viewThirdCenterLine;

  @NonNull
  public final View viewThirdSpace;

  /**
   * Reached only from bind, after every view argument has passed its null check.
   */
  private ItemGroupWithDeviceThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivThirdCheck, @NonNull ImageView ivThirdIndicator,
      @NonNull RecyclerView rvThirdDevice, @NonNull TextView tvThirdEmpty,
      @NonNull TextView tvThirdName, @NonNull TextView tvThirdNumber,
      @NonNull View viewThirdBottomLine, @NonNull View viewThirdCenterLine,
      @NonNull View viewThirdSpace) {
    this.rootView = rootView;
    this.ivThirdCheck = ivThirdCheck;
    this.ivThirdIndicator = ivThirdIndicator;
    this.rvThirdDevice = rvThirdDevice;
    this.tvThirdEmpty = tvThirdEmpty;
    this.tvThirdName = tvThirdName;
    this.tvThirdNumber = tvThirdNumber;
    this.viewThirdBottomLine = viewThirdBottomLine;
    this.viewThirdCenterLine = viewThirdCenterLine;
    this.viewThirdSpace = viewThirdSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupWithDeviceThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupWithDeviceThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the inflated root and not the
    // parent; the parent, if given, still supplies layout params. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_group_with_device_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupWithDeviceThirdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order, and each assigns id first, so a break leaves id at the
    // first view not found and skips the rest.
    missingId: {
      id = R.id.iv_third_check;
      ImageView ivThirdCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdCheck == null) {
        break missingId;
      }

      id = R.id.iv_third_indicator;
      ImageView ivThirdIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdIndicator == null) {
        break missingId;
      }

      id = R.id.rv_third_device;
      RecyclerView rvThirdDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvThirdDevice == null) {
        break missingId;
      }

      id = R.id.tv_third_empty;
      TextView tvThirdEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdEmpty == null) {
        break missingId;
      }

      id = R.id.tv_third_name;
      TextView tvThirdName = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdName == null) {
        break missingId;
      }

      id = R.id.tv_third_number;
      TextView tvThirdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdNumber == null) {
        break missingId;
      }

      id = R.id.view_third_bottom_line;
      View viewThirdBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdBottomLine == null) {
        break missingId;
      }

      id = R.id.view_third_center_line;
      View viewThirdCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdCenterLine == null) {
        break missingId;
      }

      id = R.id.view_third_space;
      View viewThirdSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdSpace == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all nine children exist, and it throws
      // ClassCastException for any other root type.
      return new ItemGroupWithDeviceThirdBinding((ConstraintLayout) rootView, ivThirdCheck,
          ivThirdIndicator, rvThirdDevice, tvThirdEmpty, tvThirdName, tvThirdNumber,
          viewThirdBottomLine, viewThirdCenterLine, viewThirdSpace);
    }
    // The numeric id is turned into its package:type/name string so the message names the view,
    // for example tv_third_number if that one was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
