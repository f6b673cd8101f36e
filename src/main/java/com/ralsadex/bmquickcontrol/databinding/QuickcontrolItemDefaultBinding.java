/*
 * Inflates or wraps the quickcontrol_item_default layout and exposes its root ConstraintLayout and
 * seven child views as final fields, so callers need no repeated findViewById calls. Both inflate
 * overloads end in bind, which finds every child by id in a fixed order and only then calls the
 * private constructor. A missing child stops the search with a NullPointerException naming that
 * id.
 */
package com.ralsadex.bmquickcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmquickcontrol.R;

public final class QuickcontrolItemDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShowHome;

  @NonNull
  public final ImageView ivHomeStatus;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRun;

  @NonNull
  public final TextView tvCommendDetail;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private QuickcontrolItemDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShowHome, @NonNull ImageView ivHomeStatus,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRun, @NonNull TextView tvCommendDetail,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clShowHome = clShowHome;
    this.ivHomeStatus = ivHomeStatus;
    this.ivIcon = ivIcon;
    this.ivRun = ivRun;
    this.tvCommendDetail = tvCommendDetail;
    this.tvDeviceCount = tvDeviceCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static QuickcontrolItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickcontrolItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as the attach flag, so parent only supplies layout params and the returned view
    // is the layout's own root, which is what bind expects; attaching happens on the next lines
    // instead.
    View root = inflater.inflate(R.layout.quickcontrol_item_default, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickcontrolItemDefaultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to the error below.
    int id;
    // A break jumps past the return to the error lines, with id still holding the id that failed.
    // For example, if cl_show_home and iv_home_status are found but iv_icon is not, id ends as
    // R.id.iv_icon and the message names that view.
    missingId: {
      id = R.id.cl_show_home;
      ConstraintLayout clShowHome = ViewBindings.findChildViewById(rootView, id);
      if (clShowHome == null) {
        break missingId;
      }

      id = R.id.iv_home_status;
      ImageView ivHomeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeStatus == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_run;
      ImageView ivRun = ViewBindings.findChildViewById(rootView, id);
      if (ivRun == null) {
        break missingId;
      }

      id = R.id.tv_commend_detail;
      TextView tvCommendDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCommendDetail == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new QuickcontrolItemDefaultBinding((ConstraintLayout) rootView, clShowHome,
          ivHomeStatus, ivIcon, ivRun, tvCommendDetail, tvDeviceCount, tvName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
