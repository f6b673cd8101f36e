/*
 * Binds the bmproject_layout_quick_control_empty layout, a ConstraintLayout root with two TextView
 * children. inflate loads the layout and hands the root to bind. bind looks up btn_to_set and then
 * tv_tips, and throws naming the first one it cannot find.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

public final class BmprojectLayoutQuickControlEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnToSet;

  @NonNull
  public final TextView tvTips;

  private BmprojectLayoutQuickControlEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnToSet, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnToSet = btnToSet;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectLayoutQuickControlEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmprojectLayoutQuickControlEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bmproject_layout_quick_control_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmprojectLayoutQuickControlEmptyBinding bind(@NonNull View rootView) {
    int id;
    // btn_to_set is checked before tv_tips, so if both are missing the exception names btn_to_set.
    missingId: {
      id = R.id.btn_to_set;
      TextView btnToSet = ViewBindings.findChildViewById(rootView, id);
      if (btnToSet == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout.
      return new BmprojectLayoutQuickControlEmptyBinding((ConstraintLayout) rootView, btnToSet,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
