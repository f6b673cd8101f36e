/*
 * Gives typed access to the views of the dialog_schedule_custom_rule layout: a checkbox, a
 * divider, a weekday RecyclerView and three text views. Either inflate overload creates the tree
 * and hands it to bind. bind looks up each required child, throws on the first one missing, and
 * otherwise builds the binding through the private constructor. Callers keep the returned instance
 * and reach its views through its public final fields and getRoot.
 */
package com.ralsadex.bmschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmschedule.R;

public final class DialogScheduleCustomRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbExcludeHolidays;

  /**
   * Typed only as View, so whatever view carries the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvWeekday;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only reachable from bind, which guarantees that every argument is non-null.
   */
  private DialogScheduleCustomRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbExcludeHolidays, @NonNull View divider,
      @NonNull RecyclerView rvWeekday, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbExcludeHolidays = cbExcludeHolidays;
    this.divider = divider;
    this.rvWeekday = rvWeekday;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleCustomRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleCustomRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params. Attaching happens on the
    // next lines, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_schedule_custom_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleCustomRuleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. Reaching the
    // return means all six views were found.
    missingId: {
      id = R.id.cb_exclude_holidays;
      CheckBox cbExcludeHolidays = ViewBindings.findChildViewById(rootView, id);
      if (cbExcludeHolidays == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_weekday;
      // The returned view is cast to RecyclerView on assignment, so a view of another type with
      // this id throws ClassCastException rather than taking the null path.
      RecyclerView rvWeekday = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekday == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogScheduleCustomRuleBinding((ConstraintLayout) rootView, cbExcludeHolidays,
          divider, rvWeekday, tvCancel, tvConfirm, tvTitle);
    }
    // id holds the first id whose lookup returned null. For example, a missing rv_weekday yields a
    // message ending in "id/rv_weekday".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
