/*
 * Binds the invoice_dialog_choose_year layout: a ConstraintLayout root with a divider view, a
 * FrameLayout container and cancel, confirm and title text views. The inflate overloads build the
 * tree, and bind collects all five children by ID in order, returning an instance only when every
 * one is present.
 */
package com.ralsadex.bminvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bminvoice.R;

public final class InvoiceDialogChooseYearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * flPicker is held as a FrameLayout, so only its container type is fixed here; whatever it holds
   * is not looked up by this binding.
   */
  @NonNull
  public final FrameLayout flPicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private InvoiceDialogChooseYearBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout flPicker, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.flPicker = flPicker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceDialogChooseYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceDialogChooseYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; addView then attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_dialog_choose_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceDialogChooseYearBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup and breaks out of the labeled block on null,
    // skipping the constructor, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_picker;
      FrameLayout flPicker = ViewBindings.findChildViewById(rootView, id);
      if (flPicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InvoiceDialogChooseYearBinding((ConstraintLayout) rootView, divider, flPicker,
          tvCancel, tvConfirm, tvTitle);
    }
    // For example, with divider and fl_picker present but tv_cancel absent, the exception names
    // tv_cancel and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
