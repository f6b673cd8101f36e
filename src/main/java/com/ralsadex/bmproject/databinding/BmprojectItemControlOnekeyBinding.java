/*
 * Binds the bmproject_item_control_onekey layout: a ConstraintLayout root holding an image view,
 * iv_icon, and a text view, tv_desc. The inflate overloads build the tree and pass it to bind,
 * which returns a binding only when both ids resolve. The lookups match those of
 * BmprojectItemControlOnekeySmallBinding; only the layout resource differs.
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

public final class BmprojectItemControlOnekeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so every instance comes from bind with both views already checked.
   */
  private BmprojectItemControlOnekeyBinding(@NonNull ConstraintLayout rootView,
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
  public static BmprojectItemControlOnekeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since that branch calls parent.addView; the
   * inflater gets false, so parent only shapes the layout params.
   */
  @NonNull
  public static BmprojectItemControlOnekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bmproject_item_control_onekey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_icon is checked before tv_desc, so if both are missing the message names iv_icon.
   */
  @NonNull
  public static BmprojectItemControlOnekeyBinding bind(@NonNull View rootView) {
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

      // The unchecked cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new BmprojectItemControlOnekeyBinding((ConstraintLayout) rootView, ivIcon, tvDesc);
    }
    // Reached only through a break; id holds the failed lookup, expanded by getResourceName to its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
