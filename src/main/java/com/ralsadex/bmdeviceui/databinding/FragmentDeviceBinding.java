/*
 * Builds a typed holder for the fragment_device layout. Inflation and binding share one path:
 * inflate produces the root, and bind checks thirteen ids in order. For three of them
 * (device_all_no, device_project_stop, layout_title_bar) bind takes the found view and binds it
 * with that layout's own binding class, storing the nested binding rather than the bare view. The
 * private constructor runs only when every lookup and nested bind succeeds. Otherwise bind throws
 * a NullPointerException naming the first id it could not find.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.ralsadex.raltavel.view.MySmartRefreshLayout;
import com.ralsadex.bmdevice.ui.view.DeviceFliterView;
import com.ralsadex.bmdevice.ui.view.DeviceSearchView;
import com.ralsadex.bmdevice.ui.view.DeviceTabView;
import com.ralsadex.bmdeviceui.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: it holds the included layout's own children, reached through
   * this field's public members.
   */
  @NonNull
  public final IncludeDeviceAllNoBinding deviceAllNo;

  @NonNull
  public final IncludeDeviceProjectStopBinding deviceProjectStop;

  @NonNull
  public final DeviceFliterView fliterView;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Also a nested binding; its views come from FragmentDeviceTitleBinding.bind run on the included
   * view.
   */
  @NonNull
  public final FragmentDeviceTitleBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llytDeviceTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final DeviceSearchView searchView;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final DeviceTabView tabView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Called only from bind, after every argument, including the three nested bindings, has been
   * obtained without failure.
   */
  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeDeviceAllNoBinding deviceAllNo,
      @NonNull IncludeDeviceProjectStopBinding deviceProjectStop,
      @NonNull DeviceFliterView fliterView, @NonNull ImageView ivEmpty,
      @NonNull FragmentDeviceTitleBinding layoutTitleBar, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llytDeviceTop, @NonNull RecyclerView recyclerView,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull DeviceSearchView searchView,
      @NonNull MySmartRefreshLayout smartRefreshLayout, @NonNull DeviceTabView tabView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.deviceAllNo = deviceAllNo;
    this.deviceProjectStop = deviceProjectStop;
    this.fliterView = fliterView;
    this.ivEmpty = ivEmpty;
    this.layoutTitleBar = layoutTitleBar;
    this.llEmpty = llEmpty;
    this.llytDeviceTop = llytDeviceTop;
    this.recyclerView = recyclerView;
    this.scrollerLayout = scrollerLayout;
    this.searchView = searchView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabView = tabView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root has no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the fragment's own root instead of parent, which
    // bind relies on; attachment is handled by hand.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call, so a parent is needed then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id naming the lookup
    // that came back null.
    missingId: {
      id = R.id.device_all_no;
      View deviceAllNo = ViewBindings.findChildViewById(rootView, id);
      if (deviceAllNo == null) {
        break missingId;
      }
      // Runs only after the include root is found, and this nested bind can itself throw for an id
      // inside the included layout, naming that inner id instead of one from this layout.
      IncludeDeviceAllNoBinding binding_deviceAllNo = IncludeDeviceAllNoBinding.bind(deviceAllNo);

      id = R.id.device_project_stop;
      View deviceProjectStop = ViewBindings.findChildViewById(rootView, id);
      if (deviceProjectStop == null) {
        break missingId;
      }
      IncludeDeviceProjectStopBinding binding_deviceProjectStop = IncludeDeviceProjectStopBinding.bind(deviceProjectStop);

      id = R.id.fliter_view;
      DeviceFliterView fliterView = ViewBindings.findChildViewById(rootView, id);
      if (fliterView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      // Fetched as a plain View, since the field keeps the binding built from it rather than the
      // view.
      View layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // FragmentDeviceTitleBinding.bind casts this view to ConstraintLayout and looks up its three
      // text views, throwing on the first one missing.
      FragmentDeviceTitleBinding binding_layoutTitleBar = FragmentDeviceTitleBinding.bind(layoutTitleBar);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llyt_device_top;
      LinearLayout llytDeviceTop = ViewBindings.findChildViewById(rootView, id);
      if (llytDeviceTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      DeviceSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      MySmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_view;
      DeviceTabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentDeviceBinding((ConstraintLayout) rootView, binding_deviceAllNo,
          binding_deviceProjectStop, fliterView, ivEmpty, binding_layoutTitleBar, llEmpty,
          llytDeviceTop, recyclerView, scrollerLayout, searchView, smartRefreshLayout, tabView,
          tvEmpty);
    }
    // The message uses getResourceName's package:type/entry form; a missing tab_view gives text
    // ending in ":id/tab_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
