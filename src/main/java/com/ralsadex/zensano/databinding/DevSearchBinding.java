/*
 * Declares the views and two bindable values of config_activity_dev_search, along with static
 * factories that inflate that layout or bind a view already inflated from it. The abstract setters
 * for callback and showClear are implemented in DevSearchBindingImpl. That class stores the value
 * in mCallback or mShowClear and schedules a rebind, while the getters here only read those
 * fields. Writing the protected fields directly would change what the getters return without
 * refreshing any view. The empty and network-error areas are reached through ViewStubProxy, so
 * their views are not built until their stubs are inflated.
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
 * Views of the product search page (config_activity_dev_search): the search field with its clear and cancel buttons, the history or results list, and the empty and network-error pages.
 */
public abstract class DevSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnHistoryRecordClear;

  @NonNull
  public final android.widget.EditText editSearch;

  @NonNull
  public final android.widget.FrameLayout flContainer;

  @NonNull
  public final android.widget.LinearLayout includeDevSearchOperator;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchRecycler;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.view.View viewSearchMargin;

  /**
   * Wraps a ViewStub. Once the stub is inflated, its view is reached through this proxy rather
   * than through a field of its own.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy viewstubDevSearchEmpty;

  @NonNull
  public final androidx.databinding.ViewStubProxy viewstubDevSearchNetError;

  @Bindable
  protected com.ralsadex.tsmart.confignet.manual.DevSearchActivity mCallback;

  /**
   * Decides in executeBindings whether ivClear is shown. It starts false, so the clear icon is
   * hidden after the first pass.
   */
  @Bindable
  protected boolean mShowClear;

  protected DevSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnHistoryRecordClear, android.widget.EditText editSearch, android.widget.FrameLayout flContainer, android.widget.LinearLayout includeDevSearchOperator, android.widget.ImageView ivClear, androidx.recyclerview.widget.RecyclerView searchRecycler, android.widget.TextView tvCancel, android.view.View viewSearchMargin, androidx.databinding.ViewStubProxy viewstubDevSearchEmpty, androidx.databinding.ViewStubProxy viewstubDevSearchNetError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHistoryRecordClear = btnHistoryRecordClear;
    this.editSearch = editSearch;
    this.flContainer = flContainer;
    this.includeDevSearchOperator = includeDevSearchOperator;
    this.ivClear = ivClear;
    this.searchRecycler = searchRecycler;
    this.tvCancel = tvCancel;
    this.viewSearchMargin = viewSearchMargin;
    this.viewstubDevSearchEmpty = viewstubDevSearchEmpty;
    this.viewstubDevSearchNetError = viewstubDevSearchNetError;
  }

  /**
   * Implementations must also schedule a rebind, since the click listeners are only set during
   * executeBindings.
   */
  public abstract void setCallback(@Nullable com.ralsadex.tsmart.confignet.manual.DevSearchActivity callback);

  @Nullable
  public com.ralsadex.tsmart.confignet.manual.DevSearchActivity getCallback() {
    return mCallback;
  }

  public abstract void setShowClear(@Nullable boolean showClear);

  @Nullable
  public boolean getShowClear() {
    return mShowClear;
  }

  @NonNull
  public static DevSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<DevSearchBinding>inflateInternal(inflater, R.layout.config_activity_dev_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DevSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the result is always detached.
    return ViewDataBinding.<DevSearchBinding>inflateInternal(inflater, R.layout.config_activity_dev_search, null, false, component);
  }

  public static DevSearchBinding bind(@NonNull View view) {
    // Forwards the view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and narrows the library's result with a cast.
    return (DevSearchBinding)bind(component, view, R.layout.config_activity_dev_search);
  }
}
