/*
 * Gives typed access to the webview_activity layout: a ConstraintLayout root with a spacer, a
 * WebViewJsDynamicTitleBar, a FrameLayout container and a loading ProgressBar. The inflate
 * overloads build the view tree and hand the root to bind, which must succeed before any field can
 * be read. bind resolves the four children in declaration order and returns a holder only when
 * each one is present. Otherwise it throws an exception naming the first missing id.
 */
package com.dalbetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbetia.R;
import com.ralsadex.dalbetia.webview.WebViewJsDynamicTitleBar;

public final class WebviewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Space child; it is looked up and required like the others, even though it draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final WebViewJsDynamicTitleBar wbTitleBar;

  @NonNull
  public final FrameLayout webviewContainer;

  @NonNull
  public final ProgressBar webviewLoading;

  private WebviewActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull WebViewJsDynamicTitleBar wbTitleBar, @NonNull FrameLayout webviewContainer,
      @NonNull ProgressBar webviewLoading) {
    this.rootView = rootView;
    this.space = space;
    this.wbTitleBar = wbTitleBar;
    this.webviewContainer = webviewContainer;
    this.webviewLoading = webviewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added afterwards only when requested; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step overwrites id before its lookup, so after a break id names the child that was not
    // found.
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // A view with id wb_title_bar that is not a WebViewJsDynamicTitleBar fails with
      // ClassCastException instead of reaching the missing-id path.
      id = R.id.wb_title_bar;
      WebViewJsDynamicTitleBar wbTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (wbTitleBar == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.webview_loading;
      ProgressBar webviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoading == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the root must be a ConstraintLayout
      // for the cast to pass.
      return new WebviewActivityBinding((ConstraintLayout) rootView, space, wbTitleBar,
          webviewContainer, webviewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
