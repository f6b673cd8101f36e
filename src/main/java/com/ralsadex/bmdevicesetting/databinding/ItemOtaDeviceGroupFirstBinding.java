/*
 * Wraps one row of the item_ota_device_group_first layout, a ConstraintLayout root. It holds a
 * bottom line, an expand icon, and text views for the device name, newest gateway version, a
 * separator, a sub-device count, an upgrade button and an upgrading label. The inflate overloads
 * build the row and pass its root to bind, and bind can also wrap a row that already exists. All
 * eight children are required and are looked up in a fixed order.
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

public final class ItemOtaDeviceGroupFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvGatewayNewestVersion;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final TextView tvSubDeviceCount;

  @NonNull
  public final TextView tvUpgradeBtn;

  @NonNull
  public final TextView tvUpgrading;

  private ItemOtaDeviceGroupFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView ivExpand, @NonNull TextView tvDeviceName,
      @NonNull TextView tvGatewayNewestVersion, @NonNull TextView tvSplit,
      @NonNull TextView tvSubDeviceCount, @NonNull TextView tvUpgradeBtn,
      @NonNull TextView tvUpgrading) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivExpand = ivExpand;
    this.tvDeviceName = tvDeviceName;
    this.tvGatewayNewestVersion = tvGatewayNewestVersion;
    this.tvSplit = tvSplit;
    this.tvSubDeviceCount = tvSubDeviceCount;
    this.tvUpgradeBtn = tvUpgradeBtn;
    this.tvUpgrading = tvUpgrading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtaDeviceGroupFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtaDeviceGroupFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row the parent's layout params without attaching it;
    // when attachToParent is true the row is added at once, and a null parent then makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_ota_device_group_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtaDeviceGroupFirstBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_line;
      // bottom_line is fetched as a plain View, so any view type with that id passes the check.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_gateway_newest_version;
      TextView tvGatewayNewestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayNewestVersion == null) {
        break missingId;
      }

      // The order only shapes the message: with both tv_split and tv_upgrading missing, the block
      // breaks at tv_split and only that name is reported.
      id = R.id.tv_split;
      TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.tv_sub_device_count;
      TextView tvSubDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_btn;
      TextView tvUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.tv_upgrading;
      TextView tvUpgrading = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrading == null) {
        break missingId;
      }

      return new ItemOtaDeviceGroupFirstBinding((ConstraintLayout) rootView, bottomLine, ivExpand,
          tvDeviceName, tvGatewayNewestVersion, tvSplit, tvSubDeviceCount, tvUpgradeBtn,
          tvUpgrading);
    }
    // getResourceName turns the failed id into its full name, of the form package:id/tv_upgrading,
    // which is appended to the fixed message and carried to the caller by the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
