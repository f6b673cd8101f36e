/*
 * Binds the item_add_schedule_rule layout: a ConstraintLayout root holding an ImageView and a
 * TextView. inflate creates the tree and passes the root to bind, which takes the root as clRoot
 * and then finds iv_more and tv_content. bind returns the instance only when both children exist,
 * and otherwise throws naming the one it could not find.
 */
package com.ralsadex.bmschedule.databinding;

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

import com.ralsadex.bmschedule.R;

public final class ItemAddScheduleRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is the same object as rootView, so it is a second reference to the root returned by
   * getRoot(), not a child view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvContent;

  private ItemAddScheduleRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivMore, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivMore = ivMore;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddScheduleRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, since inflate is passed false. attachToParent true
   * adds the root through addView and needs a non-null parent.
   */
  @NonNull
  public static ItemAddScheduleRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_schedule_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast first, then iv_more and tv_content are searched in that order. A missing
   * iv_more ends the block with id set to R.id.iv_more, and tv_content is not searched.
   */
  @NonNull
  public static ItemAddScheduleRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast happens before id is assigned. A root that is not a ConstraintLayout throws
      // ClassCastException immediately, without a missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside clRoot. Both arguments are the same root
      // view.
      return new ItemAddScheduleRuleBinding((ConstraintLayout) rootView, clRoot, ivMore, tvContent);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into the name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
