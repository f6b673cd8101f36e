/*
 * Holds direct references to the child views of the migrate-device item layout, so callers read
 * fields instead of looking views up again. Both inflate overloads build the view tree from the
 * layout resource and pass it to bind. bind finds the three children under the root, checks that
 * each one exists, and builds the instance. The constructor is private, so bind is the only way to
 * get a binding, and its final fields stay tied to the one view tree it was built from.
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

public final class DevicesettingItemMigrateDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvDeviceName;

  private DevicesettingItemMigrateDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull View lineView, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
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
  public static DevicesettingItemMigrateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingItemMigrateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout parameters. Attaching is done on the next lines, and a true attachToParent with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.devicesetting_item_migrate_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingItemMigrateDeviceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // Children are checked in the order iv_select, line_view, tv_device_name. If iv_select is
    // found but line_view is not, id still holds line_view when the block exits, so the error
    // names line_view and tv_device_name is never looked for.
    missingId: {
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

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new DevicesettingItemMigrateDeviceBinding((ConstraintLayout) rootView, ivSelect,
          lineView, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
