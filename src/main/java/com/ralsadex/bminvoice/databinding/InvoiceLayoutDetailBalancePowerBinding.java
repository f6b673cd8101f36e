/*
 * Binds the invoice_layout_detail_balance_power layout. It is a ConstraintLayout holding value and
 * description TextView pairs for balance, device electricity and shared electricity, plus a
 * stopped label and two dividers. Its electricity ids match those of the simple-power binding; it
 * adds the balance pair, tvStoppedLabel and vDividerBalance. inflate creates the tree and hands it
 * to bind. bind resolves the nine children in a fixed order and either returns a fully populated
 * instance or throws a NullPointerException naming the first id it could not find.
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

public final class InvoiceLayoutDetailBalancePowerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceDesc;

  @NonNull
  public final TextView tvDeviceElectricity;

  @NonNull
  public final TextView tvDeviceElectricityDesc;

  @NonNull
  public final TextView tvSharedElectricity;

  @NonNull
  public final TextView tvSharedElectricityDesc;

  @NonNull
  public final TextView tvStoppedLabel;

  @NonNull
  public final View vDividerBalance;

  @NonNull
  public final View vDividerPower;

  private InvoiceLayoutDetailBalancePowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceDesc,
      @NonNull TextView tvDeviceElectricity, @NonNull TextView tvDeviceElectricityDesc,
      @NonNull TextView tvSharedElectricity, @NonNull TextView tvSharedElectricityDesc,
      @NonNull TextView tvStoppedLabel, @NonNull View vDividerBalance,
      @NonNull View vDividerPower) {
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.tvBalanceDesc = tvBalanceDesc;
    this.tvDeviceElectricity = tvDeviceElectricity;
    this.tvDeviceElectricityDesc = tvDeviceElectricityDesc;
    this.tvSharedElectricity = tvSharedElectricity;
    this.tvSharedElectricityDesc = tvSharedElectricityDesc;
    this.tvStoppedLabel = tvStoppedLabel;
    this.vDividerBalance = vDividerBalance;
    this.vDividerPower = vDividerPower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceLayoutDetailBalancePowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created with no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceLayoutDetailBalancePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout parameters. The
    // optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_layout_detail_balance_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceLayoutDetailBalancePowerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // id is overwritten just before each lookup, so the value left at a break is exactly the
    // failing id. For example, with tv_stopped_label absent, the seven earlier lookups succeed, id
    // equals R.id.tv_stopped_label, and neither divider is looked up.
    missingId: {
      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_desc;
      TextView tvBalanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDesc == null) {
        break missingId;
      }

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

      id = R.id.tv_stopped_label;
      TextView tvStoppedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoppedLabel == null) {
        break missingId;
      }

      id = R.id.v_divider_balance;
      View vDividerBalance = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBalance == null) {
        break missingId;
      }

      id = R.id.v_divider_power;
      View vDividerPower = ViewBindings.findChildViewById(rootView, id);
      if (vDividerPower == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast requires the root passed to
      // bind to be a ConstraintLayout.
      return new InvoiceLayoutDetailBalancePowerBinding((ConstraintLayout) rootView, tvBalance,
          tvBalanceDesc, tvDeviceElectricity, tvDeviceElectricityDesc, tvSharedElectricity,
          tvSharedElectricityDesc, tvStoppedLabel, vDividerBalance, vDividerPower);
    }
    // Resolves the int id to its package-qualified resource name, so the message shows an id name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
