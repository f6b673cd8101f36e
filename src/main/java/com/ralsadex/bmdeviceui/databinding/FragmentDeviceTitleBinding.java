/*
 * Provides typed access to the three text views of the fragment_device_title layout. inflate
 * creates the layout and forwards its root to bind, which finds each view by id and builds the
 * binding only if all three are present. FragmentDeviceBinding also calls bind directly on an
 * already inflated view.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdeviceui.R;

public final class FragmentDeviceTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private; bind is the only caller and passes only views it has checked.
   */
  private FragmentDeviceTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAllSelect, @NonNull TextView tvHomeName, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.tvAllSelect = tvAllSelect;
    this.tvHomeName = tvHomeName;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the returned view for bind, and a non-null
    // parent still gives it layout params.
    View root = inflater.inflate(R.layout.fragment_device_title, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // A break skips the return and goes to the throw, where id names the lookup that failed; e.g.
    // if tv_home_name is missing, tv_select is never searched.
    missingId: {
      id = R.id.tv_all_select;
      TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentDeviceTitleBinding((ConstraintLayout) rootView, tvAllSelect, tvHomeName,
          tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
