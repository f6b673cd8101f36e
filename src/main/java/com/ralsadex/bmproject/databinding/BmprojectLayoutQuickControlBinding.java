/*
 * Holds typed references to every view of the bmproject_layout_quick_control layout, so callers
 * use fields instead of repeated lookups. Both inflate overloads load the layout and pass the new
 * root to bind. bind finds each of the eleven children by ID, stops at the first one absent and
 * throws, or else builds the binding through the private constructor. The root must be a
 * CustomShadowLayout, and every field is assigned once and never changes.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

import dallatec.view.CustomShadowChildLayout;
import dallatec.view.CustomShadowLayout;

public final class BmprojectLayoutQuickControlBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a CustomShadowLayout rather
   * than a plain View.
   */
  @NonNull
  private final CustomShadowLayout rootView;

  @NonNull
  public final CustomShadowChildLayout btnBatchControl;

  @NonNull
  public final CustomShadowChildLayout btnCreateSchedule;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivEnter2;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout llRvContent;

  @NonNull
  public final RecyclerView rvControl;

  @NonNull
  public final RecyclerView rvControlSmall;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each reference has been checked against null.
   */
  private BmprojectLayoutQuickControlBinding(@NonNull CustomShadowLayout rootView,
      @NonNull CustomShadowChildLayout btnBatchControl,
      @NonNull CustomShadowChildLayout btnCreateSchedule, @NonNull ImageView ivEnter,
      @NonNull ImageView ivEnter2, @NonNull ImageView ivMore,
      @NonNull RelativeLayout llRvContent, @NonNull RecyclerView rvControl,
      @NonNull RecyclerView rvControlSmall, @NonNull TextView tvDesc, @NonNull TextView tvMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBatchControl = btnBatchControl;
    this.btnCreateSchedule = btnCreateSchedule;
    this.ivEnter = ivEnter;
    this.ivEnter2 = ivEnter2;
    this.ivMore = ivMore;
    this.llRvContent = llRvContent;
    this.rvControl = rvControl;
    this.rvControlSmall = rvControlSmall;
    this.tvDesc = tvDesc;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CustomShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectLayoutQuickControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmprojectLayoutQuickControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply the root's
    // layout params while this method decides whether to attach. When attachToParent is true,
    // parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.bmproject_layout_quick_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmprojectLayoutQuickControlBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Each break leaves this block and skips the constructor. Lookups run in this fixed order, so
    // only the first missing view is reported; for example, if both iv_more and tv_title are
    // absent, the message names iv_more.
    missingId: {
      id = R.id.btn_batch_control;
      CustomShadowChildLayout btnBatchControl = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchControl == null) {
        break missingId;
      }

      id = R.id.btn_create_schedule;
      CustomShadowChildLayout btnCreateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateSchedule == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_enter_2;
      ImageView ivEnter2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter2 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_rv_content;
      RelativeLayout llRvContent = ViewBindings.findChildViewById(rootView, id);
      if (llRvContent == null) {
        break missingId;
      }

      id = R.id.rv_control;
      RecyclerView rvControl = ViewBindings.findChildViewById(rootView, id);
      if (rvControl == null) {
        break missingId;
      }

      id = R.id.rv_control_small;
      RecyclerView rvControlSmall = ViewBindings.findChildViewById(rootView, id);
      if (rvControlSmall == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a CustomShadowLayout.
      return new BmprojectLayoutQuickControlBinding((CustomShadowLayout) rootView,
          btnBatchControl, btnCreateSchedule, ivEnter, ivEnter2, ivMore, llRvContent, rvControl,
          rvControlSmall, tvDesc, tvMore, tvTitle);
    }
    // Turns the numeric ID into its resource name, so the message names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
