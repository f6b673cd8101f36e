/*
 * Binds the views of the email-registration password layout to typed final fields: two text
 * inputs, each with a divider and an image beside it, a confirm text, and a nested binding for an
 * embedded agreement section. Both inflate overloads inflate the layout and then call bind. bind
 * resolves the agreement section first through that section's own binding class, then finds the
 * remaining children by id. The first child that is absent stops the process with an exception
 * naming its id. Otherwise, the private constructor receives every result together with the root.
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

public final class LoginuiFragmentEmailRegisterPasswordBinding implements ViewBinding {
  /**
   * This is the root of the tree, returned by getRoot. bind casts it to ConstraintLayout only
   * after all children have been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, this holds a whole binding object rather than a single view. Its own
   * fields give access to the views inside the agreement section.
   */
  @NonNull
  public final LoginuiLayoutLoginAgreementBinding agreementLayout;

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
  public final TextView tvPasswordRequirements;

  @NonNull
  public final TextView tvTitle;

  private LoginuiFragmentEmailRegisterPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoginuiLayoutLoginAgreementBinding agreementLayout, @NonNull TextView btnConfirm,
      @NonNull View dividerPwd, @NonNull View dividerPwd2, @NonNull EditText editPwd,
      @NonNull EditText editPwd2, @NonNull ImageView ivClose, @NonNull ImageView ivShowPwd,
      @NonNull ImageView ivShowPwd2, @NonNull ImageView ivTopBg,
      @NonNull TextView tvPasswordRequirements, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.btnConfirm = btnConfirm;
    this.dividerPwd = dividerPwd;
    this.dividerPwd2 = dividerPwd2;
    this.editPwd = editPwd;
    this.editPwd2 = editPwd2;
    this.ivClose = ivClose;
    this.ivShowPwd = ivShowPwd;
    this.ivShowPwd2 = ivShowPwd2;
    this.ivTopBg = ivTopBg;
    this.tvPasswordRequirements = tvPasswordRequirements;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginuiFragmentEmailRegisterPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the returned root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginuiFragmentEmailRegisterPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only shapes the layout params, and addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.loginui_fragment_email_register_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginuiFragmentEmailRegisterPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves this labeled block, id names the child
    // that was not found, and only the first missing one in this order is reported.
    missingId: {
      id = R.id.agreement_layout;
      // This is looked up as a plain View because the typed access comes from the nested binding
      // built on the next line.
      View agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }
      // The found view is handed to LoginuiLayoutLoginAgreementBinding.bind, and its result is
      // stored in place of the raw view. Nothing here catches an exception from that call, so a
      // failure inside it propagates before any of the ids below are checked.
      LoginuiLayoutLoginAgreementBinding binding_agreementLayout = LoginuiLayoutLoginAgreementBinding.bind(agreementLayout);

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider_pwd;
      // Both divider lookups are declared as plain View, so any view class with these ids is
      // accepted.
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

      id = R.id.tv_password_requirements;
      TextView tvPasswordRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRequirements == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when every lookup above succeeded. It passes the nested binding, not
      // the agreement view, into the constructor.
      return new LoginuiFragmentEmailRegisterPasswordBinding((ConstraintLayout) rootView,
          binding_agreementLayout, btnConfirm, dividerPwd, dividerPwd2, editPwd, editPwd2, ivClose,
          ivShowPwd, ivShowPwd2, ivTopBg, tvPasswordRequirements, tvTitle);
    }
    // The stored numeric id is converted to its full resource name for the message, for example
    // one ending in id/iv_show_pwd2 when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
