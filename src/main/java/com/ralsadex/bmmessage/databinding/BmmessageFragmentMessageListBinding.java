/*
 * Binds the message list layout: a content container, a go-to-top image, a new-message row, the
 * message RecyclerView and a MySmartRefreshLayout wrapper. inflate builds the tree from
 * R.layout.bmmessage_fragment_message_list and delegates to bind. bind checks the five children in
 * declaration order and returns a binding only when all exist. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.ralsadex.bmmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.raltavel.view.MySmartRefreshLayout;
import com.ralsadex.bmmessage.R;

public final class BmmessageFragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivGoTop;

  @NonNull
  public final LinearLayout llNewMessage;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  private BmmessageFragmentMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivGoTop,
      @NonNull LinearLayout llNewMessage, @NonNull RecyclerView rvMessages,
      @NonNull MySmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivGoTop = ivGoTop;
    this.llNewMessage = llNewMessage;
    this.rvMessages = rvMessages;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmmessageFragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmmessageFragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned View is the inflated root. That root is
    // what bind expects and what getRoot later returns. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.bmmessage_fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmmessageFragmentMessageListBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. If the first four children are found but
    // smart_refresh_layout is not, the block breaks with id equal to R.id.smart_refresh_layout,
    // and only that name appears in the exception.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_go_top;
      ImageView ivGoTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGoTop == null) {
        break missingId;
      }

      id = R.id.ll_new_message;
      LinearLayout llNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (llNewMessage == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // findChildViewById has a generic return type, so the result is cast to MySmartRefreshLayout
      // on assignment. A view with this id but of another class throws ClassCastException here
      // rather than reaching the missing-id error.
      MySmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup succeeded. A root of
      // another type throws ClassCastException.
      return new BmmessageFragmentMessageListBinding((ConstraintLayout) rootView, clContent,
          ivGoTop, llNewMessage, rvMessages, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
