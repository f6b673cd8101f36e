/*
 * Declares the binding for the common web page layout: its background container, loading progress
 * bar and WebView, with no bindable variables. The static inflate and bind overloads all resolve
 * to comm_activity_common_web through ViewDataBinding, which supplies the concrete subclass. The
 * caller then drives the WebView and progress bar directly through the exposed fields.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.zensano.R;

public abstract class CommActivityCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout commWebBg;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final WebView webView;

  /**
   * No observable fields exist for this layout; the subclass passes zero for _localFieldCount.
   */
  protected CommActivityCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout commWebBg, ProgressBar pbLoading, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commWebBg = commWebBg;
    this.pbLoading = pbLoading;
    this.webView = webView;
  }

  /**
   * Default-component overload; with attachToRoot false, the caller adds the returned root to the
   * parent itself.
   */
  @NonNull
  public static CommActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommActivityCommonWebBinding>inflateInternal(inflater, R.layout.comm_activity_common_web, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params until the caller attaches it.
   */
  @NonNull
  public static CommActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommActivityCommonWebBinding>inflateInternal(inflater, R.layout.comm_activity_common_web, null, false, component);
  }

  /**
   * Binds a view already inflated from comm_activity_common_web, using the default component.
   */
  public static CommActivityCommonWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommActivityCommonWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommActivityCommonWebBinding)bind(component, view, R.layout.comm_activity_common_web);
  }
}
