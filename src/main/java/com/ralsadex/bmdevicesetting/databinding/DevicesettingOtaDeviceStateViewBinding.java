/*
 * Binds an OTA device state view whose layout is inflated straight into a caller-supplied parent,
 * which then serves as the binding root. The binding exposes a checking icon, a check row, a
 * download progress button, a newest-version text and a ready row. It holds references only and
 * sets no state on them. bind searches below the given root for the five ids in a fixed order and
 * throws, naming the first one missing.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevicesetting.R;
import com.ralsadex.bmdevicesetting.ui.widget.DownloadProgressButton;

public final class DevicesettingOtaDeviceStateViewBinding implements ViewBinding {
  /**
   * This is a plain View because it is the parent given to inflate, not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivChecking;

  @NonNull
  public final LinearLayout stateCheck;

  @NonNull
  public final DownloadProgressButton stateLoading;

  @NonNull
  public final TextView stateNewest;

  @NonNull
  public final LinearLayout stateReady;

  private DevicesettingOtaDeviceStateViewBinding(@NonNull View rootView,
      @NonNull ImageView ivChecking, @NonNull LinearLayout stateCheck,
      @NonNull DownloadProgressButton stateLoading, @NonNull TextView stateNewest,
      @NonNull LinearLayout stateReady) {
    this.rootView = rootView;
    this.ivChecking = ivChecking;
    this.stateCheck = stateCheck;
    this.stateLoading = stateLoading;
    this.stateNewest = stateNewest;
    this.stateReady = stateReady;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingOtaDeviceStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the non-null annotation is not enforced by the language. The
    // exception names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent and returns parent. The
    // result is therefore ignored, and parent itself is bound, so the lookups search the newly
    // added children.
    inflater.inflate(R.layout.devicesetting_ota_device_state_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DevicesettingOtaDeviceStateViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The first null lookup ends the block. For example, if iv_checking and state_check exist but
    // state_loading does not, the message names state_loading.
    missingId: {
      id = R.id.iv_checking;
      ImageView ivChecking = ViewBindings.findChildViewById(rootView, id);
      if (ivChecking == null) {
        break missingId;
      }

      id = R.id.state_check;
      LinearLayout stateCheck = ViewBindings.findChildViewById(rootView, id);
      if (stateCheck == null) {
        break missingId;
      }

      id = R.id.state_loading;
      // A view under this id that is not a DownloadProgressButton fails with ClassCastException
      // here, not with the missing-view error.
      DownloadProgressButton stateLoading = ViewBindings.findChildViewById(rootView, id);
      if (stateLoading == null) {
        break missingId;
      }

      id = R.id.state_newest;
      TextView stateNewest = ViewBindings.findChildViewById(rootView, id);
      if (stateNewest == null) {
        break missingId;
      }

      id = R.id.state_ready;
      LinearLayout stateReady = ViewBindings.findChildViewById(rootView, id);
      if (stateReady == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view type can act as the root.
      return new DevicesettingOtaDeviceStateViewBinding(rootView, ivChecking, stateCheck,
          stateLoading, stateNewest, stateReady);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
