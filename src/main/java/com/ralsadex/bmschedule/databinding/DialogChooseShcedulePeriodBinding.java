/*
 * Gives typed access to the dialog_choose_shcedule_period layout. That layout holds start and end
 * picker containers, their title and time labels, two marker views, a divider, and cancel and
 * confirm labels. inflate builds the tree and passes the root to bind. bind requires thirteen
 * children, all looked up by ID in a fixed order, before the private constructor stores them in
 * final fields. The first missing child stops bind with a NullPointerException naming its ID.
 */
package com.ralsadex.bmschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmschedule.R;

public final class DialogChooseShcedulePeriodBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It must be a ConstraintLayout for the cast in bind to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider, indicatorEnd and indicatorStart are typed as plain View, so bind only checks that
   * they exist, not what kind of view they are.
   */
  @NonNull
  public final View divider;

  /**
   * The end and start picker containers are FrameLayouts. Code using this binding can add child
   * views to them.
   */
  @NonNull
  public final FrameLayout flEndPicker;

  @NonNull
  public final FrameLayout flStartPicker;

  @NonNull
  public final View indicatorEnd;

  @NonNull
  public final View indicatorStart;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTitle;

  /**
   * Private, so a binding is only obtained through bind or inflate, and then only with all
   * thirteen views present.
   */
  private DialogChooseShcedulePeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull FrameLayout flEndPicker, @NonNull FrameLayout flStartPicker,
      @NonNull View indicatorEnd, @NonNull View indicatorStart, @NonNull LinearLayout llEnd,
      @NonNull LinearLayout llStart, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvEndTime, @NonNull TextView tvEndTitle, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.flEndPicker = flEndPicker;
    this.flStartPicker = flStartPicker;
    this.indicatorEnd = indicatorEnd;
    this.indicatorStart = indicatorStart;
    this.llEnd = llEnd;
    this.llStart = llStart;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEndTime = tvEndTime;
    this.tvEndTitle = tvEndTitle;
    this.tvStartTime = tvStartTime;
    this.tvStartTitle = tvStartTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseShcedulePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseShcedulePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to the parent only when asked. This way bind always
    // receives the dialog's own root, never the parent. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_choose_shcedule_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseShcedulePeriodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it holds the failing ID. Lookups run in this
    // order: divider, fl_end_picker, fl_start_picker, indicator_end, indicator_start, ll_end,
    // ll_start, tv_cancel, tv_confirm, tv_end_time, tv_end_title, tv_start_time, tv_start_title.
    // For example, if both tv_confirm and tv_start_time are absent, only tv_confirm is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_end_picker;
      FrameLayout flEndPicker = ViewBindings.findChildViewById(rootView, id);
      if (flEndPicker == null) {
        break missingId;
      }

      id = R.id.fl_start_picker;
      FrameLayout flStartPicker = ViewBindings.findChildViewById(rootView, id);
      if (flStartPicker == null) {
        break missingId;
      }

      id = R.id.indicator_end;
      View indicatorEnd = ViewBindings.findChildViewById(rootView, id);
      if (indicatorEnd == null) {
        break missingId;
      }

      id = R.id.indicator_start;
      View indicatorStart = ViewBindings.findChildViewById(rootView, id);
      if (indicatorStart == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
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

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_title;
      TextView tvEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_title;
      TextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen views were found. A root that is not a ConstraintLayout
      // throws a ClassCastException at this cast.
      return new DialogChooseShcedulePeriodBinding((ConstraintLayout) rootView, divider, flEndPicker,
          flStartPicker, indicatorEnd, indicatorStart, llEnd, llStart, tvCancel, tvConfirm,
          tvEndTime, tvEndTitle, tvStartTime, tvStartTitle);
    }
    // Converts the failing numeric ID to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
