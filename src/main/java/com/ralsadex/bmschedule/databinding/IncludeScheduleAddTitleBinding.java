/*
 * Binds the include_schedule_add_title layout, whose LinearLayout root holds one ImageView and two
 * TextViews. Both inflate overloads build the tree and delegate to bind. bind finds
 * iv_toolbar_back, tv_toolbar_complete and tv_toolbar_title in that order. It stops at the first
 * one missing and throws an exception naming it.
 */
package com.ralsadex.bmschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmschedule.R;

public final class IncludeScheduleAddTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final TextView tvToolbarComplete;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The constructor is private, so instances exist only after bind has found all three views.
   */
  private IncludeScheduleAddTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToolbarBack, @NonNull TextView tvToolbarComplete,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.tvToolbarComplete = tvToolbarComplete;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params come from no container and the view is left detached.
   * The caller adds getRoot() wherever it is needed.
   */
  @NonNull
  public static IncludeScheduleAddTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate always receives false, and any attaching is done by addView here. This means parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static IncludeScheduleAddTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_schedule_add_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeScheduleAddTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_complete;
      TextView tvToolbarComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarComplete == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups have succeeded. A root
      // of another type throws ClassCastException rather than the missing-view exception.
      return new IncludeScheduleAddTitleBinding((LinearLayout) rootView, ivToolbarBack,
          tvToolbarComplete, tvToolbarTitle);
    }
    // id holds the lookup that broke out of the block. For example, if tv_toolbar_complete is
    // absent, it names tv_toolbar_complete and tv_toolbar_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
