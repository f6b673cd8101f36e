/*
 * Holds the views of config_activity_bind_success as final fields, along with static factories
 * that inflate that layout or bind a view already inflated from it. The three DevItemView rows,
 * the image and the button are set once by the protected constructor. BindSuccessBindingImpl calls
 * that constructor after locating the views. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work through
 * ViewDataBinding.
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
 * Views of the page shown once a device is bound (config_activity_bind_success): its picture, name and room rows and the button home.
 */
public abstract class BindSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnGo;

  @NonNull
  public final com.ralsadex.tsmart.confignet.view.DevItemView itemDevLocation;

  @NonNull
  public final com.ralsadex.tsmart.confignet.view.DevItemView itemDevName;

  @NonNull
  public final com.ralsadex.tsmart.confignet.view.DevItemView itemDevQrcode;

  @NonNull
  public final android.widget.ImageView ivInstallImg;

  /**
   * The views must arrive in this order. Three of them are DevItemView, so passing two rows in
   * swapped order would still compile while binding the wrong row.
   */
  protected BindSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnGo, com.ralsadex.tsmart.confignet.view.DevItemView itemDevLocation, com.ralsadex.tsmart.confignet.view.DevItemView itemDevName, com.ralsadex.tsmart.confignet.view.DevItemView itemDevQrcode, android.widget.ImageView ivInstallImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.itemDevLocation = itemDevLocation;
    this.itemDevName = itemDevName;
    this.itemDevQrcode = itemDevQrcode;
    this.ivInstallImg = ivInstallImg;
  }

  @NonNull
  public static BindSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout is attached to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<BindSuccessBinding>inflateInternal(inflater, R.layout.config_activity_bind_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BindSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the layout is never attached here.
    return ViewDataBinding.<BindSuccessBinding>inflateInternal(inflater, R.layout.config_activity_bind_success, null, false, component);
  }

  public static BindSuccessBinding bind(@NonNull View view) {
    // Forwards the view and adds the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result.
    return (BindSuccessBinding)bind(component, view, R.layout.config_activity_bind_success);
  }
}
