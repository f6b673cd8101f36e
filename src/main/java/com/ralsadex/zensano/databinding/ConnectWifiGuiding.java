/*
 * Holds typed references to the views of activity_connect_wifi_guide: four TextViews, a divider
 * View, a LinkView, a RelativeLayout, and the binding object of an included toolbar layout. Every
 * static inflate and bind overload resolves to that layout id through ViewDataBinding and casts
 * the result to this type. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The fields are final and assigned once in the
 * constructor.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvirio.databinding.CommToolbarBinding;
import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.view.LinkView;

public abstract class ConnectWifiGuiding extends ViewDataBinding {
  @NonNull
  public final TextView btnGo;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinkView linkview;

  @NonNull
  public final RelativeLayout rlAddAnimation;

  /**
   * This is the included toolbar's own binding, not a view, so the toolbar's views are reached
   * through this object's members.
   */
  @NonNull
  public final CommToolbarBinding toolbar;

  @NonNull
  public final TextView tvConnectTag;

  @NonNull
  public final TextView tvDeviceTag;

  @NonNull
  public final TextView tvSsid;

  /**
   * Stores the passed views as given, so the subclass alone decides which mapped slot fills each
   * parameter.
   */
  protected ConnectWifiGuiding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGo, View dividerLine, LinkView linkview, RelativeLayout rlAddAnimation,
      CommToolbarBinding toolbar, TextView tvConnectTag, TextView tvDeviceTag, TextView tvSsid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.dividerLine = dividerLine;
    this.linkview = linkview;
    this.rlAddAnimation = rlAddAnimation;
    this.toolbar = toolbar;
    this.tvConnectTag = tvConnectTag;
    this.tvDeviceTag = tvDeviceTag;
    this.tvSsid = tvSsid;
  }

  @NonNull
  public static ConnectWifiGuiding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectWifiGuiding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true. A non-null root still
    // supplies LayoutParams when it is not attached.
    return ViewDataBinding.<ConnectWifiGuiding>inflateInternal(inflater, R.layout.activity_connect_wifi_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectWifiGuiding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectWifiGuiding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConnectWifiGuiding>inflateInternal(inflater, R.layout.activity_connect_wifi_guide, null, false, component);
  }

  public static ConnectWifiGuiding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectWifiGuiding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout rather than inflating one. The base returns
    // ViewDataBinding, hence the cast.
    return (ConnectWifiGuiding)bind(component, view, R.layout.activity_connect_wifi_guide);
  }
}
