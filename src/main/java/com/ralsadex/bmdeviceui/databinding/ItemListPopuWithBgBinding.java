/*
 * Binds an item_list_popu_with_bg row with the same shape as the plain list-popup item: a
 * LinearLayout root, a selection ImageView and a name TextView. It looks up the same two IDs.
 * inflate builds the layout and calls bind. bind finds the image and then the text, and reuses the
 * root as llytGroupAll. If a lookup fails, it throws a NullPointerException naming that ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdeviceui.R;

public final class ItemListPopuWithBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListpopuSelect;

  /**
   * Same object as rootView; changes made through either reference affect the one root layout.
   */
  @NonNull
  public final LinearLayout llytGroupAll;

  @NonNull
  public final TextView tvListpopuName;

  private ItemListPopuWithBgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivListpopuSelect, @NonNull LinearLayout llytGroupAll,
      @NonNull TextView tvListpopuName) {
    this.rootView = rootView;
    this.ivListpopuSelect = ivListpopuSelect;
    this.llytGroupAll = llytGroupAll;
    this.tvListpopuName = tvListpopuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPopuWithBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPopuWithBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater keeps the row detached so that the value returned is the row itself; addView
    // then attaches it only when the caller asked.
    View root = inflater.inflate(R.layout.item_list_popu_with_bg, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPopuWithBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_listpopu_select;
      ImageView ivListpopuSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivListpopuSelect == null) {
        break missingId;
      }

      // No lookup for this view: the root is cast and reused. A root other than a LinearLayout
      // throws ClassCastException here instead of producing the missing-ID message.
      LinearLayout llytGroupAll = (LinearLayout) rootView;

      id = R.id.tv_listpopu_name;
      TextView tvListpopuName = ViewBindings.findChildViewById(rootView, id);
      if (tvListpopuName == null) {
        break missingId;
      }

      return new ItemListPopuWithBgBinding((LinearLayout) rootView, ivListpopuSelect, llytGroupAll,
          tvListpopuName);
    }
    // Reports only the first failed ID, because the block exits at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
