/*
 * Binds the title, four tip lines, top image and left and right buttons of the
 * usercenter_view_account_cancelation_first layout to final fields. Unlike a standalone layout,
 * inflate adds the layout's views into a parent supplied by the caller and binds that parent, so
 * bind receives the container rather than a view from the layout itself. bind looks the eight
 * views up by id in a fixed order and throws, naming the first absent id, if any is missing.
 */
package com.ralsadex.bmusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmusercenter.R;

public final class UsercenterViewAccountCancelationFirstBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnLeftCancel;

  @NonNull
  public final TextView btnRightEnsure;

  @NonNull
  public final ImageView ivTopTip;

  @NonNull
  public final TextView tvTipContent1;

  @NonNull
  public final TextView tvTipContent2;

  @NonNull
  public final TextView tvTipContent3;

  @NonNull
  public final TextView tvTipContent4;

  @NonNull
  public final TextView tvTipTitle;

  private UsercenterViewAccountCancelationFirstBinding(@NonNull View rootView,
      @NonNull TextView btnLeftCancel, @NonNull TextView btnRightEnsure,
      @NonNull ImageView ivTopTip, @NonNull TextView tvTipContent1, @NonNull TextView tvTipContent2,
      @NonNull TextView tvTipContent3, @NonNull TextView tvTipContent4,
      @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.btnLeftCancel = btnLeftCancel;
    this.btnRightEnsure = btnRightEnsure;
    this.ivTopTip = ivTopTip;
    this.tvTipContent1 = tvTipContent1;
    this.tvTipContent2 = tvTipContent2;
    this.tvTipContent3 = tvTipContent3;
    this.tvTipContent4 = tvTipContent4;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterViewAccountCancelationFirstBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with the message parent before any inflation is attempted, because the views must be
    // added to a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so the return
    // value is ignored and parent itself is bound.
    inflater.inflate(R.layout.usercenter_view_account_cancelation_first, parent);
    return bind(parent);
  }

  @NonNull
  public static UsercenterViewAccountCancelationFirstBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it identifies the view that was missing.
    int id;
    // The first of the eight lookups to return null jumps past the return to the throw; for
    // example, if tv_tip_content3 and tv_tip_title are both absent, the message names
    // tv_tip_content3.
    missingId: {
      id = R.id.btn_left_cancel;
      TextView btnLeftCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftCancel == null) {
        break missingId;
      }

      id = R.id.btn_right_ensure;
      TextView btnRightEnsure = ViewBindings.findChildViewById(rootView, id);
      if (btnRightEnsure == null) {
        break missingId;
      }

      id = R.id.iv_top_tip;
      ImageView ivTopTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_content1;
      TextView tvTipContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_content2;
      TextView tvTipContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_content3;
      TextView tvTipContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent3 == null) {
        break missingId;
      }

      id = R.id.tv_tip_content4;
      TextView tvTipContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent4 == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      return new UsercenterViewAccountCancelationFirstBinding(rootView, btnLeftCancel,
          btnRightEnsure, ivTopTip, tvTipContent1, tvTipContent2, tvTipContent3, tvTipContent4,
          tvTipTitle);
    }
    // Converts the numeric id to its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
