/*
 * Wraps the view_group_filter layout, whose root is a ConstraintLayout, in an object holding its
 * nine required children as typed fields, among them a GroupView and a ConsecutiveScrollerLayout.
 * inflate reads the resource, attaches the root by hand if asked, and then calls bind. bind
 * fetches each child by id in declaration order and stops at the first absent one, throwing with
 * that id's resource name.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranelix.view.GroupView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.ralsadex.bmdeviceui.R;

public final class ViewGroupFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPopupConfirm;

  @NonNull
  public final TextView btnPopupReset;

  @NonNull
  public final ImageView ivAllGroup;

  @NonNull
  public final ImageView ivUngroup;

  @NonNull
  public final LinearLayout llytGroupAll;

  @NonNull
  public final LinearLayout llytPopupBottom;

  @NonNull
  public final LinearLayout llytUngroup;

  @NonNull
  public final GroupView popupGroupView;

  @NonNull
  public final ConsecutiveScrollerLayout popupScrollerLayout;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of the stored references
   * is null.
   */
  private ViewGroupFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPopupConfirm, @NonNull TextView btnPopupReset,
      @NonNull ImageView ivAllGroup, @NonNull ImageView ivUngroup, @NonNull LinearLayout llytGroupAll,
      @NonNull LinearLayout llytPopupBottom, @NonNull LinearLayout llytUngroup,
      @NonNull GroupView popupGroupView, @NonNull ConsecutiveScrollerLayout popupScrollerLayout) {
    this.rootView = rootView;
    this.btnPopupConfirm = btnPopupConfirm;
    this.btnPopupReset = btnPopupReset;
    this.ivAllGroup = ivAllGroup;
    this.ivUngroup = ivUngroup;
    this.llytGroupAll = llytGroupAll;
    this.llytPopupBottom = llytPopupBottom;
    this.llytUngroup = llytUngroup;
    this.popupGroupView = popupGroupView;
    this.popupScrollerLayout = popupScrollerLayout;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind; every child field lives beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that leaves the new root detached and without layout params derived from a parent.
   */
  @NonNull
  public static ViewGroupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root even when a parent is
    // given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_group_filter, parent, false);
    // A true flag with a null parent fails here, because addView needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById result is checked right away, and once one is missing the later ids are
   * not searched.
   */
  @NonNull
  public static ViewGroupFilterBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Breaking out of this block jumps past the return, with id naming the failed lookup. For
    // example, a layout lacking popup_groupView stops after seven successful lookups and reports
    // that id.
    missingId: {
      id = R.id.btn_popup_confirm;
      TextView btnPopupConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupConfirm == null) {
        break missingId;
      }

      id = R.id.btn_popup_reset;
      TextView btnPopupReset = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupReset == null) {
        break missingId;
      }

      id = R.id.iv_all_group;
      ImageView ivAllGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivAllGroup == null) {
        break missingId;
      }

      id = R.id.iv_ungroup;
      ImageView ivUngroup = ViewBindings.findChildViewById(rootView, id);
      if (ivUngroup == null) {
        break missingId;
      }

      id = R.id.llyt_group_all;
      LinearLayout llytGroupAll = ViewBindings.findChildViewById(rootView, id);
      if (llytGroupAll == null) {
        break missingId;
      }

      id = R.id.llyt_popup_bottom;
      LinearLayout llytPopupBottom = ViewBindings.findChildViewById(rootView, id);
      if (llytPopupBottom == null) {
        break missingId;
      }

      id = R.id.llyt_ungroup;
      LinearLayout llytUngroup = ViewBindings.findChildViewById(rootView, id);
      if (llytUngroup == null) {
        break missingId;
      }

      id = R.id.popup_groupView;
      GroupView popupGroupView = ViewBindings.findChildViewById(rootView, id);
      if (popupGroupView == null) {
        break missingId;
      }

      id = R.id.popup_scrollerLayout;
      ConsecutiveScrollerLayout popupScrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupScrollerLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ViewGroupFilterBinding((ConstraintLayout) rootView, btnPopupConfirm, btnPopupReset,
          ivAllGroup, ivUngroup, llytGroupAll, llytPopupBottom, llytUngroup, popupGroupView,
          popupScrollerLayout);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
