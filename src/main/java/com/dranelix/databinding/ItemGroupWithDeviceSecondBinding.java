/*
 * Wraps one inflated item_group_with_device_second layout and exposes its nine child views as
 * final fields, so callers do not have to look them up again. A caller either calls inflate, which
 * inflates the layout and passes the new root to bind, or calls bind on a view it already has.
 * bind finds every required child by id before it calls the private constructor, so an instance
 * exists only when all nine were found. If one is missing, bind throws and names the first missing
 * id, and the root must be a ConstraintLayout.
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
public final class ItemGroupWithDeviceSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSecondCheck;

  @NonNull
  public final ImageView ivSecondIndicator;

  @NonNull
  public final RecyclerView rvSecondDevice;

  @NonNull
  public final TextView tvSecondEmpty;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvSecondNumber;

  @NonNull
  public final View viewSecondBottomLine;

  @NonNull
  public final View viewSecondCenterLine;

  @NonNull
  public final View viewSecondSpace;

  /**
   * Only bind calls this, and only after it has checked each looked-up view for null.
   */
  private ItemGroupWithDeviceSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSecondCheck, @NonNull ImageView ivSecondIndicator,
      @NonNull RecyclerView rvSecondDevice, @NonNull TextView tvSecondEmpty,
      @NonNull TextView tvSecondName, @NonNull TextView tvSecondNumber,
      @NonNull View viewSecondBottomLine, @NonNull View viewSecondCenterLine,
      @NonNull View viewSecondSpace) {
    this.rootView = rootView;
    this.ivSecondCheck = ivSecondCheck;
    this.ivSecondIndicator = ivSecondIndicator;
    this.rvSecondDevice = rvSecondDevice;
    this.tvSecondEmpty = tvSecondEmpty;
    this.tvSecondName = tvSecondName;
    this.tvSecondNumber = tvSecondNumber;
    this.viewSecondBottomLine = viewSecondBottomLine;
    this.viewSecondCenterLine = viewSecondCenterLine;
    this.viewSecondSpace = viewSecondSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupWithDeviceSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupWithDeviceSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false lets the parent supply layout params, and
    // the returned view is still the inflated root that bind needs, since attaching inside inflate
    // would return the parent instead. When attachToParent is true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_group_with_device_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupWithDeviceSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching, so breaking out leaves id at the first
    // view not found, and views after it are never searched.
    missingId: {
      id = R.id.iv_second_check;
      ImageView ivSecondCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondCheck == null) {
        break missingId;
      }

      id = R.id.iv_second_indicator;
      ImageView ivSecondIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondIndicator == null) {
        break missingId;
      }

      id = R.id.rv_second_device;
      RecyclerView rvSecondDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondDevice == null) {
        break missingId;
      }

      id = R.id.tv_second_empty;
      TextView tvSecondEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondEmpty == null) {
        break missingId;
      }

      id = R.id.tv_second_name;
      TextView tvSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.tv_second_number;
      TextView tvSecondNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondNumber == null) {
        break missingId;
      }

      id = R.id.view_second_bottom_line;
      View viewSecondBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondBottomLine == null) {
        break missingId;
      }

      id = R.id.view_second_center_line;
      View viewSecondCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondCenterLine == null) {
        break missingId;
      }

      id = R.id.view_second_space;
      View viewSecondSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and this happens
      // only after all nine children were found.
      return new ItemGroupWithDeviceSecondBinding((ConstraintLayout) rootView, ivSecondCheck,
          ivSecondIndicator, rvSecondDevice, tvSecondEmpty, tvSecondName, tvSecondNumber,
          viewSecondBottomLine, viewSecondCenterLine, viewSecondSpace);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing tv_second_name is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
