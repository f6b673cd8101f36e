/*
 * Gives typed access to the seven required children of the view_list_popup layout. Its root is a
 * LinearLayout, and its tree includes a RecyclerView and a ConsecutiveScrollerLayout. inflate
 * builds the tree and passes its root to bind. bind fetches the children by id one after another
 * and either returns a fully populated binding or throws, naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.ralsadex.bmdeviceui.R;

public final class ViewListPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final RecyclerView popupRecyclerView;

  @NonNull
  public final ConsecutiveScrollerLayout popupScrollerLayout;

  /**
   * Kept private so a binding can only come from bind, with every view already resolved.
   */
  private ViewListPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPopupConfirm,
      @NonNull TextView btnPopupReset, @NonNull ImageView ivAllGroup,
      @NonNull LinearLayout llytGroupAll, @NonNull LinearLayout llytPopupBottom,
      @NonNull RecyclerView popupRecyclerView,
      @NonNull ConsecutiveScrollerLayout popupScrollerLayout) {
    this.rootView = rootView;
    this.btnPopupConfirm = btnPopupConfirm;
    this.btnPopupReset = btnPopupReset;
    this.ivAllGroup = ivAllGroup;
    this.llytGroupAll = llytGroupAll;
    this.llytPopupBottom = llytPopupBottom;
    this.popupRecyclerView = popupRecyclerView;
    this.popupScrollerLayout = popupScrollerLayout;
  }

  /**
   * Returns the same LinearLayout that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ViewListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root; the parent, if any,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.view_list_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, as long as it is a LinearLayout whose tree contains
   * all seven ids.
   */
  @NonNull
  public static ViewListPopupBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Any failed lookup breaks out here with id left at that view. For example, if
    // popup_recyclerView is absent, id stays R.id.popup_recyclerView and popup_scrollerLayout is
    // never looked up.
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

      id = R.id.popup_recyclerView;
      RecyclerView popupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popupRecyclerView == null) {
        break missingId;
      }

      id = R.id.popup_scrollerLayout;
      ConsecutiveScrollerLayout popupScrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupScrollerLayout == null) {
        break missingId;
      }

      // Runs only after all seven views were found.
      return new ViewListPopupBinding((LinearLayout) rootView, btnPopupConfirm, btnPopupReset,
          ivAllGroup, llytGroupAll, llytPopupBottom, popupRecyclerView, popupScrollerLayout);
    }
    // Builds the readable name of the missing id before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
