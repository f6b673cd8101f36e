/*
 * Binds the device migrate layout to typed fields so callers can reach its views without repeated
 * lookups. inflate turns the layout resource into a view tree and hands its root to bind. bind
 * finds each required child by id, wraps the included empty-state layout in its own binding, and
 * builds the object only after every lookup succeeds. Callers then keep the instance, use its
 * final fields, and take getRoot as the view to display.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevicesetting.R;

/**
 * After bind returns, every field is final and non-null, so callers may use them without lookups
 * or null checks for the life of the instance.
 */
public final class DevicesettingActivityDeviceMigrateBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it stays private and is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMigrate;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * A nested binding, not a raw view: bind builds it from the view found under empty_layout, and
   * its fields reach the views inside that included layout.
   */
  @NonNull
  public final DevicesettingLayoutMigrateEmptyBinding emptyLayout;

  @NonNull
  public final ImageView ivHelper;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTopTips;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DevicesettingActivityDeviceMigrateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMigrate, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTitle, @NonNull DevicesettingLayoutMigrateEmptyBinding emptyLayout,
      @NonNull ImageView ivHelper, @NonNull ImageView leftImg, @NonNull TextView leftText,
      @NonNull TextView rightText, @NonNull RecyclerView rvDevice, @NonNull TextView title,
      @NonNull TextView tvTopTips) {
    this.rootView = rootView;
    this.btnMigrate = btnMigrate;
    this.clContent = clContent;
    this.clTitle = clTitle;
    this.emptyLayout = emptyLayout;
    this.ivHelper = ivHelper;
    this.leftImg = leftImg;
    this.leftText = leftText;
    this.rightText = rightText;
    this.rvDevice = rvDevice;
    this.title = title;
    this.tvTopTips = tvTopTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingActivityDeviceMigrateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so its
    // XML width and height settings are dropped until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingActivityDeviceMigrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it; attaching is left false
    // here and done by addView below, so bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.devicesetting_activity_device_migrate, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingActivityDeviceMigrateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so the error names the first missing view: if btn_migrate is
    // found and cl_content is not, id still holds R.id.cl_content when the break lands below.
    missingId: {
      id = R.id.btn_migrate;
      TextView btnMigrate = ViewBindings.findChildViewById(rootView, id);
      if (btnMigrate == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The found view goes straight to the included layout's own bind, and the constructor
      // receives that binding rather than the raw view.
      DevicesettingLayoutMigrateEmptyBinding binding_emptyLayout = DevicesettingLayoutMigrateEmptyBinding.bind(emptyLayout);

      id = R.id.iv_helper;
      ImageView ivHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivHelper == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root fails
      // here with a ClassCastException.
      return new DevicesettingActivityDeviceMigrateBinding((ConstraintLayout) rootView, btnMigrate,
          clContent, clTitle, binding_emptyLayout, ivHelper, leftImg, leftText, rightText, rvDevice,
          title, tvTopTips);
    }
    // Reached only through a break; getResourceName turns the kept numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
