/*
 * Gives typed access to the views of the activity_search_device layout, plus two bindable values:
 * a SearchDeviceActivity.SearchCallback and a showFail flag. The constructor stores nine views
 * found in the inflated tree, one of them a ViewStubProxy for the location-permission stub. Both
 * setters are abstract, so storing the values and refreshing the views from them falls to a
 * subclass. The inflate overloads build the layout and bind wraps an existing root; all of them
 * pass the same layout id through the data-binding library.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.manual.SearchDeviceActivity;

public abstract class SearchDeviceBinding extends ViewDataBinding {

  @NonNull
  public final Button btnConnectByHand;

  @NonNull
  public final Button btnFailRetry;

  @NonNull
  public final Button btnResetDevice;

  @NonNull
  public final LottieAnimationView lottieLoadingView;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Despite its name, this is an ordinary view field from the layout; the binding's top-level view
   * is returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tagSearch;

  @NonNull
  public final TextView tvExitReason;

  /**
   * The stub's content is not inflated with the rest of the layout. The proxy holds the ViewStub
   * until the stub inflates and then gives access to the inflated view.
   */
  @NonNull
  public final ViewStubProxy viewStubLocationPermission;

  @Bindable
  protected SearchDeviceActivity.SearchCallback mCallback;

  /**
   * A primitive, so getShowFail returns false until setShowFail is called.
   */
  @Bindable
  protected boolean mShowFail;

  protected SearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConnectByHand, Button btnFailRetry, Button btnResetDevice,
      LottieAnimationView lottieLoadingView, ProgressBar progressLoading, ConstraintLayout root,
      TextView tagSearch, TextView tvExitReason, ViewStubProxy viewStubLocationPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnectByHand = btnConnectByHand;
    this.btnFailRetry = btnFailRetry;
    this.btnResetDevice = btnResetDevice;
    this.lottieLoadingView = lottieLoadingView;
    this.progressLoading = progressLoading;
    this.root = root;
    this.tagSearch = tagSearch;
    this.tvExitReason = tvExitReason;
    this.viewStubLocationPermission = viewStubLocationPermission;
  }

  /**
   * An implementation must store the value in mCallback, otherwise getCallback keeps returning
   * null.
   */
  public abstract void setCallback(@Nullable SearchDeviceActivity.SearchCallback callback);

  @Nullable
  public SearchDeviceActivity.SearchCallback getCallback() {
    return mCallback;
  }

  /**
   * An implementation must store the flag in mShowFail for getShowFail to reflect it.
   */
  public abstract void setShowFail(boolean showFail);

  public boolean getShowFail() {
    return mShowFail;
  }

  @NonNull
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent and passes no parent, so the view comes back
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null parent and attachToRoot false, the parent only supplies layout params; the
    // view is not added to it.
    return ViewDataBinding.<SearchDeviceBinding>inflateInternal(inflater, R.layout.activity_search_device, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchDeviceBinding>inflateInternal(inflater, R.layout.activity_search_device, null, false, component);
  }

  public static SearchDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_search_device for the cast to succeed.
    return (SearchDeviceBinding)bind(component, view, R.layout.activity_search_device);
  }
}
