/*
 * Binds the firmware upgrade layout to typed fields, including two nested bindings for included
 * layouts and custom view types. inflate builds the view tree and hands its root to bind. bind
 * looks up each required view in a fixed order, and the first one not found ends the search with
 * an exception naming it. Only when all eleven lookups succeed does bind build the instance, whose
 * fields callers use directly and whose getRoot supplies the ConstraintLayout to display.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.bmdevicesetting.R;
import com.ralsadex.bmdevicesetting.ui.upgradgroup.OtaGroupView;

public final class DevicesettingActivityFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view under auto_upgrade_layout; its own fields give access to
   * the views inside that include.
   */
  @NonNull
  public final DevicesettingItemUpgradeHeaderBinding autoUpgradeLayout;

  @NonNull
  public final TextView btnAllUpgrade;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clLoadingOta;

  /**
   * Typed as the project's OtaGroupView; the view found under group_view must be that class or a
   * subclass.
   */
  @NonNull
  public final OtaGroupView groupView;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Second nested binding, built from the view under layout_empty after the earlier lookups have
   * passed.
   */
  @NonNull
  public final DevicesettingItemUpgradeEmptyBinding layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutTab;

  /**
   * An animation view from the Lottie library, found by id like the plain views.
   */
  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvUpgradeTip;

  private DevicesettingActivityFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DevicesettingItemUpgradeHeaderBinding autoUpgradeLayout,
      @NonNull TextView btnAllUpgrade, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clLoadingOta, @NonNull OtaGroupView groupView,
      @NonNull ImageView ivExpand, @NonNull DevicesettingItemUpgradeEmptyBinding layoutEmpty,
      @NonNull ConstraintLayout layoutTab, @NonNull LottieAnimationView loadingView,
      @NonNull RecyclerView rvTab, @NonNull TextView tvUpgradeTip) {
    this.rootView = rootView;
    this.autoUpgradeLayout = autoUpgradeLayout;
    this.btnAllUpgrade = btnAllUpgrade;
    this.clContent = clContent;
    this.clLoadingOta = clLoadingOta;
    this.groupView = groupView;
    this.ivExpand = ivExpand;
    this.layoutEmpty = layoutEmpty;
    this.layoutTab = layoutTab;
    this.loadingView = loadingView;
    this.rvTab = rvTab;
    this.tvUpgradeTip = tvUpgradeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingActivityFirmwareUpgradeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when the caller asks for it; addView below attaches instead, so
    // bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.devicesetting_activity_firmware_upgrade, parent, false);
    // A null parent with a true flag fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for the error: if auto_upgrade_layout and btn_all_upgrade are found but
    // cl_content is not, id holds R.id.cl_content at the break.
    missingId: {
      id = R.id.auto_upgrade_layout;
      View autoUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoUpgradeLayout == null) {
        break missingId;
      }
      // The include is bound right after it is found, before the remaining lookups run.
      DevicesettingItemUpgradeHeaderBinding binding_autoUpgradeLayout = DevicesettingItemUpgradeHeaderBinding.bind(autoUpgradeLayout);

      id = R.id.btn_all_upgrade;
      TextView btnAllUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnAllUpgrade == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_loading_ota;
      ConstraintLayout clLoadingOta = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingOta == null) {
        break missingId;
      }

      id = R.id.group_view;
      // findChildViewById is generic, so assigning its result to OtaGroupView casts it; a view of
      // another class under this id throws ClassCastException here rather than a missing-view
      // error.
      OtaGroupView groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The found view goes to the empty layout's own bind, and the constructor receives that
      // binding.
      DevicesettingItemUpgradeEmptyBinding binding_layoutEmpty = DevicesettingItemUpgradeEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_tab;
      ConstraintLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The same cast-on-assign rule applies: the view under loading_view must be a
      // LottieAnimationView.
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new DevicesettingActivityFirmwareUpgradeBinding((ConstraintLayout) rootView,
          binding_autoUpgradeLayout, btnAllUpgrade, clContent, clLoadingOta, groupView, ivExpand,
          binding_layoutEmpty, layoutTab, loadingView, rvTab, tvUpgradeTip);
    }
    // Only a break reaches here; the id it left is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
