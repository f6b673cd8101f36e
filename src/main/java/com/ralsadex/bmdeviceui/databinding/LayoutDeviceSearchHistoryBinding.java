/*
 * Binds the views of the layout_device_search_history layout, a RecyclerView and two TextViews, to
 * typed fields, and also keeps the root ConstraintLayout as clHistory. inflate creates the views
 * and passes the root to bind, which looks up each required child in a fixed order and throws on
 * the first one that is absent.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdeviceui.R;

public final class LayoutDeviceSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final TextView tvHistoryClear;

  @NonNull
  public final TextView tvHistoryTitle;

  /**
   * Private, so instances come only from bind, once every lookup has returned a view.
   */
  private LayoutDeviceSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHistory, @NonNull RecyclerView rvSearchHistory,
      @NonNull TextView tvHistoryClear, @NonNull TextView tvHistoryTitle) {
    this.rootView = rootView;
    this.clHistory = clHistory;
    this.rvSearchHistory = rvSearchHistory;
    this.tvHistoryClear = tvHistoryClear;
    this.tvHistoryTitle = tvHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static LayoutDeviceSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSearchHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clHistory and rootView are the same object, and the cast throws ClassCastException if the
      // layout root is another type.
      ConstraintLayout clHistory = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several ids are absent only the first is reported, and
      // rv_search_history is checked first.
      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_clear;
      TextView tvHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryClear == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      return new LayoutDeviceSearchHistoryBinding((ConstraintLayout) rootView, clHistory,
          rvSearchHistory, tvHistoryClear, tvHistoryTitle);
    }
    // getResourceName turns the failing id back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
