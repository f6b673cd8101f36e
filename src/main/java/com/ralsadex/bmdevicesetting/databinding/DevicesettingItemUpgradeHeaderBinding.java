/*
 * Binds the upgrade header item layout: a LinearLayout root with a divider view, a check box and
 * two text views for a title and a description. inflate creates the tree from the layout resource
 * and passes it to bind. bind resolves the four children by ID in order and builds the binding, or
 * throws a NullPointerException naming the first ID not found. The fields are final, so a binding
 * always refers to the views of the tree it was built from.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingItemUpgradeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Typed as CheckBox, so a view under iot_device_ota_check of another type fails the assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final CheckBox iotDeviceOtaCheck;

  @NonNull
  public final TextView tagMainTitle;

  @NonNull
  public final TextView tvMainDescription;

  private DevicesettingItemUpgradeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull CheckBox iotDeviceOtaCheck, @NonNull TextView tagMainTitle,
      @NonNull TextView tvMainDescription) {
    this.rootView = rootView;
    this.divider = divider;
    this.iotDeviceOtaCheck = iotDeviceOtaCheck;
    this.tagMainTitle = tagMainTitle;
    this.tvMainDescription = tvMainDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingItemUpgradeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingItemUpgradeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. addView below attaches the root
    // when asked, and with a null parent that call throws.
    View root = inflater.inflate(R.layout.devicesetting_item_upgrade_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingItemUpgradeHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // IDs are looked up in the order divider, iot_device_ota_check, tagMainTitle,
    // tvMainDescription, with the last two matched by those exact camel-case IDs. If the check box
    // is missing, the message names iot_device_ota_check and neither text view is searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iot_device_ota_check;
      CheckBox iotDeviceOtaCheck = ViewBindings.findChildViewById(rootView, id);
      if (iotDeviceOtaCheck == null) {
        break missingId;
      }

      id = R.id.tagMainTitle;
      TextView tagMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagMainTitle == null) {
        break missingId;
      }

      id = R.id.tvMainDescription;
      TextView tvMainDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDescription == null) {
        break missingId;
      }

      return new DevicesettingItemUpgradeHeaderBinding((LinearLayout) rootView, divider,
          iotDeviceOtaCheck, tagMainTitle, tvMainDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
