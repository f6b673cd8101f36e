/*
 * Gives typed access to the language-selection screen's header, search bar, result list, save
 * button and bottom mask, so callers don't look views up by id. Either inflate builds the view
 * tree from the layout resource and passes it to bind. bind resolves twelve child ids in a fixed
 * order and returns a binding holding all of them, or throws naming the first id it could not
 * find. All fields are final and set once, so a binding stays tied to the view tree it was built
 * from.
 */
package com.ralsadex.bmusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmusercenter.R;

public final class UsercenterFragmentLanguageSelectBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot(), which returns the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierAfterSearch;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSearchCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomMask;

  private UsercenterFragmentLanguageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAfterSearch, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clSearch,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivSearch, @NonNull RecyclerView recyclerView, @NonNull TextView tvSave,
      @NonNull TextView tvSearchCount, @NonNull TextView tvTitle, @NonNull View viewBottomMask) {
    this.rootView = rootView;
    this.barrierAfterSearch = barrierAfterSearch;
    this.clHeader = clHeader;
    this.clRoot = clRoot;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.tvSave = tvSave;
    this.tvSearchCount = tvSearchCount;
    this.tvTitle = tvTitle;
    this.viewBottomMask = viewBottomMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterFragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterFragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so layout params are made
    // for the root. Attaching happens on the next line through addView, so attachToParent true
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.usercenter_fragment_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterFragmentLanguageSelectBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break the exception below names
    // exactly the view that failed.
    int id;
    // Every failed lookup breaks out of this labelled block; the return inside it runs only when
    // all twelve children are found.
    missingId: {
      id = R.id.barrier_after_search;
      // findChildViewById searches below the root and returns null when no view has the id. Checks
      // run in this order, so if barrier_after_search and cl_header were both absent, only
      // barrier_after_search would be reported.
      Barrier barrierAfterSearch = ViewBindings.findChildViewById(rootView, id);
      if (barrierAfterSearch == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // The root's own id is not searched for, so the root is cast instead; a root of another type
      // throws ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_search_count;
      TextView tvSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_mask;
      View viewBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMask == null) {
        break missingId;
      }

      // The root is stored twice, as rootView and as clRoot.
      return new UsercenterFragmentLanguageSelectBinding((ConstraintLayout) rootView,
          barrierAfterSearch, clHeader, clRoot, clSearch, etSearch, ivBack, ivClear, ivSearch,
          recyclerView, tvSave, tvSearchCount, tvTitle, viewBottomMask);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and throws if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
