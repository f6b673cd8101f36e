/*
 * Wraps the iot_device_execute_btn layout, whose only looked-up child is an ImageView under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind finds that child by ID, or
 * throws a NullPointerException naming the missing ID.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdeviceui.R;

public final class IotDeviceExecuteBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView executeBtn;

  private IotDeviceExecuteBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView executeBtn) {
    this.rootView = rootView;
    this.executeBtn = executeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IotDeviceExecuteBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams from the root's layout_ attributes
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IotDeviceExecuteBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is held back so that the inflater returns the new root rather than the
    // parent; attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.iot_device_execute_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IotDeviceExecuteBtnBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labelled block has a single exit path, and id is then always
    // R.id.execute_btn.
    missingId: {
      id = R.id.execute_btn;
      ImageView executeBtn = ViewBindings.findChildViewById(rootView, id);
      if (executeBtn == null) {
        break missingId;
      }

      // Fails with ClassCastException rather than the missing-ID error if the root is not a
      // ConstraintLayout.
      return new IotDeviceExecuteBtnBinding((ConstraintLayout) rootView, executeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
