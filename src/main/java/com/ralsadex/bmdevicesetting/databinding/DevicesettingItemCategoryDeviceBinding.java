/*
 * Binds R.layout.devicesetting_item_category_device to seven typed references under a
 * ConstraintLayout root: a plain View, an OtaProgressView and five TextViews. inflate produces the
 * root and passes it to bind, which resolves every ID before the private constructor runs, so a
 * returned binding has no null fields.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevicesetting.R;
import com.ralsadex.bmdevicesetting.ui.otagroup.OtaProgressView;

public final class DevicesettingItemCategoryDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so any view class under bottom_line passes the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final OtaProgressView otaProgressView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvNewestVersion;

  @NonNull
  public final TextView tvUpgradeBtn;

  private DevicesettingItemCategoryDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull OtaProgressView otaProgressView,
      @NonNull TextView tvDesc, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNum,
      @NonNull TextView tvNewestVersion, @NonNull TextView tvUpgradeBtn) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.otaProgressView = otaProgressView;
    this.tvDesc = tvDesc;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNum = tvDeviceNum;
    this.tvNewestVersion = tvNewestVersion;
    this.tvUpgradeBtn = tvUpgradeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams until the view is attached
   * elsewhere.
   */
  @NonNull
  public static DevicesettingItemCategoryDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingItemCategoryDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed in both overloads. With true the inflater would return parent, and bind
    // would then look for these IDs inside parent and cast parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.devicesetting_item_category_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingItemCategoryDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    // Seven lookups, and the first null jumps past the constructor with id naming that view. For
    // example, a layout lacking tv_device_num fails after four successful lookups with a message
    // ending in :id/tv_device_num.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ota_progress_view;
      OtaProgressView otaProgressView = ViewBindings.findChildViewById(rootView, id);
      if (otaProgressView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_newest_version;
      TextView tvNewestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewestVersion == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_btn;
      TextView tvUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and the object cast here is the one
      // getRoot() later returns.
      return new DevicesettingItemCategoryDeviceBinding((ConstraintLayout) rootView, bottomLine,
          otaProgressView, tvDesc, tvDeviceName, tvDeviceNum, tvNewestVersion, tvUpgradeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
