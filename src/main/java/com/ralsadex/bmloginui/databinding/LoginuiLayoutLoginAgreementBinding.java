/*
 * Inflates or wraps the agreement layout and finds its check box and tip text by id, throwing at
 * once when either view is absent.
 */
package com.ralsadex.bmloginui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmloginui.R;

/**
 * Holds the views of loginui_layout_login_agreement: the agreement check box and its text. It is
 * included in the login and register-password layouts.
 */
public final class LoginuiLayoutLoginAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ivCheck;

  @NonNull
  public final TextView tvAgreeTips;

  private LoginuiLayoutLoginAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ivCheck, @NonNull TextView tvAgreeTips) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvAgreeTips = tvAgreeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginuiLayoutLoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the layout params still come from parent; the view is
    // added by hand only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.loginui_layout_login_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginuiLayoutLoginAgreementBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block returns a binding only when both views are found; a break leaves id
    // holding the first id that was not found.
    missingId: {
      id = R.id.iv_check;
      CheckBox ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_agree_tips;
      TextView tvAgreeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new LoginuiLayoutLoginAgreementBinding((LinearLayout) rootView, ivCheck, tvAgreeTips);
    }
    // The resource name of the missing id makes the failure readable instead of showing a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
