/*
 * Declares the views and the one variable of the add-device page's no-network bar, plus the static
 * ways to get a binding for its layout. inflate builds a new view tree from
 * R.layout.layout_add_dev_no_network_tips, and bind wraps a tree that already exists. Both hand
 * the work to ViewDataBinding, which returns the concrete binding for that layout. Callers set
 * isNetAvailable through the abstract setter, and the subclass turns it into the bar's visibility
 * on its next rebind.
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
 * The no-network bar of the add-device page (layout_add_dev_no_network_tips), shown while isNetAvailable is false.
 */
public abstract class LayoutAddDevNoNetworkTipsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * Stays null until a value is set, and the getter returns it as is, so callers must be ready for
   * null.
   */
  @Bindable
  protected java.lang.Boolean mIsNetAvailable;

  /**
   * Only subclasses call this, passing the TextView they already found in the inflated tree.
   */
  protected LayoutAddDevNoNetworkTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip = tvTip;
  }

  /**
   * Abstract so that the subclass can also mark itself dirty and schedule a rebind when it stores
   * the value.
   */
  public abstract void setIsNetAvailable(@Nullable java.lang.Boolean isNetAvailable);

  @Nullable
  public java.lang.Boolean getIsNetAvailable() {
    return mIsNetAvailable;
  }

  @NonNull
  public static LayoutAddDevNoNetworkTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAddDevNoNetworkTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAddDevNoNetworkTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the new tree is not added to root; root then only supplies layout
    // params.
    return ViewDataBinding.<LayoutAddDevNoNetworkTipsBinding>inflateInternal(inflater, R.layout.layout_add_dev_no_network_tips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAddDevNoNetworkTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddDevNoNetworkTipsBinding>inflateInternal(inflater, R.layout.layout_add_dev_no_network_tips, null, false, component);
  }

  public static LayoutAddDevNoNetworkTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddDevNoNetworkTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (LayoutAddDevNoNetworkTipsBinding)bind(component, view, R.layout.layout_add_dev_no_network_tips);
  }
}
