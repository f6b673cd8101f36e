/*
 * Holds direct references to the views of the R.layout.dialog_schedule_choose_device layout so
 * callers can reach them without repeated lookups. Either inflate method builds the view tree and
 * hands its root to bind, or a caller runs bind on a tree it has already inflated. bind resolves
 * 18 children by id in a fixed order and either returns an object with every reference filled or
 * throws, naming the first absent id. The fields are final, so each keeps pointing at the same
 * view for the object's lifetime.
 */
package com.ralsadex.bmprojectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dranelix.view.GroupWhitDeviceView;
import com.ralsadex.bmprojectbase.R;

/**
 * The constructor is private, so an instance only ever comes from bind, which means every field
 * refers to a view that was actually found.
 */
public final class DialogScheduleChooseDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts it to ConstraintLayout, so a layout whose
   * outermost view is of another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if several ids are absent the error names device_group.
   */
  @NonNull
  public final GroupWhitDeviceView deviceGroup;

  @NonNull
  public final LottieAnimationView iconLottie;

  @NonNull
  public final LinearLayout llGroupTop;

  @NonNull
  public final LinearLayout llUnGroupTop;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Holds no adapter or layout manager from this class; the caller has to set both before the list
   * can show anything.
   */
  @NonNull
  public final RecyclerView rvUnGroup;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvGroupChooseAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnGroup;

  @NonNull
  public final TextView tvUnGroupChooseAll;

  @NonNull
  public final TextView tvUnGroupEmpty;

  @NonNull
  public final TextView tvUnGroupNumber;

  /**
   * Stores the arguments unchanged. Many parameters share the TextView type, so a swapped argument
   * in the call from bind would compile and silently bind the wrong view.
   */
  private DialogScheduleChooseDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull GroupWhitDeviceView deviceGroup, @NonNull LottieAnimationView iconLottie,
      @NonNull LinearLayout llGroupTop, @NonNull LinearLayout llUnGroupTop,
      @NonNull ConstraintLayout loadingView, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvUnGroup, @NonNull Space space2, @NonNull Space space3,
      @NonNull TextView tvCancel, @NonNull TextView tvComplete, @NonNull TextView tvGroup,
      @NonNull TextView tvGroupChooseAll, @NonNull TextView tvTitle, @NonNull TextView tvUnGroup,
      @NonNull TextView tvUnGroupChooseAll, @NonNull TextView tvUnGroupEmpty,
      @NonNull TextView tvUnGroupNumber) {
    this.rootView = rootView;
    this.deviceGroup = deviceGroup;
    this.iconLottie = iconLottie;
    this.llGroupTop = llGroupTop;
    this.llUnGroupTop = llUnGroupTop;
    this.loadingView = loadingView;
    this.nestedScrollView = nestedScrollView;
    this.rvUnGroup = rvUnGroup;
    this.space2 = space2;
    this.space3 = space3;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.tvGroup = tvGroup;
    this.tvGroupChooseAll = tvGroupChooseAll;
    this.tvTitle = tvTitle;
    this.tvUnGroup = tvUnGroup;
    this.tvUnGroupChooseAll = tvUnGroupChooseAll;
    this.tvUnGroupEmpty = tvUnGroupEmpty;
    this.tvUnGroupNumber = tvUnGroupNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received, which is what the caller passes on as the dialog's
    // content.
    return rootView;
  }

  @NonNull
  public static DialogScheduleChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so
    // layout_width, layout_height and similar attributes on the root element are not applied until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets LayoutParams generated by it, but false keeps the
    // inflater from adding the root; adding is left to the check below.
    View root = inflater.inflate(R.layout.dialog_schedule_choose_device, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleChooseDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block and is reported.
    int id;
    // id is declared outside the labelled block so the value set just before a failed lookup is
    // still there after the break.
    missingId: {
      id = R.id.device_group;
      // findChildViewById searches the children below rootView, not rootView itself, and its
      // result type is inferred from the assignment, so a view with this id but another class
      // throws ClassCastException instead of breaking out.
      GroupWhitDeviceView deviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroup == null) {
        break missingId;
      }

      id = R.id.icon_lottie;
      LottieAnimationView iconLottie = ViewBindings.findChildViewById(rootView, id);
      if (iconLottie == null) {
        break missingId;
      }

      id = R.id.ll_group_top;
      LinearLayout llGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (llGroupTop == null) {
        break missingId;
      }

      id = R.id.ll_un_group_top;
      LinearLayout llUnGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (llUnGroupTop == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_un_group;
      RecyclerView rvUnGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvUnGroup == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_choose_all;
      TextView tvGroupChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupChooseAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_un_group;
      TextView tvUnGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvUnGroup == null) {
        break missingId;
      }

      id = R.id.tv_un_group_choose_all;
      TextView tvUnGroupChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnGroupChooseAll == null) {
        break missingId;
      }

      id = R.id.tv_un_group_empty;
      TextView tvUnGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvUnGroupEmpty == null) {
        break missingId;
      }

      id = R.id.tv_un_group_number;
      TextView tvUnGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUnGroupNumber == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded; the order of arguments must follow the
      // constructor's parameter order exactly.
      return new DialogScheduleChooseDeviceBinding((ConstraintLayout) rootView, deviceGroup,
          iconLottie, llGroupTop, llUnGroupTop, loadingView, nestedScrollView, rvUnGroup, space2,
          space3, tvCancel, tvComplete, tvGroup, tvGroupChooseAll, tvTitle, tvUnGroup,
          tvUnGroupChooseAll, tvUnGroupEmpty, tvUnGroupNumber);
    }
    // getResourceName turns the number held in id into its full resource name; for example, if
    // tv_cancel is the first view not found, id still holds R.id.tv_cancel and the message ends
    // with id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
