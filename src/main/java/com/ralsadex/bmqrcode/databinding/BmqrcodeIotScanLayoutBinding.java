/*
 * Binds the scan screen layout, with its title bar, back, help, light and photo buttons,
 * manual-add texts and bottom container, to typed references. inflate builds the tree from the
 * layout resource, optionally adds it to a parent, and delegates to bind. bind searches ten child
 * IDs in a fixed order and returns an immutable holder only when all are present. If any is
 * missing, it throws a NullPointerException naming that ID.
 */
package com.ralsadex.bmqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmqrcode.R;

public final class BmqrcodeIotScanLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivLightSwitch;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlBottomContainer;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView tvAddManually;

  @NonNull
  public final TextView tvAddManuallyTips;

  /**
   * Kept as a plain View, so bind accepts any view type under this ID and callers get no
   * subtype-specific methods.
   */
  @NonNull
  public final View view4;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private BmqrcodeIotScanLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivHelp, @NonNull ImageView ivLightSwitch,
      @NonNull ImageView ivPhoto, @NonNull RelativeLayout rlBottomContainer,
      @NonNull RelativeLayout rlTitleBar, @NonNull TextView tipTv,
      @NonNull TextView tvAddManually, @NonNull TextView tvAddManuallyTips, @NonNull View view4) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivLightSwitch = ivLightSwitch;
    this.ivPhoto = ivPhoto;
    this.rlBottomContainer = rlBottomContainer;
    this.rlTitleBar = rlTitleBar;
    this.tipTv = tipTv;
    this.tvAddManually = tvAddManually;
    this.tvAddManuallyTips = tvAddManuallyTips;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmqrcodeIotScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root that need a container are not applied, and
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmqrcodeIotScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here on purpose, so the inflater returns the layout's own
    // root rather than the parent. Attaching is done by hand below, which requires a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.bmqrcode_iot_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmqrcodeIotScanLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. If a lookup returns null, the break skips to the
    // error path with id still naming that view, and later IDs such as view4 are not checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_light_switch;
      ImageView ivLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSwitch == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rl_bottom_container;
      RelativeLayout rlBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tv_add_manually;
      TextView tvAddManually = ViewBindings.findChildViewById(rootView, id);
      if (tvAddManually == null) {
        break missingId;
      }

      id = R.id.tv_add_manually_tips;
      TextView tvAddManuallyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddManuallyTips == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last. If the top view has a different type but all ten
      // children exist, a ClassCastException results instead of the missing-view message.
      return new BmqrcodeIotScanLayoutBinding((ConstraintLayout) rootView, ivBack, ivHelp,
          ivLightSwitch, ivPhoto, rlBottomContainer, rlTitleBar, tipTv, tvAddManually,
          tvAddManuallyTips, view4);
    }
    // Reached only by a break. For example, if tv_add_manually_tips is absent, id equals
    // R.id.tv_add_manually_tips and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
