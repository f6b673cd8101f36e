/*
 * Holds the views of one row in the language list: a divider, a selection marker image and the
 * name text. A row comes either from inflate, which builds it from the row layout, or from bind on
 * an existing row view. bind looks up the three children in order and throws on the first one it
 * cannot find.
 */
package com.ralsadex.bmusercenter.databinding;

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

import com.ralsadex.bmusercenter.R;

public final class UsercenterItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  private UsercenterItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivSelected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a list container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row take layout params suited to parent without
    // being added; addView below adds it only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.usercenter_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterItemLanguageBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the exception can name the first missing view.
    int id;
    missingId: {
      // Checked in the order divider, iv_selected, tv_name; when several are missing, the earliest
      // in this order is reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new UsercenterItemLanguageBinding((ConstraintLayout) rootView, divider, ivSelected,
          tvName);
    }
    // Reached only through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
