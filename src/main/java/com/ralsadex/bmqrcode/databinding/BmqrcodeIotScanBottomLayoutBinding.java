/*
 * Binds the scan screen's bottom bar, a ConstraintLayout holding the service-more, album and light
 * controls, to typed references. inflate creates the tree from its layout resource and hands the
 * root to bind. bind checks seven child IDs in a fixed order and builds the holder only when all
 * exist. Otherwise it throws, naming the first ID it failed to find.
 */
package com.ralsadex.bmqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmqrcode.R;

public final class BmqrcodeIotScanBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clServiceMore;

  @NonNull
  public final ImageView ivServiceMore;

  @NonNull
  public final FrameLayout ivServiceMoreHolder;

  @NonNull
  public final RelativeLayout rlAlbum;

  @NonNull
  public final RelativeLayout rlLight;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLight;

  private BmqrcodeIotScanBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clServiceMore, @NonNull ImageView ivServiceMore,
      @NonNull FrameLayout ivServiceMoreHolder, @NonNull RelativeLayout rlAlbum,
      @NonNull RelativeLayout rlLight, @NonNull TextView textView, @NonNull TextView tvLight) {
    this.rootView = rootView;
    this.clServiceMore = clServiceMore;
    this.ivServiceMore = ivServiceMore;
    this.ivServiceMoreHolder = ivServiceMoreHolder;
    this.rlAlbum = rlAlbum;
    this.rlLight = rlLight;
    this.textView = textView;
    this.tvLight = tvLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmqrcodeIotScanBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters cannot be resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmqrcodeIotScanBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout parameters. Attaching happens below, and a
    // true flag with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.bmqrcode_iot_scan_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmqrcodeIotScanBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this block leaves it set to the child
    // that was not found. Children after that one are never searched.
    missingId: {
      id = R.id.cl_service_more;
      ConstraintLayout clServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (clServiceMore == null) {
        break missingId;
      }

      id = R.id.iv_service_more;
      ImageView ivServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceMore == null) {
        break missingId;
      }

      id = R.id.iv_service_more_holder;
      FrameLayout ivServiceMoreHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceMoreHolder == null) {
        break missingId;
      }

      id = R.id.rl_album;
      RelativeLayout rlAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlAlbum == null) {
        break missingId;
      }

      id = R.id.rl_light;
      RelativeLayout rlLight = ViewBindings.findChildViewById(rootView, id);
      if (rlLight == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A root that is not a ConstraintLayout
      // then raises ClassCastException rather than the missing-view error.
      return new BmqrcodeIotScanBottomLayoutBinding((ConstraintLayout) rootView, clServiceMore,
          ivServiceMore, ivServiceMoreHolder, rlAlbum, rlLight, textView, tvLight);
    }
    // getResourceName turns the numeric ID into its package-qualified name, so for instance a
    // missing rl_light is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
