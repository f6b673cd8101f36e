/*
 * Binds the invoice_activity_list layout, a ConstraintLayout holding an AdaptiveTabLayout and a
 * ViewPager2. inflate creates the tree and passes its root to bind, which looks up both children
 * by ID and throws a NullPointerException naming whichever is missing first.
 */
package com.ralsadex.bminvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsadex.bminvoice.R;
import com.ralsadex.bminvoice.ui.view.AdaptiveTabLayout;

public final class InvoiceActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdaptiveTabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpInvoice;

  private InvoiceActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdaptiveTabLayout tabLayout, @NonNull ViewPager2 vpInvoice) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpInvoice = vpInvoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; a given parent only
    // supplies layout parameters until addView attaches the root on request.
    View root = inflater.inflate(R.layout.invoice_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceActivityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabLayout;
      // The lookup is typed to AdaptiveTabLayout, so the view with ID tabLayout must be that
      // class, not a plain TabLayout.
      AdaptiveTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpInvoice;
      ViewPager2 vpInvoice = ViewBindings.findChildViewById(rootView, id);
      if (vpInvoice == null) {
        break missingId;
      }

      // The tab layout is checked before the pager, so when both are missing the message names
      // tabLayout.
      return new InvoiceActivityListBinding((ConstraintLayout) rootView, tabLayout, vpInvoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
