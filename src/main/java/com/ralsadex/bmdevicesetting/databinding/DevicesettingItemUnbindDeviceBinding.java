/*
 * Binds the unbind-device item layout: a ConstraintLayout root holding a nested ConstraintLayout,
 * an expand icon, a selection icon, a divider and a device-name text view. inflate creates the
 * tree and delegates to bind, which resolves the five children by ID. bind stops at the first
 * missing child and reports its resource name; otherwise it builds a holder of those references
 * whose fields never change.
 */
package com.ralsadex.bmdevicesetting.databinding;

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

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingItemUnbindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvDeviceName;

  private DevicesettingItemUnbindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivExpand, @NonNull ImageView ivSelect,
      @NonNull View lineView, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivExpand = ivExpand;
    this.ivSelect = ivSelect;
    this.lineView = lineView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingItemUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingItemUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment is done below with addView when
    // attachToParent is true, and that then requires parent to be non-null.
    View root = inflater.inflate(R.layout.devicesetting_item_unbind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingItemUnbindDeviceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // clContent is found by cl_content among the root's descendants. It is a separate view from
    // the root, even though both are ConstraintLayout; getRoot returns the outer one.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // Order only affects the error: a layout lacking both iv_expand and tv_device_name reports
      // iv_expand, because the search breaks at the first miss and never reaches the later IDs.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Each argument here is known to be non-null because every lookup above either succeeded or
      // broke out. Only the cast of the root to ConstraintLayout can still fail.
      return new DevicesettingItemUnbindDeviceBinding((ConstraintLayout) rootView, clContent,
          ivExpand, ivSelect, lineView, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
