/*
 * Binding for config_fragment_dev_list, whose only bound view is the RecyclerView deviceRecycler.
 * Every inflate and bind overload routes to ViewDataBinding with that layout id and casts the
 * result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.zensano.R;

public abstract class DevListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deviceRecycler;

  /**
   * deviceRecycler is final and is set only here, from the view the subclass mapped.
   */
  protected DevListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceRecycler = deviceRecycler;
  }

  @NonNull
  public static DevListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DevListBinding>inflateInternal(inflater, R.layout.config_fragment_dev_list, root, attachToRoot, component);
  }

  @NonNull
  public static DevListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so attaching the root is left to the caller.
    return ViewDataBinding.<DevListBinding>inflateInternal(inflater, R.layout.config_fragment_dev_list, null, false, component);
  }

  public static DevListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout. The result is cast from the base type.
    return (DevListBinding)bind(component, view, R.layout.config_fragment_dev_list);
  }
}
