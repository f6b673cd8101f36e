/*
 * Gives typed access to the fault detail layout: eighteen child views, thirteen of them
 * SimpleKeyValueView, plus the root ConstraintLayout. The inflate methods create the tree and pass
 * it to bind; bind looks up each child by id in declaration order, stops at the first one absent
 * and reports it by resource name, and otherwise passes all eighteen to the private constructor.
 * Every public field is therefore non-null and final once an instance exists, and nothing here
 * sets text or listeners on the views.
 */
package com.ralsadex.bmfault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmfault.R;
import com.ralsadex.bmfault.ui.widget.SimpleKeyValueView;

public final class BmfaultFragmentFaultDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the ConstraintLayout that bind casts
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the layout may place any TextView subclass under btn_show_num; a view
   * of any other class fails in bind.
   */
  @NonNull
  public final TextView btnShowNum;

  /**
   * clDeviceInfo and clTop are found by their own ids; the binding does not record which children
   * sit inside each container.
   */
  @NonNull
  public final ConstraintLayout clDeviceInfo;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * First of thirteen SimpleKeyValueView fields, each bound from the kv_ id of matching snake_case
   * name, such as kv_device_category here.
   */
  @NonNull
  public final SimpleKeyValueView kvDeviceCategory;

  @NonNull
  public final SimpleKeyValueView kvDeviceName;

  @NonNull
  public final SimpleKeyValueView kvDeviceType;

  @NonNull
  public final SimpleKeyValueView kvFaultCode;

  @NonNull
  public final SimpleKeyValueView kvFaultLevel;

  @NonNull
  public final SimpleKeyValueView kvFaultName;

  @NonNull
  public final SimpleKeyValueView kvFaultReason;

  @NonNull
  public final SimpleKeyValueView kvFaultState;

  @NonNull
  public final SimpleKeyValueView kvFaultType;

  @NonNull
  public final SimpleKeyValueView kvGroup;

  @NonNull
  public final SimpleKeyValueView kvOccurTime;

  @NonNull
  public final SimpleKeyValueView kvProjectNum;

  @NonNull
  public final SimpleKeyValueView kvSystem;

  /**
   * findChildViewById searches the whole tree below the root, so views inside this scroll view are
   * found directly and the binding keeps no nesting.
   */
  @NonNull
  public final NestedScrollView slContent;

  @NonNull
  public final TextView tvDeviceDetail;

  /**
   * Takes nineteen views in declaration order; runs of same-typed parameters mean two swapped
   * arguments in bind's call still compile but bind views to the wrong fields.
   */
  private BmfaultFragmentFaultDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnShowNum, @NonNull ConstraintLayout clDeviceInfo,
      @NonNull ConstraintLayout clTop, @NonNull SimpleKeyValueView kvDeviceCategory,
      @NonNull SimpleKeyValueView kvDeviceName, @NonNull SimpleKeyValueView kvDeviceType,
      @NonNull SimpleKeyValueView kvFaultCode, @NonNull SimpleKeyValueView kvFaultLevel,
      @NonNull SimpleKeyValueView kvFaultName, @NonNull SimpleKeyValueView kvFaultReason,
      @NonNull SimpleKeyValueView kvFaultState, @NonNull SimpleKeyValueView kvFaultType,
      @NonNull SimpleKeyValueView kvGroup, @NonNull SimpleKeyValueView kvOccurTime,
      @NonNull SimpleKeyValueView kvProjectNum, @NonNull SimpleKeyValueView kvSystem,
      @NonNull NestedScrollView slContent, @NonNull TextView tvDeviceDetail) {
    this.rootView = rootView;
    this.btnShowNum = btnShowNum;
    this.clDeviceInfo = clDeviceInfo;
    this.clTop = clTop;
    this.kvDeviceCategory = kvDeviceCategory;
    this.kvDeviceName = kvDeviceName;
    this.kvDeviceType = kvDeviceType;
    this.kvFaultCode = kvFaultCode;
    this.kvFaultLevel = kvFaultLevel;
    this.kvFaultName = kvFaultName;
    this.kvFaultReason = kvFaultReason;
    this.kvFaultState = kvFaultState;
    this.kvFaultType = kvFaultType;
    this.kvGroup = kvGroup;
    this.kvOccurTime = kvOccurTime;
    this.kvProjectNum = kvProjectNum;
    this.kvSystem = kvSystem;
    this.slContent = slContent;
    this.tvDeviceDetail = tvDeviceDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmfaultFragmentFaultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmfaultFragmentFaultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes layout parameters; the explicit addView below
    // means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bmfault_fragment_fault_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmfaultFragmentFaultDetailBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block; its resource name goes into the exception.
    int id;
    // Eighteen lookups run in field order and id keeps the latest one tried, so the first absent
    // view is the one named: kv_fault_code, say, when the six views before it were found.
    missingId: {
      id = R.id.btn_show_num;
      // The generic result is cast at this assignment, so a view of the wrong class under the id
      // throws ClassCastException before the null check.
      TextView btnShowNum = ViewBindings.findChildViewById(rootView, id);
      if (btnShowNum == null) {
        break missingId;
      }

      id = R.id.cl_device_info;
      ConstraintLayout clDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceInfo == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // Adding a view means a lookup here, a constructor parameter and an argument at the return,
      // all three in the same position.
      id = R.id.kv_device_category;
      SimpleKeyValueView kvDeviceCategory = ViewBindings.findChildViewById(rootView, id);
      if (kvDeviceCategory == null) {
        break missingId;
      }

      id = R.id.kv_device_name;
      SimpleKeyValueView kvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (kvDeviceName == null) {
        break missingId;
      }

      id = R.id.kv_device_type;
      SimpleKeyValueView kvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (kvDeviceType == null) {
        break missingId;
      }

      id = R.id.kv_fault_code;
      SimpleKeyValueView kvFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (kvFaultCode == null) {
        break missingId;
      }

      id = R.id.kv_fault_level;
      SimpleKeyValueView kvFaultLevel = ViewBindings.findChildViewById(rootView, id);
      if (kvFaultLevel == null) {
        break missingId;
      }

      id = R.id.kv_fault_name;
      SimpleKeyValueView kvFaultName = ViewBindings.findChildViewById(rootView, id);
      if (kvFaultName == null) {
        break missingId;
      }

      id = R.id.kv_fault_reason;
      SimpleKeyValueView kvFaultReason = ViewBindings.findChildViewById(rootView, id);
      if (kvFaultReason == null) {
        break missingId;
      }

      id = R.id.kv_fault_state;
      SimpleKeyValueView kvFaultState = ViewBindings.findChildViewById(rootView, id);
      if (kvFaultState == null) {
        break missingId;
      }

      id = R.id.kv_fault_type;
      SimpleKeyValueView kvFaultType = ViewBindings.findChildViewById(rootView, id);
      if (kvFaultType == null) {
        break missingId;
      }

      id = R.id.kv_group;
      SimpleKeyValueView kvGroup = ViewBindings.findChildViewById(rootView, id);
      if (kvGroup == null) {
        break missingId;
      }

      id = R.id.kv_occur_time;
      SimpleKeyValueView kvOccurTime = ViewBindings.findChildViewById(rootView, id);
      if (kvOccurTime == null) {
        break missingId;
      }

      id = R.id.kv_project_num;
      SimpleKeyValueView kvProjectNum = ViewBindings.findChildViewById(rootView, id);
      if (kvProjectNum == null) {
        break missingId;
      }

      id = R.id.kv_system;
      SimpleKeyValueView kvSystem = ViewBindings.findChildViewById(rootView, id);
      if (kvSystem == null) {
        break missingId;
      }

      // The scroll view is looked up after the key-value views, so a missing kv_ view is reported
      // even when sl_content is also absent.
      id = R.id.sl_content;
      NestedScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_device_detail;
      TextView tvDeviceDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetail == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups succeed; the cast needs the layout's top element to
      // be a ConstraintLayout.
      return new BmfaultFragmentFaultDetailBinding((ConstraintLayout) rootView, btnShowNum,
          clDeviceInfo, clTop, kvDeviceCategory, kvDeviceName, kvDeviceType, kvFaultCode,
          kvFaultLevel, kvFaultName, kvFaultReason, kvFaultState, kvFaultType, kvGroup, kvOccurTime,
          kvProjectNum, kvSystem, slContent, tvDeviceDetail);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException before
    // this NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
