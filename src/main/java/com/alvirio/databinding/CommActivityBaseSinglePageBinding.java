/*
 * Wraps the single-page layout, whose root is a FrameLayout, and exposes that root twice: as the
 * binding root and as flSingleContent, the container callers fill. Both inflate overloads end in
 * bind, which only casts the root.
 */
package com.alvirio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvirio.R;

public final class CommActivityBaseSinglePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSingleContent;

  private CommActivityBaseSinglePageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSingleContent) {
    this.rootView = rootView;
    this.flSingleContent = flSingleContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommActivityBaseSinglePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommActivityBaseSinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the addView below does
    // the attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.comm_activity_base_single_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommActivityBaseSinglePageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup here: the content slot is the root itself.
    FrameLayout flSingleContent = (FrameLayout) rootView;

    return new CommActivityBaseSinglePageBinding((FrameLayout) rootView, flSingleContent);
  }
}
