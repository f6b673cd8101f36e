/*
 * Binds the "mine" page layout, exposing a logout container, a title bar, a stop row, a project
 * tip text and four included groups that come with their own bindings. bind looks up each child by
 * id in order. For each included group it finds that group's root view and passes it to the
 * group's own bind, so this binding holds group bindings rather than the group views. A missing
 * view at either level aborts the whole bind with an exception, so a partly built binding is never
 * returned.
 */
package com.ralsadex.bmusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmusercenter.R;

import dallatec.view.CustomShadowChildLayout;

public final class UsercenterFragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomShadowChildLayout clLoginout;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * This holds a nested binding, not a view: its root is the view with id layout_about_us, and the
   * group's children are reached through it.
   */
  @NonNull
  public final UsercenterLayoutGroupAboutUsBinding layoutAboutUs;

  /**
   * This group also has a child with id kv_about_us. Each group binding searches only under its
   * own root, so this group's kvAboutUs and layoutAboutUs.kvAboutUs are different views.
   */
  @NonNull
  public final UsercenterLayoutGroupAccountBinding layoutAccountPravcy;

  @NonNull
  public final UsercenterLayoutGroupFunEnterBinding layoutFunEnter;

  @NonNull
  public final UsercenterLayoutGroupUserInfoBinding layoutUserInfo;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final TextView tvProjectTip;

  private UsercenterFragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomShadowChildLayout clLoginout, @NonNull ConstraintLayout clTitle,
      @NonNull UsercenterLayoutGroupAboutUsBinding layoutAboutUs,
      @NonNull UsercenterLayoutGroupAccountBinding layoutAccountPravcy,
      @NonNull UsercenterLayoutGroupFunEnterBinding layoutFunEnter,
      @NonNull UsercenterLayoutGroupUserInfoBinding layoutUserInfo, @NonNull LinearLayout llStop,
      @NonNull TextView tvProjectTip) {
    this.rootView = rootView;
    this.clLoginout = clLoginout;
    this.clTitle = clTitle;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutAccountPravcy = layoutAccountPravcy;
    this.layoutFunEnter = layoutFunEnter;
    this.layoutUserInfo = layoutUserInfo;
    this.llStop = llStop;
    this.tvProjectTip = tvProjectTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, addView attaches the root rather than the inflater;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.usercenter_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterFragmentMineBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception after the labelled block can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.cl_loginout;
      CustomShadowChildLayout clLoginout = ViewBindings.findChildViewById(rootView, id);
      if (clLoginout == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.layout_about_us;
      // Fetched as a plain View because only its id is known here; the typed children come from
      // the nested bind below.
      View layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }
      // If the included layout lacks one of its own children, this nested bind throws its own
      // exception at once. Later ids such as ll_stop are then never checked, and the message names
      // the inner id rather than layout_about_us.
      UsercenterLayoutGroupAboutUsBinding binding_layoutAboutUs = UsercenterLayoutGroupAboutUsBinding.bind(layoutAboutUs);

      id = R.id.layout_account_pravcy;
      View layoutAccountPravcy = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountPravcy == null) {
        break missingId;
      }
      UsercenterLayoutGroupAccountBinding binding_layoutAccountPravcy = UsercenterLayoutGroupAccountBinding.bind(layoutAccountPravcy);

      id = R.id.layout_fun_enter;
      View layoutFunEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunEnter == null) {
        break missingId;
      }
      UsercenterLayoutGroupFunEnterBinding binding_layoutFunEnter = UsercenterLayoutGroupFunEnterBinding.bind(layoutFunEnter);

      id = R.id.layout_user_info;
      View layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }
      UsercenterLayoutGroupUserInfoBinding binding_layoutUserInfo = UsercenterLayoutGroupUserInfoBinding.bind(layoutUserInfo);

      id = R.id.ll_stop;
      LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
      if (llStop == null) {
        break missingId;
      }

      id = R.id.tv_project_tip;
      TextView tvProjectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectTip == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new UsercenterFragmentMineBinding((ConstraintLayout) rootView, clLoginout, clTitle,
          binding_layoutAboutUs, binding_layoutAccountPravcy, binding_layoutFunEnter,
          binding_layoutUserInfo, llStop, tvProjectTip);
    }
    // Reached only through a break, with id set to the first top-level id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
