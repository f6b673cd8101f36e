/*
 * Gives typed access to the two views of the fragment_schedule_list layout, a TabLayout and a
 * ViewPager2. Either inflate overload creates the tree and passes it to bind. bind requires both
 * views, throws on the first one missing, and otherwise builds the binding.
 */
package com.ralsadex.bmschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralsadex.bmschedule.R;

public final class FragmentScheduleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpSchedule;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private FragmentScheduleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpSchedule) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpSchedule = vpSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always receives the new root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // tab_layout is checked before vp_schedule, so if both are missing only tab_layout is
    // reported.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_schedule;
      ViewPager2 vpSchedule = ViewBindings.findChildViewById(rootView, id);
      if (vpSchedule == null) {
        break missingId;
      }

      return new FragmentScheduleListBinding((ConstraintLayout) rootView, tabLayout, vpSchedule);
    }
    // id is the failed lookup's id. A missing vp_schedule gives a message ending in
    // "id/vp_schedule".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
