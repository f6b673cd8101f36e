/*
 * Binds the quickcontrol_layout_add_device_category layout and exposes its ConstraintLayout root
 * and four KeyValueAttrsLayout children as final fields. Either inflate overload builds the tree
 * detached, adds it to a parent only on request, then calls bind; bind can also wrap a view tree
 * inflated elsewhere. bind looks up kv_device_ac, kv_device_ha, kv_device_mcc and kv_device_mod in
 * that order and throws on the first one that is absent.
 */
package com.ralsadex.bmquickcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmquickcontrol.R;

import dallatec.view.KeyValueAttrsLayout;

public final class QuickcontrolLayoutAddDeviceCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyValueAttrsLayout kvDeviceAc;

  @NonNull
  public final KeyValueAttrsLayout kvDeviceHa;

  @NonNull
  public final KeyValueAttrsLayout kvDeviceMcc;

  @NonNull
  public final KeyValueAttrsLayout kvDeviceMod;

  /**
   * Only bind can call this, so all four rows are non-null in every instance.
   */
  private QuickcontrolLayoutAddDeviceCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyValueAttrsLayout kvDeviceAc, @NonNull KeyValueAttrsLayout kvDeviceHa,
      @NonNull KeyValueAttrsLayout kvDeviceMcc, @NonNull KeyValueAttrsLayout kvDeviceMod) {
    this.rootView = rootView;
    this.kvDeviceAc = kvDeviceAc;
    this.kvDeviceHa = kvDeviceHa;
    this.kvDeviceMcc = kvDeviceMcc;
    this.kvDeviceMod = kvDeviceMod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickcontrolLayoutAddDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickcontrolLayoutAddDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so bind always receives the
    // layout's root; addView below does the attaching.
    View root = inflater.inflate(R.layout.quickcontrol_layout_add_device_category, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickcontrolLayoutAddDeviceCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to the error below.
    int id;
    // If, for example, kv_device_mcc is absent, the break leaves id at R.id.kv_device_mcc and
    // kv_device_mod is never looked up.
    missingId: {
      id = R.id.kv_device_ac;
      KeyValueAttrsLayout kvDeviceAc = ViewBindings.findChildViewById(rootView, id);
      if (kvDeviceAc == null) {
        break missingId;
      }

      id = R.id.kv_device_ha;
      KeyValueAttrsLayout kvDeviceHa = ViewBindings.findChildViewById(rootView, id);
      if (kvDeviceHa == null) {
        break missingId;
      }

      id = R.id.kv_device_mcc;
      KeyValueAttrsLayout kvDeviceMcc = ViewBindings.findChildViewById(rootView, id);
      if (kvDeviceMcc == null) {
        break missingId;
      }

      id = R.id.kv_device_mod;
      KeyValueAttrsLayout kvDeviceMod = ViewBindings.findChildViewById(rootView, id);
      if (kvDeviceMod == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new QuickcontrolLayoutAddDeviceCategoryBinding((ConstraintLayout) rootView, kvDeviceAc,
          kvDeviceHa, kvDeviceMcc, kvDeviceMod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
