/*
 * Exposes the single RecyclerView of config_activity_chose_other_wifi, along with static factories
 * that inflate that layout or bind a view already inflated from it. Overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding. The RecyclerView field is set once by the protected constructor.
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
 * Views of the page listing the other Wi-Fi networks (config_activity_chose_other_wifi).
 */
public abstract class ChoseOtherWifiBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView wifiRecycler;

  /**
   * Called by ChoseOtherWifiBindingImpl with the RecyclerView it found. _localFieldCount goes to
   * ViewDataBinding.
   */
  protected ChoseOtherWifiBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView wifiRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wifiRecycler = wifiRecycler;
  }

  @NonNull
  public static ChoseOtherWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChoseOtherWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChoseOtherWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<ChoseOtherWifiBinding>inflateInternal(inflater, R.layout.config_activity_chose_other_wifi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChoseOtherWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached, with no parent.
    return ViewDataBinding.<ChoseOtherWifiBinding>inflateInternal(inflater, R.layout.config_activity_chose_other_wifi, null, false, component);
  }

  public static ChoseOtherWifiBinding bind(@NonNull View view) {
    // Forwards the view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChoseOtherWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and narrows the result with a cast.
    return (ChoseOtherWifiBinding)bind(component, view, R.layout.config_activity_chose_other_wifi);
  }
}
