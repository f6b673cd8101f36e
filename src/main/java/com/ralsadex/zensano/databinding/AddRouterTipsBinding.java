/*
 * Holds the three TextViews of layout activity_add_router_tips and a bindable
 * AddRouterTipsActivity.ClickHandler, whose setter a concrete subclass implements. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id. The
 * shorter overloads pass DataBindingUtil.getDefaultComponent() as the component.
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
 * Views of the router set-up tips page (activity_add_router_tips): the router's Wi-Fi name and the buttons to the system Wi-Fi settings and the help page.
 */
public abstract class AddRouterTipsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvConnect;

  @NonNull
  public final android.widget.TextView tvConnectTag;

  @NonNull
  public final android.widget.TextView tvHelp;

  @Bindable
  protected com.ralsadex.tsmart.confignet.router.AddRouterTipsActivity.ClickHandler mHandler;

  protected AddRouterTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvConnect, android.widget.TextView tvConnectTag, android.widget.TextView tvHelp) {
    // The views are passed in by the caller and kept as final fields; the base class receives the
    // component, root view and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConnect = tvConnect;
    this.tvConnectTag = tvConnectTag;
    this.tvHelp = tvHelp;
  }

  public abstract void setHandler(@Nullable com.ralsadex.tsmart.confignet.router.AddRouterTipsActivity.ClickHandler handler);

  @Nullable
  public com.ralsadex.tsmart.confignet.router.AddRouterTipsActivity.ClickHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static AddRouterTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, and attaches to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddRouterTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddRouterTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes the component explicitly; the non-deprecated overloads call here with the default one.
    return ViewDataBinding.<AddRouterTipsBinding>inflateInternal(inflater, R.layout.activity_add_router_tips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddRouterTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent: root is null and attachToRoot is false.
    return ViewDataBinding.<AddRouterTipsBinding>inflateInternal(inflater, R.layout.activity_add_router_tips, null, false, component);
  }

  public static AddRouterTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddRouterTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, casting the result to this layout's binding type.
    return (AddRouterTipsBinding)bind(component, view, R.layout.activity_add_router_tips);
  }
}
