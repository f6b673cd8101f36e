/*
 * Binds the views of the layout_device_search_bar layout to typed fields, so callers reach its
 * edit text, clear and search icons, background view and cancel text without repeated lookups.
 * Both inflate overloads end in bind, which resolves every required child by id and either builds
 * one binding whose fields never change or throws on the first id it cannot find. The root
 * ConstraintLayout is exposed twice, through getRoot() and as clSearch, and both refer to the same
 * object.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdeviceui.R;

public final class LayoutDeviceSearchBarBinding implements ViewBinding {
  /**
   * Root of the inflated layout; clSearch holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final View searchBg;

  @NonNull
  public final TextView tvSearchCancel;

  /**
   * Only reached from bind, after every child lookup has succeeded, so no field is ever null.
   */
  private LayoutDeviceSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etSearchContent,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch, @NonNull View searchBg,
      @NonNull TextView tvSearchCancel) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearchContent = etSearchContent;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.searchBg = searchBg;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent for layout parameters but attaches by hand, so with attachToParent true the parent
   * must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutDeviceSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, and
    // bind needs that root as its starting view.
    View root = inflater.inflate(R.layout.layout_device_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSearchBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken by cast rather than by lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout clSearch = (ConstraintLayout) rootView;

      id = R.id.et_search_content;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.search_bg;
      View searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      return new LayoutDeviceSearchBarBinding((ConstraintLayout) rootView, clSearch,
          etSearchContent, ivClear, ivSearch, searchBg, tvSearchCancel);
    }
    // id still holds the first id that failed, for example iv_clear when only that view is absent,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
