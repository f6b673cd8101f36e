/*
 * Declares the binding for the Wi-Fi selection layout. It holds typed, non-null references to the
 * layout's views and two bindable variables: a view model and a click callback. Every static
 * inflate and bind factory resolves to the same layout resource through ViewDataBinding, which
 * returns the concrete subclass that wires visibility and clicks. Callers then hand over the view
 * model and callback through the abstract setters and read them back through the getters.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity;
import com.ralsadex.tsmart.confignet.chosewifi.ChoseWifiViewModel;

/**
 * Exposes every view a caller may touch directly; the subclass decides which of them receive bound
 * values and listeners.
 */
public abstract class ChoseWorkWifiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chooseNetImage;

  @NonNull
  public final TextView chooseOtherWifi;

  @NonNull
  public final ImageView clearPwd;

  @NonNull
  public final ConstraintLayout connectView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final TextView editWifiName;

  @NonNull
  public final ImageView imagePwd;

  @NonNull
  public final ConstraintLayout llUnableWifiTip;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView wifi5gTip;

  @NonNull
  public final ImageView wifiDoubt;

  @NonNull
  public final View wifiPreviewBg;

  @NonNull
  public final TextView wifiPreviewHint;

  @NonNull
  public final View wifiPwdBg;

  @NonNull
  public final TextView wifiPwdErrorTip;

  @NonNull
  public final LinearLayout wifiSupportTipLayout;

  @NonNull
  public final LinearLayout wifiView;

  /**
   * Written by the subclass setter, so the getter returns the last value given to setViewModel;
   * null until one is set.
   */
  @Bindable
  protected ChoseWifiViewModel mViewModel;

  /**
   * Same contract as mViewModel, for the click callback. When it is null, the subclass leaves
   * clearPwd, rootView and tvGo without listeners.
   */
  @Bindable
  protected ChoseDeviceWorkWifiActivity.WifiCallback mWifiCallback;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments are stored exactly as passed, in the order the subclass pulls them from its mapped
   * view array.
   */
  protected ChoseWorkWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chooseNetImage, TextView chooseOtherWifi, ImageView clearPwd,
      ConstraintLayout connectView, View divider, EditText editPwd, TextView editWifiName,
      ImageView imagePwd, ConstraintLayout llUnableWifiTip, ConstraintLayout rootView,
      TextView tvGo, TextView wifi5gTip, ImageView wifiDoubt, View wifiPreviewBg,
      TextView wifiPreviewHint, View wifiPwdBg, TextView wifiPwdErrorTip,
      LinearLayout wifiSupportTipLayout, LinearLayout wifiView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseNetImage = chooseNetImage;
    this.chooseOtherWifi = chooseOtherWifi;
    this.clearPwd = clearPwd;
    this.connectView = connectView;
    this.divider = divider;
    this.editPwd = editPwd;
    this.editWifiName = editWifiName;
    this.imagePwd = imagePwd;
    this.llUnableWifiTip = llUnableWifiTip;
    this.rootView = rootView;
    this.tvGo = tvGo;
    this.wifi5gTip = wifi5gTip;
    this.wifiDoubt = wifiDoubt;
    this.wifiPreviewBg = wifiPreviewBg;
    this.wifiPreviewHint = wifiPreviewHint;
    this.wifiPwdBg = wifiPwdBg;
    this.wifiPwdErrorTip = wifiPwdErrorTip;
    this.wifiSupportTipLayout = wifiSupportTipLayout;
    this.wifiView = wifiView;
  }

  /**
   * Abstract because storing the value must also mark it dirty and schedule a rebind, which the
   * subclass does.
   */
  public abstract void setViewModel(@Nullable ChoseWifiViewModel viewModel);

  @Nullable
  public ChoseWifiViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setWifiCallback(@Nullable ChoseDeviceWorkWifiActivity.WifiCallback wifiCallback);

  @Nullable
  public ChoseDeviceWorkWifiActivity.WifiCallback getWifiCallback() {
    return mWifiCallback;
  }

  /**
   * Inflates config_activity_chose_device_work_wifi with the default binding component; with
   * attachToRoot false the parent only supplies layout params and the caller adds the view.
   */
  @NonNull
  public static ChoseWorkWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChoseWorkWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChoseWorkWifiBinding>inflateInternal(inflater, R.layout.config_activity_chose_device_work_wifi, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no parent layout params and the caller must
   * attach it.
   */
  @NonNull
  public static ChoseWorkWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChoseWorkWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChoseWorkWifiBinding>inflateInternal(inflater, R.layout.config_activity_chose_device_work_wifi, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ChoseWorkWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChoseWorkWifiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChoseWorkWifiBinding)bind(component, view, R.layout.config_activity_chose_device_work_wifi);
  }
}
