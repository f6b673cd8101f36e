/*
 * Binds the registration account-entry layout to typed references for the account field, get-code
 * button, country chooser text, back icon, logo, top background and title. The inflate overloads
 * inflate the layout and delegate to bind, and bind can also be called on a view already inflated
 * from this layout. Every id is checked in a fixed order and the first absent one raises an
 * exception, so no field of a returned instance is null.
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

public final class LoginuiFragmentRegisterInputBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns this ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvChooseCountry;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances exist only after bind has found every view.
   */
  private LoginuiFragmentRegisterInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGetCode, @NonNull EditText editAccount, @NonNull ImageView ivBack,
      @NonNull ImageView ivLoginLogo, @NonNull ImageView ivTopBg,
      @NonNull TextView tvChooseCountry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.editAccount = editAccount;
    this.ivBack = ivBack;
    this.ivLoginLogo = ivLoginLogo;
    this.ivTopBg = ivTopBg;
    this.tvChooseCountry = tvChooseCountry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginuiFragmentRegisterInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent layout params and is left unattached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginuiFragmentRegisterInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only provides layout params, and
    // attaching happens explicitly below. parent must therefore be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.loginui_fragment_register_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginuiFragmentRegisterInputBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and since id is updated before every lookup,
    // the error path reports the first absent view in this order, e.g. edit_account if only that
    // field is missing.
    missingId: {
      id = R.id.btn_get_code;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.edit_account;
      EditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_choose_country;
      TextView tvChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCountry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // with a ClassCastException.
      return new LoginuiFragmentRegisterInputBinding((ConstraintLayout) rootView, btnGetCode,
          editAccount, ivBack, ivLoginLogo, ivTopBg, tvChooseCountry, tvTitle);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
