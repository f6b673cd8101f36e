/*
 * Gives typed access to the common_webview_fragment layout: a root ConstraintLayout, an OK button
 * and a UIDWebView. The inflate overloads inflate the layout, optionally attach it, and pass the
 * root to bind. bind looks up the button and then the web view, and builds the holder only when
 * both are found. Otherwise it throws an exception naming the missing id.
 */
package com.dalbetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbetia.R;
import com.dalbetia.base.UIDWebView;

public final class CommonWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final UIDWebView webContainer;

  private CommonWebviewFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull UIDWebView webContainer) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that bind runs on the same root whether or not it was added;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebviewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order and stop at the first miss, so only one missing id is
    // reported even if several are absent.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.web_container;
      // The declared type means a view with this id that is not a UIDWebView fails with
      // ClassCastException rather than the missing-id message.
      UIDWebView webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new CommonWebviewFragmentBinding((ConstraintLayout) rootView, btnOk, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
