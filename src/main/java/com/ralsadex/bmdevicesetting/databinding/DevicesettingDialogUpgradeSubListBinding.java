/*
 * Holds typed references to the twenty-two views of R.layout.devicesetting_dialog_upgrade_sub_list
 * under a ConstraintLayout root: fifteen TextViews, two nested ConstraintLayouts, a
 * ConsecutiveScrollerLayout, an ImageView, a plain View, an OtaProgressView and an
 * MCCOtaGroupView. Either inflate overload feeds the new root into bind, or bind is called on an
 * existing view. bind fetches every view by ID in field order and builds the binding only when all
 * are found, so no field of a returned binding is null. The binding keeps no state beyond these
 * references.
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

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.ralsadex.bmdevicesetting.R;
import com.ralsadex.bmdevicesetting.ui.otagroup.MCCOtaGroupView;
import com.ralsadex.bmdevicesetting.ui.otagroup.OtaProgressView;

public final class DevicesettingDialogUpgradeSubListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so the layout's btn_refresh entry must be a TextView or a subclass of it,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final ConstraintLayout clGatewayOverview;

  @NonNull
  public final ConsecutiveScrollerLayout contentLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final OtaProgressView otaProgressView;

  /**
   * Typed as a plain View, so any view class under split_view passes the lookup, and callers get
   * only View methods such as visibility.
   */
  @NonNull
  public final View splitView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvGatewayId;

  @NonNull
  public final TextView tvGatewayIdTip;

  @NonNull
  public final TextView tvGatewayName;

  @NonNull
  public final TextView tvGatewayNewestVersion;

  @NonNull
  public final TextView tvGatewayUpgradeBtn;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final TextView tvSubDeviceCount;

  @NonNull
  public final TextView tvTotalNewestVersion;

  @NonNull
  public final TextView tvUpgradeBtn;

  /**
   * Uses a custom view type from this module's ui.otagroup package, so the layout's v_group entry
   * must be that class or a subclass of it.
   */
  @NonNull
  public final MCCOtaGroupView vGroup;

  /**
   * Only bind calls this. The 22 parameters after rootView are positional and 15 of them are
   * TextViews, so the argument order in bind must stay in step with this list. Swapping two would
   * still compile but would wire the wrong views.
   */
  private DevicesettingDialogUpgradeSubListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRefresh, @NonNull ConstraintLayout clGatewayOverview,
      @NonNull ConsecutiveScrollerLayout contentLayout, @NonNull ConstraintLayout errorLayout,
      @NonNull ImageView imgError, @NonNull OtaProgressView otaProgressView,
      @NonNull View splitView, @NonNull TextView tvClose, @NonNull TextView tvDesc,
      @NonNull TextView tvDeviceName, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvGatewayId, @NonNull TextView tvGatewayIdTip,
      @NonNull TextView tvGatewayName, @NonNull TextView tvGatewayNewestVersion,
      @NonNull TextView tvGatewayUpgradeBtn, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSplit, @NonNull TextView tvSubDeviceCount,
      @NonNull TextView tvTotalNewestVersion, @NonNull TextView tvUpgradeBtn,
      @NonNull MCCOtaGroupView vGroup) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.clGatewayOverview = clGatewayOverview;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
    this.imgError = imgError;
    this.otaProgressView = otaProgressView;
    this.splitView = splitView;
    this.tvClose = tvClose;
    this.tvDesc = tvDesc;
    this.tvDeviceName = tvDeviceName;
    this.tvErrorMessage = tvErrorMessage;
    this.tvGatewayId = tvGatewayId;
    this.tvGatewayIdTip = tvGatewayIdTip;
    this.tvGatewayName = tvGatewayName;
    this.tvGatewayNewestVersion = tvGatewayNewestVersion;
    this.tvGatewayUpgradeBtn = tvGatewayUpgradeBtn;
    this.tvMainTitle = tvMainTitle;
    this.tvSplit = tvSplit;
    this.tvSubDeviceCount = tvSubDeviceCount;
    this.tvTotalNewestVersion = tvTotalNewestVersion;
    this.tvUpgradeBtn = tvUpgradeBtn;
    this.vGroup = vGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingDialogUpgradeSubListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingDialogUpgradeSubListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its LayoutParams but is not attached to here. With true, the inflater would
    // return parent, and bind would search parent and cast it instead of the inflated root.
    View root = inflater.inflate(R.layout.devicesetting_dialog_upgrade_sub_list, parent, false);
    // Only on request does the new root join parent, as its last child, once inflation is done.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingDialogUpgradeSubListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    // All 22 lookups share this block. Any null breaks straight to the resource-name lookup below
    // with id set to the missing view, so no partial binding is ever built.
    missingId: {
      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cl_gateway_overview;
      // The declared type decides the cast: the generic result of findChildViewById is cast to
      // ConstraintLayout on assignment. So a cl_gateway_overview of another class throws
      // ClassCastException, not the missing-view exception.
      ConstraintLayout clGatewayOverview = ViewBindings.findChildViewById(rootView, id);
      if (clGatewayOverview == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConsecutiveScrollerLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.ota_progress_view;
      OtaProgressView otaProgressView = ViewBindings.findChildViewById(rootView, id);
      if (otaProgressView == null) {
        break missingId;
      }

      id = R.id.split_view;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      // IDs such as tv_close, tv_desc and ota_progress_view also appear in the other bindings and
      // share one R.id value. The search runs only under rootView, so each binding picks up the
      // view from its own layout.
      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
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

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_gateway_id;
      TextView tvGatewayId = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayId == null) {
        break missingId;
      }

      id = R.id.tv_gateway_id_tip;
      TextView tvGatewayIdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayIdTip == null) {
        break missingId;
      }

      id = R.id.tv_gateway_name;
      TextView tvGatewayName = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayName == null) {
        break missingId;
      }

      id = R.id.tv_gateway_newest_version;
      TextView tvGatewayNewestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayNewestVersion == null) {
        break missingId;
      }

      id = R.id.tv_gateway_upgrade_btn;
      TextView tvGatewayUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_total_newest_version;
      TextView tvTotalNewestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNewestVersion == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_btn;
      TextView tvUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.v_group;
      MCCOtaGroupView vGroup = ViewBindings.findChildViewById(rootView, id);
      if (vGroup == null) {
        break missingId;
      }

      // Reached only after all 22 views were found. The root object cast here is the one getRoot()
      // later returns.
      return new DevicesettingDialogUpgradeSubListBinding((ConstraintLayout) rootView, btnRefresh,
          clGatewayOverview, contentLayout, errorLayout, imgError, otaProgressView, splitView,
          tvClose, tvDesc, tvDeviceName, tvErrorMessage, tvGatewayId, tvGatewayIdTip, tvGatewayName,
          tvGatewayNewestVersion, tvGatewayUpgradeBtn, tvMainTitle, tvSplit, tvSubDeviceCount,
          tvTotalNewestVersion, tvUpgradeBtn, vGroup);
    }
    // For example, if only v_group were absent, the 21 lookups before it pass, id is R.id.v_group
    // at the break, and the exception text ends in :id/v_group after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
