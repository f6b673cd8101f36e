/*
 * Wraps the account and privacy fragment layout, whose ConstraintLayout root holds three required
 * KeyValueAttrsLayout rows. Inflation goes through bind, which finds the rows by id and stops at
 * the first one not found. In that case it throws a NullPointerException naming that id; otherwise
 * it returns a binding whose fields are all non-null.
 */
package com.ralsadex.bmusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmusercenter.R;

import dallatec.view.KeyValueAttrsLayout;

public final class UsercenterFragmentAccountPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyValueAttrsLayout kvAccountCancellation;

  @NonNull
  public final KeyValueAttrsLayout kvPrivacy;

  @NonNull
  public final KeyValueAttrsLayout kvUser;

  private UsercenterFragmentAccountPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyValueAttrsLayout kvAccountCancellation, @NonNull KeyValueAttrsLayout kvPrivacy,
      @NonNull KeyValueAttrsLayout kvUser) {
    this.rootView = rootView;
    this.kvAccountCancellation = kvAccountCancellation;
    this.kvPrivacy = kvPrivacy;
    this.kvUser = kvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterFragmentAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterFragmentAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is passed to inflate so the root's layout parameters are built
    // for it. Attaching is deferred to addView below so that the method still gets the inflated
    // root back.
    View root = inflater.inflate(R.layout.usercenter_fragment_account_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterFragmentAccountPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.kv_account_cancellation;
      // findChildViewById returns the view cast to the declared type. A view of another class
      // under this id therefore fails with ClassCastException at this assignment rather than with
      // the missing-view error.
      KeyValueAttrsLayout kvAccountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (kvAccountCancellation == null) {
        break missingId;
      }

      id = R.id.kv_privacy;
      KeyValueAttrsLayout kvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (kvPrivacy == null) {
        break missingId;
      }

      id = R.id.kv_user;
      KeyValueAttrsLayout kvUser = ViewBindings.findChildViewById(rootView, id);
      if (kvUser == null) {
        break missingId;
      }

      return new UsercenterFragmentAccountPrivacyBinding((ConstraintLayout) rootView,
          kvAccountCancellation, kvPrivacy, kvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
