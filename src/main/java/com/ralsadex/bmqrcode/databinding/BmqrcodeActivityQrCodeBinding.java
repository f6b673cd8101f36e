/*
 * Binds the scan page's layout: a ConstraintLayout root with the camera preview frame, the overlay
 * of found codes, the scan frame view, the title bar with its close icon, and an included bottom
 * bar that has its own binding. inflate creates the root detached and can add it to a parent; bind
 * looks up each id in turn, builds the nested binding for the included bar, and throws, naming the
 * first id not found.
 */
package com.ralsadex.bmqrcode.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralsadex.bmqrcode.R;
import com.ralsadex.bmqrcode.ui.widget.ScanView;
import com.ralsadex.libmlkit.GraphicOverlay;

/**
 * Views of the scan page (bmqrcode_activity_qr_code): the camera preview with the overlay of found codes, the scan frame, the title bar and the bottom bar (light, album, help).
 */
public final class BmqrcodeActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView ivClosePage;

  @NonNull
  public final BmqrcodeIotScanBottomLayoutBinding mergeIotScanLayout;

  @NonNull
  public final FrameLayout previewView;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final ScanView scanView;

  private BmqrcodeActivityQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull GraphicOverlay graphicOverlay, @NonNull ImageView ivClosePage, @NonNull BmqrcodeIotScanBottomLayoutBinding mergeIotScanLayout, @NonNull FrameLayout previewView, @NonNull RelativeLayout rlTitleBar, @NonNull ScanView scanView) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.ivClosePage = ivClosePage;
    this.mergeIotScanLayout = mergeIotScanLayout;
    this.previewView = previewView;
    this.rlTitleBar = rlTitleBar;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmqrcodeActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmqrcodeActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately so
    // the binding still gets the inflated root.
    View root = inflater.inflate(R.layout.bmqrcode_activity_qr_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmqrcodeActivityQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any missing view breaks out to the throw below with id still set to that
    // view's id.
    missingId: {
      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.iv_close_page;
      ImageView ivClosePage = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePage == null) {
        break missingId;
      }

      // The bottom bar comes from an included layout, so its root view is found by the include's
      // id first.
      id = R.id.merge_iot_scan_layout;
      View mergeIotScanLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (mergeIotScanLayout_ == null) {
        break missingId;
      }
      // The nested bind searches the included view for its own children and throws its own error
      // if one is missing, so that failure never reaches this method's message.
      BmqrcodeIotScanBottomLayoutBinding mergeIotScanLayout = BmqrcodeIotScanBottomLayoutBinding.bind(mergeIotScanLayout_);

      id = R.id.preview_view;
      FrameLayout previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      // Views are passed in constructor order, not lookup order; the root cast assumes the
      // layout's root is a ConstraintLayout.
      return new BmqrcodeActivityQrCodeBinding((ConstraintLayout) rootView, graphicOverlay, ivClosePage, mergeIotScanLayout, previewView, rlTitleBar, scanView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
