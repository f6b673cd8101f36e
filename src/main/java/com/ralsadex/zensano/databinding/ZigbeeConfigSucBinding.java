/*
 * Exposes the two TextViews of the page shown after a gateway's sub-devices are added: its title
 * and the finish control. It also provides the static ways to get a binding for
 * activity_config_zigbee_success. inflate builds a new tree, bind wraps an existing one, and the
 * component-free overloads use the default DataBindingComponent. There are no bindable variables,
 * so callers set text and click listeners on the fields directly.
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
 * Views of the page shown once a gateway's sub-devices are added (activity_config_zigbee_success).
 */
public abstract class ZigbeeConfigSucBinding extends ViewDataBinding {
  /**
   * A TextView, not a Button, so any click handling must be set by the holder.
   */
  @NonNull
  public final android.widget.TextView btnFinishAdd;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Only subclasses call this. The order is btnFinishAdd then tvTitle, whatever slots they came
   * from.
   */
  protected ZigbeeConfigSucBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnFinishAdd, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinishAdd = btnFinishAdd;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ZigbeeConfigSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZigbeeConfigSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ZigbeeConfigSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is also added to root.
    return ViewDataBinding.<ZigbeeConfigSucBinding>inflateInternal(inflater, R.layout.activity_config_zigbee_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ZigbeeConfigSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ZigbeeConfigSucBinding>inflateInternal(inflater, R.layout.activity_config_zigbee_success, null, false, component);
  }

  public static ZigbeeConfigSucBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZigbeeConfigSucBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_config_zigbee_success.
    return (ZigbeeConfigSucBinding)bind(component, view, R.layout.activity_config_zigbee_success);
  }
}
