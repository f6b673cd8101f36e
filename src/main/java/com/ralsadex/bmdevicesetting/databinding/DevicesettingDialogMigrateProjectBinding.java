/*
 * Binds the migrate project dialog layout to fourteen required views, among them a RecyclerView, a
 * MySmartRefreshLayout, a Lottie animation, a nested ConstraintLayout and ten TextViews. inflate
 * builds devicesetting_dialog_migrate_project and passes the root to bind. bind looks each id up
 * in turn, stops at the first one that is absent and reports it, and otherwise hands all fourteen
 * views to the private constructor. No field is reassigned after construction.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.raltavel.view.MySmartRefreshLayout;
import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingDialogMigrateProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass, Button included, satisfies the btn_migrate
   * lookup.
   */
  @NonNull
  public final TextView btnMigrate;

  @NonNull
  public final LottieAnimationView iconLottie;

  /**
   * This is the same class as the root but a separate, nested view found by loading_view; getRoot
   * never returns it.
   */
  @NonNull
  public final ConstraintLayout loadingView;

  /**
   * The type comes from the com.ralsadex.raltavel.view package, and the lookup's assignment casts
   * to it, so the layout's refresh_layout must be that class or a subclass.
   */
  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvProject;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topNote;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLoadingMsg;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvPrompt1;

  @NonNull
  public final TextView tvPrompt2;

  @NonNull
  public final TextView tvPrompt3;

  private DevicesettingDialogMigrateProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMigrate, @NonNull LottieAnimationView iconLottie,
      @NonNull ConstraintLayout loadingView, @NonNull MySmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvProject, @NonNull TextView title, @NonNull TextView topNote,
      @NonNull TextView tvCancel, @NonNull TextView tvLoadingMsg, @NonNull TextView tvProject,
      @NonNull TextView tvPrompt, @NonNull TextView tvPrompt1, @NonNull TextView tvPrompt2,
      @NonNull TextView tvPrompt3) {
    this.rootView = rootView;
    this.btnMigrate = btnMigrate;
    this.iconLottie = iconLottie;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.rvProject = rvProject;
    this.title = title;
    this.topNote = topNote;
    this.tvCancel = tvCancel;
    this.tvLoadingMsg = tvLoadingMsg;
    this.tvProject = tvProject;
    this.tvPrompt = tvPrompt;
    this.tvPrompt1 = tvPrompt1;
    this.tvPrompt2 = tvPrompt2;
    this.tvPrompt3 = tvPrompt3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingDialogMigrateProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingDialogMigrateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the dialog's own root, which bind needs;
    // attaching happens afterward through addView, and only when requested.
    View root = inflater.inflate(R.layout.devicesetting_dialog_migrate_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingDialogMigrateProjectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Fourteen lookups run in declaration order. For example, with rv_project and tv_prompt_3 both
    // absent, four lookups succeed, the fifth breaks, and rv_project is reported.
    missingId: {
      id = R.id.btn_migrate;
      TextView btnMigrate = ViewBindings.findChildViewById(rootView, id);
      if (btnMigrate == null) {
        break missingId;
      }

      id = R.id.icon_lottie;
      LottieAnimationView iconLottie = ViewBindings.findChildViewById(rootView, id);
      if (iconLottie == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_project;
      RecyclerView rvProject = ViewBindings.findChildViewById(rootView, id);
      if (rvProject == null) {
        break missingId;
      }

      // title and tv_cancel also appear in the migrate helper dialog binding, but
      // findChildViewById searches only under this rootView, so the shared ids pick this layout's
      // views.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_note;
      TextView topNote = ViewBindings.findChildViewById(rootView, id);
      if (topNote == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_loading_msg;
      TextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompt_1;
      TextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_prompt_2;
      TextView tvPrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt2 == null) {
        break missingId;
      }

      id = R.id.tv_prompt_3;
      TextView tvPrompt3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt3 == null) {
        break missingId;
      }

      // Reaching this return means none of the fourteen lookups gave null, so every @NonNull field
      // holds a view; the cast still requires a ConstraintLayout root.
      return new DevicesettingDialogMigrateProjectBinding((ConstraintLayout) rootView, btnMigrate,
          iconLottie, loadingView, refreshLayout, rvProject, title, topNote, tvCancel, tvLoadingMsg,
          tvProject, tvPrompt, tvPrompt1, tvPrompt2, tvPrompt3);
    }
    // This is not reached on success, since the block returns before its end; the exception type
    // is NullPointerException even though the cause is an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
