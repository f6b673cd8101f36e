/*
 * Binds the SMS verification-code layout to typed references for the CodeInput widget, close icon,
 * top background, resend text, sent-to-phone text, title and code-validity text. The inflate
 * overloads inflate the layout and pass the root to bind, and bind also works on a view already
 * inflated from this layout. bind looks up every id in order and throws on the first one not
 * found, so a returned instance always has all fields set.
 */
package com.ralsadex.bmloginui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmloginui.R;
import com.ralsadex.bmloginui.ui.widget.CodeInput;

public final class LoginuiFragmentSmsCodeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns this ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeInput ciSms;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvSendPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerCodeEffective;

  /**
   * Private so that only bind, after all lookups succeed, creates instances.
   */
  private LoginuiFragmentSmsCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeInput ciSms, @NonNull ImageView ivClose, @NonNull ImageView ivTopBg,
      @NonNull TextView tvResend, @NonNull TextView tvSendPhone, @NonNull TextView tvTitle,
      @NonNull TextView tvVerCodeEffective) {
    this.rootView = rootView;
    this.ciSms = ciSms;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.tvResend = tvResend;
    this.tvSendPhone = tvSendPhone;
    this.tvTitle = tvTitle;
    this.tvVerCodeEffective = tvVerCodeEffective;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginuiFragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment; the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginuiFragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; a given parent only supplies layout params, and the
    // explicit addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.loginui_fragment_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginuiFragmentSmsCodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path, where id still holds the id that was just tried,
    // so the message names the first absent view.
    missingId: {
      id = R.id.ci_sms;
      // The result is cast to CodeInput on assignment, so a view with ci_sms that is not a
      // CodeInput fails with a ClassCastException rather than taking the missing-id path.
      CodeInput ciSms = ViewBindings.findChildViewById(rootView, id);
      if (ciSms == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView tvSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_ver_code_effective;
      TextView tvVerCodeEffective = ViewBindings.findChildViewById(rootView, id);
      if (tvVerCodeEffective == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LoginuiFragmentSmsCodeBinding((ConstraintLayout) rootView, ciSms, ivClose, ivTopBg,
          tvResend, tvSendPhone, tvTitle, tvVerCodeEffective);
    }
    // The numeric id is resolved to its resource name, giving a readable message such as one
    // ending in the tv_resend entry name when that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
