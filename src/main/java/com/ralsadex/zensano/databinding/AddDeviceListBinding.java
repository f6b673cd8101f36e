/*
 * Exposes the activity_add_device_list screen: an app bar, three recycler views, a lazily inflated
 * view stub and two included sub-bindings as public fields, plus four bindable inputs. Every
 * inflate and bind overload resolves to that layout id. The input setters are abstract, so the
 * concrete class decides which changes trigger a rebind and which includes receive each value.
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
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.auto.AddDeviceViewModel;

import adddevice.AddDeviceActions;

public abstract class AddDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * These two are bindings of included layouts rather than plain views; the implementation
   * forwards the callback to both and the view model to includeSearch.
   */
  @NonNull
  public final LayoutAddDeviceSearchStatusBinding includeSearch;

  @NonNull
  public final LayoutAddDeviceSearchTipsBinding includeSearchTips;

  @NonNull
  public final RecyclerView recyclerviewContent;

  @NonNull
  public final RecyclerView recyclerviewTitle;

  @NonNull
  public final RecyclerView rvDevices;

  /**
   * Wraps a view stub whose layout is inflated only on demand; its binding exists only after
   * inflation.
   */
  @NonNull
  public final ViewStubProxy viewStubAddDevBleTips;

  /**
   * Boxed, so it can be null; it is handed to the no-network tips include when bindings run.
   */
  @Bindable
  protected Boolean mIsNetAvailable;

  /**
   * Action handler that the implementation passes to three of the included layouts.
   */
  @Bindable
  protected AddDeviceActions mCallback;

  @Bindable
  protected AddDeviceViewModel mViewModel;

  /**
   * Primitive, so it starts as false and cannot hold null.
   */
  @Bindable
  protected boolean mShowSearchHelp;

  /**
   * Receives the views and sub-bindings that a subclass pulls from its mapped array, in the order
   * the subclass lists its slots.
   */
  protected AddDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LayoutAddDeviceSearchStatusBinding includeSearch,
      LayoutAddDeviceSearchTipsBinding includeSearchTips, RecyclerView recyclerviewContent,
      RecyclerView recyclerviewTitle, RecyclerView rvDevices, ViewStubProxy viewStubAddDevBleTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.includeSearch = includeSearch;
    this.includeSearchTips = includeSearchTips;
    this.recyclerviewContent = recyclerviewContent;
    this.recyclerviewTitle = recyclerviewTitle;
    this.rvDevices = rvDevices;
    this.viewStubAddDevBleTips = viewStubAddDevBleTips;
  }

  /**
   * Passes DataBindingUtil's default component to the deprecated overload, which inflates the
   * screen layout.
   */
  @NonNull
  public static AddDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, as is usual for an activity's content view.
   */
  @NonNull
  public static AddDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddDeviceListBinding>inflateInternal(inflater, R.layout.activity_add_device_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddDeviceListBinding>inflateInternal(inflater, R.layout.activity_add_device_list, null, false, component);
  }

  public static AddDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddDeviceListBinding)bind(component, view, R.layout.activity_add_device_list);
  }

  @Nullable
  public Boolean getIsNetAvailable() {
    return mIsNetAvailable;
  }

  /**
   * The implementation sets a dirty bit and requests a rebind, so the network-tips include
   * receives the new value on the next pass.
   */
  public abstract void setIsNetAvailable(@Nullable Boolean isNetAvailable);

  @Nullable
  public AddDeviceActions getCallback() {
    return mCallback;
  }

  public abstract void setCallback(@Nullable AddDeviceActions callback);

  @Nullable
  public AddDeviceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation forwards the view model to the search status include on the next pass.
   */
  public abstract void setViewModel(@Nullable AddDeviceViewModel viewModel);

  public boolean getShowSearchHelp() {
    return mShowSearchHelp;
  }

  public abstract void setShowSearchHelp(boolean showSearchHelp);
}
