/*
 * Binds the item_group_with_device_first layout. Its ConstraintLayout root holds two ImageViews, a
 * RecyclerView, three TextViews and three plain View children. Compared with
 * ItemGroupFirstBinding, it lacks the end layout and the add and edit-name views. In their place
 * it has the RecyclerView, the tv_first_empty and tv_first_number texts, and the center line and
 * space views. inflate passes the new tree to bind, which finds the nine children in order and
 * throws at the first missing one.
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

public final class ItemGroupWithDeviceFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFirstCheck;

  @NonNull
  public final ImageView ivFirstIndicator;

  /**
   * It is found by ID like the other children; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvFirstDevice;

  @NonNull
  public final TextView tvFirstEmpty;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFirstNumber;

  @NonNull
  public final View viewFirstBottomLine;

  @NonNull
  public final View viewFirstCenterLine;

  @NonNull
  public final View viewFirstSpace;

  /**
   * Reached only from bind, once all nine lookups have returned views.
   */
  private ItemGroupWithDeviceFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFirstCheck, @NonNull ImageView ivFirstIndicator,
      @NonNull RecyclerView rvFirstDevice, @NonNull TextView tvFirstEmpty,
      @NonNull TextView tvFirstName, @NonNull TextView tvFirstNumber,
      @NonNull View viewFirstBottomLine, @NonNull View viewFirstCenterLine,
      @NonNull View viewFirstSpace) {
    this.rootView = rootView;
    this.ivFirstCheck = ivFirstCheck;
    this.ivFirstIndicator = ivFirstIndicator;
    this.rvFirstDevice = rvFirstDevice;
    this.tvFirstEmpty = tvFirstEmpty;
    this.tvFirstName = tvFirstName;
    this.tvFirstNumber = tvFirstNumber;
    this.viewFirstBottomLine = viewFirstBottomLine;
    this.viewFirstCenterLine = viewFirstCenterLine;
    this.viewFirstSpace = viewFirstSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupWithDeviceFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupWithDeviceFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent is used only for layout params. addView below
    // attaches when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.item_group_with_device_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupWithDeviceFirstBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing ID available after a break. If
      // rv_first_device is missing, the message names it and the later lookups never run.
      id = R.id.iv_first_check;
      ImageView ivFirstCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstCheck == null) {
        break missingId;
      }

      id = R.id.iv_first_indicator;
      ImageView ivFirstIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstIndicator == null) {
        break missingId;
      }

      id = R.id.rv_first_device;
      RecyclerView rvFirstDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvFirstDevice == null) {
        break missingId;
      }

      id = R.id.tv_first_empty;
      TextView tvFirstEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstEmpty == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_first_number;
      TextView tvFirstNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNumber == null) {
        break missingId;
      }

      id = R.id.view_first_bottom_line;
      View viewFirstBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstBottomLine == null) {
        break missingId;
      }

      id = R.id.view_first_center_line;
      View viewFirstCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstCenterLine == null) {
        break missingId;
      }

      id = R.id.view_first_space;
      View viewFirstSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstSpace == null) {
        break missingId;
      }

      // All nine views are non-null here, and the root cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ItemGroupWithDeviceFirstBinding((ConstraintLayout) rootView, ivFirstCheck,
          ivFirstIndicator, rvFirstDevice, tvFirstEmpty, tvFirstName, tvFirstNumber,
          viewFirstBottomLine, viewFirstCenterLine, viewFirstSpace);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
