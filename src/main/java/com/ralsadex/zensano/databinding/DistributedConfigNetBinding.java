/*
 * Exposes the two ViewStubProxy areas of activity_config_net_distributed, along with static
 * factories that inflate that layout or bind a view already inflated from it. Each stub stays
 * uninflated until it is inflated through its proxy, so only the state actually shown builds its
 * views. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which call ViewDataBinding.
 */
package com.ralsadex.zensano.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralsadex.zensano.R;

/**
 * Views of the page of a device another phone is setting up (activity_config_net_distributed): its normal and failed states.
 */
public abstract class DistributedConfigNetBinding extends ViewDataBinding {
  /**
   * The constructor takes this proxy before the normal-state one.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy viewstubDistributedConfignetFail;

  @NonNull
  public final androidx.databinding.ViewStubProxy viewstubDistributedConfignetNormal;

  /**
   * Both parameters have the same type, so the order is enforced only by the caller.
   */
  protected DistributedConfigNetBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.databinding.ViewStubProxy viewstubDistributedConfignetFail, androidx.databinding.ViewStubProxy viewstubDistributedConfignetNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewstubDistributedConfignetFail = viewstubDistributedConfignetFail;
    this.viewstubDistributedConfignetNormal = viewstubDistributedConfignetNormal;
  }

  @NonNull
  public static DistributedConfigNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DistributedConfigNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DistributedConfigNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout is attached to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<DistributedConfigNetBinding>inflateInternal(inflater, R.layout.activity_config_net_distributed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DistributedConfigNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the result is always detached.
    return ViewDataBinding.<DistributedConfigNetBinding>inflateInternal(inflater, R.layout.activity_config_net_distributed, null, false, component);
  }

  public static DistributedConfigNetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DistributedConfigNetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and narrows the result with a cast.
    return (DistributedConfigNetBinding)bind(component, view, R.layout.activity_config_net_distributed);
  }
}
