/*
 * Binds the views of the view_category_popup layout, under a LinearLayout root, to typed fields:
 * confirm and reset texts, an all-group image and row, a bottom row, a RecyclerView and a
 * ConsecutiveScrollerLayout. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing root to bind. Both paths end in bind, which checks each of the
 * seven child ids in order. The binding is built only when every id resolves; otherwise bind
 * throws a NullPointerException that names the first id it missed.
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

public final class ViewCategoryPopupBinding implements ViewBinding {
  /**
   * The LinearLayout that the layout inflates to, returned by getRoot.
   */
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
   * All eight views are set once here and never reassigned, since every field is final.
   */
  private ViewCategoryPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPopupConfirm, @NonNull TextView btnPopupReset,
      @NonNull ImageView ivAllGroup, @NonNull LinearLayout llytGroupAll,
      @NonNull LinearLayout llytPopupBottom, @NonNull RecyclerView popupRecyclerView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, any root layout attributes that need a parent's LayoutParams are not applied.
   */
  @NonNull
  public static ViewCategoryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws a NullPointerException from addView.
   */
  @NonNull
  public static ViewCategoryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root rather than the
    // parent, and bind must receive that root.
    View root = inflater.inflate(R.layout.view_category_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // Checked last, so a missing scroller layout is reported only when all six earlier views
      // exist.
      id = R.id.popup_scrollerLayout;
      ConsecutiveScrollerLayout popupScrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupScrollerLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even after all
      // lookups have passed.
      return new ViewCategoryPopupBinding((LinearLayout) rootView, btnPopupConfirm, btnPopupReset,
          ivAllGroup, llytGroupAll, llytPopupBottom, popupRecyclerView, popupScrollerLayout);
    }
    // Maps the failed id to its full resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
