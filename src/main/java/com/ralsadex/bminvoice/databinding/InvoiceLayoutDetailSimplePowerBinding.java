/*
 * Binds the invoice_layout_detail_simple_power layout, a ConstraintLayout with device and shared
 * electricity TextViews, their description TextViews and one divider. It uses the same ids and
 * field names as the electricity part of the balance-power binding, without the balance,
 * stopped-label and balance-divider views. Views come either from inflate, which builds the tree
 * and calls bind, or from bind on an existing root. bind returns an instance only after it finds
 * all five children.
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

public final class InvoiceLayoutDetailSimplePowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceElectricity;

  @NonNull
  public final TextView tvDeviceElectricityDesc;

  @NonNull
  public final TextView tvSharedElectricity;

  @NonNull
  public final TextView tvSharedElectricityDesc;

  @NonNull
  public final View vDividerPower;

  private InvoiceLayoutDetailSimplePowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeviceElectricity, @NonNull TextView tvDeviceElectricityDesc,
      @NonNull TextView tvSharedElectricity, @NonNull TextView tvSharedElectricityDesc,
      @NonNull View vDividerPower) {
    this.rootView = rootView;
    this.tvDeviceElectricity = tvDeviceElectricity;
    this.tvDeviceElectricityDesc = tvDeviceElectricityDesc;
    this.tvSharedElectricity = tvSharedElectricity;
    this.tvSharedElectricityDesc = tvSharedElectricityDesc;
    this.vDividerPower = vDividerPower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceLayoutDetailSimplePowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceLayoutDetailSimplePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards means the parent, when given, only provides
    // layout parameters. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.invoice_layout_detail_simple_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceLayoutDetailSimplePowerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Order matters only for the error report. If tv_shared_electricity and v_divider_power are
    // both absent, id holds R.id.tv_shared_electricity at the break, and that name is what the
    // exception carries.
    missingId: {
      id = R.id.tv_device_electricity;
      TextView tvDeviceElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceElectricity == null) {
        break missingId;
      }

      id = R.id.tv_device_electricity_desc;
      TextView tvDeviceElectricityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceElectricityDesc == null) {
        break missingId;
      }

      id = R.id.tv_shared_electricity;
      TextView tvSharedElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedElectricity == null) {
        break missingId;
      }

      id = R.id.tv_shared_electricity_desc;
      TextView tvSharedElectricityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedElectricityDesc == null) {
        break missingId;
      }

      id = R.id.v_divider_power;
      View vDividerPower = ViewBindings.findChildViewById(rootView, id);
      if (vDividerPower == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The four TextView arguments
      // must stay in constructor parameter order, because a swap would still compile.
      return new InvoiceLayoutDetailSimplePowerBinding((ConstraintLayout) rootView,
          tvDeviceElectricity, tvDeviceElectricityDesc, tvSharedElectricity,
          tvSharedElectricityDesc, vDividerPower);
    }
    // Reached only by a break out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
