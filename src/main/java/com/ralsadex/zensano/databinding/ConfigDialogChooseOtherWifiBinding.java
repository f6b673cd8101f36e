/*
 * Holds typed references to the eleven views of the layout config_dialog_choose_other_wifi. These
 * are TextViews, ImageViews, plain Views, a ConstraintLayout, a MySmartRefreshLayout and a
 * RecyclerView. Each static inflate or bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that same layout id, and the result is cast to this type. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The fields
 * are final and set once in the constructor, so callers read them directly after inflation or
 * binding.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.raltavel.view.MySmartRefreshLayout;
import com.ralsadex.zensano.R;

public abstract class ConfigDialogChooseOtherWifiBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseWifiTitle;

  @NonNull
  public final ImageView closeWifiDialog;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView nearWifi;

  @NonNull
  public final ConstraintLayout noWifi;

  @NonNull
  public final ImageView noWifiImage;

  @NonNull
  public final TextView noWifiTip;

  @NonNull
  public final View noWifiView;

  @NonNull
  public final MySmartRefreshLayout refreshView;

  @NonNull
  public final ImageView refrushWifiIcon;

  @NonNull
  public final RecyclerView wifiList;

  /**
   * Stores the view references in the order the subclass passes them. _localFieldCount is
   * forwarded to ViewDataBinding, which sizes its tracking of observable local fields with it.
   */
  protected ConfigDialogChooseOtherWifiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chooseWifiTitle, ImageView closeWifiDialog, View divider1,
      TextView nearWifi, ConstraintLayout noWifi, ImageView noWifiImage, TextView noWifiTip,
      View noWifiView, MySmartRefreshLayout refreshView, ImageView refrushWifiIcon,
      RecyclerView wifiList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseWifiTitle = chooseWifiTitle;
    this.closeWifiDialog = closeWifiDialog;
    this.divider1 = divider1;
    this.nearWifi = nearWifi;
    this.noWifi = noWifi;
    this.noWifiImage = noWifiImage;
    this.noWifiTip = noWifiTip;
    this.noWifiView = noWifiView;
    this.refreshView = refreshView;
    this.refrushWifiIcon = refrushWifiIcon;
    this.wifiList = wifiList;
  }

  @NonNull
  public static ConfigDialogChooseOtherWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so the view is attached
    // under root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigDialogChooseOtherWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigDialogChooseOtherWifiBinding>inflateInternal(inflater, R.layout.config_dialog_choose_other_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigDialogChooseOtherWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigDialogChooseOtherWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached, and the root element's
    // layout_* attributes have no parent to build LayoutParams from.
    return ViewDataBinding.<ConfigDialogChooseOtherWifiBinding>inflateInternal(inflater, R.layout.config_dialog_choose_other_wifi, null, false, component);
  }

  public static ConfigDialogChooseOtherWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigDialogChooseOtherWifiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one. The base bind
    // returns ViewDataBinding, hence the cast.
    return (ConfigDialogChooseOtherWifiBinding)bind(component, view, R.layout.config_dialog_choose_other_wifi);
  }
}
