/*
 * Binds the include_schedule_home_calendar_top layout, whose RoundConstraintLayout root holds a
 * CalendarView, a LinearLayout, an ImageView and two TextViews. inflate builds the tree and
 * delegates to bind. bind finds five children by id and takes the root itself as rclCalendarRoot.
 * It creates the instance only when every lookup succeeds, and otherwise throws an exception
 * naming the missing id.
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

import com.haibin.calendarview.CalendarView;
import com.ralsadex.bmschedule.R;

import dallatec.view.RoundConstraintLayout;

public final class IncludeScheduleHomeCalendarTopBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivMonthChoose;

  @NonNull
  public final TextView ivToday;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * rclCalendarRoot is the same object as rootView and getRoot(). It is exposed under a second
   * name but is not a separate view.
   */
  @NonNull
  public final RoundConstraintLayout rclCalendarRoot;

  @NonNull
  public final TextView tvMonthYear;

  /**
   * The constructor is private, so instances come only from bind. There rootView and
   * rclCalendarRoot always receive the same object.
   */
  private IncludeScheduleHomeCalendarTopBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView ivMonthChoose,
      @NonNull TextView ivToday, @NonNull LinearLayout llTitle,
      @NonNull RoundConstraintLayout rclCalendarRoot, @NonNull TextView tvMonthYear) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivMonthChoose = ivMonthChoose;
    this.ivToday = ivToday;
    this.llTitle = llTitle;
    this.rclCalendarRoot = rclCalendarRoot;
    this.tvMonthYear = tvMonthYear;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScheduleHomeCalendarTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is always told not to attach, so parent only shapes layout params. With attachToParent
   * true, addView is called on parent, which must therefore be non-null.
   */
  @NonNull
  public static IncludeScheduleHomeCalendarTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_schedule_home_calendar_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: calendarView, iv_month_choose, iv_today, ll_title, then
   * tv_month_year. For example, if ll_title is missing, the first three succeed, id is
   * R.id.ll_title, and the root cast and tv_month_year lookup never run.
   */
  @NonNull
  public static IncludeScheduleHomeCalendarTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_month_choose;
      ImageView ivMonthChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthChoose == null) {
        break missingId;
      }

      id = R.id.iv_today;
      TextView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, and this step leaves id unchanged. A
      // non-RoundConstraintLayout root throws ClassCastException here before tv_month_year is
      // searched.
      RoundConstraintLayout rclCalendarRoot = (RoundConstraintLayout) rootView;

      id = R.id.tv_month_year;
      TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      return new IncludeScheduleHomeCalendarTopBinding((RoundConstraintLayout) rootView,
          calendarView, ivMonthChoose, ivToday, llTitle, rclCalendarRoot, tvMonthYear);
    }
    // Only a break reaches this line, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
