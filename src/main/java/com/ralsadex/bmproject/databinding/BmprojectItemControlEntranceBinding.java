/*
 * Binds the bmproject_item_control_entrance layout, whose root is a CustomShadowChildLayout
 * holding an image view, iv_enter, and a text view, tv_desc. The inflate overloads build the tree
 * and pass it to bind, which looks up both ids before it creates the instance. So both public
 * fields are always non-null.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

import dallatec.view.CustomShadowChildLayout;

public final class BmprojectItemControlEntranceBinding implements ViewBinding {
  /**
   * Kept as CustomShadowChildLayout, not as a plain View, so getRoot hands out that type without a
   * cast.
   */
  @NonNull
  private final CustomShadowChildLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private; bind checks both views before calling it.
   */
  private BmprojectItemControlEntranceBinding(@NonNull CustomShadowChildLayout rootView,
      @NonNull ImageView ivEnter, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public CustomShadowChildLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectItemControlEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since that branch calls parent.addView;
   * the inflater gets false either way and only takes layout params from parent.
   */
  @NonNull
  public static BmprojectItemControlEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bmproject_item_control_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_enter is checked before tv_desc, so with both absent the message names iv_enter.
   */
  @NonNull
  public static BmprojectItemControlEntranceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast is unchecked: a layout whose root is some other class throws ClassCastException
      // here.
      return new BmprojectItemControlEntranceBinding((CustomShadowChildLayout) rootView, ivEnter,
          tvDesc);
    }
    // Reached only through a break, with id naming the first lookup that failed; getResourceName
    // expands it to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
