/*
 * Exposes three ViewStubProxy handles for the view stubs in activity_config_net_help, through
 * which callers inflate each stub later and reach its view or binding. Every inflate and bind
 * overload resolves to that layout id through ViewDataBinding and casts the result to this type.
 * The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ralsadex.zensano.R;

public abstract class ConfigNetHelpBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy configNetHelpVewstubA;

  @NonNull
  public final ViewStubProxy configNetHelpVewstubB;

  @NonNull
  public final ViewStubProxy configNetHelpVewstubC;

  /**
   * Proxies are stored rather than views because a ViewStub replaces itself in the hierarchy when
   * inflated, while the proxy keeps track of what it inflated.
   */
  protected ConfigNetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy configNetHelpVewstubA, ViewStubProxy configNetHelpVewstubB,
      ViewStubProxy configNetHelpVewstubC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configNetHelpVewstubA = configNetHelpVewstubA;
    this.configNetHelpVewstubB = configNetHelpVewstubB;
    this.configNetHelpVewstubC = configNetHelpVewstubC;
  }

  @NonNull
  public static ConfigNetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigNetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigNetHelpBinding>inflateInternal(inflater, R.layout.activity_config_net_help, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigNetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigNetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<ConfigNetHelpBinding>inflateInternal(inflater, R.layout.activity_config_net_help, null, false, component);
  }

  public static ConfigNetHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigNetHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout. The result is cast from the base
    // ViewDataBinding.
    return (ConfigNetHelpBinding)bind(component, view, R.layout.activity_config_net_help);
  }
}
