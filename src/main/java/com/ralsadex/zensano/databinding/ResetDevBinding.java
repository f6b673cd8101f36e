/*
 * Gives typed access to the fourteen views of the config_activity_reset_dev layout, plus one
 * bindable DevResetInfo value. The constructor takes views already found in the inflated tree and
 * keeps them in final fields. setResetInfo is left abstract: ResetDevBindingImpl stores the value
 * in mResetInfo and schedules the text views to refresh from it. Instances come from the inflate
 * overloads, which inflate the layout, or from bind, which wraps an existing view. Each of them
 * goes through the data-binding library with the same layout id.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.zensano.R;
import com.ralsadex.bmiot_device_search.beans.DevResetInfo;
import com.zensano.view.JustifyTextView;

import eightbitlab.com.blurview.BlurView;

public abstract class ResetDevBinding extends ViewDataBinding {

  @NonNull
  public final BlurView blur;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final RelativeLayout imageBg;

  @NonNull
  public final ImageView imageDev;

  @NonNull
  public final ConstraintLayout layContent;

  @NonNull
  public final LinearLayout layPurchase;

  @NonNull
  public final LinearLayout layWarmTip;

  @NonNull
  public final TextView tvCheckboxContent;

  @NonNull
  public final JustifyTextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvTips;

  @Bindable
  protected DevResetInfo mResetInfo;

  protected ResetDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blur, CheckBox cbConfirm, RelativeLayout imageBg, ImageView imageDev,
      ConstraintLayout layContent, LinearLayout layPurchase, LinearLayout layWarmTip,
      TextView tvCheckboxContent, JustifyTextView tvDesc1, TextView tvDesc2, TextView tvDevName,
      TextView tvGo, TextView tvPurchase, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blur = blur;
    this.cbConfirm = cbConfirm;
    this.imageBg = imageBg;
    this.imageDev = imageDev;
    this.layContent = layContent;
    this.layPurchase = layPurchase;
    this.layWarmTip = layWarmTip;
    this.tvCheckboxContent = tvCheckboxContent;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDevName = tvDevName;
    this.tvGo = tvGo;
    this.tvPurchase = tvPurchase;
    this.tvTips = tvTips;
  }

  /**
   * An implementation must store the value and mark it dirty so executeBindings copies its texts
   * into the views; passing null clears those texts.
   */
  public abstract void setResetInfo(@Nullable DevResetInfo resetInfo);

  @Nullable
  public DevResetInfo getResetInfo() {
    // Returns null until setResetInfo has been called.
    return mResetInfo;
  }

  @NonNull
  public static ResetDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is not attached, and it uses the default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResetDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResetDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null parent with attachToRoot false still gives the root the parent's layout params
    // without adding it to the parent.
    return ViewDataBinding.<ResetDevBinding>inflateInternal(inflater, R.layout.config_activity_reset_dev, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ResetDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ResetDevBinding>inflateInternal(inflater, R.layout.config_activity_reset_dev, null, false, component);
  }

  public static ResetDevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetDevBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of config_activity_reset_dev for the cast to hold.
    return (ResetDevBinding)bind(component, view, R.layout.config_activity_reset_dev);
  }
}
