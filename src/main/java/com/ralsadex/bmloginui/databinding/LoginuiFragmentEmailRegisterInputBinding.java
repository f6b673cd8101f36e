/*
 * Binds the views of the email-registration input layout to typed final fields: an input field,
 * two clickable texts, three images and a title. Both inflate overloads inflate the layout and
 * then call bind. bind searches under the root for each child by id, throws on the first one it
 * cannot find, and otherwise passes them all with the root to the private constructor.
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

public final class LoginuiFragmentEmailRegisterInputBinding implements ViewBinding {
  /**
   * This holds the top view of the tree. bind casts it to ConstraintLayout, so a layout whose root
   * is another class cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView tvGoToLogin;

  @NonNull
  public final TextView tvTitle;

  private LoginuiFragmentEmailRegisterInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGetCode, @NonNull EditText editInput, @NonNull ImageView ivClose,
      @NonNull ImageView ivLoginLogo, @NonNull ImageView ivTopBg, @NonNull TextView tvGoToLogin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.editInput = editInput;
    this.ivClose = ivClose;
    this.ivLoginLogo = ivLoginLogo;
    this.ivTopBg = ivTopBg;
    this.tvGoToLogin = tvGoToLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginuiFragmentEmailRegisterInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This passes a null parent with no attaching, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginuiFragmentEmailRegisterInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, while parent still supplies layout
    // params. Attaching is done by addView below only when requested, and that call requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.loginui_fragment_email_register_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginuiFragmentEmailRegisterInputBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this labeled block leaves id naming
    // the first child that was not found.
    missingId: {
      id = R.id.btn_get_code;
      // The lookup's generic result is cast to TextView here, so a view with this id but of an
      // incompatible class throws ClassCastException, not the missing-view error.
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

      id = R.id.tv_go_to_login;
      TextView tvGoToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This runs only after all lookups succeed. The cast to ConstraintLayout happens last, after
      // every id has been checked.
      return new LoginuiFragmentEmailRegisterInputBinding((ConstraintLayout) rootView, btnGetCode,
          editInput, ivClose, ivLoginLogo, ivTopBg, tvGoToLogin, tvTitle);
    }
    // The numeric id is turned into its resource name so the message names the view, for example
    // ending in id/tv_go_to_login when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
