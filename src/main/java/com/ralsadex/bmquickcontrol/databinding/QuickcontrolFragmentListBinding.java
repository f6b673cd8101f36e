/*
 * Binds the quick control list fragment layout to a typed object. It holds a content
 * ConstraintLayout, a filter row, a refresh layout, a RecyclerView, an empty-state text and an
 * included search tip section wrapped in its own binding. bind checks the six required children in
 * a fixed order and builds the object only when all are present. inflate creates the root from the
 * layout and routes it through bind.
 */
package com.ralsadex.bmquickcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.raltavel.view.MySmartRefreshLayout;
import com.ralsadex.bmquickcontrol.R;

public final class QuickcontrolFragmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvQuickControl;

  /**
   * Exposed as a binding for the included search tip layout, so its inner views are reached
   * through this field's own members.
   */
  @NonNull
  public final QuickcontrolLayoutSearchTipBinding searchView;

  @NonNull
  public final TextView tvEmpty;

  private QuickcontrolFragmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout llFilter,
      @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView rvQuickControl,
      @NonNull QuickcontrolLayoutSearchTipBinding searchView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.llFilter = llFilter;
    this.refreshLayout = refreshLayout;
    this.rvQuickControl = rvQuickControl;
    this.searchView = searchView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickcontrolFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickcontrolFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout parameters. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.quickcontrol_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickcontrolFragmentListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw below can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_quick_control;
      RecyclerView rvQuickControl = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickControl == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Fetched as a plain View because it is the root of an included layout, then handed to that
      // layout's bind.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      QuickcontrolLayoutSearchTipBinding binding_searchView = QuickcontrolLayoutSearchTipBinding.bind(searchView);

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; clContent is a separate ConstraintLayout found
      // by id inside it.
      return new QuickcontrolFragmentListBinding((ConstraintLayout) rootView, clContent, llFilter,
          refreshLayout, rvQuickControl, binding_searchView, tvEmpty);
    }
    // Example: if ll_filter is missing, cl_content is found, id becomes the ll_filter id, and the
    // break skips the return. The exception then names ll_filter, and the later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
