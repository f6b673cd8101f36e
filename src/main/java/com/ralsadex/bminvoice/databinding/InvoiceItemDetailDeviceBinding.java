/*
 * Holds typed references to the views of the invoice_item_detail_device layout, which has a
 * ConstraintLayout root, eight TextViews and a divider View. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or pass an already inflated root
 * straight to bind. bind finds every child by id before it builds the object, so an instance
 * exists only when all nine children were found. Otherwise bind throws a NullPointerException that
 * names the first id it could not find.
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

public final class InvoiceItemDetailDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceMoney;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvReadyEnergy;

  @NonNull
  public final TextView tvReadyEnergyDesc;

  @NonNull
  public final TextView tvRunningEnergy;

  @NonNull
  public final TextView tvRunningEnergyDesc;

  @NonNull
  public final TextView tvTotalEnergy;

  @NonNull
  public final TextView tvTotalEnergyDesc;

  @NonNull
  public final View vDivider;

  private InvoiceItemDetailDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeviceMoney, @NonNull TextView tvDeviceName,
      @NonNull TextView tvReadyEnergy, @NonNull TextView tvReadyEnergyDesc,
      @NonNull TextView tvRunningEnergy, @NonNull TextView tvRunningEnergyDesc,
      @NonNull TextView tvTotalEnergy, @NonNull TextView tvTotalEnergyDesc, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvDeviceMoney = tvDeviceMoney;
    this.tvDeviceName = tvDeviceName;
    this.tvReadyEnergy = tvReadyEnergy;
    this.tvReadyEnergyDesc = tvReadyEnergyDesc;
    this.tvRunningEnergy = tvRunningEnergy;
    this.tvRunningEnergyDesc = tvRunningEnergyDesc;
    this.tvTotalEnergy = tvTotalEnergy;
    this.tvTotalEnergyDesc = tvTotalEnergyDesc;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceItemDetailDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceItemDetailDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent, when given, supply only the root's layout parameters.
    // The addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.invoice_item_detail_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemDetailDeviceBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // The id is overwritten just before each lookup, so after a break it still holds the id that
    // failed. For example, if tv_device_name is absent, tv_device_money passes, id equals
    // R.id.tv_device_name at the break, and the seven later ids are never checked.
    missingId: {
      id = R.id.tv_device_money;
      TextView tvDeviceMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMoney == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_ready_energy;
      TextView tvReadyEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyEnergy == null) {
        break missingId;
      }

      id = R.id.tv_ready_energy_desc;
      TextView tvReadyEnergyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyEnergyDesc == null) {
        break missingId;
      }

      id = R.id.tv_running_energy;
      TextView tvRunningEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningEnergy == null) {
        break missingId;
      }

      id = R.id.tv_running_energy_desc;
      TextView tvRunningEnergyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningEnergyDesc == null) {
        break missingId;
      }

      id = R.id.tv_total_energy;
      TextView tvTotalEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEnergy == null) {
        break missingId;
      }

      id = R.id.tv_total_energy_desc;
      TextView tvTotalEnergyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEnergyDesc == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Eight of the arguments share
      // the TextView type, so their order must match the constructor's parameter order; a swap
      // would still compile.
      return new InvoiceItemDetailDeviceBinding((ConstraintLayout) rootView, tvDeviceMoney,
          tvDeviceName, tvReadyEnergy, tvReadyEnergyDesc, tvRunningEnergy, tvRunningEnergyDesc,
          tvTotalEnergy, tvTotalEnergyDesc, vDivider);
    }
    // getResourceName turns the int id into a package-qualified name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
