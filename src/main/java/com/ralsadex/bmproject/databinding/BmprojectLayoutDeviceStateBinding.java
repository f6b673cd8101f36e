/*
 * Binds the bmproject_layout_device_state layout: three plain Views, four StateDataView widgets
 * and four TextViews under a ConstraintLayout root. inflate builds the view tree and passes it to
 * bind. bind fetches each child by ID and stops at the first absent one, throwing with its
 * resource name. Otherwise it creates the instance through the private constructor, so every field
 * of a returned binding is non-null.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;
import com.ralsadex.bmproject.ui.widget.StateDataView;

public final class BmprojectLayoutDeviceStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * line1, line2 and line3 are typed as plain View, so any widget class with those IDs satisfies
   * the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * The elements sv_close, sv_fault, sv_normal and sv_offline must be StateDataView or a subclass.
   * The typed assignment in bind throws a ClassCastException otherwise.
   */
  @NonNull
  public final StateDataView svClose;

  @NonNull
  public final StateDataView svFault;

  @NonNull
  public final StateDataView svNormal;

  @NonNull
  public final StateDataView svOffline;

  @NonNull
  public final TextView tvOnlineRate;

  @NonNull
  public final TextView tvRateTip;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private BmprojectLayoutDeviceStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull StateDataView svClose, @NonNull StateDataView svFault,
      @NonNull StateDataView svNormal, @NonNull StateDataView svOffline,
      @NonNull TextView tvOnlineRate, @NonNull TextView tvRateTip, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.svClose = svClose;
    this.svFault = svFault;
    this.svNormal = svNormal;
    this.svOffline = svOffline;
    this.tvOnlineRate = tvOnlineRate;
    this.tvRateTip = tvRateTip;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. The returned root has no parent until
   * the caller adds it.
   */
  @NonNull
  public static BmprojectLayoutDeviceStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmprojectLayoutDeviceStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When it is true, LayoutInflater returns the parent
    // instead of the inflated view, and bind would then receive the wrong view. Attaching happens
    // through parent.addView instead.
    View root = inflater.inflate(R.layout.bmproject_layout_device_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root. All eleven children are required.
   */
  @NonNull
  public static BmprojectLayoutDeviceStateBinding bind(@NonNull View rootView) {
    // On failure, id holds the first view that could not be found.
    int id;
    // The checks run through line1, line2 and line3, then the four StateDataView fields, then the
    // four TextViews. If sv_fault and tv_title are both absent, the error names sv_fault.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.sv_close;
      StateDataView svClose = ViewBindings.findChildViewById(rootView, id);
      if (svClose == null) {
        break missingId;
      }

      id = R.id.sv_fault;
      StateDataView svFault = ViewBindings.findChildViewById(rootView, id);
      if (svFault == null) {
        break missingId;
      }

      id = R.id.sv_normal;
      StateDataView svNormal = ViewBindings.findChildViewById(rootView, id);
      if (svNormal == null) {
        break missingId;
      }

      id = R.id.sv_offline;
      StateDataView svOffline = ViewBindings.findChildViewById(rootView, id);
      if (svOffline == null) {
        break missingId;
      }

      id = R.id.tv_online_rate;
      TextView tvOnlineRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_tip;
      TextView tvRateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTip == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BmprojectLayoutDeviceStateBinding((ConstraintLayout) rootView, line1, line2, line3,
          svClose, svFault, svNormal, svOffline, tvOnlineRate, tvRateTip, tvSubtitle, tvTitle);
    }
    // Reached only through break, while id still holds the ID that failed. The thrown
    // NullPointerException appends that view's full resource name to its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
