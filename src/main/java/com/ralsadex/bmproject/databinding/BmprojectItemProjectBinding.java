/*
 * Holds direct references to the twelve child views of the bmproject_item_project layout, plus its
 * ConstraintLayout root. Both inflate methods build the view tree and pass it to bind. bind can
 * also be called on a tree that was inflated elsewhere. bind finds every required child by ID and
 * creates the object through the private constructor. If any child is absent, bind throws before
 * an object exists, so a returned instance has every field set.
 */
package com.ralsadex.bmproject.databinding;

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

import com.ralsadex.bmproject2.R;

public final class BmprojectItemProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFault;

  @NonNull
  public final TextView tvFaultCount;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvOfflineCount;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvProjectNum;

  @NonNull
  public final TextView tvRunning;

  @NonNull
  public final TextView tvRunningCount;

  @NonNull
  public final View viewAddressUnderline;

  /**
   * This constructor is private, so bind is the only way to get an instance. It stores the
   * references exactly as bind found them and does no checks of its own.
   */
  private BmprojectItemProjectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddress,
      @NonNull ImageView ivSelected, @NonNull TextView tvAddress, @NonNull TextView tvFault,
      @NonNull TextView tvFaultCount, @NonNull TextView tvOffline,
      @NonNull TextView tvOfflineCount, @NonNull TextView tvProjectName,
      @NonNull TextView tvProjectNum, @NonNull TextView tvRunning,
      @NonNull TextView tvRunningCount, @NonNull View viewAddressUnderline) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivSelected = ivSelected;
    this.tvAddress = tvAddress;
    this.tvFault = tvFault;
    this.tvFaultCount = tvFaultCount;
    this.tvOffline = tvOffline;
    this.tvOfflineCount = tvOfflineCount;
    this.tvProjectName = tvProjectName;
    this.tvProjectNum = tvProjectNum;
    this.tvRunning = tvRunning;
    this.tvRunningCount = tvRunningCount;
    this.viewAddressUnderline = viewAddressUnderline;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the outermost view of the
   * item layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout parameters from a container and
   * stays detached until the caller adds it.
   */
  @NonNull
  public static BmprojectItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater so the root takes layout parameters suited to it, but
   * attachToRoot is always false. The root is attached by hand only when attachToParent is true,
   * and that needs a non-null parent.
   */
  @NonNull
  public static BmprojectItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bmproject_item_project, parent, false);
    if (attachToParent) {
      // Appends root as the last child of parent before bind runs. If a lookup then fails, root
      // stays attached even though the method throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Leaving the labeled block with break skips the return inside it. The code after the block
   * therefore runs only when a view is missing, with id still naming that view.
   */
  @NonNull
  public static BmprojectItemProjectBinding bind(@NonNull View rootView) {
    // On failure, id holds the first view that could not be found.
    int id;
    // The order of the lookups decides which ID is reported. If both tv_fault and tv_running are
    // absent, the message names tv_fault, because it is checked first.
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_fault;
      TextView tvFault = ViewBindings.findChildViewById(rootView, id);
      if (tvFault == null) {
        break missingId;
      }

      id = R.id.tv_fault_count;
      TextView tvFaultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCount == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_offline_count;
      TextView tvOfflineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineCount == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_project_num;
      TextView tvProjectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectNum == null) {
        break missingId;
      }

      id = R.id.tv_running;
      TextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tv_running_count;
      TextView tvRunningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningCount == null) {
        break missingId;
      }

      id = R.id.view_address_underline;
      View viewAddressUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressUnderline == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. A root of any other
      // type fails here with a ClassCastException, even when every child was found.
      return new BmprojectItemProjectBinding((ConstraintLayout) rootView, ivAddress, ivSelected,
          tvAddress, tvFault, tvFaultCount, tvOffline, tvOfflineCount, tvProjectName, tvProjectNum,
          tvRunning, tvRunningCount, viewAddressUnderline);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, such as one ending in
    // id/view_address_underline. This makes the message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
