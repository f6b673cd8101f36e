/*
 * Binds the views of the view_device_fliter layout, under a FrameLayout root, to typed fields. The
 * layout holds four parallel filter entries (category, group, lock and system), each with a
 * LinearLayout, an ImageView and a TextView, plus a HorizontalScrollView and a view named
 * vRightFade. inflate produces the view tree and hands its root to bind, which resolves all
 * fourteen children in a fixed order and builds the binding only if none is missing. The first
 * absent id ends bind with a NullPointerException that names it, and a root that is not a
 * FrameLayout fails at the cast.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdeviceui.R;

public final class ViewDeviceFliterBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view found by id beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * These four ImageViews, like the LinearLayouts and TextViews below, come one per filter entry:
   * category, group, lock and system.
   */
  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSystem;

  @NonNull
  public final LinearLayout llytCategory;

  @NonNull
  public final LinearLayout llytGroup;

  @NonNull
  public final LinearLayout llytLock;

  @NonNull
  public final LinearLayout llytSystem;

  @NonNull
  public final HorizontalScrollView scrollContainer;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final View vRightFade;

  /**
   * Takes the root plus fourteen views, in the same order in which bind looks them up.
   */
  private ViewDeviceFliterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCategory,
      @NonNull ImageView ivGroup, @NonNull ImageView ivLock, @NonNull ImageView ivSystem,
      @NonNull LinearLayout llytCategory, @NonNull LinearLayout llytGroup,
      @NonNull LinearLayout llytLock, @NonNull LinearLayout llytSystem,
      @NonNull HorizontalScrollView scrollContainer, @NonNull TextView tvCategory,
      @NonNull TextView tvGroup, @NonNull TextView tvLock, @NonNull TextView tvSystem,
      @NonNull View vRightFade) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.ivGroup = ivGroup;
    this.ivLock = ivLock;
    this.ivSystem = ivSystem;
    this.llytCategory = llytCategory;
    this.llytGroup = llytGroup;
    this.llytLock = llytLock;
    this.llytSystem = llytSystem;
    this.scrollContainer = scrollContainer;
    this.tvCategory = tvCategory;
    this.tvGroup = tvGroup;
    this.tvLock = tvLock;
    this.tvSystem = tvSystem;
    this.vRightFade = vRightFade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceFliterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only to build the root's layout parameters, and addView does any
   * requested attachment, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ViewDeviceFliterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_device_fliter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceFliterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups are grouped by view type: images first, then rows, the scroll container, texts and
    // finally vRightFade. This order decides which id is reported when several are missing.
    missingId: {
      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_system;
      ImageView ivSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivSystem == null) {
        break missingId;
      }

      id = R.id.llyt_category;
      LinearLayout llytCategory = ViewBindings.findChildViewById(rootView, id);
      if (llytCategory == null) {
        break missingId;
      }

      id = R.id.llyt_group;
      LinearLayout llytGroup = ViewBindings.findChildViewById(rootView, id);
      if (llytGroup == null) {
        break missingId;
      }

      id = R.id.llyt_lock;
      LinearLayout llytLock = ViewBindings.findChildViewById(rootView, id);
      if (llytLock == null) {
        break missingId;
      }

      id = R.id.llyt_system;
      LinearLayout llytSystem = ViewBindings.findChildViewById(rootView, id);
      if (llytSystem == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      HorizontalScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      // If all thirteen earlier lookups pass but v_right_fade is absent, the exception names
      // v_right_fade.
      id = R.id.v_right_fade;
      View vRightFade = ViewBindings.findChildViewById(rootView, id);
      if (vRightFade == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, because several parameters
      // share a type and a swap would still compile.
      return new ViewDeviceFliterBinding((FrameLayout) rootView, ivCategory, ivGroup, ivLock,
          ivSystem, llytCategory, llytGroup, llytLock, llytSystem, scrollContainer, tvCategory,
          tvGroup, tvLock, tvSystem, vRightFade);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
