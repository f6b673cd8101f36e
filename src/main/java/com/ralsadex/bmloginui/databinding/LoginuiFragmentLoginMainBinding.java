/*
 * Binds the main login layout to typed references for the phone and password inputs and their
 * containers, the country/region selector, the clear and show-password icons, the confirm,
 * forgot-password, register and login-type texts, and a nested binding for the agreement section.
 * Instances come from the inflate overloads, which inflate the layout and pass the root to bind,
 * or from bind on an existing view of this layout. bind checks each required id in turn and throws
 * on the first absent one, so a returned instance has every field set. The agreement section is
 * handled differently: its view is found here and then handed to that section's own binding class.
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

public final class LoginuiFragmentLoginMainBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the ConstraintLayout at the top of this
   * layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object for the agreement section rather than a bare view, so that section's
   * views are reached through this object instead of through fields of this class.
   */
  @NonNull
  public final LoginuiLayoutLoginAgreementBinding agreementLayout;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clPsw;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCountryArrow;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivShowPsw;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountryRegion;

  @NonNull
  public final TextView tvCreateTip;

  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvRegisterNow;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private so that only bind creates instances, and only after every lookup, including the nested
   * agreement binding, has succeeded.
   */
  private LoginuiFragmentLoginMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoginuiLayoutLoginAgreementBinding agreementLayout,
      @NonNull ConstraintLayout clPhone, @NonNull ConstraintLayout clPsw,
      @NonNull EditText editPhone, @NonNull EditText editPwd, @NonNull ImageView ivClear,
      @NonNull ImageView ivCountryArrow, @NonNull ImageView ivLoginLogo,
      @NonNull ImageView ivShowPsw, @NonNull ImageView ivTopBg, @NonNull View spaceView,
      @NonNull TextView tvConfirm, @NonNull TextView tvCountryRegion,
      @NonNull TextView tvCreateTip, @NonNull TextView tvForgetPsw, @NonNull TextView tvLoginType,
      @NonNull TextView tvPhoneCode, @NonNull TextView tvRegisterNow, @NonNull TextView tvWelcome,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.clPhone = clPhone;
    this.clPsw = clPsw;
    this.editPhone = editPhone;
    this.editPwd = editPwd;
    this.ivClear = ivClear;
    this.ivCountryArrow = ivCountryArrow;
    this.ivLoginLogo = ivLoginLogo;
    this.ivShowPsw = ivShowPsw;
    this.ivTopBg = ivTopBg;
    this.spaceView = spaceView;
    this.tvConfirm = tvConfirm;
    this.tvCountryRegion = tvCountryRegion;
    this.tvCreateTip = tvCreateTip;
    this.tvForgetPsw = tvForgetPsw;
    this.tvLoginType = tvLoginType;
    this.tvPhoneCode = tvPhoneCode;
    this.tvRegisterNow = tvRegisterNow;
    this.tvWelcome = tvWelcome;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginuiFragmentLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginuiFragmentLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; a given parent only shapes the layout params, and
    // attaching is done by hand below. A null parent with attachToParent true cannot reach addView
    // safely, so callers that attach must pass a parent.
    View root = inflater.inflate(R.layout.loginui_fragment_login_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginuiFragmentLoginMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path below. id is set before each lookup, so at that
    // point it holds the id of the first view that was not found.
    missingId: {
      id = R.id.agreement_layout;
      View agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }
      // The agreement view is bound immediately, before cl_phone is looked up, so anything thrown
      // by that nested bind surfaces before the remaining ids here are checked and never reaches
      // the message built below.
      LoginuiLayoutLoginAgreementBinding binding_agreementLayout = LoginuiLayoutLoginAgreementBinding.bind(agreementLayout);

      id = R.id.cl_phone;
      // The assignment casts the result implicitly, so a view with this id that is not a
      // ConstraintLayout fails with a ClassCastException rather than taking the missing-id path.
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_psw;
      ConstraintLayout clPsw = ViewBindings.findChildViewById(rootView, id);
      if (clPsw == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_country_arrow;
      ImageView ivCountryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryArrow == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_show_psw;
      ImageView ivShowPsw = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPsw == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_country_region;
      TextView tvCountryRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryRegion == null) {
        break missingId;
      }

      id = R.id.tv_create_tip;
      TextView tvCreateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTip == null) {
        break missingId;
      }

      id = R.id.tv_forget_psw;
      TextView tvForgetPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPsw == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_register_now;
      TextView tvRegisterNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterNow == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails here.
      return new LoginuiFragmentLoginMainBinding((ConstraintLayout) rootView,
          binding_agreementLayout, clPhone, clPsw, editPhone, editPwd, ivClear, ivCountryArrow,
          ivLoginLogo, ivShowPsw, ivTopBg, spaceView, tvConfirm, tvCountryRegion, tvCreateTip,
          tvForgetPsw, tvLoginType, tvPhoneCode, tvRegisterNow, tvWelcome, viewBottomLine);
    }
    // Only lookups made directly in this method reach this point; if the include itself is absent,
    // for example, id is agreement_layout and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
