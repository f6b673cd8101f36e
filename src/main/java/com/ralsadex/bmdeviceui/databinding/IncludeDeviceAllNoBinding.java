/*
 * Wraps the include_device_all_no layout in a binding with six typed child views. The view passes
 * from either inflate overload into bind, which looks the children up in order and builds the
 * binding only when all are found. FragmentDeviceBinding calls bind on the included view it finds,
 * so a failure here surfaces through that class's bind too. A missing child ends bind with a
 * NullPointerException carrying its resource name.
 */
package com.ralsadex.bmdeviceui.databinding;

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

import com.ralsadex.bmdeviceui.R;

public final class IncludeDeviceAllNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the lookup below expects a ConstraintLayout under this id.
   */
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
  public final TextView tvNpDeviceTip;

  /**
   * Reached only from bind, after each argument has been found non-null.
   */
  private IncludeDeviceAllNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAddDevice, @NonNull ImageView ivAdd, @NonNull ImageView ivError,
      @NonNull TextView tvAddDevice, @NonNull TextView tvNpDevice,
      @NonNull TextView tvNpDeviceTip) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.ivAdd = ivAdd;
    this.ivError = ivError;
    this.tvAddDevice = tvAddDevice;
    this.tvNpDevice = tvNpDevice;
    this.tvNpDeviceTip = tvNpDeviceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceAllNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params come only once the caller adds the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceAllNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind; parent, when present, still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.include_device_all_no, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeviceAllNoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Each break lands at the throw, where id holds the first lookup that came back null; later
    // lookups are skipped.
    missingId: {
      id = R.id.btn_add_device;
      // findChildViewById returns the view as the type of the receiving variable, so a view of
      // another type under btn_add_device raises ClassCastException here.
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

      id = R.id.tv_np_device_tip;
      TextView tvNpDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNpDeviceTip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // ConstraintLayout.
      return new IncludeDeviceAllNoBinding((ConstraintLayout) rootView, btnAddDevice, ivAdd,
          ivError, tvAddDevice, tvNpDevice, tvNpDeviceTip);
    }
    // A missing tv_np_device_tip gives a message ending in ":id/tv_np_device_tip", from
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
