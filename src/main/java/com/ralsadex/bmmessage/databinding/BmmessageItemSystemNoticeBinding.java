/*
 * Gives typed access to the child views of the bmmessage_item_system_notice layout. Both inflate
 * overloads inflate that layout and pass its root to bind, which looks up each required child by
 * ID and then either builds the binding or throws, so every public field is set once and is never
 * null afterwards.
 */
package com.ralsadex.bmmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmmessage.R;

public final class BmmessageItemSystemNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoticeHeader;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvTitle;

  private BmmessageItemSystemNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoticeHeader, @NonNull LinearLayout llCard,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvContent,
      @NonNull TextView tvMsgTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNoticeHeader = ivNoticeHeader;
    this.llCard = llCard;
    this.recyclerview = recyclerview;
    this.tvContent = tvContent;
    this.tvMsgTime = tvMsgTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmmessageItemSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmmessageItemSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the layout root itself is returned and bound. Attaching is
    // then done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bmmessage_item_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmmessageItemSystemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so breaking out leaves id naming the first
    // view not found, in the order checked here.
    missingId: {
      id = R.id.iv_notice_header;
      ImageView ivNoticeHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeHeader == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed in must itself be a ConstraintLayout, or this cast throws
      // ClassCastException even when all children exist.
      return new BmmessageItemSystemNoticeBinding((ConstraintLayout) rootView, ivNoticeHeader,
          llCard, recyclerview, tvContent, tvMsgTime, tvTitle);
    }
    // Turns the numeric ID into its full resource name for a readable message; a missing title
    // view gives a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
