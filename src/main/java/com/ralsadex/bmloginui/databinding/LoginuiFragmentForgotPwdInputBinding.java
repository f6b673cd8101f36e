/*
 * Binds the views of the forgot-password input layout to typed final fields: an input field, two
 * clickable texts, three images and a title. Both inflate overloads inflate the layout and then
 * call bind. bind finds each child by id under the root and throws on the first one it cannot
 * find. Otherwise it builds the instance through the private constructor, so every field is
 * non-null once an object exists.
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

public final class LoginuiFragmentForgotPwdInputBinding implements ViewBinding {
  /**
   * This holds the top view of the tree, which bind casts to ConstraintLayout after all of its
   * children have been resolved.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvTitle;

  private LoginuiFragmentForgotPwdInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnGetCode, @NonNull EditText editInput,
      @NonNull ImageView ivClose, @NonNull ImageView ivLoginLogo, @NonNull ImageView ivTopBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGetCode = btnGetCode;
    this.editInput = editInput;
    this.ivClose = ivClose;
    this.ivLoginLogo = ivLoginLogo;
    this.ivTopBg = ivTopBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginuiFragmentForgotPwdInputBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the root comes back detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginuiFragmentForgotPwdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and parent only supplies layout params. addView below
    // attaches when requested and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.loginui_fragment_forgot_pwd_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginuiFragmentForgotPwdInputBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so after a break out of this labeled block, id names the
    // first absent child in the order below.
    missingId: {
      id = R.id.btn_cancel;
      // The result is cast to TextView on assignment, so a view with this id but of an
      // incompatible class throws ClassCastException rather than the missing-view error.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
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

      // This is reached only when all seven lookups succeed.
      return new LoginuiFragmentForgotPwdInputBinding((ConstraintLayout) rootView, btnCancel,
          btnGetCode, editInput, ivClose, ivLoginLogo, ivTopBg, tvTitle);
    }
    // For example, if btn_cancel is absent, id is still R.id.btn_cancel when this runs, and the
    // message ends with its resource name in the form package:id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
