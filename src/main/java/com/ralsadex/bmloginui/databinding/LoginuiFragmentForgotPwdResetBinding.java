/*
 * Binds the password-reset layout to typed references for its two password fields, their
 * show-password icons and dividers, the close icon, top background, title and confirm button.
 * Callers get an instance from either inflate overload, which inflates the layout and hands the
 * root to bind, or by calling bind on a view already inflated from this layout. bind resolves
 * every child id in a fixed order and either returns a fully populated instance or throws, so
 * every public field is non-null once an instance exists.
 */
package com.ralsadex.bmloginui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmloginui.R;

public final class LoginuiFragmentForgotPwdResetBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the ConstraintLayout the whole layout hangs
   * from.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View dividerPwd;

  @NonNull
  public final View dividerPwd2;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editPwd2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView ivShowPwd2;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every reference
   * is present.
   */
  private LoginuiFragmentForgotPwdResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull View dividerPwd, @NonNull View dividerPwd2,
      @NonNull EditText editPwd, @NonNull EditText editPwd2, @NonNull ImageView ivClose,
      @NonNull ImageView ivShowPwd, @NonNull ImageView ivShowPwd2, @NonNull ImageView ivTopBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dividerPwd = dividerPwd;
    this.dividerPwd2 = dividerPwd2;
    this.editPwd = editPwd;
    this.editPwd2 = editPwd2;
    this.ivClose = ivClose;
    this.ivShowPwd = ivShowPwd;
    this.ivShowPwd2 = ivShowPwd2;
    this.ivTopBg = ivTopBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginuiFragmentForgotPwdResetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginuiFragmentForgotPwdResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here; a non-null parent only supplies layout params, and attaching
    // happens explicitly below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.loginui_fragment_forgot_pwd_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginuiFragmentForgotPwdResetBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error path. Because id is reassigned
    // before each lookup, it always holds the id of the view that was just tried, so the exception
    // names the first absent view in this order.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider_pwd;
      View dividerPwd = ViewBindings.findChildViewById(rootView, id);
      if (dividerPwd == null) {
        break missingId;
      }

      id = R.id.divider_pwd2;
      View dividerPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerPwd2 == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd2;
      EditText editPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (editPwd2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd2;
      ImageView ivShowPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd2 == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new LoginuiFragmentForgotPwdResetBinding((ConstraintLayout) rootView, btnConfirm,
          dividerPwd, dividerPwd2, editPwd, editPwd2, ivClose, ivShowPwd, ivShowPwd2, ivTopBg,
          tvTitle);
    }
    // Converts the numeric id into its resource name for a readable message; a missing title, for
    // example, produces a message ending in the tv_title entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
