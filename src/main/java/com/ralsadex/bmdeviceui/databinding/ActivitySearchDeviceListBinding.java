/*
 * Wraps a layout holding a search result list, empty-state views and two nested sections, so
 * callers reach the views through typed fields instead of repeated lookups. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds each required child by id, builds
 * nested bindings for the search bar and history sections, and constructs the object only when all
 * seven are present. Fields are final and set once, so a binding never changes which views it
 * points to.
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

import com.ralsadex.raltavel.view.MySmartRefreshLayout;
import com.ralsadex.bmdeviceui.R;

public final class ActivitySearchDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final LayoutDeviceSearchBarBinding searchBar;

  @NonNull
  public final LayoutDeviceSearchHistoryBinding searchHistory;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvEmptyTips;

  private ActivitySearchDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvSearchResult,
      @NonNull LayoutDeviceSearchBarBinding searchBar,
      @NonNull LayoutDeviceSearchHistoryBinding searchHistory,
      @NonNull MySmartRefreshLayout smartRefreshLayout, @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.rvSearchResult = rvSearchResult;
    this.searchBar = searchBar;
    this.searchHistory = searchHistory;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the parent only supplies layout params and bind receives
    // the inflated root itself. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_search_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // The lookups run in a fixed order and stop at the first absent view, so a layout missing
    // several views reports only the earliest, for example iv_empty before tv_empty_tips.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's bind, and this class keeps that binding
      // instead of the raw view.
      LayoutDeviceSearchBarBinding binding_searchBar = LayoutDeviceSearchBarBinding.bind(searchBar);

      id = R.id.search_history;
      View searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }
      LayoutDeviceSearchHistoryBinding binding_searchHistory = LayoutDeviceSearchHistoryBinding.bind(searchHistory);

      id = R.id.smart_refresh_layout;
      // The generic lookup casts to MySmartRefreshLayout, so a view of another type under this id
      // fails with a ClassCastException, not the missing-view exception.
      MySmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new ActivitySearchDeviceListBinding((ConstraintLayout) rootView, ivEmpty, llEmpty,
          rvSearchResult, binding_searchBar, binding_searchHistory, smartRefreshLayout, tvEmptyTips);
    }
    // getResourceName turns the int id into its resource name, so the message shows a name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
