/*
 * Holds the two text views of an item_dialog_remove_group entry together with its ConstraintLayout
 * root. inflate builds the layout and delegates to bind. bind looks up tv_device_group and then
 * tv_device_name; if one is missing, it throws a NullPointerException naming that ID.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdeviceui.R;

public final class ItemDialogRemoveGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceGroup;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDialogRemoveGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeviceGroup, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.tvDeviceGroup = tvDeviceGroup;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogRemoveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached item whose root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogRemoveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the new root as the return value, which bind needs; the
    // caller's attach request is carried out on the following lines.
    View root = inflater.inflate(R.layout.item_dialog_remove_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogRemoveGroupBinding bind(@NonNull View rootView) {
    int id;
    // tv_device_group is checked first, so when both views are absent the error names
    // tv_device_group.
    missingId: {
      id = R.id.tv_device_group;
      TextView tvDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceGroup == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Binding a root that is not a ConstraintLayout throws ClassCastException here after both
      // lookups succeed.
      return new ItemDialogRemoveGroupBinding((ConstraintLayout) rootView, tvDeviceGroup,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
