/*
 * Binds the account group, whose root is a CustomShadowChildLayout and not a ConstraintLayout,
 * holding two key-value rows. The "mine" page binding finds this group under id
 * layout_account_pravcy and passes it to bind. bind looks up both rows under that root and throws
 * on the first one it cannot find.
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

public final class UsercenterLayoutGroupAccountBinding implements ViewBinding {
  /**
   * Typed as CustomShadowChildLayout, so getRoot() returns that type and not the ConstraintLayout
   * used by most other bindings here.
   */
  @NonNull
  private final CustomShadowChildLayout rootView;

  /**
   * Shares the id kv_about_us with the about-us group's row. The search stays under this group's
   * root, so it finds this group's row only.
   */
  @NonNull
  public final KeyValueAttrsLayout kvAboutUs;

  @NonNull
  public final KeyValueAttrsLayout kvAccount;

  private UsercenterLayoutGroupAccountBinding(@NonNull CustomShadowChildLayout rootView,
      @NonNull KeyValueAttrsLayout kvAboutUs, @NonNull KeyValueAttrsLayout kvAccount) {
    this.rootView = rootView;
    this.kvAboutUs = kvAboutUs;
    this.kvAccount = kvAccount;
  }

  @Override
  @NonNull
  public CustomShadowChildLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterLayoutGroupAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the group gets no layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterLayoutGroupAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.usercenter_layout_group_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterLayoutGroupAccountBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the exception after the labelled block names the view
    // that was missing.
    int id;
    missingId: {
      // kv_about_us is checked before kv_account, so when both are missing only kv_about_us is
      // reported.
      id = R.id.kv_about_us;
      KeyValueAttrsLayout kvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (kvAboutUs == null) {
        break missingId;
      }

      id = R.id.kv_account;
      KeyValueAttrsLayout kvAccount = ViewBindings.findChildViewById(rootView, id);
      if (kvAccount == null) {
        break missingId;
      }

      // The root is cast only after both rows are found; any root type other than
      // CustomShadowChildLayout throws ClassCastException here.
      return new UsercenterLayoutGroupAccountBinding((CustomShadowChildLayout) rootView, kvAboutUs,
          kvAccount);
    }
    // Reached only through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
