/*
 * Wraps a home tab label whose layout root is a single TextView. inflate creates it and calls
 * bind, which casts that root and uses it both as the root and as tabText.
 */
package com.ralsadex.bmschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.bmschedule.R;

public final class LayoutScheduleHomeTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabText;

  /**
   * rootView and tabText are given the same object by bind.
   */
  private LayoutScheduleHomeTabBinding(@NonNull TextView rootView, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout parameters from parent; attaching is done below, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_schedule_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleHomeTabBinding bind(@NonNull View rootView) {
    // Fails early with the parameter name instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the text view is the root; any other view class throws
    // ClassCastException.
    TextView tabText = (TextView) rootView;

    return new LayoutScheduleHomeTabBinding((TextView) rootView, tabText);
  }
}
