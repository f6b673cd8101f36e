/*
 * Wraps the empty-state item layout of the upgrade list, which exposes only its LinearLayout root
 * and no child views. Both inflate overloads end in bind, which rejects a null root and casts any
 * other root.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingItemUpgradeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DevicesettingItemUpgradeEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingItemUpgradeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingItemUpgradeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.devicesetting_item_upgrade_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingItemUpgradeEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-ID path. The only check is this explicit
    // null test, which throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new DevicesettingItemUpgradeEmptyBinding((LinearLayout) rootView);
  }
}
