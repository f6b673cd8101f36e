/*
 * Gives typed access to the bm_schedule_home_activity layout: two title images, a TabLayout and a
 * ViewPager2. inflate builds the tree and hands its root to bind, which finds each child by ID and
 * then calls the private constructor. If any child is absent, bind throws a NullPointerException
 * naming that ID instead of returning a binding.
 */
package com.ralsadex.bmschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralsadex.bmschedule.R;

public final class BmScheduleHomeActivityBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitleAdd;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpSchedule;

  private BmScheduleHomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitleAdd, @NonNull ImageView ivTitleBack, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 vpSchedule) {
    this.rootView = rootView;
    this.ivTitleAdd = ivTitleAdd;
    this.ivTitleBack = ivTitleBack;
    this.tabLayout = tabLayout;
    this.vpSchedule = vpSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmScheduleHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmScheduleHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand rather than through the inflater, so bind always
    // receives the inflated root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bm_schedule_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmScheduleHomeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in a fixed order: iv_title_add, iv_title_back, tab_layout, then
    // vp_schedule. id keeps the value of the first one that is missing. For example, if only
    // vp_schedule is absent, the message names vp_schedule, after the three earlier lookups have
    // succeeded.
    missingId: {
      id = R.id.iv_title_add;
      ImageView ivTitleAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleAdd == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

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

      // Reached only when all four views were found. A root of a type other than ConstraintLayout
      // throws a ClassCastException here.
      return new BmScheduleHomeActivityBinding((ConstraintLayout) rootView, ivTitleAdd, ivTitleBack,
          tabLayout, vpSchedule);
    }
    // Maps the failing ID back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
