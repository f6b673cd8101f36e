/*
 * Gives typed access to the views of the fragment_schedule_calendar layout. It pairs a nested
 * binding for an included calendar header with two schedule RecyclerViews, a TabLayout and an
 * empty-state text view. inflate creates the tree and bind resolves it. bind finds the included
 * root by id and delegates that subtree to the header binding's own bind before it checks the
 * remaining views. Callers reach the header's views through includeCalendar rather than through
 * this class's own fields.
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

import com.google.android.material.tabs.TabLayout;
import com.ralsadex.bmschedule.R;

public final class FragmentScheduleCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a view, so the header's children are reached through this object.
   */
  @NonNull
  public final IncludeScheduleHomeCalendarTopBinding includeCalendar;

  @NonNull
  public final RecyclerView rvCommonSchedule;

  @NonNull
  public final RecyclerView rvPrioritySchedule;

  @NonNull
  public final TabLayout tabLayoutScheduleList;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Takes the already-bound header binding, so its children were validated before this constructor
   * runs.
   */
  private FragmentScheduleCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeScheduleHomeCalendarTopBinding includeCalendar,
      @NonNull RecyclerView rvCommonSchedule, @NonNull RecyclerView rvPrioritySchedule,
      @NonNull TabLayout tabLayoutScheduleList, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.includeCalendar = includeCalendar;
    this.rvCommonSchedule = rvCommonSchedule;
    this.rvPrioritySchedule = rvPrioritySchedule;
    this.tabLayoutScheduleList = tabLayoutScheduleList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes are then not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_schedule_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleCalendarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The included layout's root is found as a plain View first. Only when it exists is it
      // handed to the nested bind.
      id = R.id.include_calendar;
      View includeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (includeCalendar == null) {
        break missingId;
      }
      // If a child of the header layout is missing, the nested bind throws with that child's name.
      // That happens before rv_common_schedule and the later views are checked, so a header fault
      // is reported even when views further down are also missing.
      IncludeScheduleHomeCalendarTopBinding binding_includeCalendar = IncludeScheduleHomeCalendarTopBinding.bind(includeCalendar);

      id = R.id.rv_common_schedule;
      RecyclerView rvCommonSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonSchedule == null) {
        break missingId;
      }

      id = R.id.rv_priority_schedule;
      RecyclerView rvPrioritySchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvPrioritySchedule == null) {
        break missingId;
      }

      id = R.id.tab_layout_schedule_list;
      TabLayout tabLayoutScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutScheduleList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Keeps the argument order of the private constructor: root, header binding, the two lists,
      // tabs, then the empty view.
      return new FragmentScheduleCalendarBinding((ConstraintLayout) rootView,
          binding_includeCalendar, rvCommonSchedule, rvPrioritySchedule, tabLayoutScheduleList,
          tvEmpty);
    }
    // Reached only when a top-level lookup failed. For example, a missing tv_empty reports
    // "id/tv_empty" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
