/*
 * Binds the view_system_popup layout, which has a ConstraintLayout root, to seven required child
 * views. Among them are a GatewayView stored in the field popupGroupView and a
 * ConsecutiveScrollerLayout. inflate creates the view tree and delegates to bind. bind looks each
 * child up by id in order and constructs the binding only when none is missing; otherwise it
 * throws with the resource name of the first absent id.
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

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.ralsadex.bmdevice.ui.view.GatewayView;
import com.ralsadex.bmdeviceui.R;

public final class ViewSystemPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPopupConfirm;

  @NonNull
  public final TextView btnPopupReset;

  @NonNull
  public final ImageView ivAllGroup;

  @NonNull
  public final LinearLayout llytGroupAll;

  @NonNull
  public final LinearLayout llytPopupBottom;

  /**
   * Typed as GatewayView. bind's lookup for popup_groupView is assigned to this type, so a layout
   * declaring a different view class at that id fails with a ClassCastException at that
   * assignment.
   */
  @NonNull
  public final GatewayView popupGroupView;

  @NonNull
  public final ConsecutiveScrollerLayout popupScrollerLayout;

  /**
   * Receives only views that bind has already found, so each field is non-null from construction
   * on.
   */
  private ViewSystemPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPopupConfirm, @NonNull TextView btnPopupReset,
      @NonNull ImageView ivAllGroup, @NonNull LinearLayout llytGroupAll,
      @NonNull LinearLayout llytPopupBottom, @NonNull GatewayView popupGroupView,
      @NonNull ConsecutiveScrollerLayout popupScrollerLayout) {
    this.rootView = rootView;
    this.btnPopupConfirm = btnPopupConfirm;
    this.btnPopupReset = btnPopupReset;
    this.ivAllGroup = ivAllGroup;
    this.llytGroupAll = llytGroupAll;
    this.llytPopupBottom = llytPopupBottom;
    this.popupGroupView = popupGroupView;
    this.popupScrollerLayout = popupScrollerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSystemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the view is added to it with addView
   * after inflation.
   */
  @NonNull
  public static ViewSystemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.view_system_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id the exception reports when several are missing: the
   * earliest in this sequence is the one named.
   */
  @NonNull
  public static ViewSystemPopupBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Leaving the block by break bypasses the constructor; id then holds the lookup that returned
    // null.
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

      id = R.id.popup_groupView;
      GatewayView popupGroupView = ViewBindings.findChildViewById(rootView, id);
      if (popupGroupView == null) {
        break missingId;
      }

      id = R.id.popup_scrollerLayout;
      ConsecutiveScrollerLayout popupScrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupScrollerLayout == null) {
        break missingId;
      }

      // The cast relies on the layout's top element being a ConstraintLayout.
      return new ViewSystemPopupBinding((ConstraintLayout) rootView, btnPopupConfirm, btnPopupReset,
          ivAllGroup, llytGroupAll, llytPopupBottom, popupGroupView, popupScrollerLayout);
    }
    // Puts the resource name of the missing id into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
