/*
 * Gives typed access to the views of the invoice_activity_detail layout, whose root is a
 * FrameLayout. The inflate overloads create the view tree and hand its root to bind, which finds
 * each required child by ID in a fixed order and turns the two included sections into their own
 * nested bindings. bind either returns a fully populated instance or throws a NullPointerException
 * naming the first missing ID, so every field is non-null once constructed.
 */
package com.ralsadex.bminvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralsadex.bminvoice.R;

public final class InvoiceActivityDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View detailBg;

  @NonNull
  public final AppBarLayout layoutAppBar;

  /**
   * Nested binding over the included balance section, created in bind from the view found under
   * layout_balance_power.
   */
  @NonNull
  public final InvoiceLayoutDetailBalancePowerBinding layoutBalancePower;

  @NonNull
  public final InvoiceLayoutDetailSimplePowerBinding layoutSimplePower;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDeviceAccount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyDesc;

  @NonNull
  public final TextView tvTotalMoney;

  private InvoiceActivityDetailBinding(@NonNull FrameLayout rootView, @NonNull View detailBg,
      @NonNull AppBarLayout layoutAppBar,
      @NonNull InvoiceLayoutDetailBalancePowerBinding layoutBalancePower,
      @NonNull InvoiceLayoutDetailSimplePowerBinding layoutSimplePower,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvDeviceAccount, @NonNull TextView tvMoney, @NonNull TextView tvMoneyDesc,
      @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.detailBg = detailBg;
    this.layoutAppBar = layoutAppBar;
    this.layoutBalancePower = layoutBalancePower;
    this.layoutSimplePower = layoutSimplePower;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvDeviceAccount = tvDeviceAccount;
    this.tvMoney = tvMoney;
    this.tvMoneyDesc = tvMoneyDesc;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root view; attaching,
    // when asked, is done separately by addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.invoice_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceActivityDetailBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up; after a break it still holds the one that was not found,
    // which getResourceName turns into a package:type/name string for the message.
    int id;
    missingId: {
      id = R.id.detail_bg;
      View detailBg = ViewBindings.findChildViewById(rootView, id);
      if (detailBg == null) {
        break missingId;
      }

      id = R.id.layout_app_bar;
      AppBarLayout layoutAppBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppBar == null) {
        break missingId;
      }

      id = R.id.layout_balance_power;
      View layoutBalancePower = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalancePower == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind right away, before the remaining IDs
      // are checked.
      InvoiceLayoutDetailBalancePowerBinding binding_layoutBalancePower = InvoiceLayoutDetailBalancePowerBinding.bind(layoutBalancePower);

      id = R.id.layout_simple_power;
      View layoutSimplePower = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimplePower == null) {
        break missingId;
      }
      InvoiceLayoutDetailSimplePowerBinding binding_layoutSimplePower = InvoiceLayoutDetailSimplePowerBinding.bind(layoutSimplePower);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_account;
      TextView tvDeviceAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAccount == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_desc;
      TextView tvMoneyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyDesc == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // The cast expects the root of invoice_activity_detail to be a FrameLayout; any other root
      // type raises ClassCastException here even after all lookups succeeded.
      return new InvoiceActivityDetailBinding((FrameLayout) rootView, detailBg, layoutAppBar,
          binding_layoutBalancePower, binding_layoutSimplePower, recyclerView, tabLayout,
          tvDeviceAccount, tvMoney, tvMoneyDesc, tvTotalMoney);
    }
    // Example: if every view up to tv_money is found but tv_money_desc is absent, id equals
    // R.id.tv_money_desc and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
