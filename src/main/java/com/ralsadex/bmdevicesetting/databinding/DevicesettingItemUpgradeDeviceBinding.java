/*
 * Binds the upgrade-device item layout. Its RelativeLayout root holds an upgrade text view, an
 * arrow icon, a divider, a nested RelativeLayout, and text views for the device name, a gateway ID
 * and a sub-device count. The inflate overloads produce the view tree and pass it to bind, which
 * performs seven ID lookups in a fixed order. A binding is returned only when all seven succeed;
 * otherwise bind throws with the name of the first missing ID. getRoot returns the RelativeLayout
 * type, so the inflated root must be one.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingItemUpgradeDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the view found under btn_upgrade must be a TextView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ImageView iotOtaArrow;

  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout rlDeviceOverview;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvGatewayId;

  @NonNull
  public final TextView tvSubDeviceCount;

  private DevicesettingItemUpgradeDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnUpgrade, @NonNull ImageView iotOtaArrow, @NonNull View lineView,
      @NonNull RelativeLayout rlDeviceOverview, @NonNull TextView tvDeviceName,
      @NonNull TextView tvGatewayId, @NonNull TextView tvSubDeviceCount) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.iotOtaArrow = iotOtaArrow;
    this.lineView = lineView;
    this.rlDeviceOverview = rlDeviceOverview;
    this.tvDeviceName = tvDeviceName;
    this.tvGatewayId = tvGatewayId;
    this.tvSubDeviceCount = tvSubDeviceCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingItemUpgradeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingItemUpgradeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only uses the parent for layout parameters. When
    // attachToParent is true, addView below attaches the root once and needs a non-null parent.
    View root = inflater.inflate(R.layout.devicesetting_item_upgrade_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingItemUpgradeDeviceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // Seven lookups run in this order: btn_upgrade, iot_ota_arrow, line_view, rl_device_overview,
    // tv_device_name, tv_gateway_id, tv_sub_device_count. If only tv_gateway_id is absent, the
    // first five succeed, id is left at tv_gateway_id, and the message names it;
    // tv_sub_device_count is never checked.
    missingId: {
      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.iot_ota_arrow;
      ImageView iotOtaArrow = ViewBindings.findChildViewById(rootView, id);
      if (iotOtaArrow == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.rl_device_overview;
      RelativeLayout rlDeviceOverview = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceOverview == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_gateway_id;
      TextView tvGatewayId = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayId == null) {
        break missingId;
      }

      id = R.id.tv_sub_device_count;
      TextView tvSubDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDeviceCount == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. The nested rlDeviceOverview is a different view,
      // found by its own ID among the descendants.
      return new DevicesettingItemUpgradeDeviceBinding((RelativeLayout) rootView, btnUpgrade,
          iotOtaArrow, lineView, rlDeviceOverview, tvDeviceName, tvGatewayId, tvSubDeviceCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
