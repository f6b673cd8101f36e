/*
 * Binds the invoice layout: a root ConstraintLayout with a title, a more label and icon, and two
 * included sub-layouts exposed as their own binding objects rather than plain views. The inflate
 * overloads inflate the layout and hand the root to bind. bind checks the children in declaration
 * order and throws on the first one missing. For each included sub-layout, bind finds its
 * container by id and then calls that sub-binding's bind on it, so the returned object gives
 * nested access through layoutEmpty and layoutItem.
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

public final class BmprojectLayoutInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final BmprojectItemCommEmptyBinding layoutEmpty;

  @NonNull
  public final BmprojectItemScheduleFaultBinding layoutItem;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private BmprojectLayoutInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull BmprojectItemCommEmptyBinding layoutEmpty,
      @NonNull BmprojectItemScheduleFaultBinding layoutItem, @NonNull TextView tvMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.layoutEmpty = layoutEmpty;
    this.layoutItem = layoutItem;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectLayoutInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no parent layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmprojectLayoutInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bmproject_layout_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmprojectLayoutInvoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs before tv_more and tv_title are checked. Any failure inside the
      // included layout therefore surfaces first, even if later views here are also absent.
      BmprojectItemCommEmptyBinding binding_layoutEmpty = BmprojectItemCommEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_item;
      View layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }
      BmprojectItemScheduleFaultBinding binding_layoutItem = BmprojectItemScheduleFaultBinding.bind(layoutItem);

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout.
      return new BmprojectLayoutInvoiceBinding((ConstraintLayout) rootView, ivMore,
          binding_layoutEmpty, binding_layoutItem, tvMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
