/*
 * Binds the comm_empty_fragment layout, whose root is cast to FrameLayout and which exposes no
 * child views. inflate builds the tree, optionally attaches it to parent, and then bind wraps the
 * root.
 */
package com.ralsadex.appmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.appmain.R;

public final class CommEmptyFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CommEmptyFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_empty_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommEmptyFragmentBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored, because casting null
    // always succeeds. A root that is not a FrameLayout fails at that cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommEmptyFragmentBinding((FrameLayout) rootView);
  }
}
