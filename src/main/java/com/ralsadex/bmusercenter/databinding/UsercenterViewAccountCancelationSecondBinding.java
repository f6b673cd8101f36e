/*
 * Binds the title, three tip lines, top image and left and right buttons of the
 * usercenter_view_account_cancelation_second layout to final fields. inflate adds the layout's
 * views into a parent supplied by the caller and then binds that parent, so the container is the
 * root. bind resolves the seven views by id in a fixed order and throws, naming the first id it
 * cannot find, if any view is absent.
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

public final class UsercenterViewAccountCancelationSecondBinding implements ViewBinding {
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
  public final TextView tvTipTitle;

  private UsercenterViewAccountCancelationSecondBinding(@NonNull View rootView,
      @NonNull TextView btnLeftCancel, @NonNull TextView btnRightEnsure,
      @NonNull ImageView ivTopTip, @NonNull TextView tvTipContent1, @NonNull TextView tvTipContent2,
      @NonNull TextView tvTipContent3, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.btnLeftCancel = btnLeftCancel;
    this.btnRightEnsure = btnRightEnsure;
    this.ivTopTip = ivTopTip;
    this.tvTipContent1 = tvTipContent1;
    this.tvTipContent2 = tvTipContent2;
    this.tvTipContent3 = tvTipContent3;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterViewAccountCancelationSecondBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent stops here with the message parent, before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate call attaches the views to parent and returns parent,
    // which is why parent, not the returned value, is bound.
    inflater.inflate(R.layout.usercenter_view_account_cancelation_second, parent);
    return bind(parent);
  }

  @NonNull
  public static UsercenterViewAccountCancelationSecondBinding bind(@NonNull View rootView) {
    // Records the id being looked up so that the throw below can name the view that was missing.
    int id;
    // Every null lookup breaks to the throw; only seven successes reach the return. With
    // btn_right_ensure and tv_tip_content2 both missing, the message names btn_right_ensure
    // because it is checked earlier.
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

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      return new UsercenterViewAccountCancelationSecondBinding(rootView, btnLeftCancel,
          btnRightEnsure, ivTopTip, tvTipContent1, tvTipContent2, tvTipContent3, tvTipTitle);
    }
    // Turns the id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
