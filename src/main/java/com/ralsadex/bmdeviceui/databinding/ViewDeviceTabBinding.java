/*
 * Binds the view_device_tab layout to typed, non-null fields, so callers reach its eighteen named
 * child views without doing their own lookups. Either inflate overload builds the tree from the
 * layout resource and hands its root to bind. A caller can also pass an already inflated root to
 * bind directly. bind resolves every child id in a fixed order and builds the instance only once
 * all of them are found. The first absent id ends the lookup with an exception naming that id, so
 * a partly filled binding is never returned.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdeviceui.R;

public final class ViewDeviceTabBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the passed root to FrameLayout, so a layout whose top
   * element is another type fails at that cast with a ClassCastException, after all children were
   * found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout llytAllDevice;

  @NonNull
  public final ConstraintLayout llytFault;

  @NonNull
  public final ConstraintLayout llytOffline;

  @NonNull
  public final ConstraintLayout llytRun;

  @NonNull
  public final HorizontalScrollView scrollContainer;

  @NonNull
  public final TextView tvAllDevice;

  @NonNull
  public final TextView tvAllDeviceNum;

  @NonNull
  public final TextView tvFault;

  @NonNull
  public final TextView tvFaultNum;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvOfflineNum;

  @NonNull
  public final TextView tvRunNum;

  @NonNull
  public final TextView tvRunning;

  @NonNull
  public final View vAllDeviceBottom;

  @NonNull
  public final View vFaultBottom;

  @NonNull
  public final View vOfflineBottom;

  @NonNull
  public final View vRightFade;

  @NonNull
  public final View vRunningBottom;

  private ViewDeviceTabBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout llytAllDevice,
      @NonNull ConstraintLayout llytFault, @NonNull ConstraintLayout llytOffline,
      @NonNull ConstraintLayout llytRun, @NonNull HorizontalScrollView scrollContainer,
      @NonNull TextView tvAllDevice, @NonNull TextView tvAllDeviceNum, @NonNull TextView tvFault,
      @NonNull TextView tvFaultNum, @NonNull TextView tvOffline, @NonNull TextView tvOfflineNum,
      @NonNull TextView tvRunNum, @NonNull TextView tvRunning, @NonNull View vAllDeviceBottom,
      @NonNull View vFaultBottom, @NonNull View vOfflineBottom, @NonNull View vRightFade,
      @NonNull View vRunningBottom) {
    this.rootView = rootView;
    this.llytAllDevice = llytAllDevice;
    this.llytFault = llytFault;
    this.llytOffline = llytOffline;
    this.llytRun = llytRun;
    this.scrollContainer = scrollContainer;
    this.tvAllDevice = tvAllDevice;
    this.tvAllDeviceNum = tvAllDeviceNum;
    this.tvFault = tvFault;
    this.tvFaultNum = tvFaultNum;
    this.tvOffline = tvOffline;
    this.tvOfflineNum = tvOfflineNum;
    this.tvRunNum = tvRunNum;
    this.tvRunning = tvRunning;
    this.vAllDeviceBottom = vAllDeviceBottom;
    this.vFaultBottom = vFaultBottom;
    this.vOfflineBottom = vOfflineBottom;
    this.vRightFade = vRightFade;
    this.vRunningBottom = vRunningBottom;
  }

  /**
   * Returns the same root that bind received. On the inflate path this is the view inflated from
   * view_device_tab, not the parent that was passed in.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and callers must add it to a view hierarchy themselves.
   */
  @NonNull
  public static ViewDeviceTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ViewDeviceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it while
    // still returning the layout's own root, which bind needs; attaching here would return parent
    // instead.
    View root = inflater.inflate(R.layout.view_device_tab, parent, false);
    // Attaching by hand afterwards keeps the returned view as the layout root, whichever way the
    // flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are searched for below rootView, so it must be the top of the inflated layout. Calling
   * this again on the same root gives a new binding over the same views.
   */
  @NonNull
  public static ViewDeviceTabBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // A break from this labelled block skips the constructor call and falls through to the error
    // path, with id still set to the lookup that failed. For example, if llyt_fault is absent, id
    // is left equal to R.id.llyt_fault and nothing after it is searched.
    missingId: {
      id = R.id.llyt_all_device;
      ConstraintLayout llytAllDevice = ViewBindings.findChildViewById(rootView, id);
      if (llytAllDevice == null) {
        break missingId;
      }

      id = R.id.llyt_fault;
      ConstraintLayout llytFault = ViewBindings.findChildViewById(rootView, id);
      if (llytFault == null) {
        break missingId;
      }

      id = R.id.llyt_offline;
      ConstraintLayout llytOffline = ViewBindings.findChildViewById(rootView, id);
      if (llytOffline == null) {
        break missingId;
      }

      id = R.id.llyt_run;
      ConstraintLayout llytRun = ViewBindings.findChildViewById(rootView, id);
      if (llytRun == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      HorizontalScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_all_device;
      TextView tvAllDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDevice == null) {
        break missingId;
      }

      id = R.id.tv_all_device_num;
      TextView tvAllDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_fault;
      TextView tvFault = ViewBindings.findChildViewById(rootView, id);
      if (tvFault == null) {
        break missingId;
      }

      id = R.id.tv_fault_num;
      TextView tvFaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultNum == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_offline_num;
      TextView tvOfflineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineNum == null) {
        break missingId;
      }

      id = R.id.tv_run_num;
      TextView tvRunNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRunNum == null) {
        break missingId;
      }

      id = R.id.tv_running;
      TextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.v_all_device_bottom;
      View vAllDeviceBottom = ViewBindings.findChildViewById(rootView, id);
      if (vAllDeviceBottom == null) {
        break missingId;
      }

      id = R.id.v_fault_bottom;
      View vFaultBottom = ViewBindings.findChildViewById(rootView, id);
      if (vFaultBottom == null) {
        break missingId;
      }

      id = R.id.v_offline_bottom;
      View vOfflineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vOfflineBottom == null) {
        break missingId;
      }

      id = R.id.v_right_fade;
      View vRightFade = ViewBindings.findChildViewById(rootView, id);
      if (vRightFade == null) {
        break missingId;
      }

      id = R.id.v_running_bottom;
      View vRunningBottom = ViewBindings.findChildViewById(rootView, id);
      if (vRunningBottom == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast assumes the layout's root
      // element is a FrameLayout.
      return new ViewDeviceTabBinding((FrameLayout) rootView, llytAllDevice, llytFault,
          llytOffline, llytRun, scrollContainer, tvAllDevice, tvAllDeviceNum, tvFault, tvFaultNum,
          tvOffline, tvOfflineNum, tvRunNum, tvRunning, vAllDeviceBottom, vFaultBottom,
          vOfflineBottom, vRightFade, vRunningBottom);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, rather than leaving a null
    // field for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
