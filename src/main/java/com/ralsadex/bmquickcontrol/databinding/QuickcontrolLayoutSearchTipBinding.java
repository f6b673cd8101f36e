/*
 * Binds the quickcontrol_layout_search_tip layout and exposes its ConstraintLayout root, an
 * ImageView and a TextView as final fields. inflate builds the tree detached, adds it to the
 * parent only on request, and passes it to bind. bind needs both iv_search and tv_search_content
 * to be present.
 */
package com.ralsadex.bmquickcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmquickcontrol.R;

public final class QuickcontrolLayoutSearchTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvSearchContent;

  private QuickcontrolLayoutSearchTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearch, @NonNull TextView tvSearchContent) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.tvSearchContent = tvSearchContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays unattached.
   */
  @NonNull
  public static QuickcontrolLayoutSearchTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickcontrolLayoutSearchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false, so the return value is this layout's root for bind; the addView
    // that follows attaches it when asked, and parent must be non-null then.
    View root = inflater.inflate(R.layout.quickcontrol_layout_search_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickcontrolLayoutSearchTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to the error below.
    int id;
    // If iv_search is missing, id stays R.id.iv_search, tv_search_content is not looked up, and
    // the message names iv_search.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_content;
      TextView tvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new QuickcontrolLayoutSearchTipBinding((ConstraintLayout) rootView, ivSearch,
          tvSearchContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
