/*
 * Binds the include_schedule_add_rule layout, which has a RecyclerView and a title TextView under
 * a ConstraintLayout root. inflate creates the tree and hands its root to bind. bind finds rv_rule
 * and then tv_rule_title, builds the instance, or throws naming the first id it could not find.
 */
package com.ralsadex.bmschedule.databinding;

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

import com.ralsadex.bmschedule.R;

public final class IncludeScheduleAddRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRule;

  @NonNull
  public final TextView tvRuleTitle;

  private IncludeScheduleAddRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRule, @NonNull TextView tvRuleTitle) {
    this.rootView = rootView;
    this.rvRule = rvRule;
    this.tvRuleTitle = tvRuleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScheduleAddRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params, because inflate is passed false. Attaching happens
   * through addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static IncludeScheduleAddRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_schedule_add_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeScheduleAddRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_rule;
      RecyclerView rvRule = ViewBindings.findChildViewById(rootView, id);
      if (rvRule == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      // The root is cast only once both lookups have succeeded; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new IncludeScheduleAddRuleBinding((ConstraintLayout) rootView, rvRule, tvRuleTitle);
    }
    // If rv_rule is missing, id still holds R.id.rv_rule, tv_rule_title is never searched, and the
    // message names rv_rule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
