/*
 * Gives typed access to the bm_schedule_add_activity layout. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by ID and wraps each of the five
 * included sub-layouts in its own binding class. The private constructor then stores all results
 * in final fields. If any lookup fails, bind throws a NullPointerException naming the missing ID,
 * so a caller never receives a half-filled binding.
 */
package com.ralsadex.bmschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmschedule.R;

public final class BmScheduleAddActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It must be a LinearLayout because bind casts
   * the inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each include field is itself a binding, built by that sub-layout's bind on the view carrying
   * the matching include ID.
   */
  @NonNull
  public final IncludeScheduleAddCloseBinding includeClose;

  @NonNull
  public final IncludeScheduleAddOpenBinding includeOpen;

  @NonNull
  public final IncludeScheduleAddRuleBinding includeRule;

  @NonNull
  public final IncludeScheduleAddTitleBinding includeTitle;

  @NonNull
  public final IncludeScheduleAddTopBinding includeTop;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDelete;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null.
   */
  private BmScheduleAddActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeScheduleAddCloseBinding includeClose,
      @NonNull IncludeScheduleAddOpenBinding includeOpen,
      @NonNull IncludeScheduleAddRuleBinding includeRule,
      @NonNull IncludeScheduleAddTitleBinding includeTitle,
      @NonNull IncludeScheduleAddTopBinding includeTop, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.includeClose = includeClose;
    this.includeOpen = includeOpen;
    this.includeRule = includeRule;
    this.includeTitle = includeTitle;
    this.includeTop = includeTop;
    this.scrollView = scrollView;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmScheduleAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmScheduleAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand, so bind gets the
    // layout's own root rather than the parent. If attachToParent is true with a null parent, the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.bm_schedule_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmScheduleAddActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being checked when a break occurs. If several views are missing, only
    // the first in this order is reported. For example, with include_rule and tv_delete both
    // absent, the message names include_rule.
    missingId: {
      id = R.id.include_close;
      View includeClose = ViewBindings.findChildViewById(rootView, id);
      if (includeClose == null) {
        break missingId;
      }
      // The sub-binding is built before the later IDs are checked. If that sub-binding fails for
      // its own children, its exception surfaces here first.
      IncludeScheduleAddCloseBinding binding_includeClose = IncludeScheduleAddCloseBinding.bind(includeClose);

      id = R.id.include_open;
      View includeOpen = ViewBindings.findChildViewById(rootView, id);
      if (includeOpen == null) {
        break missingId;
      }
      IncludeScheduleAddOpenBinding binding_includeOpen = IncludeScheduleAddOpenBinding.bind(includeOpen);

      id = R.id.include_rule;
      View includeRule = ViewBindings.findChildViewById(rootView, id);
      if (includeRule == null) {
        break missingId;
      }
      IncludeScheduleAddRuleBinding binding_includeRule = IncludeScheduleAddRuleBinding.bind(includeRule);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeScheduleAddTitleBinding binding_includeTitle = IncludeScheduleAddTitleBinding.bind(includeTitle);

      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      IncludeScheduleAddTopBinding binding_includeTop = IncludeScheduleAddTopBinding.bind(includeTop);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a LinearLayout.
      return new BmScheduleAddActivityBinding((LinearLayout) rootView, binding_includeClose,
          binding_includeOpen, binding_includeRule, binding_includeTitle, binding_includeTop,
          scrollView, tvDelete);
    }
    // Turns the failing numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
