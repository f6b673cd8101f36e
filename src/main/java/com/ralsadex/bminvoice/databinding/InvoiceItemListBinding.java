/*
 * Binds the invoice_item_list layout, a ConstraintLayout row holding billing amount and billing
 * period TextViews and an arrow View. The inflate overloads both end in bind. bind looks up the
 * three children by id and builds the instance only when all of them are present. Otherwise it
 * throws a NullPointerException with the resource name of the absent id.
 */
package com.ralsadex.bminvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bminvoice.R;

public final class InvoiceItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBillingAmount;

  @NonNull
  public final TextView tvBillingPeriod;

  @NonNull
  public final View vArrow;

  private InvoiceItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBillingAmount, @NonNull TextView tvBillingPeriod, @NonNull View vArrow) {
    this.rootView = rootView;
    this.tvBillingAmount = tvBillingAmount;
    this.tvBillingPeriod = tvBillingPeriod;
    this.vArrow = vArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater uses the parent only to derive layout parameters and
    // does not add the row. addView does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.invoice_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Checked in the order amount, period, arrow. If both tvBillingPeriod and vArrow are absent,
    // only tvBillingPeriod is reported.
    missingId: {
      id = R.id.tvBillingAmount;
      TextView tvBillingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingAmount == null) {
        break missingId;
      }

      id = R.id.tvBillingPeriod;
      TextView tvBillingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingPeriod == null) {
        break missingId;
      }

      id = R.id.vArrow;
      View vArrow = ViewBindings.findChildViewById(rootView, id);
      if (vArrow == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root.
      return new InvoiceItemListBinding((ConstraintLayout) rootView, tvBillingAmount,
          tvBillingPeriod, vArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
