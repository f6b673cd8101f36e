/*
 * Holds direct references to the views of the bmproject_dialog_project layout: a search field with
 * its icons, a project list inside a refresh container, and loading, error and empty-search views.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up every required id
 * in turn and only then calls the private constructor. So every public field is non-null once an
 * instance exists, and a layout lacking any of the ids ends in an exception instead of a partly
 * filled binding.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.raltavel.view.MySmartRefreshLayout;
import com.ralsadex.bmproject2.R;

public final class BmprojectDialogProjectBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clError;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LottieAnimationView iconLottie;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearchEmpty;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvProject;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvLoadingMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor stores them without checking again.
   */
  private BmprojectDialogProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clError, @NonNull AppCompatEditText etSearch,
      @NonNull LottieAnimationView iconLottie, @NonNull ImageView ivClear,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llSearchEmpty,
      @NonNull ConstraintLayout loadingView, @NonNull MySmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvProject, @NonNull ConstraintLayout searchContainer,
      @NonNull TextView tvComplete, @NonNull TextView tvErrorHint, @NonNull TextView tvLoadingMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clError = clError;
    this.etSearch = etSearch;
    this.iconLottie = iconLottie;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llSearchEmpty = llSearchEmpty;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.rvProject = rvProject;
    this.searchContainer = searchContainer;
    this.tvComplete = tvComplete;
    this.tvErrorHint = tvErrorHint;
    this.tvLoadingMsg = tvLoadingMsg;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached; the
   * caller must place it itself.
   */
  @NonNull
  public static BmprojectDialogProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView on it directly.
   */
  @NonNull
  public static BmprojectDialogProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params
    // and returns the inflated root itself rather than the parent; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.bmproject_dialog_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws while the view is already in parent.
    return bind(root);
  }

  /**
   * Checks the fourteen ids in a fixed order, from cl_error to tv_title. If both et_search and
   * tv_title are absent, the message names et_search, because the first failed check breaks out.
   */
  @NonNull
  public static BmprojectDialogProjectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_error;
      // The lookup is typed by its assignment target, so a view with this id but another class
      // fails here with ClassCastException, not with the missing-view message.
      LinearLayout clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icon_lottie;
      LottieAnimationView iconLottie = ViewBindings.findChildViewById(rootView, id);
      if (iconLottie == null) {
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

      id = R.id.ll_search_empty;
      LinearLayout llSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEmpty == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_project;
      RecyclerView rvProject = ViewBindings.findChildViewById(rootView, id);
      if (rvProject == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_loading_msg;
      TextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException, and only after all fourteen lookups succeed.
      return new BmprojectDialogProjectBinding((ConstraintLayout) rootView, clError, etSearch,
          iconLottie, ivClear, ivSearch, llSearchEmpty, loadingView, refreshLayout, rvProject,
          searchContainer, tvComplete, tvErrorHint, tvLoadingMsg, tvTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into the full package:type/entry name, so the message names the view instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
