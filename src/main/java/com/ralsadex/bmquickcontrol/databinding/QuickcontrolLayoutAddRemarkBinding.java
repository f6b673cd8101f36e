/*
 * Binds the quickcontrol_layout_add_remark layout and exposes its ConstraintLayout root, an
 * EditText and two TextViews as final fields. inflate builds the tree, attaches it only on
 * request, and passes it to bind. bind needs et_remark, tv_schedule_name_number and
 * tv_schedule_name_title, in that order, before it builds the binding.
 */
package com.ralsadex.bmquickcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmquickcontrol.R;

public final class QuickcontrolLayoutAddRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView tvScheduleNameNumber;

  @NonNull
  public final TextView tvScheduleNameTitle;

  /**
   * Private; bind makes sure the three children are non-null before calling it.
   */
  private QuickcontrolLayoutAddRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etRemark, @NonNull TextView tvScheduleNameNumber,
      @NonNull TextView tvScheduleNameTitle) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.tvScheduleNameNumber = tvScheduleNameNumber;
    this.tvScheduleNameTitle = tvScheduleNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickcontrolLayoutAddRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickcontrolLayoutAddRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here, so the returned view is this layout's root, as bind needs;
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.quickcontrol_layout_add_remark, parent, false);
    // A non-null parent is required when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickcontrolLayoutAddRemarkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to the error below.
    int id;
    // If et_remark is found but tv_schedule_name_number is not, id is R.id.tv_schedule_name_number
    // at the break and the message names that view.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name_number;
      TextView tvScheduleNameNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleNameNumber == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name_title;
      TextView tvScheduleNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleNameTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new QuickcontrolLayoutAddRemarkBinding((ConstraintLayout) rootView, etRemark,
          tvScheduleNameNumber, tvScheduleNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
