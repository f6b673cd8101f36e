/*
 * Binds the "about us" group, a ConstraintLayout root holding one key-value row. The "mine" page
 * binding calls bind with the view it finds under id layout_about_us, so this binding describes
 * that included group. inflate can also build the group on its own from its layout resource.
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

public final class UsercenterLayoutGroupAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyValueAttrsLayout kvAboutUs;

  private UsercenterLayoutGroupAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyValueAttrsLayout kvAboutUs) {
    this.rootView = rootView;
    this.kvAboutUs = kvAboutUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterLayoutGroupAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the group is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterLayoutGroupAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws on the addView call below.
    View root = inflater.inflate(R.layout.usercenter_layout_group_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterLayoutGroupAboutUsBinding bind(@NonNull View rootView) {
    // With a single child to find there is no labelled block: a failed lookup throws at once,
    // naming kv_about_us.
    int id = R.id.kv_about_us;
    KeyValueAttrsLayout kvAboutUs = ViewBindings.findChildViewById(rootView, id);
    if (kvAboutUs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root is cast after the lookup; a root that is not a ConstraintLayout throws
    // ClassCastException here.
    return new UsercenterLayoutGroupAboutUsBinding((ConstraintLayout) rootView, kvAboutUs);
  }
}
