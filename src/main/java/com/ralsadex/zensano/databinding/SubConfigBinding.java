/*
 * Exposes the one RecyclerView of the sub-device page and the static ways to get a binding for its
 * layout. inflate builds a new tree and bind wraps one already inflated. The overloads without a
 * component use the default DataBindingComponent. The layout declares no variables, so there are
 * no setters here. Whoever holds the binding fills the list through recyclerView.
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
 * Views of the page that adds a gateway's sub-devices (config_activity_sub_dev_config).
 */
public abstract class SubConfigBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Only subclasses call this, handing over the RecyclerView they found in the tree.
   */
  protected SubConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SubConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false yields a detached tree with no parent layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The class name and the layout name differ; this layout id is what ties them together.
    return ViewDataBinding.<SubConfigBinding>inflateInternal(inflater, R.layout.config_activity_sub_dev_config, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SubConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SubConfigBinding>inflateInternal(inflater, R.layout.config_activity_sub_dev_config, null, false, component);
  }

  public static SubConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from config_activity_sub_dev_config.
    return (SubConfigBinding)bind(component, view, R.layout.config_activity_sub_dev_config);
  }
}
