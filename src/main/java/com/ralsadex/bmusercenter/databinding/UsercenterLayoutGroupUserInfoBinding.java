/*
 * Binds the kv_email and kv_phone rows of the usercenter_layout_group_user_info layout to final
 * fields. The inflate overloads inflate the layout and pass its root to bind, and bind can also
 * take a view inflated elsewhere. bind returns a binding only when both rows are found under that
 * root, and otherwise throws an exception naming the missing id.
 */
package com.ralsadex.bmusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmusercenter.R;

import dallatec.view.CustomShadowChildLayout;
import dallatec.view.KeyValueAttrsLayout;

public final class UsercenterLayoutGroupUserInfoBinding implements ViewBinding {
  @NonNull
  private final CustomShadowChildLayout rootView;

  @NonNull
  public final KeyValueAttrsLayout kvEmail;

  @NonNull
  public final KeyValueAttrsLayout kvPhone;

  private UsercenterLayoutGroupUserInfoBinding(@NonNull CustomShadowChildLayout rootView,
      @NonNull KeyValueAttrsLayout kvEmail, @NonNull KeyValueAttrsLayout kvPhone) {
    this.rootView = rootView;
    this.kvEmail = kvEmail;
    this.kvPhone = kvPhone;
  }

  @Override
  @NonNull
  public CustomShadowChildLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterLayoutGroupUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterLayoutGroupUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view by hand keeps root as the layout's own top view
    // for the cast in bind; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.usercenter_layout_group_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterLayoutGroupUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // kv_email is looked up first, so if both rows are absent the exception names kv_email.
    missingId: {
      id = R.id.kv_email;
      KeyValueAttrsLayout kvEmail = ViewBindings.findChildViewById(rootView, id);
      if (kvEmail == null) {
        break missingId;
      }

      id = R.id.kv_phone;
      KeyValueAttrsLayout kvPhone = ViewBindings.findChildViewById(rootView, id);
      if (kvPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a CustomShadowChildLayout.
      return new UsercenterLayoutGroupUserInfoBinding((CustomShadowChildLayout) rootView, kvEmail,
          kvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
