/*
 * Gives typed access to the fragment_schedule_list_child layout, which holds a schedule
 * RecyclerView and an empty-state text view. Either inflate overload creates the view tree and
 * passes it to bind. bind resolves both views by id, throws on the first one missing, and
 * otherwise returns the binding.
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

public final class FragmentScheduleListChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvScheduleList;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so bind is the only caller and both views are known to be non-null.
   */
  private FragmentScheduleListChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvScheduleList, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvScheduleList = rvScheduleList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment is done by hand, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleListChildBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // rv_schedule_list is looked up before tv_empty, so when both are absent the list's id is the
    // one reported.
    missingId: {
      id = R.id.rv_schedule_list;
      RecyclerView rvScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentScheduleListChildBinding((ConstraintLayout) rootView, rvScheduleList,
          tvEmpty);
    }
    // Example: with tv_empty absent, id is R.id.tv_empty and the message ends in "id/tv_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
