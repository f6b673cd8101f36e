/*
 * Binds the include_schedule_add_top layout: a ConstraintLayout root holding an EditText, three
 * KeyValueAttrsLayout views, two TextViews and a plain View. inflate builds the tree and passes
 * the root to bind. bind takes the root itself as clTop and then searches for six children in a
 * fixed order. Construction happens only if all six are found; otherwise an exception names the
 * first missing id.
 */
package com.ralsadex.bmschedule.databinding;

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

import com.ralsadex.bmschedule.R;

import dallatec.view.KeyValueAttrsLayout;

public final class IncludeScheduleAddTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clTop refers to the same object as rootView, so changes made through clTop and through
   * getRoot() affect one and the same view.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final View divider1;

  @NonNull
  public final EditText etScheduleName;

  @NonNull
  public final KeyValueAttrsLayout kvChooseDevice;

  @NonNull
  public final KeyValueAttrsLayout kvSchedulePeriod;

  @NonNull
  public final KeyValueAttrsLayout kvScheduleType;

  @NonNull
  public final TextView tvScheduleNameNumber;

  @NonNull
  public final TextView tvScheduleNameTitle;

  /**
   * The constructor is private, so every instance comes from bind. There rootView and clTop are
   * always passed the same object.
   */
  private IncludeScheduleAddTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull View divider1, @NonNull EditText etScheduleName,
      @NonNull KeyValueAttrsLayout kvChooseDevice, @NonNull KeyValueAttrsLayout kvSchedulePeriod,
      @NonNull KeyValueAttrsLayout kvScheduleType, @NonNull TextView tvScheduleNameNumber,
      @NonNull TextView tvScheduleNameTitle) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.divider1 = divider1;
    this.etScheduleName = etScheduleName;
    this.kvChooseDevice = kvChooseDevice;
    this.kvSchedulePeriod = kvSchedulePeriod;
    this.kvScheduleType = kvScheduleType;
    this.tvScheduleNameNumber = tvScheduleNameNumber;
    this.tvScheduleNameTitle = tvScheduleNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This calls the three-argument overload with a null parent and false, leaving the root detached
   * and without parent layout params.
   */
  @NonNull
  public static IncludeScheduleAddTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only guides layout params, because inflate is always passed false. attachToParent
   * true adds the root with addView, so parent must not be null in that case.
   */
  @NonNull
  public static IncludeScheduleAddTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_schedule_add_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is taken by cast, while the six children are found by id. The first child that is
   * absent ends the block before the constructor, and id then names that child.
   */
  @NonNull
  public static IncludeScheduleAddTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before id is first assigned and before any child is searched. A root that
      // is not a ConstraintLayout therefore fails here with ClassCastException, and no
      // missing-view message is produced.
      ConstraintLayout clTop = (ConstraintLayout) rootView;

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.et_schedule_name;
      EditText etScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleName == null) {
        break missingId;
      }

      id = R.id.kv_choose_device;
      KeyValueAttrsLayout kvChooseDevice = ViewBindings.findChildViewById(rootView, id);
      if (kvChooseDevice == null) {
        break missingId;
      }

      id = R.id.kv_schedule_period;
      KeyValueAttrsLayout kvSchedulePeriod = ViewBindings.findChildViewById(rootView, id);
      if (kvSchedulePeriod == null) {
        break missingId;
      }

      id = R.id.kv_schedule_type;
      KeyValueAttrsLayout kvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (kvScheduleType == null) {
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

      // rootView is cast a second time here. It is the same object already held in clTop, so both
      // constructor arguments point at one view.
      return new IncludeScheduleAddTopBinding((ConstraintLayout) rootView, clTop, divider1,
          etScheduleName, kvChooseDevice, kvSchedulePeriod, kvScheduleType, tvScheduleNameNumber,
          tvScheduleNameTitle);
    }
    // Reached only by a break. For example, a missing kv_schedule_period leaves id as
    // R.id.kv_schedule_period, after divider_1, et_schedule_name and kv_choose_device were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
