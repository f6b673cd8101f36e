/*
 * Wraps the quickcontrol_layout_add_close layout and exposes its ConstraintLayout root, a CheckBox
 * and a title TextView as final fields. inflate builds the view tree without attaching it, adds it
 * to the parent only on request, and hands it to bind. bind must find both children before it
 * builds the binding.
 */
package com.ralsadex.bmquickcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmquickcontrol.R;

public final class QuickcontrolLayoutAddCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox quickcontrolOffCheck;

  @NonNull
  public final TextView tvScheduleNameTitle;

  private QuickcontrolLayoutAddCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox quickcontrolOffCheck, @NonNull TextView tvScheduleNameTitle) {
    this.rootView = rootView;
    this.quickcontrolOffCheck = quickcontrolOffCheck;
    this.tvScheduleNameTitle = tvScheduleNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickcontrolLayoutAddCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickcontrolLayoutAddCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching through addView afterwards keeps bind
    // working on the inflated root rather than on the parent.
    View root = inflater.inflate(R.layout.quickcontrol_layout_add_close, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickcontrolLayoutAddCloseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to the error below.
    int id;
    // If quickcontrol_off_check is missing, id stays R.id.quickcontrol_off_check and the lookup of
    // tv_schedule_name_title never runs.
    missingId: {
      id = R.id.quickcontrol_off_check;
      CheckBox quickcontrolOffCheck = ViewBindings.findChildViewById(rootView, id);
      if (quickcontrolOffCheck == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name_title;
      TextView tvScheduleNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleNameTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new QuickcontrolLayoutAddCloseBinding((ConstraintLayout) rootView,
          quickcontrolOffCheck, tvScheduleNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
