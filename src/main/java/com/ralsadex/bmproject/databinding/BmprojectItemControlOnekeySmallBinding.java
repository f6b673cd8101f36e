/*
 * Binds the bmproject_item_control_onekey_small layout: a ConstraintLayout root holding an image
 * view, iv_icon, and a text view, tv_desc. The inflate overloads build the tree and pass it to
 * bind, which checks both ids before it creates the binding. The ids and field types match
 * BmprojectItemControlOnekeyBinding; only the inflated layout differs.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

public final class BmprojectItemControlOnekeySmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private; only bind calls it, after both views are found.
   */
  private BmprojectItemControlOnekeySmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectItemControlOnekeySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because that branch calls
   * parent.addView; the inflater always receives false and uses parent just for layout params.
   */
  @NonNull
  public static BmprojectItemControlOnekeySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bmproject_item_control_onekey_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order iv_icon, then tv_desc; with both missing, the exception names
   * iv_icon.
   */
  @NonNull
  public static BmprojectItemControlOnekeySmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class throws ClassCastException
      // here.
      return new BmprojectItemControlOnekeySmallBinding((ConstraintLayout) rootView, ivIcon,
          tvDesc);
    }
    // Only reached by a break, with id still set to the failed lookup; getResourceName expands it
    // into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
