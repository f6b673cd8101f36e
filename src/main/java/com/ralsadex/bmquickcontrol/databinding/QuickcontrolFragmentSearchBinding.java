/*
 * Binds the search fragment layout to a typed object. It holds two ConstraintLayout containers, an
 * edit field, a clear icon, a search icon, a refresh layout, a RecyclerView, a cancel text and an
 * empty-state text. There are no included sections, so bind only makes nine direct lookups in a
 * fixed order and passes every found view to the private constructor. inflate builds the root from
 * the layout and routes it through bind, so both entry points fail the same way when a child is
 * missing.
 */
package com.ralsadex.bmquickcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.raltavel.view.MySmartRefreshLayout;
import com.ralsadex.bmquickcontrol.R;

public final class QuickcontrolFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivEditClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  /**
   * Found by the rv_fault id, not the rv_quick_control id used by the list fragment binding.
   */
  @NonNull
  public final RecyclerView rvFault;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  private QuickcontrolFragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSearch,
      @NonNull EditText editText, @NonNull ImageView ivEditClear, @NonNull ImageView ivSearch,
      @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView rvFault,
      @NonNull TextView tvCancel, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clSearch = clSearch;
    this.editText = editText;
    this.ivEditClear = ivEditClear;
    this.ivSearch = ivSearch;
    this.refreshLayout = refreshLayout;
    this.rvFault = rvFault;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickcontrolFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickcontrolFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout parameters. Attaching happens next
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quickcontrol_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickcontrolFragmentSearchBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it on the id that was not found.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_edit_clear;
      ImageView ivEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Uses the same refresh_layout and cl_content ids as the list fragment binding. Each lookup
      // only searches under this root, so the two layouts do not interfere.
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_fault;
      RecyclerView rvFault = ViewBindings.findChildViewById(rootView, id);
      if (rvFault == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the search layout's root to be a ConstraintLayout, separate from the
      // clContent and clSearch children.
      return new QuickcontrolFragmentSearchBinding((ConstraintLayout) rootView, clContent, clSearch,
          editText, ivEditClear, ivSearch, refreshLayout, rvFault, tvCancel, tvEmpty);
    }
    // Example: with every view present except tv_cancel, seven lookups succeed, the eighth breaks
    // with id left at the tv_cancel id, and the exception message names it. Only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
