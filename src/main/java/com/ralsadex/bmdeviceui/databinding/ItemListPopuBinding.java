/*
 * Binds an item_list_popu row: a LinearLayout root holding a selection image and a name text.
 * inflate creates the row and calls bind, which looks up the image and the text by ID. The root
 * itself serves as llytGroupAll, with no search. A missing child ends in a NullPointerException
 * naming its ID.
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

public final class ItemListPopuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListpopuSelect;

  /**
   * Refers to the same object as rootView, so getRoot() and this field can be used
   * interchangeably.
   */
  @NonNull
  public final LinearLayout llytGroupAll;

  @NonNull
  public final TextView tvListpopuName;

  private ItemListPopuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivListpopuSelect,
      @NonNull LinearLayout llytGroupAll, @NonNull TextView tvListpopuName) {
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
  public static ItemListPopuBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so its layout_ attributes give no LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater hands back the row rather than the parent; attaching is
    // then done by addView.
    View root = inflater.inflate(R.layout.item_list_popu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPopuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_listpopu_select;
      ImageView ivListpopuSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivListpopuSelect == null) {
        break missingId;
      }

      // Taken straight from the root without a lookup, so llytGroupAll can never be the ID
      // reported by the throw below; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llytGroupAll = (LinearLayout) rootView;

      id = R.id.tv_listpopu_name;
      TextView tvListpopuName = ViewBindings.findChildViewById(rootView, id);
      if (tvListpopuName == null) {
        break missingId;
      }

      return new ItemListPopuBinding((LinearLayout) rootView, ivListpopuSelect, llytGroupAll,
          tvListpopuName);
    }
    // id holds whichever of the two looked-up IDs failed; when both are missing, it is
    // iv_listpopu_select, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
