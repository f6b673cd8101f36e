/*
 * Gives typed access to the five views of activity_bind_hot_spot_result, along with static
 * factories that inflate that layout or bind a view already inflated from it. Each overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to a deprecated
 * overload. That overload calls ViewDataBinding with R.layout.activity_bind_hot_spot_result. The
 * final fields are set once by the protected constructor, which BindHotSpotResultBindingImpl calls
 * with views it finds in the inflated tree.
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
 * Views of the router set-up result page (activity_bind_hot_spot_result).
 */
public abstract class BindHotSpotResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnDiagnosis;

  @NonNull
  public final android.widget.ImageView ivState;

  @NonNull
  public final android.widget.TextView tvBindInfo;

  @NonNull
  public final android.widget.TextView tvBindState;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * _localFieldCount goes to ViewDataBinding to size its list of watched fields, and the Impl
   * passes 0. The view arguments must come in this order.
   */
  protected BindHotSpotResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDiagnosis, android.widget.ImageView ivState, android.widget.TextView tvBindInfo, android.widget.TextView tvBindState, android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDiagnosis = btnDiagnosis;
    this.ivState = ivState;
    this.tvBindInfo = tvBindInfo;
    this.tvBindState = tvBindState;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static BindHotSpotResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindHotSpotResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindHotSpotResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated layout is added to root. A null
    // root leaves it detached.
    return ViewDataBinding.<BindHotSpotResultBinding>inflateInternal(inflater, R.layout.activity_bind_hot_spot_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BindHotSpotResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the layout is always inflated detached.
    return ViewDataBinding.<BindHotSpotResultBinding>inflateInternal(inflater, R.layout.activity_bind_hot_spot_result, null, false, component);
  }

  public static BindHotSpotResultBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, as opposed to inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindHotSpotResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (BindHotSpotResultBinding)bind(component, view, R.layout.activity_bind_hot_spot_result);
  }
}
