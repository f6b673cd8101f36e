/*
 * Wraps the layout R.layout.devicesetting_dialog_upgrade_sub_desc in a holder whose public final
 * fields point at the twelve TextViews under its ConstraintLayout root. Either inflate overload
 * passes the new root to bind, and bind can also be called on a view that already exists. bind
 * looks up every view by ID and calls the private constructor only after all of them are found, so
 * a returned binding has every field filled. Callers read the fields to set text or listeners and
 * give getRoot() to whatever displays the layout.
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

public final class DevicesettingDialogUpgradeSubDescBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot(). That is the same object bind
   * received and cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCurrentVersionKey;

  @NonNull
  public final TextView tvCurrentVersionVaule;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvIdKey;

  @NonNull
  public final TextView tvIdValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTimeKey;

  @NonNull
  public final TextView tvUpdateTimeValue;

  @NonNull
  public final TextView tvUpgradeTip;

  @NonNull
  public final TextView tvUpgradeVersionKey;

  @NonNull
  public final TextView tvUpgradeVersionValue;

  private DevicesettingDialogUpgradeSubDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClose, @NonNull TextView tvCurrentVersionKey,
      @NonNull TextView tvCurrentVersionVaule, @NonNull TextView tvDeviceName,
      @NonNull TextView tvIdKey, @NonNull TextView tvIdValue, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTimeKey, @NonNull TextView tvUpdateTimeValue,
      @NonNull TextView tvUpgradeTip, @NonNull TextView tvUpgradeVersionKey,
      @NonNull TextView tvUpgradeVersionValue) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvCurrentVersionKey = tvCurrentVersionKey;
    this.tvCurrentVersionVaule = tvCurrentVersionVaule;
    this.tvDeviceName = tvDeviceName;
    this.tvIdKey = tvIdKey;
    this.tvIdValue = tvIdValue;
    this.tvTitle = tvTitle;
    this.tvUpdateTimeKey = tvUpdateTimeKey;
    this.tvUpdateTimeValue = tvUpdateTimeValue;
    this.tvUpgradeTip = tvUpgradeTip;
    this.tvUpgradeVersionKey = tvUpgradeVersionKey;
    this.tvUpgradeVersionValue = tvUpgradeVersionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root's
   * layout_ attributes are dropped until the caller attaches the view somewhere.
   */
  @NonNull
  public static DevicesettingDialogUpgradeSubDescBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingDialogUpgradeSubDescBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make LayoutInflater return parent instead of the inflated view, and bind
    // would then search and cast the wrong root. A non-null parent still supplies the
    // LayoutParams.
    View root = inflater.inflate(R.layout.devicesetting_dialog_upgrade_sub_desc, parent, false);
    // Attaching happens only on request and after inflation, and it adds root as the last child of
    // parent. With false, placing getRoot() is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingDialogUpgradeSubDescBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    // The labeled block gives one exit for every failed lookup. A break skips the constructor and
    // falls through to the throw below, with id still holding the ID that was just tried.
    missingId: {
      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_current_version_key;
      TextView tvCurrentVersionKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionKey == null) {
        break missingId;
      }

      id = R.id.tv_current_version_vaule;
      TextView tvCurrentVersionVaule = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionVaule == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_id_key;
      TextView tvIdKey = ViewBindings.findChildViewById(rootView, id);
      if (tvIdKey == null) {
        break missingId;
      }

      id = R.id.tv_id_value;
      TextView tvIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIdValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time_key;
      TextView tvUpdateTimeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTimeKey == null) {
        break missingId;
      }

      id = R.id.tv_update_time_value;
      TextView tvUpdateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_version_key;
      TextView tvUpgradeVersionKey = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVersionKey == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_version_value;
      TextView tvUpgradeVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVersionValue == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown here, after every lookup has already passed.
      return new DevicesettingDialogUpgradeSubDescBinding((ConstraintLayout) rootView, tvClose,
          tvCurrentVersionKey, tvCurrentVersionVaule, tvDeviceName, tvIdKey, tvIdValue, tvTitle,
          tvUpdateTimeKey, tvUpdateTimeValue, tvUpgradeTip, tvUpgradeVersionKey,
          tvUpgradeVersionValue);
    }
    // Turns the numeric ID into its resource name for the message. For example, if tv_title is
    // absent, the six lookups before it pass, id is R.id.tv_title at the break, and the text ends
    // with the package followed by :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
