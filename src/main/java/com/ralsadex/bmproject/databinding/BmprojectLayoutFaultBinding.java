/*
 * Turns the fault layout into one object holding typed references to its root ConstraintLayout,
 * two text views, an image view and a RecyclerView. Both inflate overloads end in bind. bind looks
 * each child up by id in a fixed order and either builds the binding or throws, naming the first
 * child that is absent. Every field is final and set once in the private constructor, so any
 * binding that exists has all five views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

public final class BmprojectLayoutFaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView rvFault;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private BmprojectLayoutFaultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
      @NonNull RecyclerView rvFault, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.rvFault = rvFault;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectLayoutFaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmprojectLayoutFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view. Passing the parent only lets it build
    // matching layout params. The addView below does the attaching, and that call needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bmproject_layout_fault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmprojectLayoutFaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_fault;
      RecyclerView rvFault = ViewBindings.findChildViewById(rootView, id);
      if (rvFault == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BmprojectLayoutFaultBinding((ConstraintLayout) rootView, ivMore, rvFault, tvMore,
          tvTitle);
    }
    // The name comes from the id left by the first failed check. If rv_fault and tv_title were
    // both absent, the message names rv_fault.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
