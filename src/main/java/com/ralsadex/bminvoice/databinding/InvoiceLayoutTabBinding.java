/*
 * Binds the invoice_layout_tab layout, whose root is itself a TextView, so tabText and getRoot
 * return the same object. bind does no child lookup: it checks the root for null and casts it.
 */
package com.ralsadex.bminvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.bminvoice.R;

public final class InvoiceLayoutTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabText;

  private InvoiceLayoutTabBinding(@NonNull TextView rootView, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceLayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceLayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.invoice_layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceLayoutTabBinding bind(@NonNull View rootView) {
    // Guards explicitly because there is no id lookup here that would report a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the tab text.
    TextView tabText = (TextView) rootView;

    // Both constructor arguments are the same view. A root that is not a TextView has already
    // failed the cast above with ClassCastException.
    return new InvoiceLayoutTabBinding((TextView) rootView, tabText);
  }
}
