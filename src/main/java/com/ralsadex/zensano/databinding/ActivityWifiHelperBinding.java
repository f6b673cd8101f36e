/*
 * Exposes the web view and root constraint layout of the activity_wifi_helper layout as public
 * fields, which a subclass fills from the view tree. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with that layout id, and the short forms supply
 * DataBindingUtil's default component.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetia.base.UIDWebView;
import com.ralsadex.zensano.R;

public abstract class ActivityWifiHelperBinding extends ViewDataBinding {
  @NonNull
  public final UIDWebView msgWebView;

  @NonNull
  public final ConstraintLayout rootContent;

  /**
   * Stores the view references that a subclass takes from its mapped view array; _localFieldCount
   * tells the base class how many observable local fields this binding tracks.
   */
  protected ActivityWifiHelperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIDWebView msgWebView, ConstraintLayout rootContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgWebView = msgWebView;
    this.rootContent = rootContent;
  }

  /**
   * Supplies the default component, so a caller that has no component of its own can use this
   * overload.
   */
  @NonNull
  public static ActivityWifiHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * view to a container itself.
   */
  @NonNull
  public static ActivityWifiHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWifiHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiHelperBinding>inflateInternal(inflater, R.layout.activity_wifi_helper, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWifiHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiHelperBinding>inflateInternal(inflater, R.layout.activity_wifi_helper, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one.
   */
  public static ActivityWifiHelperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiHelperBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWifiHelperBinding)bind(component, view, R.layout.activity_wifi_helper);
  }
}
