/*
 * Binds one schedule list entry: a rounded root layout holding a divider, five Groups, a check
 * image and thirteen text views. inflate creates the entry from its layout and passes the root to
 * bind. bind searches for each child by ID in a fixed order and stops at the first one not found,
 * reporting its resource name. When all twenty are found, it passes them to the private
 * constructor in the same order. Callers then read the public final fields directly.
 */
package com.ralsadex.bmschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmschedule.R;

import dallatec.view.RoundConstraintLayout;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the views it
 * was built with.
 */
public final class ItemScheduleListBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references, so one call can
   * show or hide several views at once.
   */
  @NonNull
  public final Group groupCtrlCommand;

  @NonNull
  public final Group groupCtrlNumber;

  @NonNull
  public final Group groupHaCommand;

  @NonNull
  public final Group groupMccCommand;

  @NonNull
  public final Group groupModCommand;

  @NonNull
  public final ImageView scheduleCheck;

  @NonNull
  public final TextView tvCtrlCommand;

  @NonNull
  public final TextView tvCtrlCommandTip;

  @NonNull
  public final TextView tvCtrlNumber;

  @NonNull
  public final TextView tvCtrlNumberTip;

  @NonNull
  public final TextView tvHaCommand;

  @NonNull
  public final TextView tvHaCommandTip;

  @NonNull
  public final TextView tvMccCommand;

  @NonNull
  public final TextView tvMccCommandTip;

  @NonNull
  public final TextView tvModCommand;

  @NonNull
  public final TextView tvModCommandTip;

  @NonNull
  public final TextView tvScheduleDetail;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleState;

  /**
   * Parameter order matches the lookup order in bind, so a new child must be added to the fields,
   * this signature, the lookups and the constructor call together.
   */
  private ItemScheduleListBinding(@NonNull RoundConstraintLayout rootView, @NonNull View divider,
      @NonNull Group groupCtrlCommand, @NonNull Group groupCtrlNumber,
      @NonNull Group groupHaCommand, @NonNull Group groupMccCommand, @NonNull Group groupModCommand,
      @NonNull ImageView scheduleCheck, @NonNull TextView tvCtrlCommand,
      @NonNull TextView tvCtrlCommandTip, @NonNull TextView tvCtrlNumber,
      @NonNull TextView tvCtrlNumberTip, @NonNull TextView tvHaCommand,
      @NonNull TextView tvHaCommandTip, @NonNull TextView tvMccCommand,
      @NonNull TextView tvMccCommandTip, @NonNull TextView tvModCommand,
      @NonNull TextView tvModCommandTip, @NonNull TextView tvScheduleDetail,
      @NonNull TextView tvScheduleName, @NonNull TextView tvScheduleState) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupCtrlCommand = groupCtrlCommand;
    this.groupCtrlNumber = groupCtrlNumber;
    this.groupHaCommand = groupHaCommand;
    this.groupMccCommand = groupMccCommand;
    this.groupModCommand = groupModCommand;
    this.scheduleCheck = scheduleCheck;
    this.tvCtrlCommand = tvCtrlCommand;
    this.tvCtrlCommandTip = tvCtrlCommandTip;
    this.tvCtrlNumber = tvCtrlNumber;
    this.tvCtrlNumberTip = tvCtrlNumberTip;
    this.tvHaCommand = tvHaCommand;
    this.tvHaCommandTip = tvHaCommandTip;
    this.tvMccCommand = tvMccCommand;
    this.tvMccCommandTip = tvMccCommandTip;
    this.tvModCommand = tvModCommand;
    this.tvModCommandTip = tvModCommandTip;
    this.tvScheduleDetail = tvScheduleDetail;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleState = tvScheduleState;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until one is assigned
    // when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve layout parameters; the manual addView below runs only when
    // attachToParent is true and would fail with a null parent.
    View root = inflater.inflate(R.layout.item_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as a NullPointerException from bind, not as a null field.
    return bind(root);
  }

  @NonNull
  public static ItemScheduleListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both divider and tv_schedule_state are
      // absent, the message names divider, because the block exits at the first miss.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_ctrl_command;
      // Each result is cast on assignment to the variable's type, so a view of the wrong class
      // with a matching ID throws ClassCastException instead of breaking out.
      Group groupCtrlCommand = ViewBindings.findChildViewById(rootView, id);
      if (groupCtrlCommand == null) {
        break missingId;
      }

      id = R.id.group_ctrl_number;
      Group groupCtrlNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupCtrlNumber == null) {
        break missingId;
      }

      id = R.id.group_ha_command;
      Group groupHaCommand = ViewBindings.findChildViewById(rootView, id);
      if (groupHaCommand == null) {
        break missingId;
      }

      id = R.id.group_mcc_command;
      Group groupMccCommand = ViewBindings.findChildViewById(rootView, id);
      if (groupMccCommand == null) {
        break missingId;
      }

      id = R.id.group_mod_command;
      Group groupModCommand = ViewBindings.findChildViewById(rootView, id);
      if (groupModCommand == null) {
        break missingId;
      }

      id = R.id.schedule_check;
      // scheduleCheck is an ImageView, so a matching view must be an ImageView or one of its
      // subclasses.
      ImageView scheduleCheck = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCheck == null) {
        break missingId;
      }

      id = R.id.tv_ctrl_command;
      // From here the text views come in value-then-tip pairs for each command, and each view is
      // checked separately.
      TextView tvCtrlCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCtrlCommand == null) {
        break missingId;
      }

      id = R.id.tv_ctrl_command_tip;
      TextView tvCtrlCommandTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCtrlCommandTip == null) {
        break missingId;
      }

      id = R.id.tv_ctrl_number;
      TextView tvCtrlNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCtrlNumber == null) {
        break missingId;
      }

      id = R.id.tv_ctrl_number_tip;
      TextView tvCtrlNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCtrlNumberTip == null) {
        break missingId;
      }

      id = R.id.tv_ha_command;
      TextView tvHaCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvHaCommand == null) {
        break missingId;
      }

      id = R.id.tv_ha_command_tip;
      TextView tvHaCommandTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHaCommandTip == null) {
        break missingId;
      }

      id = R.id.tv_mcc_command;
      TextView tvMccCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvMccCommand == null) {
        break missingId;
      }

      id = R.id.tv_mcc_command_tip;
      TextView tvMccCommandTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMccCommandTip == null) {
        break missingId;
      }

      id = R.id.tv_mod_command;
      TextView tvModCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvModCommand == null) {
        break missingId;
      }

      id = R.id.tv_mod_command_tip;
      TextView tvModCommandTip = ViewBindings.findChildViewById(rootView, id);
      if (tvModCommandTip == null) {
        break missingId;
      }

      id = R.id.tv_schedule_detail;
      TextView tvScheduleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDetail == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_state;
      // Last lookup; reaching the line after it means every one of the twenty children was found.
      TextView tvScheduleState = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleState == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a RoundConstraintLayout fails after all
      // children are found.
      return new ItemScheduleListBinding((RoundConstraintLayout) rootView, divider,
          groupCtrlCommand, groupCtrlNumber, groupHaCommand, groupMccCommand, groupModCommand,
          scheduleCheck, tvCtrlCommand, tvCtrlCommandTip, tvCtrlNumber, tvCtrlNumberTip, tvHaCommand,
          tvHaCommandTip, tvMccCommand, tvMccCommandTip, tvModCommand, tvModCommandTip,
          tvScheduleDetail, tvScheduleName, tvScheduleState);
    }
    // getResourceName gives the full "package:type/entry" form of whichever ID the block stopped
    // on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
