/*
 * Binds the invoice_fragment_list layout: a ConstraintLayout root with a constraint Group, a
 * RecyclerView, the tvEmpty and tvYearText text views and three plain year views. inflate creates
 * the tree and hands its root to bind, which resolves all seven children by ID in declaration
 * order and throws a NullPointerException naming the first that cannot be found; on success every
 * field is non-null.
 */
package com.ralsadex.bminvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bminvoice.R;

public final class InvoiceFragmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * groupYear is a ConstraintLayout Group, which applies visibility and elevation changes to the
   * views it references rather than laying out children itself.
   */
  @NonNull
  public final Group groupYear;

  @NonNull
  public final RecyclerView rvInvoiceList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvYearText;

  /**
   * The three year views are typed as plain View, so only the common View API is available through
   * this binding.
   */
  @NonNull
  public final View vYearArrow;

  @NonNull
  public final View vYearBg;

  @NonNull
  public final View vYearIcon;

  private InvoiceFragmentListBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupYear,
      @NonNull RecyclerView rvInvoiceList, @NonNull TextView tvEmpty, @NonNull TextView tvYearText,
      @NonNull View vYearArrow, @NonNull View vYearBg, @NonNull View vYearIcon) {
    this.rootView = rootView;
    this.groupYear = groupYear;
    this.rvInvoiceList = rvInvoiceList;
    this.tvEmpty = tvEmpty;
    this.tvYearText = tvYearText;
    this.vYearArrow = vYearArrow;
    this.vYearBg = vYearBg;
    this.vYearIcon = vYearIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the layout root is returned; attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.invoice_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceFragmentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupYear;
      Group groupYear = ViewBindings.findChildViewById(rootView, id);
      if (groupYear == null) {
        break missingId;
      }

      id = R.id.rvInvoiceList;
      RecyclerView rvInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (rvInvoiceList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvYearText;
      TextView tvYearText = ViewBindings.findChildViewById(rootView, id);
      if (tvYearText == null) {
        break missingId;
      }

      id = R.id.vYearArrow;
      View vYearArrow = ViewBindings.findChildViewById(rootView, id);
      if (vYearArrow == null) {
        break missingId;
      }

      id = R.id.vYearBg;
      View vYearBg = ViewBindings.findChildViewById(rootView, id);
      if (vYearBg == null) {
        break missingId;
      }

      id = R.id.vYearIcon;
      View vYearIcon = ViewBindings.findChildViewById(rootView, id);
      if (vYearIcon == null) {
        break missingId;
      }

      // The root cast requires the top view of invoice_fragment_list to be a ConstraintLayout.
      return new InvoiceFragmentListBinding((ConstraintLayout) rootView, groupYear, rvInvoiceList,
          tvEmpty, tvYearText, vYearArrow, vYearBg, vYearIcon);
    }
    // Example: if rvInvoiceList and tvEmpty are found but tvYearText is missing, id is
    // R.id.tvYearText and the message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
