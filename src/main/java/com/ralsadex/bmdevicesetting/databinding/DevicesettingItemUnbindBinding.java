/*
 * Binds the unbind list item layout: a ConstraintLayout root with a selection icon, a divider
 * view, and three text views for a count, a count tip and a gateway name. Callers either inflate
 * the layout through an inflate overload or pass an existing root to bind; both paths end in bind.
 * bind looks up all five children by ID in a fixed order and builds the binding only when every
 * one is found. The resulting fields are final and non-null for the whole life of the binding.
 */
package com.ralsadex.bmdevicesetting.databinding;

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

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingItemUnbindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTip;

  @NonNull
  public final TextView tvGatewayName;

  private DevicesettingItemUnbindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull View lineView, @NonNull TextView tvCount,
      @NonNull TextView tvCountTip, @NonNull TextView tvGatewayName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.lineView = lineView;
    this.tvCount = tvCount;
    this.tvCountTip = tvCountTip;
    this.tvGatewayName = tvGatewayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingItemUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingItemUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here. Attachment happens through addView
    // below, and that requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.devicesetting_item_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingItemUnbindBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // With five lookups, the first absent child stops the search. For example, if tv_count exists
    // but tv_count_tip does not, id equals tv_count_tip at the break, tv_gateway_name is never
    // searched, and the thrown message names tv_count_tip.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_tip;
      TextView tvCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTip == null) {
        break missingId;
      }

      id = R.id.tv_gateway_name;
      TextView tvGatewayName = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root itself is cast to ConstraintLayout,
      // and a different root type throws ClassCastException.
      return new DevicesettingItemUnbindBinding((ConstraintLayout) rootView, ivSelect, lineView,
          tvCount, tvCountTip, tvGatewayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
