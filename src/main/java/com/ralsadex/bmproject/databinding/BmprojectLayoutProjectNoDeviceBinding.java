/*
 * Binds the no-device layout, giving typed access to its root ConstraintLayout and six children: a
 * ConstraintLayout for adding a device, two image views and three text views. Inflation goes
 * through bind, which resolves the children by id in the order btn_add_device, iv_add, iv_error,
 * tv_add_device, tv_np_device, tv_tip. The first lookup that returns null stops the checks and
 * becomes an exception naming that id. Otherwise all views go into the private constructor and
 * stay fixed for the binding's life.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

public final class BmprojectLayoutProjectNoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnAddDevice;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvNpDevice;

  @NonNull
  public final TextView tvTip;

  private BmprojectLayoutProjectNoDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAddDevice, @NonNull ImageView ivAdd, @NonNull ImageView ivError,
      @NonNull TextView tvAddDevice, @NonNull TextView tvNpDevice, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.ivAdd = ivAdd;
    this.ivError = ivError;
    this.tvAddDevice = tvAddDevice;
    this.tvNpDevice = tvNpDevice;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectLayoutProjectNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmprojectLayoutProjectNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bmproject_layout_project_no_device, parent, false);
    // This call, not the inflater, does the attaching, and only when asked. A null parent with
    // attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmprojectLayoutProjectNoDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add_device;
      // The lookup is generic, so a view with this id that is not a ConstraintLayout fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      ConstraintLayout btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_np_device;
      TextView tvNpDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNpDevice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new BmprojectLayoutProjectNoDeviceBinding((ConstraintLayout) rootView, btnAddDevice,
          ivAdd, ivError, tvAddDevice, tvNpDevice, tvTip);
    }
    // getResourceName gives the package:type/name form of the id. For example, it names iv_error
    // when btn_add_device and iv_add were found but iv_error was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
