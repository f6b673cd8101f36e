/*
 * Gives typed access to the web_view_uidwebview layout: a progress bar, a DWebView and the root
 * FrameLayout. Both inflate overloads pass the inflated root to bind. bind looks up the two
 * children and reuses the root as the container, so only two ids can be missing.
 */
package com.dalbetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbetia.R;
import com.dalbetia.base.DWebView;

public final class WebViewUidwebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final DWebView web;

  /**
   * Refers to the same object as rootView; code that holds either one reaches the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout webContainer;

  private WebViewUidwebviewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull DWebView web,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.web = web;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewUidwebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewUidwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required, since the root is added to it before
    // binding.
    View root = inflater.inflate(R.layout.web_view_uidwebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewUidwebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the exception after the block names whichever of
    // progressbar or web was absent.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.web;
      // Type comes from the declared variable, so a view with id web that is not a DWebView fails
      // by ClassCastException.
      DWebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // No lookup is made for the container; it is the root itself, cast to FrameLayout, so this
      // step cannot break out of the block.
      FrameLayout webContainer = (FrameLayout) rootView;

      return new WebViewUidwebviewBinding((FrameLayout) rootView, progressbar, web, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
